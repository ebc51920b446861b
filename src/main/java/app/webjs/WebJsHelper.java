/*
 * Static handlers behind the JavaScript bridge. getNativeData answers data queries at once,
 * handleAsyncAction takes requests that answer a callback later, and performAction runs commands.
 * Picking an image flows from handleAsyncAction to PictureResultCallback to PictureResultRunnable,
 * which calls compressMedia and uploadImage here; uploadImageFile then answers the page's callback
 * with the uploaded data string. Other actions refresh the user through UserInfoManager and
 * events, share, bind WeChat, place calls or download template files.
 */
package app.webjs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.webkit.WebView;

import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.common.update.AppUpdateUtil;
import com.evlevik.xgh.common.util.GlideEngine;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.UserStatusChangeEvent;
import com.evlevik.xgh.login.bean.H5DataBean;
import com.evlevik.xgh.login.bean.LoginYZMBean;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.share.ShareNewUtils;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.download.HnDownloadFile;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.CallPhoneUtil;
import com.dalvetro.common.utils.FileUtil;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.PackageUtil;
import com.dalvetro.common.utils.StorageUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.ToastUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.common.utils.compresshelper.CompressHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.login.api.UserApi;
import app.share.ShareData;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WebJsHelper {

    public static final int REQUEST_CODE = 1000;

    /**
     * Passes a null callback name through; the boolean only reports whether request code 188 was
     * taken.
     */
    public static boolean onActivityResult(WebView webView, int requestCode, int resultCode,
                                           Intent data) {
        return handlePictureResult(webView, requestCode, resultCode, data, null);
    }

    /**
     * Any result with request code 188 returns true, whatever resultCode or the selection holds,
     * so the caller stops routing it. Every other code returns false.
     */
    public static boolean handlePictureResult(WebView webView, int requestCode, int resultCode,
                                              Intent data,
                                              String callback) {
        // 图片选择结果的请求码
        if (188 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                if (selectList != null && selectList.size() <= 0) {
                    return true;
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Untyped entry used by PictureResultRunnable. It hands the raw list to
     * compressOversizedMedia, which changes the items in place and returns the same list.
     */
    public static List compressMedia(List selectList) {
        return compressOversizedMedia(selectList);
    }

    /**
     * 上传图片
     */
    public static void uploadImage(com.github.lzyzsd.jsbridge.CallBackFunction jsCallback, final BaseActivity activity,
                                   String imgPath) {
        // Delegates directly; the caller has already shown loading, and the observer in
        // uploadImageFile hides it.
        uploadImageFile(jsCallback, activity, imgPath);
    }

    /**
     * 上传图片
     */
    public static void uploadImageFile(com.github.lzyzsd.jsbridge.CallBackFunction jsCallback, final BaseActivity activity,
                                       String file) {
        // The file is sent as one multipart part named file with type image/jpg, whatever the
        // image's real format.
        File file1 = new File(file);

        // 创建 RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file1);
        // 以 file 为字段名构建 MultipartBody.Part
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file1.getName(), requestFile);

        // The upload runs on RequestManager's thread pool and its events arrive on the main
        // thread, where hideLoading and the callback can touch the UI.
        RequestManager.getInstance()
                .createRequestService(CommonApiService.class)
                .UploadImg(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(
                        RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Hides the loading that PictureResultRunnable showed, but only while the
                        // activity is alive, then answers the page with an empty string.
                        if (activity != null && !activity.isFinishing()) {
                            activity.hideLoading();
                        }
                        LogUtil.d("DataTransferUtil", "失败 = " + e.getMessage());
                        jsCallback.onCallBack("");

                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext on success, so the callback is also called with an
                        // empty string once the stream completes.
                        jsCallback.onCallBack("");
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String result) {
                        if (activity != null && !activity.isFinishing()) {
                            activity.hideLoading();
                        }
                        LogUtil.d("DataTransferUtil", "成功了 = " + result);
                        // data stays null when the response is not JSON, and optString gives an
                        // empty string when the key is missing, so both cases answer an empty
                        // string. For example, {"data":"abc"} answers abc.
                        String data = null;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            data = jsonObject.optString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (StringUtil.isEmpty(data)) {
                            jsCallback.onCallBack("");
                        } else {
                            jsCallback.onCallBack(data);
                        }
                    }
                });
    }

    /**
     * Returns a string for the four known dataType keys and an empty string for any other key; the
     * callback argument is only logged. A null dataType throws from the String switch.
     */
    public static String getNativeData(String dataType, String callback) {
        Log.e("bad-boy", "pnn doAsyncAction dataType: " + dataType + ", extra: " + callback);

        String resultData = "";
        switch (dataType) {
            case "statusBarHeight":
                // Numeric UI values are turned into strings through StringUtil so that every
                // branch returns text.
                resultData = StringUtil.getString(UiUtil.getStatusBarHeight());
                break;
            case "appVersion":
                resultData = PackageUtil.getVersionName(BaseApplication.getInstance());
                break;
            case "screenHeight":
                resultData = StringUtil.getString(UiUtil.getScreenHeight());
                break;
            case "userTicket":
                //登录Ticket
                H5DataBean h5DataBean = new H5DataBean();
                h5DataBean.setToken(
                        UserInfoManager.getLoginTicket(BaseApplication.getInstance()));
                h5DataBean.setVersionCode(
                        PackageUtil.getVersionName(BaseApplication.getInstance()));

                UserBean userBean = UserInfoManager.getCurrentUser();
                if (userBean != null) {
                    // vip is true whenever any union info is stored, whatever that info contains.
                    h5DataBean.setVip(UserInfoManager.getUnionInfo() != null ? true : false);
                    h5DataBean.setPhone(userBean.getPhone());
                    h5DataBean.setUnionName(userBean.getUnionName());
                    h5DataBean.setRealname(userBean.getRealname());
                    //是否绑定微信
                    h5DataBean.setBindWeChat(userBean.isBindWeChat());
                }
                resultData = JsonUtil.toJson(h5DataBean);
                break;
            default:
                break;
        }

        return resultData;
    }

    /**
     * 压缩超过一定尺寸的照片
     */
    public static List<LocalMedia> compressOversizedMedia(List<LocalMedia> selectList) {
        //剩余空间大于100M 才处理图片
        if (getAvailableStorageMb() > 100) {
            // The whole loop is skipped unless more than 100 MB is free in getAvailableStorageMb's
            // decimal units. With no mounted storage that method returns -1, so nothing is
            // compressed and the list comes back unchanged.
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia localMedia = selectList.get(i);
                String realPath;
                // The path read here must match the one PictureResultRunnable reads for the same
                // API level, because the result is written back into that field below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    realPath = localMedia.getAndroidQToPath();
                } else {
                    realPath = localMedia.getPath();
                }
                // Remote paths and items already marked as compressed are skipped, so calling this
                // twice on the same list leaves them alone.
                if (realPath.startsWith("http") || localMedia.isCompressed()) {
                    continue;
                }

                File file = new File(realPath);
                long fileSize = 0;
                // If the size cannot be read it stays 0, which then counts as small whenever the
                // width is within range.
                try {
                    fileSize = FileUtil.getFileSize(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //宽度在640-750之间且不超过500K时保持原图，不压
                boolean isSmall =
                        localMedia.getWidth() >= 640 && localMedia.getWidth() <= 750 && fileSize
                                <= 500 * 1024;
                // The image is kept as it is only when its width is 640 to 750 and its size is at
                // most 512,000 bytes. For example, 720 wide at 400 KB is kept, while 720 wide at
                // 600 KB or 1080 wide at 100 KB is recompressed.
                LogUtil.d("bad-boy",
                        "path: " + localMedia.getPath() + ", w: " + localMedia.getWidth()
                                + ", h: " + localMedia.getHeight()
                                + ", size: " + fileSize
                                + ", noCompress:  " + isSmall
                );
                File pictureFile = file;
                if (!isSmall) {
                    // Every other image is re-encoded as JPEG at quality 80, bounded by 1728 by
                    // 2304, into a new file from CompressHelper.
                    pictureFile = new CompressHelper.Builder(BaseApplication.getInstance())
                            .setMaxWidth(1728)
                            .setMaxHeight(2304)
                            .setQuality(80)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .build()
                            .compressToFile(file);
                }

                // The chosen file, original or new, is written into the path field for this API
                // level so that later readers get it. The compressed flag then makes the skip
                // above apply.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    localMedia.setAndroidQToPath(pictureFile.getAbsolutePath());
                } else {
                    localMedia.setPath(pictureFile.getAbsolutePath());
                }
                localMedia.setCompressPath(pictureFile.getAbsolutePath());
                localMedia.setCompressed(true);
            }
        }
        // The same list instance comes back, changed in place, so callers can keep using their own
        // reference.
        return selectList;
    }

    /**
     * 需要回传的挂起的任务
     */
    public static boolean handleAsyncAction(BaseActivity activity, String dataType,
                                            com.github.lzyzsd.jsbridge.CallBackFunction callback,
                                            String extra) {
        Log.e("bad-boy", "pnn doAsyncAction dataType: " + dataType + ", extra: " + extra);

        // true means the dataType was taken and the callback will be answered later; false tells
        // the bridge that nobody handled it.
        switch (dataType) {
            case "test":
                // test appends a suffix to extra and answers on a later main-loop pass; exceptions
                // thrown by the callback are swallowed.
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        String result = extra + "test async";
                        try {
                            callback.onCallBack(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return true;
            // openGallery opens a single-image picker with camera, previews and paged loading of
            // 20 items. isAndroidQTransform is set because compression and upload read
            // getAndroidQToPath on API 29 and above. The outcome goes to PictureResultCallback.
            case "openGallery":
                //选择图片
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isPreviewImage(true)
                        .glideOverride(160, 160)
                        .isCamera(true)
                        .isPageStrategy(true,
                                20)//分页模式
                        .isAndroidQTransform(true)
                        .forResult(new PictureResultCallback(activity, callback));
                return true;
            default:
                // An unknown dataType leaves the callback unanswered here and returns false to the
                // caller.
                return false;
        }
    }

    /**
     * Only dataType title has an effect, and that effect is a toast; extra is logged but never
     * applied as a title.
     */
    public static void setPageTitle(final Activity activity,
                                    String dataType,
                                    String extra) {
        LogUtil.d("bad-boy", "putData dataType: " + dataType + ", extra: " + extra);
        switch (dataType) {
            case "title":
                ToastUtil.show(activity, "设置标题");
                break;
        }
    }

    /**
     * 取sd卡剩余空间大小
     */
    public static long getAvailableStorageMb() {
        // Returns free space in decimal megabytes. For example, 4096-byte blocks times 50,000
        // available blocks is 204,800,000 bytes, which gives 204. Returns -1 when external storage
        // is not mounted.
        String state = Environment.getExternalStorageState();

        File rootDir = new File(StorageUtil.getExternalStorageDirectory());

        StatFs statFs = new StatFs(rootDir.getPath());
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            long blockSize = statFs.getBlockSize();
            long freeSpace = statFs.getAvailableBlocks();
            // Long arithmetic keeps the block product from overflowing on large volumes before the
            // two divisions.
            return blockSize * freeSpace / 1000 / 1000;
        }
        return -1;
    }

    /**
     * 打印参数
     */
    public static void logParams(String action, String extra) {
        LogUtil.d("bad-boy", "id: " + action + ", param: " + extra);
    }

    /**
     * 刷新用户信息
     */
    public static void fetchUserInfo() {
        // A non-null user is stored and UserStatusChangeEvent(false) is posted; a failure posts
        // UserStatusChangeEvent(true). A null body changes nothing. The request runs on
        // RequestManager's pool and reports on the main thread.
        BaseHttpObserver<UserBean> observer = new BaseHttpObserver<UserBean>(
                AppConstants.ApiAction.GET_USER_INFO_ONMAIN
                        .value) {

            @Override
            public void onSuccess(UserBean o) {
                if (o != null) {
                    UserInfoManager.setCurrentUser(o);
                    EventManager.post(new UserStatusChangeEvent(false));
                }
            }

            @Override
            public void onFail(int status, String message) {
                EventManager.post(new UserStatusChangeEvent(true));
            }
        };
        RequestManager.getInstance()
                .createRequestService(UserApi.class)
                .getUserInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(
                        RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 混合协议发起的事务
     */
    public static void performAction(Activity activity,
                                     String action, String data, String extra,
                                     com.github.lzyzsd.jsbridge.CallBackFunction jsCallback) {
        LogUtil.d("bad-boy", "doAction dataType: " + action + ", extra: " + extra);

        // landscape, portrait and any unknown action do nothing; a null action throws from the
        // String switch.
        switch (action) {
            case "onNativeEvent":
                //刷新用户信息
                fetchUserInfo();
                break;
            case "gotoNative":
                // gotoNative uses data as the route name and extra as the route parameter.
                RouteActivityUtil.redirectActivity(activity, data, extra);
                break;
            case "landscape":
                break;
            case "portrait":
                break;
            case "update":
                //app版本更新
                AppUpdateUtil.checkApkUpdate();
                break;
            case "call":
                //打电话
                try {
                    // call expects extra as JSON with a phoneNub key. Bad JSON is caught and
                    // nothing happens, while a missing key passes an empty number on to
                    // callPhone2.
                    JSONObject jsonObject = new JSONObject(extra);

                    String phoneNum = jsonObject.optString("phoneNub");

                    callPhone2(activity, phoneNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "share":
                // share WEB
                if (!StringUtil.isEmpty(extra)) {
                    try {
                        JSONObject json = new JSONObject(extra);
                        String url = json.optString("url");
                        String titile = json.optString("titile");
                        String summary = json.optString("summary");
                        String coverPic = json.optString("coverPic");
                        ShareData shareData = new ShareData();
                        shareData.setTitle(titile);
                        shareData.setShareDesc(summary);
                        shareData.setShareImage(coverPic);
                        shareData.setShareContentUrl(url);
                        ShareNewUtils shareNewUtils = new ShareNewUtils(activity, shareData, jsCallback);
                        shareNewUtils.share2();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "bindWechat": {
                //微信授权
                ProgressDialog dialog = new ProgressDialog(activity);
                WeChatAuthListener authListener = new WeChatAuthListener(dialog, jsCallback);
                UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
                break;
            }
            case "back":
                activity.finish();
                break;
            // The three download actions, spelled downlaod as the page sends them, differ only in
            // the template flag 0, 1 or 2.
            case "downlaod_doc":
                //电子消费券报名表
                downloadTemplate(activity, 0);
                break;
            case "downlaod_xls":
                //发放名单明细模板
                downloadTemplate(activity, 1);
                break;
            case "downlaod_docx":
                //管理员信息收集表
                downloadTemplate(activity, 2);
                break;
            case "captchaCallBack":
                try {
                    JSONObject object = new JSONObject(extra);
                    // When ret is 0, LoginYZMBean is posted with randstr and ticket. Any other ret
                    // still closes this page, while invalid JSON throws before finish and leaves
                    // the page open.
                    if (object.optInt("ret") == 0) {
                        LogUtil.d("RouteActivityUtil", "成功");
                        String randStr = object.optString("randstr");
                        String ticket = object.optString("ticket"); // 验证成功的票据
                        EventManager.post(new LoginYZMBean(randStr, ticket));
                    }
                    LogUtil.d("RouteActivityUtil", object.toString());
                    //结束当前页面，返回原页面
                    if (activity != null) activity.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
        }
    }

    /**
     * 下载各种附件的方法
     *
     * @param activity
     * @param flag     0 电子消费券报名表；1 发放名单明细模板；2 管理员信息收集表
     */
    public static void downloadTemplate(Activity activity, int flag) {
        // Files go into a fixed subfolder of DCIM on external storage. mkdir creates only that
        // last level, so DCIM must already exist.
        File file = new File(StorageUtil.getExternalStorageDirectory() + "/DCIM", "附件");
        // 判断文件目录是否存在
        if (!file.exists()) {
            file.mkdir();
        }
        String path;
        String url;
        // Flags 0 and 2 pick their own files; every other flag, not just 1, falls through to the
        // xls template.
        if (flag == 0) {
            path = "/电子消费券报名表.doc";
            url = "https://downloads.example/attachments/signup-form.doc";
            path = file.getAbsolutePath() + path;
        } else if (flag == 2) {
            path = "/管理员信息收集表.docx";
            url = "https://downloads.example/attachments/admin-info.docx";
            path = file.getAbsolutePath() + path;
        } else {
            path = "/发放名单明细模板.xls";
            url = "https://downloads.example/attachments/name-list.xls";
            path = file.getAbsolutePath() + path;
        }
        Log.e("dowun___path", url);
        LogUtil.d("downloadFile", path);
        HnDownloadFile.HnDownloadFileListener listener =
                new HnDownloadFile.HnDownloadFileListener() {
                    @Override
                    public void onFinished(String downloadUrl, String filePath) {
                        UiUtil.toast("下载成功,请在手机文件夹DCIM/附件打开文件查看");
                        // The media-scan broadcast makes the new file visible to other apps. It is
                        // sent only while the activity is alive, but the success toast is shown
                        // either way.
                        if (activity != null && !activity.isFinishing()) {
                            activity.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(filePath))));
                        }
                    }

                    @Override
                    public void onFailed(String downloadUrl) {
                        UiUtil.toast("下载失败");
                    }

                    @Override
                    public void onStart(String downloadUrl, long size) {

                    }

                    @Override
                    public void onProgress(String downloadUrl, float progress) {

                    }
                };
        // Start and progress events are ignored, so the user hears only the finish or failure
        // toast.
        HnDownloadFile.instance().downloadFile(url, path, listener);
    }

    /**
     * Same redirect as gotoNative, but tagged with the source webjs.
     */
    public static void openRoute(Activity activity, String routeName, String routeParam) {
        RouteActivityUtil.redirectActivity(activity, routeName, routeParam,
                "webjs");
    }

    /**
     * A logged-out user is sent to the login route instead of dialing; any exception, including
     * one from CallPhoneUtil, is swallowed.
     */
    public static void callPhone2(Activity context, String phoneNum) {
        try {
            if (!UserInfoManager.isLoggedIn()) {
                RouteActivityUtil.redirectActivity(context, "login", null, "webjs");
            } else {
                new CallPhoneUtil(context, phoneNum).callPhone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
