// Stand-in for CloudWalk's CloudwalkSDK (cn.cloudwalk liveness SDK), because the SDK is not served
// and its engine is a native ARM library that cannot be loaded here. Without the engine the
// licence cannot be verified, so cwInit always fails (CW_ENGINE_UNAVAILABLE) and no face is ever
// detected; the licence check stays in force.
package cn.cloudwalk;

import android.content.Context;

import cn.cloudwalk.callback.FaceInfoCallback;
import cn.cloudwalk.callback.LivessCallBack;
import cn.cloudwalk.jni.FaceParam;

public class CloudwalkSDK {

    /** cwInit's result when the native engine (and so the licence check) is not available. */
    public static final int CW_ENGINE_UNAVAILABLE = 20;

    public static class DetectType {
        public static final int LIVE_DETECT = 1;
    }

    private final FaceParam param = new FaceParam();
    private FaceInfoCallback faceInfoCallback;
    private LivessCallBack livessCallBack;
    private boolean pushFrame;

    public void setOperator(int operator) {
    }

    public int cwInit(Context context, String licence) {
        return CW_ENGINE_UNAVAILABLE;
    }

    public void cwGetParam(FaceParam out) {
        out.max_face = param.max_face;
        out.min_face = param.min_face;
        out.max_brightness = param.max_brightness;
        out.flow_thres = param.flow_thres;
    }

    public void cwsetParam(FaceParam in) {
        param.max_face = in.max_face;
        param.min_face = in.min_face;
        param.max_brightness = in.max_brightness;
        param.flow_thres = in.flow_thres;
    }

    public void cwFaceInfoCallback(FaceInfoCallback callback) {
        this.faceInfoCallback = callback;
    }

    public void cwLivessInfoCallback(LivessCallBack callback) {
        this.livessCallBack = callback;
    }

    public void setWorkType(int type) {
    }

    public void cwResetLivenessTarget() {
    }

    public void setStageflag(int flag) {
    }

    public void cwStartLivess(int actionId) {
    }

    public void cwStopLivess() {
    }

    public void setPushFrame(boolean push) {
        this.pushFrame = push;
    }

    /** Frames are taken but never analysed: there is no engine to find a face in them. */
    public void cwPushFrame(byte[] frame, int width, int height, int stride, int rotation, int pixelFormat) {
    }

    public void cwClearBestFace() {
    }

    public byte[] cwGetOriBestFace(String transIndex) {
        return null;
    }

    public String getSignData() {
        return null;
    }

    public void cwDeleteCacheFile() {
    }

    public void cwDestory() {
        faceInfoCallback = null;
        livessCallBack = null;
    }
}
