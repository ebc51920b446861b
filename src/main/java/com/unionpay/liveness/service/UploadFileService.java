/*
 * Starts a background upload of the recorded video held by the shared session and only logs the
 * outcome. onHandleIntent registers the service as the listener of its sender and submits a
 * check-video request built from the session's video data and user id. The sender then reports
 * back through onSuccess or onError. onDestroy detaches the listener so the sender stops holding
 * the finished service.
 */
package com.unionpay.liveness.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import bio.identify.request.BioRequestSender;
import bio.identify.net.SecurityStep;
import bio.identify.net.SessionManager;
import bio.identify.net.StepListener;
import bio.identify.client.CheckVideoRequest;
import bio.identify.util.Logger;

public class UploadFileService extends IntentService implements StepListener {
    public BioRequestSender mUploader;

    public UploadFileService() {
        super("upload_file_service");
        this.mUploader = new BioRequestSender();
    }

    @Override
    public void onSuccess(SecurityStep.StepType type, Object response, int sequence) {
        Logger.warn("BioIdentify", "upload video obejct " );
    }

    @Override
    public void onError(SecurityStep.StepType type, String error, String message, int connectStatus) {
        Logger.warn("BioIdentify", "upload video msg: " + message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mUploader) {
            mUploader.setListener(null);
        }
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        try {
            String aId = SessionManager.getInstance().getAndroidId();
            // The upload is skipped entirely when the session has no Android id, and nothing is
            // logged in that case.
            if (null != aId) {
                mUploader.setListener(this);

                // The request carries sequence 998, and the session user id is sent as the order
                // id.
                mUploader.sendCheckVideo(new CheckVideoRequest.Builder()
                        .video(SessionManager.getInstance().videoData)
                        .orderId(SessionManager.getInstance().getUserId())
                        .build(), 998);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
