/*
 * Starts the app process by keeping a static handle to the application, wiring activity tracking,
 * shared utilities and a process lifecycle observer, and then starting the third-party SDKs. When
 * the agreement dialog still has to be shown, onCreate skips initSdks. initSdks starts the chat
 * client in every process with any cached login. Only the main process also sets up push, the chat
 * UI kit with its providers, crash reporting and sharing config.
 */
package com.evlevik.xgh;

import android.text.TextUtils;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.constants.UserInfoManager;
import app.lib.core.chat.AccountManager;
import app.lib.core.chat.LocationProvider;
import app.lib.core.chat.SdkConfigs;
import app.chat.contact.ContactListenerHelper;
import app.lib.core.chat.push.MixPushHandler;
import app.lib.core.chat.push.PushContentProvider;
import app.lib.core.chat.router.ContactRouter;
import app.lib.core.chat.router.filter.EditLengthLimiter;
import app.util2.EmojiInputFilter;
import app.push.mix.core.PushManager;
import app.activity.ActivityStackManager;

import com.evlevik.xgh.common.http.RequestInterfaceImpl;
import com.evlevik.xgh.common.util.IMLoginNimUtil;
import com.evlevik.xgh.login.bean.UserBean;
import com.dalvetro.base.AppLifecyclerChecker;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.CommonUtil;
import com.dalvetro.common.utils.PackageUtil;
import com.dalvetro.common.utils.StringUtil;
import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class CustomApplication extends BaseApplication {

    /**
     * Set in onCreate, so it stays null until the framework has created the application.
     */
    public static CustomApplication sInstance;

    /**
     * Returns null if called before onCreate has run.
     */
    public static CustomApplication getInstance2()
    {
        return sInstance;
    }

    public String TAG = "CustomApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate, so code that runs inside the base class's onCreate still
        // sees getInstance2() return null.
        sInstance = this;

        ActivityStackManager.getInstance().registerLifecycle(this);
        CommonUtil.init(this,ActivityStackManager.getInstance(),new RequestInterfaceImpl());
        ProcessLifecycleOwner.get().getLifecycle()
                .addObserver(new AppLifecyclerChecker());
        // SDKs are only started once the user agreement has been accepted
        if (!PackageUtil.isShowAgreementDialog(this)) {
            initSdks();
        }

    }


    public void initSdks()
    {

        AccountManager.init(this);
        //初始化云信SDK
        SDKOptions options = SdkConfigs.getSdkOptions(this);
        // The client is started in every process. It receives null login info when no complete
        // cached credentials exist.
        NIMClient.init(this, buildLoginInfo(), options);
        // NIM 主进程初始化逻辑
        if (NIMUtil.isMainProcess(this)) {
            initNimUiKit();
            initCrashReport();
            initUmeng();
        }
    }
    /**
     * Returns credentials only when both the cached account and token are non-empty, otherwise
     * null. AccountManager gets the lowercased account while LoginInfo keeps the cached casing, so
     * "User01" is stored as "user01" but logs in as "User01".
     */
    private LoginInfo buildLoginInfo() {
        IMLoginNimUtil imUtil = IMLoginNimUtil.getInstance();
        String account = imUtil.getCacheNimAccount();
        if(!TextUtils.isEmpty(account)){
            String token = imUtil.getCacheNimToken();
            if(!TextUtils.isEmpty(token)){
                AccountManager.setNimAccount(account.toLowerCase());
                return new LoginInfo(account, token);
            }
        }
        return null;
    }
    /**
     * Push setup runs first, then NimUIKit.init. The contact, router, emoji and provider
     * registrations come after the kit's init.
     */
    private void initNimUiKit() {
        // 初始化华为推送
        ActivityMgr.INST.init(this);

        PushManager.init(this, true);

        NIMPushClient.registerMixPushMessageHandler(new MixPushHandler());

        // 初始化 nimUIKit
        NimUIKit.init(this, createUiKitOptions());
        ContactListenerHelper.init();
        NimUIKit.setLocationProvider(new LocationProvider());
        ContactRouter.init();
        EmojiInputFilter.init();
        NimUIKit.setCustomPushContentProvider(new PushContentProvider());
        NimUIKit.setOnlineStateContentProvider(new EditLengthLimiter());
    }

    private UIKitOptions createUiKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // The kit's cache is the "/app" subdirectory of the directory SdkConfigs returns.
        options.appCacheDir = SdkConfigs.getCacheDir(this) + "/app";
        return options;
    }

    private void initCrashReport() {

        // Crash-report setup runs on the shared request thread pool, so it does not hold up
        // onCreate on the main thread.
        RequestManager.getInstance().getRequestThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(BaseApplication.getInstance());
                strategy.setAppChannel("xiaomi");

                // The false argument turns off the library's debug mode, and the strategy carries
                // the fixed channel set above.
                CrashReport.initCrashReport(BaseApplication.getInstance(), "YOUR_BUGLY_APP_ID", false,strategy);
                UserBean user = UserInfoManager.getCurrentUser();
                // A user id is attached only when a current user is cached. StringUtil.getString
                // converts the phone value.
                if(user!=null){
                    CrashReport.setUserId(StringUtil.getString(user.getPhone()));
                }
            }
        });

    }



    /**
     * Logging and the QQ and WeChat platform keys are set before UMConfigure.init. The file
     * provider authority must match a FileProvider declared in the app manifest for file sharing
     * to work.
     */
    private void initUmeng(){

        // 开启log输出
        UMConfigure.setLogEnabled(true);
        // 配置
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.evlevik.xgh.fileprovider");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.evlevik.xgh.fileprovider");
        // 初始化组件化基础库所有库
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
    }


}
