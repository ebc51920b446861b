package com.unionpay.liveness.listener;

/**
 * Type parameters carry the payloads for the success, failure and user-cancel callbacks, in that
 * order.
 */
public interface IFaceCollectListener<FaceCollectSuccess, FaceCollectFail, FaceCollectCancel>{

    /**
     * 刷脸数据采集成功回调
     * @param success
     */
    void onSuccess(FaceCollectSuccess success);

    /**
     * 刷脸数据采集失败回调
     * @param fail
     */
    void onFail(FaceCollectFail fail);

    /**
     * 刷脸过程中用户取消回调
     * @param cancel
     */
    void onCancel(FaceCollectCancel cancel);


}
