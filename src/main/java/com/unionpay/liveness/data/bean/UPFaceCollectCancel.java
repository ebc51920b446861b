/*
 * Cancel outcome adding a liveness failure count to the inherited UPLivenessResult; the @NonNull
 * marks on the int are tool hints only, and the count starts at 0.
 */
package com.unionpay.liveness.data.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/*
 * 人脸采集取消
 */
@Keep
public class UPFaceCollectCancel extends FaceCollect {

    /*
     * 活体失败次数
     * */
    @NonNull
    public int livenessFailureTimes;

    @NonNull
    public int getLivenessFailureTimes() {
        return livenessFailureTimes;
    }

    public void setLivenessFailureTimes(@NonNull int livenessFailureTimes) {
        this.livenessFailureTimes = livenessFailureTimes;
    }
}
