/*
 * Failure outcome extending FaceCollect with an optional error code and message, a liveness
 * failure count, and raw image and video bytes. Fields are public and the accessors pass values
 * through unchanged, so the byte arrays are shared with whoever set or reads them. Unset fields
 * stay null or 0.
 */
package com.unionpay.liveness.data.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/*
 * 人脸采集失败
 *
 */
@Keep
public class UPFaceCollectFail extends FaceCollect {

    /*
     * 错误码
     * **/
    @Nullable
    public String errCode;
    /*
     * 错误信息
     * **/
    @Nullable
    public String errMsg;
    /*
     * 活体失败次数
     * **/
    public int livenessFailureTimes;
    /*
     * 图片
     * **/
    public byte[] image;
    /*
     * 视频
     * **/
    public byte[] video;

    @Nullable
    public String getErrCode() {
        return errCode;
    }

    @Nullable
    public String getErrMsg() {
        return errMsg;
    }

    public int getLivenessFailureTimes() {
        return livenessFailureTimes;
    }

    public byte[] getImage() {
        return image;
    }

    public byte[] getVideo() {
        return video;
    }

    public void setErrCode(@Nullable String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(@Nullable String errMsg) {
        this.errMsg = errMsg;
    }

    public void setLivenessFailureTimes(int livenessFailureTimes) {
        this.livenessFailureTimes = livenessFailureTimes;
    }

    /**
     * Stores the array reference, so writing to that array afterwards changes what getImage
     * returns.
     */
    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setVideo(byte[] video) {
        this.video = video;
    }
}
