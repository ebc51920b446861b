/*
 * Holds collection settings (motion list, retry limit, transaction serial number, optional prompt
 * text, mute flag) in public fields whose getters and setters carry AndroidX nullness annotations.
 * The annotations only guide tools and nothing here checks them, so a fresh instance has a null
 * list and serial number until the setters run. The mute flag starts true and the retry limit
 * starts at 0.
 */
package com.unionpay.liveness.data.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unionpay.liveness.constants.UPLivenessMotion;

import java.util.ArrayList;

/*
 * 采集参数归集类
 */
@Keep
public class UPCollectParams {
    /*
     * 任务编号集合
     * **/
    @NonNull
    public ArrayList<UPLivenessMotion> livenessMotions;
    /*
     * 重试次数
     * **/
    @NonNull
    public int maxLivenessRetries;
    /*
     * 交易流水号
     * **/
    @NonNull
    public String transIndex;
    /*
     * 提示文案
     * **/
    @Nullable
    public String warmPromptString;
    /*
     * 是否静音
     * **/
    @NonNull
    public boolean isSoundOff = true;

    @NonNull
    public ArrayList<UPLivenessMotion> getLivenessMotions() {
        return livenessMotions;
    }

    public int getMaxLivenessRetries() {
        return maxLivenessRetries;
    }

    @NonNull
    public String getTransIndex() {
        return transIndex;
    }

    @Nullable
    public String getWarmPromptString() {
        return warmPromptString;
    }

    public boolean isSoundOff() {
        return isSoundOff;
    }

    public void setLivenessMotions(@NonNull ArrayList<UPLivenessMotion> livenessMotions) {
        this.livenessMotions = livenessMotions;
    }

    public void setMaxLivenessRetries(@NonNull int maxLivenessRetries) {
        this.maxLivenessRetries = maxLivenessRetries;
    }

    public void setSoundOff(@NonNull boolean soundOff) {
        isSoundOff = soundOff;
    }

    public void setTransIndex(@NonNull String transIndex) {
        this.transIndex = transIndex;
    }

    public void setWarmPromptString(@Nullable String warmPromptString) {
        this.warmPromptString = warmPromptString;
    }
}
