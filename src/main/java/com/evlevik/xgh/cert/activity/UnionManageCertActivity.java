/*
 * Screen for applying for administrator certification. The user picks an organization through a
 * search screen and supplies a certification image from the camera or gallery. The first chosen
 * image is previewed, resolved to a file path and uploaded as multipart form data, and the URL the
 * server returns is kept in certImageUrl. submitApply needs that URL and a departmentId, which
 * comes back from the search screen, before it posts the application; on success it shows a dialog
 * that closes the screen. Two other buttons fetch a document URL, either to download the document
 * into external storage or to open the URL in another app.
 */
package com.evlevik.xgh.cert.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.toolbar.ToolbarConfig;
import app.toolbar.ToolbarHelper;
import app.constants.UserInfoManager;
import app.widget.dialog.MessageDialog;
import app.permission.PermissionConstants;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.common.util.GlideEngine;
import com.evlevik.xgh.login.bean.UserBean;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.download.HnDownloadFile;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.FileUtil;
import com.dalvetro.common.utils.ImageUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StorageUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.common.utils.compresshelper.CompressHelper;
import com.dalvetro.permissions.PermissionRequestBuild;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionManageCertActivity extends BaseActivity {

    @BindView(R.id.upload_iv)
    public ImageView uploadIv;
    /**
     * URL of the uploaded image, taken from the "result" key of the upload response; submitApply
     * refuses to submit while it is empty.
     */
    public String certImageUrl;

    public ToolbarConfig presenter;
    @BindView(R.id.btn_cert)
    public Button btnCert;
    public UserBean userBean;
    public Unbinder unbinder;
    //是否是从im过来的
    public boolean isMainIm;
    /**
     * Id of the chosen organization, set from the "id" extra returned under request code 1000 and
     * sent as departId by submitApply.
     */
    public String departmentId;
    public String remark;
    @BindView(R.id.union_tv)
    public TextView union_tv;
    @BindView(R.id.search_rl)
    public View search_rl;

    /**
     * Builds an intent with no extras, so isMainIm reads as false when the screen is started this
     * way.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, UnionManageCertActivity.class);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind runs, because binding looks up the
        // annotated views in it and fails on any missing required view.
        setContentView(R.layout.activity_union_manage_cert);
        //绑定
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    @Override
    public void getIntentData() {
        isMainIm = getIntent().getBooleanExtra("isMainIm", false);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "管理员认证");

        userBean = UserInfoManager.getCurrentUser();
        if (userBean != null) {
        }

    }

    /**
     * One handler serves all five clickable views, which the generated binding wires up with
     * debounced listeners; each case starts its own flow.
     */
    @OnClick({R.id.upload_iv, R.id.btn_cert, R.id.download_btn, R.id.search_rl, R.id.share_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_iv:
                showSelectImageDialog();
                break;
            case R.id.btn_cert:
                submitApply();
                break;
            case R.id.download_btn:

                // Downloading writes under external storage, so storage permission is requested
                // first; fetchUnionUrl runs only from the granted callback.
                PermissionRequestBuild.createPermissionRequestDialog(this, "下载需要使用手机存储相关权限，请进行授权",
                        (List<String> perm) -> {
                            fetchUnionUrl();
                        },
                        PermissionConstants.StoragePermissions.STORAGE);

                break;

            case R.id.search_rl:
                // Request code 1000 is matched in onActivityResult, which reads the chosen
                // organization's id and name from the result.
                UiUtil.startActivityForResult(this, UnionSearchListActivity.class, 1000);
                break;

            case R.id.share_btn:
                // Sharing requests the same URL as the download flow but hands it to whichever app
                // handles ACTION_VIEW for it, instead of saving a file.
                RequestManager.getInstance().createRequestService(CommonApiService.class)
                        .getUnionUrl()
                        .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseHttpObserver<String>("downLoad") {
                            @Override
                            public void onSuccess(String result) {
                                // The isFinishing check avoids starting an activity from one that
                                // is being torn down.
                                if (result != null && !isFinishing()) {
                                    //跳转到浏览器
                                    Uri uri = Uri.parse(result);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                super.onFail(errorCode, msg);
                                hideLoading();
                            }
                        });

                break;
        }
    }

    /**
     * The request runs on the request manager's thread pool and is observed on the main thread, so
     * the callbacks can touch the UI; a non-null result on success is passed to downloadDocument.
     */
    public void fetchUnionUrl() {

        showLoading(true);

        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .getUnionUrl()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>("downLoad") {
                    @Override
                    public void onSuccess(String result) {

                        if (result != null && !isFinishing()) {
                            hideLoading();
                            downloadDocument(result);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        super.onFail(errorCode, msg);
                        hideLoading();
                    }
                });
    }


    /**
     * Free space, in units of 1,000,000 bytes, on the external storage directory, or -1 when
     * external storage is not mounted. Example: 2,000,000 available blocks of 4096 bytes give
     * 8,192,000,000 bytes, which returns 8192.
     */
    public static long getAvailableSpaceMb() {
        final String state = Environment.getExternalStorageState();
        File dir = new File(StorageUtil.getExternalStorageDirectory());
        StatFs stat = new StatFs(dir.getPath());
        long freeSpace = -1L;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // Both factors are widened to long before multiplying, so a large block count does not
            // overflow int arithmetic.
            freeSpace = (long) stat.getAvailableBlocks()
                    * (long) stat.getBlockSize() / 1000 / 1000;
        }
        return freeSpace;
    }

    /**
     * 压缩选中的图片（存储空间不足时不处理）
     */
    public static List<LocalMedia> compressImages(List<LocalMedia> mediaList) {
        // Compression runs only when more than 100 is reported free; otherwise the list is
        // returned as it came. Items are updated in place, and the same list object is returned.
        if (getAvailableSpaceMb() > 100L) {
            for (int i = 0; i < mediaList.size(); i++) {
                LocalMedia media = mediaList.get(i);
                String path;
                // On Android Q and later androidQToPath is read first, falling back to the
                // original path when it is empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = media.getAndroidQToPath();
                } else {
                    path = media.getPath();
                }
                if (StringUtil.isEmpty(path)) {
                    path = media.getPath();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !StringUtil.isEmpty(path)
                        && path.contains("content://")) {
                    Uri uri = Uri.parse(path);
                    path = ImageUtil.getImgPath(BaseApplication.getInstance(), uri);
                }
                // Remote http paths and items already marked compressed are skipped, so a second
                // call does not compress the same image again.
                if (!StringUtil.isEmpty(path) && !path.startsWith("http") && !media.isCompressed()) {
                    File file = new File(path);
                    // If the size can't be read it stays 0, which passes the size limit in the
                    // check below.
                    long fileSize = 0L;
                    try {
                        fileSize = FileUtil.getFileSize(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 宽度在640~750之间且不超过500KB的图片不压缩
                    boolean noCompress = media.getWidth() >= 640 && media.getWidth() <= 750 && fileSize <= 512000L;
                    LogUtil.d("bad-boy",
                            "path: " + media.getPath() + ", w: " + media.getWidth() + ", h: " + media.getHeight()
                                    + ", size: " + fileSize + ", noCompress:  " + noCompress);
                    if (!noCompress) {
                        // Every other image is re-encoded as JPEG at quality 80 within 1728 ×
                        // 2304, and the resulting file replaces the original in the item.
                        file = new CompressHelper.Builder(BaseApplication.getInstance())
                                .setMaxWidth(1728f)
                                .setMaxHeight(2304f)
                                .setQuality(80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .build()
                                .compressToFile(file);
                    }
                    // On Q and later the new path goes into androidQToPath, otherwise into path;
                    // in both cases it is also stored as the compress path, and the item is
                    // flagged so later calls skip it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        media.setAndroidQToPath(file.getAbsolutePath());
                    } else {
                        media.setPath(file.getAbsolutePath());
                    }
                    media.setCompressPath(file.getAbsolutePath());
                    media.setCompressed(true);
                }
            }
        }
        return mediaList;
    }


    /**
     * Bottom sheet offering camera or gallery. The title view is hidden, and the sheet's parent
     * container is made transparent so that the layout's own background shows.
     */
    private void showSelectImageDialog() {
        BottomSheetDialog bottomSheet = new BottomSheetDialog(this);
        final View mDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_select_image_layout, null);
        bottomSheet.setContentView(mDialogView);

        ((View) mDialogView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        View titleView = mDialogView.findViewById(R.id.title_view);
        TextView openCameraView = mDialogView.findViewById(R.id.open_camera);
        TextView selectPicView = mDialogView.findViewById(R.id.select_pic);
        View cancelView = mDialogView.findViewById(R.id.close_tv);

        titleView.setVisibility(View.GONE);
        bottomSheet.show();

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
            }
        });
        // The camera option goes through requestCameraPermission, which opens the camera only once
        // storage and camera permissions are granted.
        openCameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheet != null) {
                    requestCameraPermission();
                    bottomSheet.dismiss();
                }
            }
        });

        // 点击选择相册则打开相册选择图片
        selectPicView.setOnClickListener(v -> {
            if (bottomSheet != null) {
                bottomSheet.dismiss();
            }

            // After storage permission is granted, the gallery opens for a single image with 160 ×
            // 160 thumbnails, a camera entry and 20 items per page; the result arrives under
            // PictureConfig.CHOOSE_REQUEST.
            PermissionRequestBuild.createPermissionRequestDialog(this, "为了方便您选择照片或视频，需要申请手机存储权限",
                    (List<String> perm) -> {
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isPreviewImage(true)
                                .glideOverride(160, 160)
                                .isCamera(true)
                                .isPageStrategy(true, 20)
                                .isAndroidQTransform(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    },
                    PermissionConstants.StoragePermissions.STORAGE);

        });

    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermission() {
        PermissionRequestBuild.createPermissionRequestDialog(this, "为了能够正常拍摄图片，需要访问手机相机和存储权限",
                (List<String> perm) -> {
                    // The permission callback can arrive after the user has left, so the camera
                    // opens only while the activity is still alive.
                    if (!isFinishing()) {
                        openCamera2(UnionManageCertActivity.this);
                    }
                }, PermissionConstants.StoragePermissions.STORAGE, PermissionConstants.StoragePermissions.CAMERA);
    }

    /**
     * Launches the selector's camera for an image; the result arrives in onActivityResult under
     * PictureConfig.REQUEST_CAMERA and follows the same path as a gallery pick.
     */
    public void openCamera2(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .forResult(PictureConfig.REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.REQUEST_CAMERA) {
                // 拍照返回
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                // An empty selection leaves the preview and certImageUrl unchanged.
                if (mSelectList == null || mSelectList.size() <= 0) {
                    return;
                }
                handleSelectedMedia(mSelectList);
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {

                // 选择照片返回
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                if (mSelectList == null || mSelectList.size() <= 0) {
                    return;
                }
                handleSelectedMedia(mSelectList);

            } else if (requestCode == 1000) {

                // The search screen returns the organization id, kept for submitApply, and its
                // name, which is shown in union_tv.
                departmentId = data.getStringExtra("id");
                String name = data.getStringExtra("name");
                union_tv.setText(name);
            }
        }
    }

    private void handleSelectedMedia(List<LocalMedia> mSelectList) {
        GlideEngine.createGlideEngine().loadImage(this, mSelectList.get(0).getPath(), uploadIv);

        String path = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (StringUtil.isEmpty(mSelectList.get(0).getAndroidQToPath())) {
                    path = mSelectList.get(0).getPath();
                    if (!StringUtil.isEmpty(path)) {
                        if (path.contains("content://")) {
                            Uri sUri = Uri.parse(path);
                            path = ImageUtil.getImgPath(BaseApplication.getInstance(), sUri);
                        }
                    }
                } else {
                    path = mSelectList.get(0).getAndroidQToPath();
                }
            } else {
                path = mSelectList.get(0).getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            path = null;
        }

        // The loading indicator stays up until the upload observer hides it in onNext or onError.
        if (path != null && !isFinishing()) {
            showLoading(false);
            uploadCertImage(this, path);
        }
    }

    /**
     * 上传图片到服务器
     *
     * @param path 图片路径
     */
    private void uploadCertImage(final BaseActivity baseActivity, final String path) {


        // The file is not compressed here; it is sent as it is stored at the given path.
        File file = new File(path);


        final long startTime = System.currentTimeMillis();


        String journalUpdateTime = String.valueOf(System.currentTimeMillis());

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The part uses form field "file", and its file name is the current time in milliseconds
        // followed by a fixed suffix, so each upload gets a distinct name.
        MultipartBody.Part photoBody = MultipartBody.Part.createFormData("file", journalUpdateTime + "xgh.jpg", requestFile);

        long compressTime = System.currentTimeMillis();
        // The elapsed time logged here covers only building the request body.
        long compressRenderTime = compressTime - startTime;


        LogUtil.d(TAG, " renderTime: " + compressRenderTime / 1000f + "秒");
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .UploadUnionFile(photoBody)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        long nextTime = System.currentTimeMillis();
                        long nextRenderTime = nextTime - startTime;

                        LogUtil.d(TAG, " onNext: " + nextRenderTime / 1000f + "秒");
                        // baseActivity is checked because the response can arrive after the screen
                        // has been closed.
                        if (baseActivity != null && !baseActivity.isFinishing()) {
                            baseActivity.hideLoading();
                        }
                        LogUtil.d("DataTransferUtil", "成功了 =onNext " + response);

                        // The response is parsed as JSON. A missing "result" key gives an empty
                        // string, which submitApply treats as not uploaded; a parse failure leaves
                        // the previous URL.
                        try {
                            JSONObject obj = new JSONObject(response);
                            certImageUrl = obj.optString("result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (baseActivity != null && !baseActivity.isFinishing()) {
                            baseActivity.hideLoading();

                            UiUtil.toast("上传失败，请重新上传");
                        }
                    }

                    @Override
                    public void onComplete() {

                        if (baseActivity != null && !baseActivity.isFinishing()) {
                            // onComplete enables the submit button and reports success when the
                            // screen is still open.
                            btnCert.setEnabled(true);
                            LogUtil.d("DataTransferUtil", "成功了 = onComplete");

                            UiUtil.toast("上传成功");
                        }
                    }
                });

    }

    /**
     * 提交申请
     */
    public void submitApply() {

        // The image check comes first, and neither check shows the loading indicator, so a
        // rejected tap only shows a toast.
        if (StringUtil.isEmpty(certImageUrl)) {
            UiUtil.toast("认证材料图片未上传，请先上传");
            return;
        }

        if (StringUtil.isEmpty(departmentId)) {
            UiUtil.toast("请先选择工会组织");
            return;
        }
        showLoading(true);
        Map<String, Object> params = new HashMap<>();
        params.put("url", certImageUrl);
        // isFaceDiscern is sent as a fixed 1 along with the image URL and the organization id.
        params.put("isFaceDiscern", 1);
        params.put("departId", departmentId);
        RequestManager.getInstance()
                .createRequestService(CommonApiService.class)
                .applyAdmin(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>("applyAdmin") {
                    @Override
                    public void onSuccess(String result) {
                        // Loading is hidden before the isFinishing check, so a late success still
                        // clears the indicator.
                        hideLoading();
                        if (isFinishing()) {
                            return;
                        }
                        final MessageDialog messageDialog = MessageDialog.create(
                                UnionManageCertActivity.this,
                                "管理员认证提交成功！",
                                "您的管理员认证申请已提交审核， 请在【首页-消息通知】中查看进度！",
                                "我知道了",
                                new MessageDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirming the dialog closes this screen.
                                        finish();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });

                        if (!isFinishing()) {
                            messageDialog.show();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        super.onFail(errorCode, msg);
                        hideLoading();
                    }
                });


    }


    @Override
    public void onDestroy() {
        // Unbinding clears the bound views and detaches their click listeners, and the tagged
        // requests are cancelled so their callbacks do not reach a destroyed screen.
        super.onDestroy();

        //让unbinder解除绑定。
        if (unbinder != null) {
            unbinder.unbind();
        }
        RequestManager.getInstance().cancelRequest("applyAdmin");
        RequestManager.getInstance().cancelRequest("onChange");
    }


    /**
     * The document is saved into a folder under DCIM on external storage with a fixed file name,
     * so a repeat download targets the same path. mkdir creates only the last folder, so DCIM
     * itself must already exist.
     */
    private void downloadDocument(String url) {

        Log.e("dowun___path", url);
        File targetFile = new File(StorageUtil.getExternalStorageDirectory() + "/DCIM", "省工会");
        if (!targetFile.exists()) {
            targetFile.mkdir();
        }
        String filePath = targetFile.getAbsolutePath() + "/管理员认证授权委托书.doc";

        LogUtil.d("downloadFile", filePath);
        HnDownloadFile.HnDownloadFileListener listener = new HnDownloadFile.HnDownloadFileListener() {
            @Override
            public void onFailed(String url) {

                UiUtil.toast("下载失败");

            }

            @Override
            public void onFinished(String url, String path) {

                UiUtil.toast("下载成功,请在手机DCIM/省工会打开文件查看");

                // A media scanner broadcast for the saved path makes the new file visible to other
                // apps.
                UnionManageCertActivity.this.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));

            }

            @Override
            public void onProgress(String url, float progress) {

            }

            @Override
            public void onStart(String url, long size) {

            }

        };

        // HnDownloadFile reports back through the listener; only the failure and finish callbacks
        // give the user feedback.
        HnDownloadFile.instance().downloadFile(url, filePath, listener);

    }


}
