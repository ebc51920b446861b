/*
 * Describes the calling app for key exchange: package name, signature, platform type, user id and
 * key, all read from SessionManager when the shared instance is first created.
 */
package bio.identify.client;

import bio.identify.net.SessionManager;
import bio.identify.util.DeviceUtils;

import com.google.gson.annotations.SerializedName;

public class AppInfo {

    public static AppInfo instance;

    @SerializedName("appId")
    public String appId = SessionManager.getInstance().getContext().getPackageName();
    @SerializedName("appSign")
    public String appSign = DeviceUtils.getAppSign(SessionManager.getInstance().getContext());
    @SerializedName("appType")
    public String appType = "and";

    @SerializedName("orderId")
    public String orderId = SessionManager.getInstance().getUserId();

    @SerializedName("devCode")
    public String devCode = SessionManager.getInstance().getKey();

    public AppInfo() {
    }

    /**
     * After the first call, the same object and its captured values are returned, so
     * SessionManager must already hold its context, user id and key by then.
     */
    public static AppInfo getInstance() {
        if (null == instance)
            synchronized (AppInfo.class) {
                if (null == instance) {
                    instance = new AppInfo();
                }
            }
        return instance;
    }

}
