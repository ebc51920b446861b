/*
 * Asks the server for the newest app version and hands a non-null answer to HnUpdateHelper, which
 * decides whether to prompt, download or install. The request runs on RequestManager's request
 * thread pool, and the result is delivered on the Android main thread, so both callbacks may touch
 * UI. The last non-null answer is also kept in the static appVersion field.
 */
package com.evlevik.xgh.common.update;

import app.constants.AppConstants;

import com.evlevik.xgh.common.bean.AppVersionEntity;
import com.evlevik.xgh.common.http.CommonApiService;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.PackageUtil;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用程序 更新工具包
 */
public class AppUpdateUtil {
    public static final String TAG = "AppUpdateUtil";
    /**
     * Set only after HnUpdateHelper has been built from a server answer; a null answer leaves the
     * previous value in place.
     */
    public static AppVersionEntity appVersion;

    /**
     * Just forwards to getNewVersion; the work is asynchronous and this returns before any answer
     * arrives.
     */
    public static void checkApkUpdate() {
        getNewVersion();
    }

    /**
     * 获取当前的服务器最新版本信息
     */
    public static void getNewVersion() {
        Map<String, Object> value = new HashMap<>();
        // The installed version name is sent under the key "versionCode".
        value.put("versionCode", PackageUtil.getVersionName(BaseApplication.getInstance()));
        RequestManager.getInstance().createRequestService(CommonApiService.class).getAppVersion(value)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<AppVersionEntity>(AppConstants.ApiAction.GET_APP_VERSION.value) {

            @Override
            public void onSuccess(AppVersionEntity data) {
                if (data != null) {
                    // The constructor runs the whole flow (version comparison, permission request,
                    // dialogs), so the instance itself is not kept.
                    new HnUpdateHelper(data, 0);
                    appVersion = data;
                } else {
                    LogUtil.i("暂无更新");
                }
            }

            @Override
            public void onFail(int type, String message) {
                LogUtil.i("app更新:", message);
            }
        });
    }

}
