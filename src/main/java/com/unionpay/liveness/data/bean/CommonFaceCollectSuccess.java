/*
 * Carries a successful collection outcome made of a completion listener and a photo token. Both
 * are public fields passed through the getters and setters unchanged. Unlike FaceCollectSuccess,
 * it has no failure count and does not extend FaceCollect.
 */
package com.unionpay.liveness.data.bean;

import androidx.annotation.Keep;

import com.unionpay.liveness.listener.IUPBioCompletionListener;

/**
 * 通用成功
 * */
@Keep
public class CommonFaceCollectSuccess {

    /*
     * 成功结果信息
     * **/
    public IUPBioCompletionListener bioCompletionListener;
    /*
     * 照片token
     * **/
    public String photoToken;

    public IUPBioCompletionListener getBioCompletionListener() {
        return bioCompletionListener;
    }

    public String getPhotoToken() {
        return photoToken;
    }

    public void setBioCompletionListener(IUPBioCompletionListener bioCompletionListener) {
        this.bioCompletionListener = bioCompletionListener;
    }

    public void setPhotoToken(String photoToken) {
        this.photoToken = photoToken;
    }

}
