/*
 * The entry point that configures and launches the liveness capture screen. with returns one
 * process-wide instance, built from the first context passed, and initialises the session manager
 * with that context's application context. commonFaceCollect validates its arguments, fetches a
 * licence, translates the requested motions to codes and writes them into the static
 * CollectConfig. It then registers the result listener with UPDataEngine and starts
 * LivenessActivity with its options in a Bundle. setConfigure selects the native and server
 * environment, and setLoadingIcon accepts an asset image only when its encoded size is at most 100
 * KB.
 */
package com.unionpay.liveness.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import bio.identify.net.SessionManager;
import app.license.LicenseManager;
import app.license.ServerConfig;
import bio.identify.util.Logger;

import com.unionpay.facepay.utils.UPBioJNIBridge;
import com.unionpay.liveness.common.BitmapUtils;
import com.unionpay.liveness.constants.UPLivenessMotion;
import com.unionpay.liveness.data.bean.CommonCollectParams;
import com.unionpay.liveness.data.bean.CommonFaceCollectCancel;
import com.unionpay.liveness.data.bean.CommonFaceCollectFail;
import com.unionpay.liveness.data.bean.CommonFaceCollectSuccess;
import com.unionpay.liveness.data.bean.UPDataEngine;
import com.unionpay.liveness.listener.IFaceCollectListener;
import com.unionpay.liveness.ui.LivenessActivity;

import java.util.ArrayList;

public class UPBioManager {
    /**
     * This keeps the context from the first call to with, because later calls ignore their
     * argument.
     */
    public Context mContext;
    public static String licence = "";

    public static volatile UPBioManager sInstance;
    // 第三方自定义图片的最大字节 100K
    public final int MAX_BMP_SIZE = 100 * 1024;

    public UPBioManager(Context context) {
        mContext = context;
        SessionManager.getInstance().init(mContext.getApplicationContext());
    }

    /**
     * The default is 2, and the value is copied into the launch Bundle, so setConfigure must run
     * before commonFaceCollect to change what the activity receives.
     */
    public int confEnv = 2;

    public static final UPBioManager with(Context ctx) {
        if (sInstance == null) {
            synchronized (UPBioManager.class) {
                if (sInstance == null) {
                    sInstance = new UPBioManager(ctx);
                }
            }
        }

        return sInstance;
    }

    /**
     * 人脸登记
     *
     * @param context  上下文
     * @param params   业务参数传递类
     * @param listener 刷脸结果回调
     * @return true 调用成功
     */
    public boolean commonFaceCollect(Context context, CommonCollectParams params, IFaceCollectListener<CommonFaceCollectSuccess, CommonFaceCollectFail, CommonFaceCollectCancel> listener) {
        // false means nothing was launched, and true only means the activity was started, not that
        // capture succeeded.
        if (context == null || params == null || listener == null) {
            return false;
        }
        if (TextUtils.isEmpty(params.getTransIndex())) {
            return false;
        }
        // The licence goes into the static field and on into CollectConfig.
        licence = LicenseManager.getInstance().getLicenseSafe(context, "CW", "CommonSdk");
        Bundle mBundle = new Bundle();
        ArrayList<Integer> motions = new ArrayList<>();
        ArrayList<UPLivenessMotion> upLivenessMotions = params.getLivenessMotions();
        // An empty motion list is rejected before CollectConfig or the listener is changed.
        if (upLivenessMotions == null || upLivenessMotions.size() <= 0) {
            return false;
        }
        livelistChange(motions, upLivenessMotions);
        // Every translated motion is required; for example, BLINK and NOD give codes 1004 and 1001
        // and a count of 2.
        int motionCount = motions.size();
        // This instance only serves to write the static fields, and no frame map is allocated
        // because frame recording is off.
        new CollectConfig()
                .setLicence(licence)
                .configure(motions, motionCount,
                        true,//预览开关
                        false,//抓拍开关
                        0)//重试次数
                .setMaxFrames(10);//最大采集帧数
        int upLivenessVCode = 3;
        mBundle.putInt("v_c", upLivenessVCode);
        int maxRetries = params.getMaxLivenessRetries();
        mBundle.putInt("max_retries", maxRetries);
        String transIndex = params.getTransIndex();
        mBundle.putString("trans_index", transIndex);
        String warmPromptString = params.getWarmPromptString();
        mBundle.putString("warm_prompt", warmPromptString);
        // The transaction index also becomes the session user id, which UploadFileService sends as
        // the order id.
        SessionManager.getInstance().setUserId(transIndex);
        mBundle.putInt("conf_env", confEnv);
        boolean isSoundOff = params.isSoundOff();
        // The listener is registered before startActivity, so it is already in place when the
        // capture screen opens.
        UPDataEngine.getInstance().setListener(listener);
        // The bundle carries the inverse flag: soundNotice is true when sound is not switched off.
        mBundle.putBoolean("soundNotice", !isSoundOff);
        Intent intent = new Intent();
        intent.setClass(context, LivenessActivity.class);
        intent.putExtras(mBundle);
        context.startActivity(intent);
        return true;
    }

    /**
     * Codes are appended in the order the motions were requested, so a duplicate motion adds its
     * code twice and any other value adds nothing.
     */
    public void livelistChange(ArrayList<Integer> motions, ArrayList<UPLivenessMotion> upLivenessMotions) {
        for (UPLivenessMotion upLivenessMotion : upLivenessMotions) {
            if (upLivenessMotion == UPLivenessMotion.BLINK) {
                motions.add(1004);
            }
            if (upLivenessMotion == UPLivenessMotion.MOUTH) {
                motions.add(1005);
            }
            if (upLivenessMotion == UPLivenessMotion.YAW) {
                motions.add(1000);
            }

            if (upLivenessMotion == UPLivenessMotion.NOD) {
                motions.add(1001);
            }
        }
    }

    /**
     * 设置联调环境
     */
    public void setConfigure(int env) {
        this.confEnv = env;
        try {
            // The native layer is initialised first; if it throws, the server URL stays unchanged
            // and the error is only logged, while confEnv has already been updated.
            UPBioJNIBridge.initJNIEnv(mContext, env);
            // Values 2 and 1 each select a fixed server, and any other value selects the remaining
            // one.
            if (env == 2) {
                ServerConfig.getInstance()
                        .setUrl("http://172.21.53.220:13000/");
            } else if (env == 1) {
                ServerConfig.getInstance()
                        .setUrl("http://172.21.53.220:17000/");
            } else {
                ServerConfig.getInstance().setUrl("https://api.example/");
            }
        } catch (Exception e) {
            Logger.error("BioIdentify", e.toString());
        }
    }


    /**
     * 设置动画图加载效果
     */
    public boolean setLoadingIcon(String mPath) {
        Logger.debug("BioIdentify", "第三方自定义的图片assetsPath：" + mPath);
        // Each failure path clears the third-party image in UPDataEngine, so an earlier image is
        // not kept.
        if (TextUtils.isEmpty(mPath)) {
            UPDataEngine.getInstance().setBmpFromThird(null);
            return false;
        }
        Bitmap bitmap = BitmapUtils.loadAssetBitmap(mContext, mPath);

        if (bitmap == null) {
            UPDataEngine.getInstance().setBmpFromThird(null);
            return false;
        }

        byte[] mDatas = BitmapUtils.bitmapToBytes(bitmap);
        if (mDatas == null || mDatas.length == 0) {
            UPDataEngine.getInstance().setBmpFromThird(null);
            return false;
        }
        int bmpSize = mDatas.length;
        Logger.debug("BioIdentify", "第三方自定义的图片大小：" + bmpSize);
        // The limit applies to the encoded bytes, not the bitmap's memory; for example, 102400
        // bytes passes and 102401 fails.
        if (bmpSize > MAX_BMP_SIZE) {
            UPDataEngine.getInstance().setBmpFromThird(null);
            return false;
        }

        UPDataEngine.getInstance().setBmpFromThird(bitmap);
        return true;
    }
}
