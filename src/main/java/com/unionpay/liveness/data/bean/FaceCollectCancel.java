/*
 * Cancel outcome that adds a liveness failure count to the inherited UPLivenessResult; the count
 * starts at 0 and is stored exactly as given.
 */
package com.unionpay.liveness.data.bean;

import androidx.annotation.Keep;

/**
 * 人脸采集取消
 */
@Keep
public class FaceCollectCancel extends FaceCollect {

    
    /*
    *
    * 活体失败次数
    * */
    public int livenessFailureTimes;

    public int getLivenessFailureTimes() {
        return livenessFailureTimes;
    }

    public void setLivenessFailureTimes(int livenessFailureTimes) {
        this.livenessFailureTimes = livenessFailureTimes;
    }
}
