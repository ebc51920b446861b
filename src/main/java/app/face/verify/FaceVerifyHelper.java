/*
 * Runs a face-verification flow on top of a liveness-detection SDK and a set of server endpoints.
 * The usual path starts at requestCameraPermission, which calls applyOrderId once the camera
 * permission is granted. The server's order id becomes the transaction index for collectFaceImage,
 * and the SDK's photo token is then sent either to verifyNewMember or, when a name or id is
 * supplied, to compareIdPhoto. A successful comparison marks the cached user and reloads them
 * through refreshLoginUser. queryEncryptedParams and verifyMember are standalone calls, and every
 * network call subscribes on the RequestManager thread pool and delivers results on the main
 * thread.
 */
package app.face.verify;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import pay.bean.DeviceInfo;
import app.user.model.OrderInfo;
import app.login.api.UserApi;
import com.yanzhenjie.permission.runtime.Permission;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.common.util.FilePrefixUtil;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.UserStatusChangeEvent;
import com.evlevik.xgh.login.bean.UserBean;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.AESAndRSAUtils;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UUIDUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.permissions.PermissionRequestBuild;
import com.unionpay.liveness.constants.UPLivenessMotion;
import com.unionpay.liveness.data.bean.CommonCollectParams;
import com.unionpay.liveness.data.bean.CommonFaceCollectCancel;
import com.unionpay.liveness.data.bean.CommonFaceCollectFail;
import com.unionpay.liveness.data.bean.CommonFaceCollectSuccess;
import com.unionpay.liveness.listener.IFaceCollectListener;
import com.unionpay.liveness.utils.UPBioManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FaceVerifyHelper {
    /**
     * Instance-level callback assigned through setCallback; the static methods take their own
     * callback parameters instead of reading this field.
     */
    public SuccessCallback callback;

    /**
     * Callback with no arguments, used by verifyMember once the server accepts the photo.
     */
    public interface SuccessCallback {
        void onSuccess();
    }

    /**
     * Callback carrying a string result; queryEncryptedParams passes the finished JSON on success
     * and an empty string when decryption or parsing throws.
     */
    public interface ResultCallback {
        void onResult(String result);
    }

    /**
     * Entry point of the flow: the dialog asks for the camera permission group and, through the
     * lambda, calls applyOrderId only when the permission result arrives, so collection never
     * starts without the camera.
     */
    public static void requestCameraPermission(Activity activity) {
        PermissionRequestBuild.createPermissionRequestDialog(activity,
                "\u6d3b\u4f53\u68c0\u6d4b\u9700\u8981\u7533\u8bf7\u76f8\u673a\u6743\u9650",
                list -> applyOrderId(activity),
                Permission.Group.CAMERA
        );
    }

    /**
     * Requests an order id from the server on the request thread pool and switches to the main
     * thread, which the SDK launch in collectFaceImage needs because it takes the activity.
     */
    public static void applyOrderId(Activity activity) {
        RequestManager.getInstance()
                .createRequestService(CommonApiService.class)
                .applyFacesdkOrderid()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderInfo>() {
                    @Override
                    public void onSuccess(OrderInfo orderInfo) {
                        // Stops with a toast when the response or its orderId is null, so the SDK
                        // is never started without a transaction index.
                        if (Objects.isNull(orderInfo) || Objects.isNull(orderInfo.orderId)) {
                            UiUtil.toast("\u83b7\u53d6\u8ba4\u8bc1\u4fe1\u606f\u5931\u8d25");
                            return;
                        }
                        LogUtil.d("applyFacesdkOrderid", orderInfo.orderId + "");
                        // Empty name and certifId send this path to verifyNewMember rather than
                        // compareIdPhoto once the face has been captured.
                        collectFaceImage(orderInfo.orderId, activity, "", "");
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        // On request failure only the base observer's handling runs; the user gets
                        // no face collection and no callback.
                        super.onFail(errorCode, message);
                    }
                });

    }

    /**
     * 查询密钥对接口
     */
    public static void queryEncryptedParams(Context context, String v, ResultCallback callback) {
        // Sets up a two-step key exchange. A random value encrypted with the value from
        // FilePrefixUtil.getP goes to the server, and the reply is decrypted with that same random
        // value. The result is then used with p to encrypt v, and the output is returned as JSON
        // with aesKey added under "AES128Key".
        Map<String, Object> params = new HashMap<>();
        // Both random and p must stay in scope for the response handler, which needs them to
        // decrypt the reply and to run outEncrypt.
        final String random = AESAndRSAUtils.getRandom();
        final String p = FilePrefixUtil.getP(context);
        final String aesKey = AESAndRSAUtils.encrypt(random, p);
        params.put("aesKey", aesKey);
        RequestManager.getInstance()
                .createRequestService(CommonApiService.class)
                .queryRSAKey(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>() {
                    @Override
                    public void onSuccess(String encryptedData) {
                        LogUtil.d("applyFacesdkOrderid", encryptedData);
                        try {
                            // The server's reply is decryptable only with this request's random
                            // value, so the key from one call cannot be reused for another.
                            final String s = AESAndRSAUtils.decrypt(encryptedData, random);
                            final String outEncrypt = AESAndRSAUtils.outEncrypt(v, p, s);
                            final JSONObject jsonObject = JSON.parseObject(outEncrypt);
                            // Adds the encrypted key the server already received to the JSON, so
                            // whoever consumes it can match it to this exchange.
                            jsonObject.put("AES128Key", aesKey);
                            final String jsonString = jsonObject.toJSONString();
                            if (Objects.nonNull(callback)) {
                                callback.onResult(jsonString);
                            }
                        } catch (Exception e) {
                            // On any failure the callback receives an empty string, so callers
                            // treat "" as failure; the exception is then logged.
                            if (Objects.nonNull(callback)) {
                                callback.onResult("");
                            }
                            Log.e("applyFacesdkOrderid", "queryEncryptedParams failed", e);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        // An HTTP failure does not reach the callback; only the exception path
                        // inside onSuccess reports "" to it.
                        super.onFail(errorCode, message);
                    }
                });
    }


    /**
     * Sends a photo with groupType 4 and device details to the memberVerify endpoint; on success
     * it shows a toast and runs the supplied callback if it is non-null. startTime is captured so
     * the elapsed request time can be logged on both success and failure.
     */
    public static void verifyMember(String photo, SuccessCallback callback) {
        final long startTime = System.currentTimeMillis();

        Map<String, Object> params = new HashMap<>();
        params.put("photo", photo);
        params.put("groupType", 4);
        /**
         * 设备信息
         */
        try {
            // Device details are built inside try/catch; if any lookup throws, the "phoneInfo" key
            // is simply left out and the request still goes ahead.
            DeviceInfo sdkPhoneInfo = new DeviceInfo();
            sdkPhoneInfo.ip = DeviceUtil.getIPAddress(BaseApplication.getInstance());
            sdkPhoneInfo.macAddress = DeviceUtil.getMacAddress(BaseApplication.getInstance());
            sdkPhoneInfo.phoneBrand = DeviceUtil.getBuildBrand();
            sdkPhoneInfo.phoneModel = DeviceUtil.getBuildModel();
            sdkPhoneInfo.AndroidId = DeviceUtil.getAndroidID(BaseApplication.getInstance());
            sdkPhoneInfo.wifiMac = DeviceUtil.getWifiMAC(BaseApplication.getInstance());
            String imei = UUIDUtil.getDeviceId(BaseApplication.getInstance());
            sdkPhoneInfo.imei = imei;
            // The same id from UUIDUtil.getDeviceId fills both the imei and deviceId fields.
            sdkPhoneInfo.deviceId = imei;
            String json = JsonUtil.toJson(sdkPhoneInfo);
            params.put("phoneInfo", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestManager.getInstance()
                .createRequestService(CommonApiService.class)
                .memberVerify(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value) {
                    @Override
                    public void onSuccess(String result) {
                        Log.d("ZDX", "time" + (System.currentTimeMillis() - startTime));
                        UiUtil.toast("\u4eba\u8138\u9a8c\u8bc1\u6210\u529f\uff0c\u8bf7\u7ee7\u7eed");
                        if (Objects.nonNull(callback)) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        super.onFail(errorCode, message);
                        Log.d("ZDX", "time" + (System.currentTimeMillis() - startTime));
                    }
                });
    }


    /**
     * Reloads the current user from the server and stores it in UserInfoManager; compareIdPhoto
     * calls it after a successful comparison so the cached user matches the server.
     */
    public static void refreshLoginUser() {
        RequestManager.getInstance().createRequestService(UserApi.class)
                .getUserInfo()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UserBean>("livingUser") {
                    @Override
                    public void onSuccess(UserBean response) {
                        // The status event is posted before the new user is stored, and it is
                        // posted even when the response is null, in which case the cached user is
                        // left unchanged.
                        EventManager.post(new UserStatusChangeEvent(false));
                        if (null != response) {
                            UserInfoManager.setCurrentUser(response);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        super.onFail(errorCode, message);
                    }
                });

    }


    /**
     * 开始图像采集(正常校验流程)
     *
     * @param assestToken 本次采集唯一标识
     */
    public static void collectFaceImage(String assestToken, Activity activity, String name, String certifId) {
        // Configures and starts the SDK's liveness collection. assestToken becomes the transaction
        // index, and name and certifId only decide where the resulting photo token is sent.
        ArrayList<UPLivenessMotion> list = new ArrayList<>();
        CommonCollectParams params = new CommonCollectParams();

        // With two motions, shuffling gives one of two orders, blink then mouth or mouth then
        // blink, chosen at random on each run.
        list.add(UPLivenessMotion.BLINK);
        list.add(UPLivenessMotion.MOUTH);
        //打乱随机顺序
        Collections.shuffle(list);

        //********基本配置项(必须填入)********
        params.setTransIndex(assestToken);      //本次采集唯一标识
        params.setMaxLivenessRetries(4);             //最大重试次数
        params.setSoundOff(true);  //静噪开启(true)关闭(false)
        params.setLivenessMotions(list);             //动作项配置
        // The configuration call is made before commonFaceCollect so that it applies to this
        // collection.
        UPBioManager.with(activity).setConfigure(0);

        UPBioManager.with(activity).commonFaceCollect(activity, params, new IFaceCollectListener<CommonFaceCollectSuccess, CommonFaceCollectFail, CommonFaceCollectCancel>() {
            @Override
            public void onSuccess(CommonFaceCollectSuccess success) {
                // A null success object is reported like a failure and the completion listener is
                // not called.
                if (Objects.isNull(success)) {
                    UiUtil.toast("\u6d3b\u4f53\u68c0\u6d4b\u5931\u8d25");
                    return;
                }
                // 结果回调


                Log.d("BioIdentify", "photoToken: " + success.getPhotoToken());

                // Signals the SDK that collection is complete before the token is sent to the
                // server, so it runs whatever the server later answers.
                success.getBioCompletionListener().onBioCompletion();
                // Routes on both strings together. With name "" and certifId "" the token goes to
                // verifyNewMember, which is always the case when started from applyOrderId. If
                // either one is non-empty, for example a name with an empty certifId,
                // compareIdPhoto receives both values as given.
                if (StringUtil.isEmpty(name) && StringUtil.isEmpty(certifId)) {
                    verifyNewMember(activity, success.getPhotoToken());
                } else {
                    compareIdPhoto(activity, success.getPhotoToken(), name, certifId);
                }
            }

            @Override
            public void onFail(CommonFaceCollectFail fail) {
                // 失败回调
                UiUtil.toast("\u6d3b\u4f53\u68c0\u6d4b\u5931\u8d25" + fail.getErrMsg());

            }

            // Cancelling does nothing: no toast, no server call and no loading indicator to hide,
            // since none has been shown yet.
            @Override
            public void onCancel(CommonFaceCollectCancel cancel) {
                // 取消回调
            }
        });
    }

    /**
     * 人证比对
     */

    public static void compareIdPhoto(Activity activity, String photoToken, String name, String certifId) {
        // The loading indicator is shown only for a BaseActivity that is not finishing; other
        // activities run the request without one.
        if (Objects.nonNull(activity) && activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (null != baseActivity && !baseActivity.isFinishing()) {
                baseActivity.showLoading(true);
            }
        }
        final long startTime = System.currentTimeMillis();

        // Sends the photo token with the supplied name and certifId, plus device details when they
        // can be built, to the idPhotoCompare endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("photoToken", photoToken);
        params.put("name", name);
        params.put("certifId", certifId);

        /**
         * 设备信息
         */
        try {
            DeviceInfo sdkPhoneInfo = new DeviceInfo();
            sdkPhoneInfo.ip = DeviceUtil.getIPAddress(BaseApplication.getInstance());
            sdkPhoneInfo.macAddress = DeviceUtil.getMacAddress(BaseApplication.getInstance());
            sdkPhoneInfo.phoneBrand = DeviceUtil.getBuildBrand();
            sdkPhoneInfo.phoneModel = DeviceUtil.getBuildModel();
            sdkPhoneInfo.AndroidId = DeviceUtil.getAndroidID(BaseApplication.getInstance());
            sdkPhoneInfo.wifiMac = DeviceUtil.getWifiMAC(BaseApplication.getInstance());
            String imei = UUIDUtil.getDeviceId(BaseApplication.getInstance());
            sdkPhoneInfo.imei = imei;
            sdkPhoneInfo.deviceId = imei;
            String json = JsonUtil.toJson(sdkPhoneInfo);
            params.put("phoneInfo", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestManager.getInstance()
                .createRequestService(CommonApiService.class)
                .idPhotoCompare(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The indicator is hidden on both success and failure, and the same
                        // finishing check guards each call.
                        if (Objects.nonNull(activity) && activity instanceof BaseActivity) {
                            BaseActivity baseActivity = (BaseActivity) activity;
                            if (null != baseActivity && !baseActivity.isFinishing()) {
                                baseActivity.hideLoading();
                            }
                        }
                        Log.d("ZDX", "time" + (System.currentTimeMillis() - startTime));
                        UiUtil.toast("\u5b9e\u4eba\u8ba4\u8bc1\u6210\u529f");
                        // The cached user is marked at once so local checks see the new state
                        // before refreshLoginUser replaces the cached user with the server copy.
                        UserBean currentUser = UserInfoManager.getCurrentUser();
                        if (Objects.nonNull(currentUser)) {
                            currentUser.setDiscern(true);
                        }
                        refreshLoginUser();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        // On failure the cached user is left unmarked and no refresh is made; only
                        // the loading indicator is cleared.
                        super.onFail(errorCode, message);
                        if (Objects.nonNull(activity) && activity instanceof BaseActivity) {
                            BaseActivity baseActivity = (BaseActivity) activity;
                            if (null != baseActivity && !baseActivity.isFinishing()) {
                                baseActivity.hideLoading();
                            }
                        }
                        Log.d("ZDX", "time" + (System.currentTimeMillis() - startTime));
                    }
                });
    }

    /**
     * Sends the photo token with groupType 4, the same group value verifyMember uses, to the
     * newMemberVerify endpoint. Unlike compareIdPhoto it leaves the cached user as it is and takes
     * no callback, so success is shown only by a toast.
     */
    public static void verifyNewMember(Activity activity, String photoToken) {
        if (Objects.nonNull(activity) && activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (null != baseActivity && !baseActivity.isFinishing()) {
                baseActivity.showLoading(true);
            }
        }
        final long startTime = System.currentTimeMillis();

        Map<String, Object> params = new HashMap<>();
        params.put("photoToken", photoToken);
        params.put("groupType", 4);
        /**
         * 设备信息
         */
        try {
            // Builds the same device details as the other two requests; a failure here drops
            // "phoneInfo" but still sends the request.
            DeviceInfo sdkPhoneInfo = new DeviceInfo();
            sdkPhoneInfo.ip = DeviceUtil.getIPAddress(BaseApplication.getInstance());
            sdkPhoneInfo.macAddress = DeviceUtil.getMacAddress(BaseApplication.getInstance());
            sdkPhoneInfo.phoneBrand = DeviceUtil.getBuildBrand();
            sdkPhoneInfo.phoneModel = DeviceUtil.getBuildModel();
            sdkPhoneInfo.AndroidId = DeviceUtil.getAndroidID(BaseApplication.getInstance());
            sdkPhoneInfo.wifiMac = DeviceUtil.getWifiMAC(BaseApplication.getInstance());
            String imei = UUIDUtil.getDeviceId(BaseApplication.getInstance());
            sdkPhoneInfo.imei = imei;
            sdkPhoneInfo.deviceId = imei;
            String json = JsonUtil.toJson(sdkPhoneInfo);
            params.put("phoneInfo", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestManager.getInstance()
                .createRequestService(CommonApiService.class)
                .newMemberVerify(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The loading indicator shown at the start of this method is hidden here
                        // and in onFail, so it is cleared on either outcome.
                        if (Objects.nonNull(activity) && activity instanceof BaseActivity) {
                            BaseActivity baseActivity = (BaseActivity) activity;
                            if (null != baseActivity && !baseActivity.isFinishing()) {
                                baseActivity.hideLoading();
                            }
                        }
                        Log.d("ZDX", "time" + (System.currentTimeMillis() - startTime));
                        UiUtil.toast("\u4eba\u8138\u9a8c\u8bc1\u6210\u529f\uff0c\u8bf7\u7ee7\u7eed");
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        super.onFail(errorCode, message);
                        if (Objects.nonNull(activity) && activity instanceof BaseActivity) {
                            BaseActivity baseActivity = (BaseActivity) activity;
                            if (null != baseActivity && !baseActivity.isFinishing()) {
                                baseActivity.hideLoading();
                            }
                        }
                        Log.d("ZDX", "time" + (System.currentTimeMillis() - startTime));
                    }
                });
    }

    /**
     * Stores the instance callback; the static methods in this class take their own callback and
     * do not read this field.
     */
    public void setCallback(SuccessCallback callback) {
        this.callback = callback;
    }
}
