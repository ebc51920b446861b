/*
 * Keeps the signed-in user's profile, organization info, login ticket and app token, plus a
 * per-device list of users who have signed in. The current user and union info live in volatile
 * static fields. Their getters load them lazily from JSON files, and their setters write them
 * back, all under the class monitor. The user list lives in its own file and is rewritten only by
 * a task on a single-thread executor while LOCK is held, so list saves run one at a time in
 * submission order. Logout clears preferences, both profile files, the in-memory fields and the
 * chat session, then posts a login-status event.
 */
package app.constants;

import android.content.Context;
import android.text.TextUtils;

import app.lib.core.chat.AccountManager;

import com.evlevik.xgh.common.util.IMLoginNimUtil;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.LoginStatusChangeEvent;
import com.evlevik.xgh.login.bean.UnionInfoBean;
import com.evlevik.xgh.login.bean.UserBean;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.utils.ExtendSPUtil;
import com.dalvetro.common.utils.FileCacheUtil;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.NotificationUtil;
import com.dalvetro.common.utils.SPUtil;
import com.dalvetro.common.utils.StorageUtil;
import com.dalvetro.common.utils.StringUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 用户和身份验证相关工具类
 */
public class UserInfoManager {

    public static final String TAG ="HnUserInfoManager";
    // 保存用户信息的文件名
    public static String userInfoFileName = "hn_user_info";

    // 当前用户信息
    public static volatile UserBean currentUser;
    /**
     * Filled lazily from the union info file by getUnionInfo and reset to null by clearUserData;
     * being volatile, readers outside the class monitor see the latest assignment.
     */
    public static volatile UnionInfoBean unionInfo;

    public static String unionInfoFileName = "hn_union_info";
    public static final String usersCacheDirName = "hn_users_cache_dir";
    /**
     * Built once when the class is initialized, from the application instance's package name, so
     * the application object must already exist before any member of this class is first touched.
     */
    public static final String usersCacheDir = "/data/data/" + BaseApplication.getInstance().getPackageName()
            + "/" + usersCacheDirName + "/";


    public static final String usersFileName = "hn_users";

    /**
     * One worker thread, so every task from saveUserToCache and getAllUsersAsync runs in the order
     * it was submitted and never two at once.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Guards the read-modify-write of the users list file; code outside this class can take it
     * through getLock to line up with the queued tasks.
     */
    public static final Object LOCK = new Object();

    /**
     * Every construction attempt throws, so the class is used only through its static members.
     */
    public UserInfoManager() {
        throw new RuntimeException("u can't be here");
    }

    public static Object getLock() {
        return LOCK;
    }

    /**
     * Reads the file on the caller's thread without taking LOCK; returns null, not an empty list,
     * when no list is stored.
     */
    public static List<UserBean> getAllUsers() {
        List<UserBean> list = loadUsersFromCache();

        return list;
    }

    public static String getUsersCacheDir() {
        return usersCacheDir ;
    }

    /**
     * The delete runs on the calling thread. The rewrite is queued, so the file ends up holding
     * just the current user. The user is loaded from disk if needed, and nothing is queued when
     * no user is stored.
     */
    public static void clearUsersCache() {
        File file = new File(usersCacheDir, usersFileName);
        if (file.exists()) {
            file.delete();
        }

        UserBean user = getCurrentUser();
        if (user != null) {
            saveUserToCache(user);
        }
    }

    /**
     * 删除用户信息文件
     */
    public static void deleteUserInfoFile() {
        FileCacheUtil.deleteSerializableData(BaseApplication.getInstance(), userInfoFileName);
    }

    /**
     * 返回登录用户名
     */
    public static String getUsername() {
        UserBean userBean = getCurrentUser();
        return (null != userBean ? userBean.getUsername() : null);
    }

    /**
     * 得到当前登录用户信息
     */
    public static synchronized UserBean getCurrentUser() {
        // The file is read only while the field is null; when nothing parses, the field stays null
        // and the next call reads the file again. Being synchronized on the class, this cannot
        // interleave with setCurrentUser or logout2.
        if (currentUser == null) {
            currentUser = JsonUtil.parseObject((String) FileCacheUtil.getSerializableDataFromFile(StorageUtil.getConfigAppPath(BaseApplication.getInstance()),
                    userInfoFileName), UserBean.class);
        }
        return currentUser;
    }

    /**
     * 得到当前用户手机号
     */
    public static String getPhone() {
        UserBean currentUser = getCurrentUser();
        // Returns an empty string, not null, when nobody is stored, unlike getUsername and
        // getRealname, which return null.
        if (currentUser == null) {
            return "";
        }
        return currentUser.getPhone();
    }

    /**
     * Runs on the shared executor after any save already queued, so the future reflects those
     * saves; calling get() blocks until then.
     */
    public static Future<List<UserBean>> getAllUsersAsync() {
        return executor.submit(new Callable<List<UserBean>>() {
            @Override
            public List<UserBean> call() throws Exception {
                synchronized (LOCK) {
                    return getAllUsers();
                }
            }
        });
    }

    public static List<UserBean> loadUsersFromCache() {
        String cache = (String) FileCacheUtil.getSerializableDataFromFile(usersCacheDir, usersFileName);
        LogUtil.d(TAG, "multi user cache: " + cache);
        // An absent file and an empty string both end in a null result.
        if (!TextUtils.isEmpty(cache)) {
            return JsonUtil.parseArray(cache, UserBean.class);
        }
        return null;
    }

    /**
     * 得到当前登录账号的身份凭证
     */
    public static String getCurrentLoginTicket() {
        return getLoginTicket(BaseApplication.getInstance());
    }

    /**
     * 得到当前用户所属社会组织信息
     */
    public static synchronized UnionInfoBean getUnionInfo() {
        // Same lazy load as getCurrentUser, but from the union info file.
        if (unionInfo == null) {
            unionInfo = JsonUtil.parseObject((String) FileCacheUtil.getSerializableDataFromFile(StorageUtil.getConfigAppPath(BaseApplication.getInstance()),
                    unionInfoFileName), UnionInfoBean.class);
        }
        return unionInfo;
    }

    /**
     * 得到当前用户头像
     */
    public static String getAvatar() {
        UserBean currentUser = getCurrentUser();
        if (currentUser == null) {
            return "";
        }
        return currentUser.getAvatar();
    }

    /**
     * 得到当前用户ID，未登录时返回"0"
     */
    public static String getUserId() {
        UserBean currentUser = getCurrentUser();
        if (currentUser == null) {
            return "0";
        }
        return StringUtil.getString(currentUser.getId());
    }

    /**
     * 返回用户真实姓名
     */
    public static String getRealname() {
        UserBean userBean = getCurrentUser();
        return (null != userBean ? userBean.getRealname() : null);
    }


    /**
     * 判断当前是否有登录账号
     */
    public static boolean isLoggedIn() {
        UserBean currentUser = getCurrentUser();
        // A stored user whose id is empty counts as signed out, so a profile file on its own is
        // not enough.
        return currentUser != null && !StringUtil.isEmpty(currentUser.getId());
    }

    /**
     * 存储登录用户所属社会组织信息
     */
    public static synchronized void setUnionInfo(UnionInfoBean info) {
        // The in-memory copy is set first; the JSON file then replaces what getUnionInfo loads
        // once the field is null again.
        unionInfo = info;
        // 本地存储
        FileCacheUtil.saveSerializableDataToFile(JsonUtil.toJson(info),
                StorageUtil.getConfigAppPath(BaseApplication.getInstance()), unionInfoFileName);
    }

    /**
     * 存储登录用户信息
     */
    public static synchronized void setCurrentUser(UserBean userBean) {
        // Only the single-user file is written; the multi-user list changes separately, through
        // saveUserToCache.
        currentUser = userBean;


        // 本地存储
        FileCacheUtil.saveSerializableDataToFile(JsonUtil.toJson(userBean),
                StorageUtil.getConfigAppPath(BaseApplication.getInstance()), userInfoFileName);
    }

    /**
     * 取用户登录凭证
     */
    public static String getLoginTicket(Context mContext) {
        // The primary preference store is read first, and the extended store only when that value
        // is empty; setLoginTicket writes both, so either can answer.
        String str = (String) SPUtil.get(mContext, "login_ticket", "");
        if (StringUtil.isEmpty(str)) {
            str = ExtendSPUtil.getSharedString(mContext, "login_ticket", "");
        }
        return str;
    }

    /**
     * 取消友盟统计的登录账号信息 注销
     */
    public synchronized static void logout2(Context mContext) {
        // Synchronized on the class monitor, so the field clears inside clearUserData cannot
        // interleave with getCurrentUser or setCurrentUser. Analytics sign-off goes out before
        // local data are removed, and the event is posted last, so listeners observe the
        // signed-out state.
        MobclickAgent.onProfileSignOff();
        clearUserData(mContext);

        // 发送登录状态变化事件
        EventManager.post(new LoginStatusChangeEvent(false, "login out"));
    }

    /**
     * 存储用户信息到缓存
     */
    public static void saveUserToCache(final UserBean userBean) {
        // The list is read and rewritten inside one task while LOCK is held, so two saves cannot
        // drop each other's entries.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    List<UserBean> users = getAllUsers();
                    if (users == null) {
                        users = new ArrayList<>();
                    }

                    UserBean targetUser = null;
                    if (users != null) {
                        for (UserBean user : users) {
                            // Users match by id only. A listed id keeps its stored entry as it is
                            // and the file is rewritten unchanged; an unlisted id is appended. For
                            // example, saving id "7" to a list of ids "3" and "7" still leaves two
                            // entries.
                            if (user.getId().equals(userBean.getId())) {
                                targetUser = user;
                                break;
                            }
                        }
                    }


                    if (targetUser == null) {
                        users.add(userBean);
                    }


                    String userListJson = JsonUtil.toJson(users);
                    LogUtil.d(TAG, "save multi user cache: " + userListJson);
                    FileCacheUtil.saveSerializableDataToFile(userListJson, getUsersCacheDir(), usersFileName);
                }
            }
        });
    }

    /**
     * 存取用户登录凭证
     */
    public static void setLoginTicket(Context mContext, String str) {
        // Both stores receive the same value, which the fallback in getLoginTicket relies on.
        SPUtil.put(mContext, "login_ticket", str);
        ExtendSPUtil.putSharedString(mContext, "login_ticket", str);
    }

    /**
     * 清理用户资料
     */
    public static void clearUserData(Context mContext) {
        LogUtil.e(TAG, "clearUserData");
        // These two keys are prefixed with the current login ticket, so they must be removed
        // before the ticket is blanked below. With ticket "abc" the key is "abccache_city"; after
        // blanking it would be just "cache_city".
        SPUtil.remove(mContext, String.format("%scache_city", getCurrentLoginTicket()));
        SPUtil.remove(mContext, String.format("%scache_one_city", getCurrentLoginTicket()));
        SPUtil.remove(BaseApplication.getInstance(), "cert_person_protocol");
        SPUtil.remove(BaseApplication.getInstance(), "cert_company_protocol");
        SPUtil.remove(BaseApplication.getInstance(), "cert_p_company_protocol");
        setLoginTicket(mContext, "");
        setAppToken(mContext, "");
        // Files are deleted by name through the context; the in-memory copies are then nulled so
        // the next getter goes back to storage instead of returning the old user.
        FileCacheUtil.deleteSerializableData(mContext, userInfoFileName);
        FileCacheUtil.deleteSerializableData(mContext, unionInfoFileName);
        currentUser = null;
        unionInfo = null;

        // Signs out of the chat service; the lines that follow drop its cached data and blank the
        // stored chat account, so no chat identity of the old user remains saved.
        NIMClient.getService(AuthService.class).logout();
        // 清理nim kit中保存的联系人、群、聊天数据等信息
        NimUIKit.clearCache();
        AccountManager.setAccount("");
        IMLoginNimUtil.getInstance().saveNimAccountInfo("", "");

        NotificationUtil.cancelAll(mContext);
    }


    public static String getAppToken(Context mContext) {
        // Same two-store read with fallback as getLoginTicket, under its own key.
        String str = (String) SPUtil.get(mContext, "LOGIN_APP_TOKEN", "");
        if (StringUtil.isEmpty(str)) {
            str = ExtendSPUtil.getSharedString(mContext, "LOGIN_APP_TOKEN", "");
        }
        return str;
    }

    public static void setAppToken(Context mContext, String token) {
        SPUtil.put(mContext, "LOGIN_APP_TOKEN", token);
        ExtendSPUtil.putSharedString(mContext, "LOGIN_APP_TOKEN", token);
    }
}
