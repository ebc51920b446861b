package com.unionpay.liveness.listener;

/**
 * Single callback invoked when the face-scan component closes.
 */
public interface IUPBioCompletionListener {

    /**
     * 刷脸组件关闭回调
     */
    void onBioCompletion();
}
