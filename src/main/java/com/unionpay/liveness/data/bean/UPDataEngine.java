/*
 * Process-wide holder reached through a lazily created single instance; it keeps the current
 * face-collect listener and a Bitmap for other code to read.
 */
package com.unionpay.liveness.data.bean;

import android.graphics.Bitmap;

import com.unionpay.liveness.listener.IFaceCollectListener;

public class UPDataEngine {
    // 单例
    public static UPDataEngine   sInstance;

    // 采集监听
    public IFaceCollectListener listener;

    // 照片
    public Bitmap bmpFromThird;


    /**
     * Synchronized so that two threads calling at once cannot each create an instance; only the
     * first call constructs one.
     */
    public synchronized static UPDataEngine getInstance() {
        if (sInstance == null) {
            sInstance = new UPDataEngine();
        }
        return sInstance;
    }

    public Bitmap getBmpFromThird() {
        return bmpFromThird;
    }

    public IFaceCollectListener getListener() {
        return listener;
    }

    public void setBmpFromThird(Bitmap bmpFromThird) {
        this.bmpFromThird = bmpFromThird;
    }

    public void setListener(IFaceCollectListener listener) {
        this.listener = listener;
    }
}
