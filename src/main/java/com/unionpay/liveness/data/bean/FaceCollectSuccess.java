/*
 * Success outcome extending FaceCollect with a completion listener, a photo token and a liveness
 * failure count, each a public field with pass-through accessors. Together with the inherited
 * UPLivenessResult, one object describes a finished collection.
 */
package com.unionpay.liveness.data.bean;

import androidx.annotation.Keep;

import com.unionpay.liveness.listener.IUPBioCompletionListener;

/**
 * 人脸采集成功
 * */
@Keep
public class FaceCollectSuccess extends FaceCollect {

    /*
     * 采集成功的信息
     * **/
    public IUPBioCompletionListener  bioCompletionListener;

    /*
    * 照片token
    * */
    public String photoToken;

    /*
     * 活体失败次数
     * **/
     public int livenessFailureTimes;

    public IUPBioCompletionListener getBioCompletionListener() {
        return bioCompletionListener;
    }

    public String getPhotoToken() {
        return photoToken;
    }

    public int getLivenessFailureTimes() {
        return livenessFailureTimes;
    }

    public void setBioCompletionListener(IUPBioCompletionListener bioCompletionListener) {
        this.bioCompletionListener = bioCompletionListener;
    }

    public void setPhotoToken(String photoToken) {
        this.photoToken = photoToken;
    }

    /**
     * The count is stored as given and stays 0 unless set, so an unset count reads the same as
     * zero failures.
     */
    public void setLivenessFailureTimes(int livenessFailureTimes) {
        this.livenessFailureTimes = livenessFailureTimes;
    }
}
