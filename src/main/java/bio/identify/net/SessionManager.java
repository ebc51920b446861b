/*
 * A process-wide holder for the application context, the order number, the latest key-exchange
 * result and the pending video bytes. saveKeyExchange replaces the session and hands its skey to
 * UPBioJNIBridge in one synchronized step. getSession and getKey take the same lock, so they see
 * either the old exchange or the new one. userId, context and videoData are plain fields with no
 * locking.
 */
package bio.identify.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import bio.identify.client.KeyExchangeResponse;

import com.unionpay.facepay.utils.UPBioJNIBridge;

/**
 * 活体检测会话：应用上下文、业务订单号(userId)、最近一次密钥交换的结果(token、skey)和待上传的视频。
 * init must run (with the application context) before AppInfo is built.
 */
public class SessionManager {

    public static SessionManager instance;

    public Context context;
    public String userId;
    public KeyExchangeResponse session;
    public byte[] videoData;

    /**
     * Creates the single instance on first use. The second null check, made inside the lock, stops
     * two threads that both saw null from creating two instances.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context when there is one, so holding it for the life of the
        // process does not keep an activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 保存密钥交换结果，并把服务端下发的会话密钥交给加解密模块
     */
    public synchronized void saveKeyExchange(KeyExchangeResponse response) {
        // Holding the lock across both steps keeps the stored session and the key given to
        // UPBioJNIBridge in step with each other.
        this.session = response;
        UPBioJNIBridge.setSessionKey(response.getSkey());
    }

    public synchronized KeyExchangeResponse getSession() {
        return session;
    }

    /**
     * 当前会话密钥（设备码），尚未交换密钥时为 null
     */
    public synchronized String getKey() {
        return session != null ? session.getSkey() : null;
    }

    public void setVideoData(byte[] videoData) {
        // Stores the array reference as given, so later changes made by the caller show up here.
        this.videoData = videoData;
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        // Returns null before init, because no content resolver can be reached without a context.
        if (context == null) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
