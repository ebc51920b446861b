/*
 * Base class for the collection outcome beans; it holds one UPLivenessResult record that the
 * subclasses inherit, and that record is null until set.
 */
package com.unionpay.liveness.data.bean;

import androidx.annotation.Keep;

/**
 * 人脸采集
 */
@Keep
public class FaceCollect {

    public UPLivenessResult upLivenessResult;


    public UPLivenessResult getUpLivenessResult() {
        return upLivenessResult;
    }

    public void setUpLivenessResult(UPLivenessResult upLivenessResult) {
        this.upLivenessResult = upLivenessResult;
    }
}
