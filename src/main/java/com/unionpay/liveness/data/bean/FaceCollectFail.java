/*
 * Extends FaceCollect with an error code, an error message and a count of liveness failures. The
 * fields are public as well as reachable through the getters and setters, and @Keep holds the
 * class and its members through code shrinking.
 */
package com.unionpay.liveness.data.bean;

import androidx.annotation.Keep;

/**
 * 人脸采集失败
 */
@Keep
public class FaceCollectFail extends FaceCollect {

    /*
     * 错误码
     * **/
    public String errCode;
    /*
     * 错误信息
     * **/
    public String errMsg;
    /*
     * 活体失败次数
     * **/
    public int livenessFailureTimes;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Stays 0 until setLivenessFailureTimes is called.
     */
    public int getLivenessFailureTimes() {
        return livenessFailureTimes;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setLivenessFailureTimes(int livenessFailureTimes) {
        this.livenessFailureTimes = livenessFailureTimes;
    }
}
