/*
 * Carries the settings for one collection run as public mutable fields with matching getters and
 * setters: the motion list, retry limit, transaction serial number, prompt text, mute flag and
 * video flag. The accessors read and write the fields directly with no checks, so field access and
 * method access always see the same values. Unset fields keep Java defaults (null list and
 * strings, 0 retries, false video flag), except the mute flag, which starts true.
 */
package com.unionpay.liveness.data.bean;

import androidx.annotation.Keep;

import com.unionpay.liveness.constants.UPLivenessMotion;

import java.util.ArrayList;

/**
 * 采集参数归集类
 */
@Keep
public class CollectParams {

    /*
     * 任务编号集合
     * **/
    public ArrayList<UPLivenessMotion> livenessMotions;
    /*
     * 重试次数
     * **/
    public int maxLivenessRetries;
    /*
     * 交易流水号
     * **/
    public String transIndex;
    /*
     * 提示文案
     * **/
    public String warmPromptString;
    /*
     * 是否静音
     * **/
    public boolean isSoundOff = true;
    /*
     * 是否需要录制视频
     * **/
    public boolean isUploadVideo;

    public ArrayList<UPLivenessMotion> getLivenessMotions() {
        return livenessMotions;
    }

    public int getMaxLivenessRetries() {
        return maxLivenessRetries;
    }

    public String getTransIndex() {
        return transIndex;
    }

    public String getWarmPromptString() {
        return warmPromptString;
    }

    public boolean isSoundOff() {
        return isSoundOff;
    }

    public boolean isUploadVideo() {
        return isUploadVideo;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes by the caller show up
     * through getLivenessMotions.
     */
    public void setLivenessMotions(ArrayList<UPLivenessMotion> livenessMotions) {
        this.livenessMotions = livenessMotions;
    }

    public void setMaxLivenessRetries(int maxLivenessRetries) {
        this.maxLivenessRetries = maxLivenessRetries;
    }

    public void setSoundOff(boolean soundOff) {
        isSoundOff = soundOff;
    }

    public void setTransIndex(String transIndex) {
        this.transIndex = transIndex;
    }

    public void setUploadVideo(boolean uploadVideo) {
        isUploadVideo = uploadVideo;
    }

    public void setWarmPromptString(String warmPromptString) {
        this.warmPromptString = warmPromptString;
    }
}
