/*
 * Records one liveness collection attempt as four strings: feedback, a failure count, elapsed time
 * and mode. Each field starts as an empty string rather than null, so the getters and toString
 * give text until a setter stores null. The @NonNull setter marks are not enforced.
 */
package com.unionpay.liveness.data.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * 活体采集结果记录
 */
@Keep
public class UPLivenessResult {

    /*
     * 具体的动作状态信息，成功或者失败
     * **/
    public String feedBack = "";
    /*
     * 在每组动作中失败的次数
     * **/
    public String reatTempt = "";
    /*
     * 每一次采集所消耗的时长
     * **/
    public String time = "";
    /*
     * 记录活体采集的时候处于什么状态
     * **/
    public String mode = "";

    public String getFeedBack() {
        return feedBack;
    }

    public String getMode() {
        return mode;
    }

    public String getReatTempt() {
        return reatTempt;
    }

    public String getTime() {
        return time;
    }

    public void setFeedBack(@NonNull String feedBack) {
        this.feedBack = feedBack;
    }

    public void setMode(@NonNull String mode) {
        this.mode = mode;
    }

    public void setReatTempt(@NonNull String reatTempt) {
        this.reatTempt = reatTempt;
    }

    public void setTime(@NonNull String time) {
        this.time = time;
    }

    @NonNull
    @Override
    public String toString() {
        // For a fresh instance this yields UPLivenessResult{feedBack='', reatTempt='', time='',
        // mode=''}.
        return "UPLivenessResult{" +
                "feedBack='" + feedBack + '\'' +
                ", reatTempt='" + reatTempt + '\'' +
                ", time='" + time + '\'' +
                ", mode='" + mode + '\'' +
                '}';
    }
}
