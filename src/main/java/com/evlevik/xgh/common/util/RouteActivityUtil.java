/*
 * Turns a page name plus a param string into an Android navigation. Deep-link URIs, JSON
 * {page,param} strings and direct calls all funnel through the overloads into the seven-argument
 * redirectActivity, whose switch picks the target Intent and defaults to MainActivity. That Intent
 * then passes through getRedirectIntents, which may swap it for the login screen, tags it with
 * sourceFrom and decides whether MainActivity must be launched beneath it; the result goes to
 * startActivities. Some page names start no screen at all and instead show a dialog, request
 * camera permission or launch a WeChat mini program through goWechat.
 */
package com.evlevik.xgh.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.constants.UserInfoManager;
import app.face.verify.FaceVerifyHelper;
import app.home.cache.MemberCheckUtil;
import app.activity.ActivityStackManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.cert.activity.AdvanceCertificationActivity;
import com.evlevik.xgh.cert.activity.UnionManageSettingActivity;
import com.evlevik.xgh.cert.activity.UnionManageVerifyActivity;
import com.evlevik.xgh.cert.activity.UnionShowActivity;
import com.evlevik.xgh.cert.activity.UnionShowSearchListActivity;
import com.evlevik.xgh.chat.vote.IMVoteDetailsActivity;
import com.evlevik.xgh.home.other.ActiveConfigurationActivity;
import com.evlevik.xgh.home.other.HotActivityActivity;
import com.evlevik.xgh.login.activity.LoginActivity;
import com.evlevik.xgh.official.activity.DetailsNewActivity;
import com.evlevik.xgh.official.activity.OfficialCollectListActivity;
import com.evlevik.xgh.official.activity.OfficialFollowListActivity;
import com.evlevik.xgh.official.activity.ZeroOrderCategoryActivity;
import com.evlevik.xgh.pay.activity.AddBankActivity;
import com.evlevik.xgh.pay.activity.IntegralListActivity;
import com.evlevik.xgh.pay.activity.IntegralRankActivity;
import com.evlevik.xgh.pay.activity.MyBillDetailsActivity;
import com.evlevik.xgh.pay.activity.MyCouponsListActivity;
import com.evlevik.xgh.pay.activity.PayQRCodeActivity;
import com.evlevik.xgh.pay.activity.PaySettingActivity;
import com.evlevik.xgh.pay.activity.ScanActivity;
import com.evlevik.xgh.player.GameGuideActivity;
import com.evlevik.xgh.userinfo.minesetting.BindWeChatSettingActivity;
import com.evlevik.xgh.userinfo.minesetting.FeedbackListActivity;
import com.evlevik.xgh.userinfo.minesetting.SysSettingActivity;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.evlevik.xgh.webview.BaseWebViewCacheActivity;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class RouteActivityUtil {

    /**
     * Returns the Intents to start in order, or null when the route chose to start nothing. With
     * needLogin and no current user the target is replaced by LoginActivity, so the original
     * screen is dropped rather than queued behind login. A MainActivity target, or the sources
     * "webjs" and "app_internal", go out alone; any other source, such as "browser", is treated as
     * a jump from outside the app.
     */
    public static Intent[] getRedirectIntents(Context context
            , String sourceFrom
            , Intent intent, boolean needLogin) {
        if (intent == null) return null;
        if (needLogin && UserInfoManager.getCurrentUser() == null) {
            intent = LoginActivity.newIntent(context);
        }
        intent.putExtra("sourceFrom", sourceFrom);
        if (intent.getComponent().toString().contains("MainActivity")
                || "webjs".equals(sourceFrom)
                || "app_internal".equals(sourceFrom)) {
            // 内部跳入
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return new Intent[]{intent};
        }

        // 外部跳入
        if (ActivityStackManager.getInstance().hasActivity(MainActivity.class)) {
            // 已经存在MainActivity
            LogUtil.d("pnn", "外部跳转 from = " + StringUtil.getString(sourceFrom)
                    + "，检测 HomeActivity 存在");
            // setFlags replaces every flag the factory method may have set, leaving only
            // FLAG_ACTIVITY_NEW_TASK, which starting from a non-Activity Context requires.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return new Intent[]{intent};
        } else {
            // 不存在, 先打开主页在打进入的Activity
            LogUtil.d("pnn", "外部跳转 from = " + StringUtil.getString(sourceFrom)
                    + "，检测 HomeActivity 不存在");
            // With no MainActivity in the stack, it is started first and the target second, so the
            // target ends up on top and pressing back from it lands on the home screen instead of
            // leaving the app.
            return new Intent[]{new Intent(context, MainActivity.class),
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)};
        }
    }

    /**
     * Entry point for browser deep links: the URI path minus its leading slash names the page. For
     * example, path "/serviceFollow" gives page "serviceFollow" with param from the "param" query
     * parameter, while "/website?url=X" is rewritten to page "web" with param X.
     */
    public static void redirectActivity(Activity activity, Uri uri) {
        String path = uri.getPath();
        if (StringUtil.isEmpty(path)) {
            // 处理路径为空
            redirectHome(activity, "browser");
        } else {
            String targetActivity = path.substring(1);
            String param;
            switch (targetActivity) {
                case "website":
                    targetActivity = "web";
                    param = uri.getQueryParameter("url");
                    break;
                default:
                    param = uri.getQueryParameter("param");
                    break;
            }
            redirectActivity(activity, targetActivity, param, "browser");
        }
    }

    /**
     * Same as the internal three-argument route but with needLogin set, so a logged-out user is
     * sent to LoginActivity instead of the page.
     */
    public static void redirectActivityNeedLogin(Context activity
            , String targetActivity
            , String param) {
        redirectActivity(activity, targetActivity, param, "app_internal", true, false, "");
    }


    /**
     * Page "main" with a null param keeps the plain MainActivity intent, since no index object can
     * be read.
     */
    public static void redirectHome(Context activity, String sourceFrom) {
        redirectActivity(activity, "main", null, sourceFrom);
    }

    /**
     * For example, the param a"b is written as "a\"b", so redirectActivity(Context, String) reads
     * it back unchanged as the param of page "web".
     */
    public static String webJson(String param) {
        StringBuilder result = new StringBuilder();
        result.append("{");
        result.append("\"page\":\"web\",");
        // 参数按JSON字符串转义，避免改写其他字段
        result.append("\"param\":").append(JSON.toJSONString(param));
        result.append("}");
        return result.toString();
    }

    /**
     * Routes with an explicit source, no login requirement, title hidden and no activeId; passing
     * "browser" here makes getRedirectIntents treat the jump as external.
     */
    public static void redirectActivity(Context activity
            , String targetActivity
            , String param
            , String sourceFrom) {
        RouteActivityUtil.redirectActivity(
                activity
                , targetActivity
                , param
                , sourceFrom
                , false
                , false
                , "");
    }


    /**
     * Reads page and param from a JSON object string and routes internally. An empty string does
     * nothing and malformed JSON is only logged, so callers get no signal of failure.
     */
    public static void redirectActivity(Context activity, String json) {
        if (StringUtil.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            if (jsonObject != null) {
                String page = jsonObject.getString("page");
                String param = jsonObject.getString("param");
                redirectActivity(activity, page, param);
            }
        } catch (Exception e) {
            LogUtil.e("parse error: " + json);
        }

    }


    /**
     * Default internal route: the source is "app_internal", so getRedirectIntents never adds
     * MainActivity underneath.
     */
    public static void redirectActivity(Context activity
            , String targetActivity
            , String param) {
        RouteActivityUtil.redirectActivity(
                activity
                , targetActivity
                , param
                , "app_internal"
                , false
                , false
                , "");
    }

    /**
     * showTitle reaches the started screen only in the web and webCache cases.
     */
    public static void redirectActivity(Context activity
            , String targetActivity
            , String param
            , boolean showTitle) {
        RouteActivityUtil.redirectActivity(
                activity
                , targetActivity
                , param
                , "app_internal"
                , false
                , showTitle
                , "");
    }


    /**
     * activeId is read only by the activeConfig case.
     */
    public static void redirectActivity(Context activity
            , String targetActivity
            , String param
            , String activeId
            , boolean showTitle) {
        RouteActivityUtil.redirectActivity(
                activity
                , targetActivity
                , param
                , "app_internal"
                , false
                , showTitle
                , activeId);
    }

    /**
     * Central router. intent starts as a plain MainActivity intent, so an unknown page name, an
     * empty param in most cases, or any exception inside the switch (including a null
     * targetActivity failing on trim) still opens the home screen. Cases that set intent to null
     * perform a side action and start nothing, because getRedirectIntents returns null for a null
     * intent before its login check.
     */
    public static void redirectActivity(Context activity
            , String targetActivity
            , String param
            , String sourceFrom
            , boolean needLogin
            , boolean showTitle
            , String activeId) {
        LogUtil.d("bad-boy", "page: " + targetActivity + ", param: " + param);
        Intent intent = new Intent(activity, MainActivity.class);
        try {
            switch (targetActivity.trim()) {
                case "main":
                    // param is expected as {"index":n}; for example {"index":2} opens MainActivity
                    // through createIndexIntent with index 2, while a missing key reads as 0
                    // through getIntValue.
                    JSONObject mainObject = JSON.parseObject(param);
                    if (mainObject != null) {
                        int index = mainObject.getIntValue("index");
                        intent = MainActivity.createIndexIntent(activity, index);
                    }
                    break;
                case "more_service":
                    intent = HotActivityActivity.createIntent(activity);
                    break;

                case "activeConfig":
                    intent = ActiveConfigurationActivity.createIntent(activity, param, activeId);
                    break;
                case "bindBankCard":
                    intent = AddBankActivity.createIntent(activity);
                    break;

                case "voteDetails":
                    if (!StringUtil.isEmpty(param)) {
                        intent = IMVoteDetailsActivity.createIntent(activity, param);
                    }
                    break;
                case "orderDetails":
                    if (!StringUtil.isEmpty(param)) {
                        intent = MyBillDetailsActivity.createIntentByOrderNo(activity, param);
                    }
                    break;
                case "pointsCheck":
                    // 只弹窗，不跳转
                    intent = null;
                    // The cast requires the caller's Context to be a BaseActivity; if it is not,
                    // the exception is caught after intent was already nulled, so nothing starts.
                    MemberCheckUtil.showScoreDialog((BaseActivity) activity);
                    break;
                case "integralRank":
                    // 积分排行榜
                    intent = IntegralRankActivity.createIntent(activity);
                    break;
                case "integralDetails":
                    // 积分明细
                    intent = IntegralListActivity.createIntent(activity);
                    break;
                case "weChatMini":
                    // 打开小程序，不跳转页面
                    intent = null;
                    if (!StringUtil.isEmpty(param)) {
                        // param must look like {"id":..., "path":...}; without an id nothing is
                        // launched, while path may be absent.
                        JSONObject jsonObject = JSON.parseObject(param);
                        if (jsonObject != null) {
                            String appId = jsonObject.getString("id");
                            String path = jsonObject.getString("path");
                            if (!StringUtil.isEmpty(appId)) {
                                goWechat(activity, appId, path);
                            }
                        }
                    }
                    break;
                case "joinVip":
                    // A logged-out user is sent straight to login here, bypassing
                    // getRedirectIntents, so this Intent gets no sourceFrom extra and no flag
                    // changes.
                    if (UserInfoManager.getCurrentUser() == null) {
                        intent = LoginActivity.newIntent(activity);
                        activity.startActivity(intent);
                        return;
                    } else {
                        String url = "https://union.example/basegateway/gbs/union/user/v2/xghapp/3?token=" +
                                UserInfoManager.getAppToken(activity);

                        intent = new Intent(activity, BaseWebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("isShowTitle", showTitle);

                        // The Intent routed onward is this one, with needLogin forced true for
                        // getRedirectIntents.
                        intent = new Intent(activity, AdvanceCertificationActivity.class);
                        needLogin = true;
                    }

                    break;
                case "service_no_info":
                case "serviceNo":
                    if (!StringUtil.isEmpty(param)) {
                        // param must be a JSON object whose id is passed to DetailsNewActivity; an
                        // empty param leaves the home intent in place.
                        JSONObject jsonObject = JSON.parseObject(param);
                        if (jsonObject != null) {
                            String id = jsonObject.getString("id");
                            intent = DetailsNewActivity.createIntent(activity, id);
                        }
                    }
                    break;
                case "serviceFollow":
                    intent = new Intent(activity, OfficialFollowListActivity.class);
                    break;
                case "serviceCollect":
                    intent = new Intent(activity, OfficialCollectListActivity.class);
                    break;
                case "login":
                    intent = LoginActivity.newIntent(activity);
                    break;

                case "web":
                    // Unlike webCache, an empty URL here returns before anything is started rather
                    // than falling back to the home screen.
                    if (!StringUtil.isEmpty(param)) {
                        intent = BaseWebViewActivity.createIntentWithTitleFlag(activity, param,
                                showTitle);
                    } else {
                        return;
                    }
                    break;
                case "webCache":
                    if (!StringUtil.isEmpty(param)) {
                        intent = BaseWebViewCacheActivity.createIntentWithTitleFlag(activity, param,
                                showTitle);
                    }
                    break;
                case "feedback":
                    intent = new Intent(activity, FeedbackListActivity.class);
                    break;
                case "bindThirdParty":
                    intent = new Intent(activity, BindWeChatSettingActivity.class);
                    break;
                case "appSetting":
                    intent = new Intent(activity, SysSettingActivity.class);
                    break;
                case "serviceNoMatrix":
                    intent = new Intent(activity, ZeroOrderCategoryActivity.class);
                    break;
                case "payScan":
                    intent = new Intent(activity, ScanActivity.class);
                    break;
                case "payQRCode":
                    intent = new Intent(activity, PayQRCodeActivity.class);
                    break;
                case "paySetting":
                    intent = new Intent(activity, PaySettingActivity.class);
                    break;
                case "volumeList":
                    intent = new Intent(activity, MyCouponsListActivity.class);
                    break;
                case "coupon_activity":
                    intent = new Intent(activity, UnionShowActivity.class);
                    break;
                case "coupon_list":
                    intent = new Intent(activity, MyCouponsListActivity.class);
                    break;
                case "coupon_activity_list":
                    intent = new Intent(activity, UnionShowSearchListActivity.class);
                    break;
                case "livenessDetection":
                    // 只申请相机权限，不跳转
                    intent = null;
                    // Same BaseActivity requirement as pointsCheck; intent is already null, so a
                    // failed cast also starts nothing.
                    FaceVerifyHelper.requestCameraPermission((BaseActivity) activity);

                    break;
                case "manageVerify":
                    intent = new Intent(activity, UnionManageVerifyActivity.class);
                    break;
                case "verified":
                    intent = new Intent(activity, AdvanceCertificationActivity.class);
                    break;
                case "realIdentity":
                case "certification":
                    intent = new Intent(activity, AdvanceCertificationActivity.class);
                    break;
                case "csActivity":
                    intent = new Intent(activity, GameGuideActivity.class);
                    break;
                case "unionManage":
                    intent = new Intent(activity, UnionManageSettingActivity.class);
                    break;
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }

        Intent[] intents = RouteActivityUtil.getRedirectIntents(activity
                , sourceFrom
                , intent, needLogin);

        if (intents != null) {
            // startActivities launches the array in order, leaving the last Intent on top.
            activity.startActivities(intents);
        }
    }

    /**
     * Sends a launch request to WeChat for the release build of the mini program named by appId,
     * opening path; the result of sendReq is not checked, so a failed delivery goes unnoticed.
     */
    public static void goWechat(Context context, String appId, String uri) {
        //  发起打开微信小程序的请求
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId; // 填小程序原始id
        req.path = uri;                        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);

    }
}
