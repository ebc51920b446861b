/*
 * Success outcome extending FaceCollect with an optional completion listener and photo token, raw
 * image and video bytes, and a liveness failure count. Every field is public with pass-through
 * accessors, and none is required: the listener and token are marked nullable, and the byte arrays
 * stay null unless set. Through the inherited UPLivenessResult, one object reports both the result
 * record and the captured media.
 */
package com.unionpay.liveness.data.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.unionpay.liveness.listener.IUPBioCompletionListener;

/*
 * 人脸采集成功
 */
@Keep
public class UPFaceCollectSuccess extends FaceCollect {

    /*
     * 采集成功的信息
     * **/
    @Nullable
    public IUPBioCompletionListener bioCompletionListener;
    /*
     * 照片token
     * **/
    @Nullable
    public String photoToken;
    /*
     * 图片
     * **/
    public byte[] image;
    /*
     * 视频
     * **/
    public byte[] video;
    /*
     * 活体失败次数
     * **/
    public int livenessFailureTimes;

    @Nullable
    public IUPBioCompletionListener getBioCompletionListener() {
        return bioCompletionListener;
    }

    public byte[] getImage() {
        return image;
    }

    public int getLivenessFailureTimes() {
        return livenessFailureTimes;
    }

    @Nullable
    public String getPhotoToken() {
        return photoToken;
    }

    public byte[] getVideo() {
        return video;
    }

    public void setBioCompletionListener(@Nullable IUPBioCompletionListener bioCompletionListener) {
        this.bioCompletionListener = bioCompletionListener;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setLivenessFailureTimes(int livenessFailureTimes) {
        this.livenessFailureTimes = livenessFailureTimes;
    }

    public void setPhotoToken(@Nullable String photoToken) {
        this.photoToken = photoToken;
    }

    /**
     * Keeps the caller's array itself, so both sides see any later writes to it.
     */
    public void setVideo(byte[] video) {
        this.video = video;
    }
}
