/*
 * Carries an error code and message for a failed collection as public fields with getters and
 * setters; @Keep stops code shrinking from removing or renaming the class and its members.
 */
package com.unionpay.liveness.data.bean;

import androidx.annotation.Keep;

/**
 * 通用失败
 * */
@Keep
public class CommonFaceCollectFail {

    /*
     * 错误码
     * **/
    public String errCode;
    /*
     * 错误信息
     * **/
    public String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
