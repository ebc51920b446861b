/*
 * Runs a form for applying to issue consumption vouchers. The form collects an activity name, a
 * signed application-form image, an issue-list spreadsheet, a face value and a partner bank or
 * institution. The fragment reads an id and a type from its arguments. With an id, it loads the
 * saved record into the fields; types 1, 2 and 4 lock the form so that only the next-step button
 * does anything. Picked images and spreadsheets come back through onActivityResult and are
 * uploaded, and the returned URLs are kept for submitCoupon, which validates all five values,
 * sends them and announces the returned id through an AdvancedCertificationEvent.
 */
package com.evlevik.xgh.cert.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.user.model.ActivityInfo2;
import app.user.model.OptionItem;
import app.permission.PermissionConstants;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.common.util.GlideEngine;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.eventbus.AdvancedCertificationEvent;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.download.HnDownloadFile;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DateUtil;
import com.dalvetro.common.utils.FileUtil;
import com.dalvetro.common.utils.ImageUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StorageUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.common.utils.compresshelper.CompressHelper;
import com.dalvetro.permissions.PermissionRequestBuild;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.dalvetro.widget.recyclerview.divider.RecyclerViewDivider;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.business.session.file.browser.FileBrowserActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:消费券发放申请，上传申请表和发放名单
 */
public class CardPhotoShowFragment extends BaseFragment{

    /**
     * Shows the application-form image. Tapping it opens the image picker, and uploadImage's
     * result becomes applyFormUrl.
     */
    @BindView(R.id.card_photo_positive)
    ImageView photoPositive;
    /**
     * Shows the issue-list state. This is not a picture of the file: it switches to a fixed
     * "uploaded" drawable once issueFormUrl is known from loading or uploading.
     */
    @BindView(R.id.card_photo_positive2)
    ImageView photoNegative;
    /**
     * In locked types it posts the next-step event, otherwise it runs submitCoupon.
     */
    @BindView(R.id.tv_next_step)
    Button nextBt;
    /**
     * Label for the chosen platform. Its text comes from the option dialog (type 1) or from the
     * loaded record.
     */
    @BindView(R.id.lay_set_bank)
    UserInfoEditItemLayout lay_set_bank;
    /**
     * Start and end date rows. Only showDatePicker writes to them, and submitCoupon never reads
     * them.
     */
    @BindView(R.id.lay_set_stime)
    UserInfoEditItemLayout lay_set_stime;
    @BindView(R.id.lay_set_etime)
    UserInfoEditItemLayout lay_set_etime;
    /**
     * Activity name input. It is disabled for types 1, 2 and 4, and submitCoupon requires it to be
     * non-empty.
     */
    @BindView(R.id.actName)
    EditText actName;
    /**
     * Face-value label. When loaded from the record, "元" is appended to minConsumAmt; when picked
     * from the dialog, the option's display text is used instead.
     */
    @BindView(R.id.lay_set_num)
    UserInfoEditItemLayout lay_set_num;


    //上传计时开始时间，也记录所选开始日期
    private long startFlag = 0;
    private View rootView3;

    private boolean unusedFlag;

    private Unbinder unbinder;

    /**
     * Server URL of the uploaded application form. It is set by loadCouponDetail or by
     * uploadImage's JSON "result" field, and submitCoupon refuses to send while it is empty.
     */
    private String applyFormUrl;
    /**
     * Server URL of the uploaded issue list. It is set by loadCouponDetail or uploadApplyFile, and
     * it is required by submitCoupon.
     */
    private String issueFormUrl;
    /**
     * Face value and platform hold the option values sent to the server, which may differ from the
     * text shown in the labels.
     */
    private String minConsumAmt;
    private String platform;
    /**
     * Record id from the "id" argument. If it is present, the record is loaded and the id is sent
     * back on submit so the server can match it; submitCoupon replaces it with the id the server
     * returns.
     */
    private String couponId;
    /**
     * From the "type" argument, defaulting to 0 when absent. Values 1, 2 and 4 put the whole form
     * in read-only mode.
     */
    private int fragmentType;

    /**
     * Sets no arguments, so couponId stays null and fragmentType stays 0 (an editable, blank form)
     * unless the caller attaches a Bundle with "id" and "type" before the view is created.
     */
    public static CardPhotoShowFragment newInstance() {
        return new CardPhotoShowFragment();
    }


    @Override
    public void initPresenter() {

    }

    /**
     * Runs after initView from onCreateView, so couponId and fragmentType are already read and
     * actName is already bound when this checks them.
     */
    @Override
    public void getIntentData() {
        // Loads existing data only for an edit. A new application starts with every field empty.
        if(!StringUtil.isEmpty(couponId)){
            loadCouponDetail();
        }
        //已经审核 修改input
        if(fragmentType==4 ||fragmentType==1 || fragmentType==2){
            actName.setFocusable(false);
            actName.setEnabled(false);
        }
    }

    /**
     * Copies the arguments into fields. Without a Bundle, the fragment behaves as a new, editable
     * application.
     */
    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            couponId = bundle.getString("id");
            fragmentType = bundle.getInt("type");
        }
    }




    /**
     * Fetches the saved application and copies its values into the same fields submitCoupon
     * validates, so a loaded record can be resubmitted without uploading again.
     */
    private void loadCouponDetail() {
        showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("id", couponId);
        RequestManager.getInstance().createRequestService(CommonApiService.class).getApplyCoupon(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ActivityInfo2>(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value) {
                    @Override
                    public void onSuccess(ActivityInfo2 result) {
                        // The response arrives on the main thread after the network call. If the
                        // fragment is no longer attached, the views are left untouched and the
                        // loading indicator is not dismissed.
                        if (getActivity() == null)
                            return;
                        dismissLoading();
                        actName.setText(result.getActName());
                        applyFormUrl=result.getApplyFormUrl();
                        issueFormUrl=result.getIssueFormUrl();
                        minConsumAmt=result.getMinConsumAmt();
                        platform=result.getPlatForm();
                        lay_set_num.setText(minConsumAmt+"元");
                        lay_set_bank.setText(platform);
                        // The application form is an image URL, shown with the common placeholder
                        // for loading, error and empty cases.
                        ImageLoadUtil.displayImage(applyFormUrl, photoPositive, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
                        // The issue list is a spreadsheet, so only the "uploaded" marker is shown
                        // when a URL exists.
                        if (!StringUtil.isEmpty(issueFormUrl)) {
                            photoNegative.setImageResource(R.drawable.show_upload_iv);
                        }

                    }

                    // Error reporting is left to the base observer; this override only removes the
                    // loading indicator.
                    @Override
                    public void onFail(int errorCode, String msg) {
                        super.onFail(errorCode, msg);
                        dismissLoading();
                    }
                });
    }



    /**
     * Handles both pickers started from onClick. Results other than RESULT_OK are ignored, so
     * cancelling leaves the current URLs unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The picker is limited to one image, but the list is still checked for emptiness
            // before it is handed to handleSelectedMedia.
            if (requestCode == REQUEST_SELECT_DATA) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null&&selectList.size()>0) {
                    handleSelectedMedia(selectList);
                }
            }
            if (requestCode == REQUEST_FILE_DATA) {
                // FileBrowserActivity returns the chosen path under "EXTRA_DATA_PATH".
                String file_path = data.getStringExtra("EXTRA_DATA_PATH");
                if(StringUtil.isEmpty(file_path))
                {
                    UiUtil.toast("文件损坏");
                    return;
                }
                // Only the suffix is checked, and only in lower or upper case. For example,
                // "list.XLS" uploads, while "list.xlsx" and "list.Xls" get the format toast.
                if(file_path.endsWith("xls")||  file_path.endsWith("XLS")){
                    uploadApplyFile(new File(file_path));
                }else {
                    UiUtil.toast("请选择人员模板，xls格式文件");
                }

            }


        }
    }

    /**
     * Request codes that route onActivityResult. Each must differ from the other and from any code
     * the host activity uses.
     */
    static final int REQUEST_SELECT_DATA = 168;
    static final int REQUEST_FILE_DATA = 199;

    /**
     * One handler for every clickable row and image. Apart from the date rows, each case returns
     * early for types 1, 2 and 4, which makes the form read-only.
     */
    @OnClick({R.id.lay_set_stime,R.id.lay_set_etime,R.id.lay_set_bank,R.id.lay_set_num,R.id.card_photo_positive,R.id.card_photo_positive2,R.id.card_photo_down,R.id.card_photo_down2,R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_set_stime:
                // 0 stores the pick as the start date, and 1 stores it as the end date.
                showDatePicker(0);
                break;
            case R.id.lay_set_etime:
                showDatePicker(1);
                break;
            case R.id.lay_set_bank:
                if(fragmentType==4||fragmentType==1||fragmentType==2){
                    return;
                }
                // Asks the server for the platform list and opens the option dialog only after it
                // arrives.
                loadPlatforms();
                break;
            case R.id.lay_set_num:
                if(fragmentType==4||fragmentType==1||fragmentType==2){
                    return;
                }
                loadVouchers();
                break;
            case R.id.card_photo_positive:
                if(fragmentType==4||fragmentType==1||fragmentType==2){
                    return;
                }
                // The gallery opens only after storage permission is granted, and only if the
                // activity is still alive at that point.
                PermissionRequestBuild.createPermissionRequestDialog(getActivity(), "为了方便您选择照片，需要申请手机存储权限", permissions -> {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    openPictureSelector(REQUEST_SELECT_DATA);
                }, PermissionConstants.StoragePermissions.STORAGE);

                break;
            case R.id.card_photo_positive2:
                if(fragmentType==4||fragmentType==1||fragmentType==2){
                    return;
                }
                //打开文件选择器
                FileBrowserActivity.startActivityForResult(getActivity(),REQUEST_FILE_DATA);
                break;
            case R.id.card_photo_down:
                if(fragmentType==4||fragmentType==1||fragmentType==2){
                    return;
                }
                // 0 downloads the application-form template and 1 the issue-list template, each
                // after storage permission is granted.
                PermissionRequestBuild.createPermissionRequestDialog(getActivity(), "下载需要使用手机存储相关权限，请进行授权",
                        permissions -> downloadTemplate(0), PermissionConstants.StoragePermissions.STORAGE);

                break;
            case R.id.card_photo_down2:
                if(fragmentType==4||fragmentType==1||fragmentType==2){
                    return;
                }
                PermissionRequestBuild.createPermissionRequestDialog(getActivity(), "下载需要使用手机存储相关权限，请进行授权",
                        permissions -> downloadTemplate(1), PermissionConstants.StoragePermissions.STORAGE);
                break;
            case R.id.tv_next_step:
                if(fragmentType==4||fragmentType==1||fragmentType==2){
                    // In read-only types, the next step carries the type and existing id instead
                    // of submitting again.
                    EventManager.post(new AdvancedCertificationEvent(2,StringUtil.getString(fragmentType),couponId));
                    return;
                }
                submitCoupon();
                break;


        }

    }

    /**
     * Fields are validated in a fixed order: name, application form, issue list, face value,
     * platform. The first empty one shows its toast and stops the submit.
     */
    private void submitCoupon() {

        if(StringUtil.isEmpty(actName)){
            UiUtil.toast("请先输入活动名称");
            return;
        }
        if(StringUtil.isEmpty(applyFormUrl)){
            UiUtil.toast("请上传消费券发放申请表（签字盖章）");
            return;
        }
        if(StringUtil.isEmpty(issueFormUrl)){
            UiUtil.toast("请上传发放名单");
            return;
        }
        if(StringUtil.isEmpty(minConsumAmt)){
            UiUtil.toast("请选择消费券面额");
            return;
        }
        if(StringUtil.isEmpty(platform)){
            UiUtil.toast("请选择合作银行/机构");
            return;
        }
        showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("actName", actName.getText().toString());
        map.put("applyFormUrl", applyFormUrl);
        map.put("issueFormUrl", issueFormUrl);
        map.put("platForm", platform);
        map.put("minConsumAmt", minConsumAmt);
        // Sending the id makes this an update; without it the server receives a new application.
        if (!StringUtil.isEmpty(couponId)) {
            map.put("id", couponId);
        }
        RequestManager.getInstance().createRequestService(CommonApiService.class).applyCoupon(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value) {
                    @Override
                    public void onSuccess(String result) {
                        if (getActivity() == null)
                            return;
                        dismissLoading();
                        // The server replies with the record id. It is kept so that a later submit
                        // from this fragment sends it back.
                        couponId=result;
                        // The type argument is an empty string here, while the locked branch in
                        // onClick passes fragmentType.
                        EventManager.post(new AdvancedCertificationEvent(2,"",couponId));

                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        super.onFail(errorCode, msg);
                        dismissLoading();
                    }
                });
    }

    /**
     * One image at a time, from the gallery or camera, paged 20 per page, with 160-pixel Glide
     * previews. The Android Q transform gives a readable copy path in getAndroidQToPath.
     */
    private void openPictureSelector(int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .isPreviewImage(true)
                .glideOverride(160, 160)
                .isCamera(true)
                .isPageStrategy(true, 20)
                .isAndroidQTransform(true)
                .forResult(requestCode);
    }

    /**
     * 获取外部存储可用空间（MB），未挂载时返回 -1
     *
     * @return
     */
    public static long getAvailableStorageMb() {
        // The block count and size are read before checking the mount state, so the StatFs
        // construction runs even when the method then returns -1.
        String state = Environment.getExternalStorageState();
        File externalSdcard = new File(StorageUtil.getExternalStorageDirectory());
        StatFs stat = new StatFs(externalSdcard.getPath());
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // The cast to long comes before the multiply so the byte total does not overflow int.
            // For example, 4096-byte blocks × 500000 available blocks = 2,048,000,000 bytes, and
            // dividing by 1000 twice gives 2048 MB.
            return (long) stat.getBlockSize() * stat.getAvailableBlocks() / 1000 / 1000;
        }
        return -1;
    }

    /**
     * 压缩图片
     *
     * @param list 需要压缩图片列表
     */
    public static List<LocalMedia> compressImages(List<LocalMedia> list) {
        //剩余存储空间大于100MB时才压缩
        long mb = getAvailableStorageMb();
        // With 100 MB or less free, or when unmounted (-1), the list is returned unchanged and
        // uncompressed.
        if (mb > 100) {
            for (int i = 0; i < list.size(); i++) {
                LocalMedia image = list.get(i);
                //android Q
                String imgUrl = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ?
                        image.getAndroidQToPath() : image.getPath();

                // On Q and above the transformed copy path is preferred, and an empty one falls
                // back to the plain path.
                if (StringUtil.isEmpty(imgUrl)) {
                    imgUrl = image.getPath();
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && !StringUtil.isEmpty(imgUrl) && imgUrl.contains("content://")) {
                    Uri uri = Uri.parse(imgUrl);
                    imgUrl = ImageUtil.getImgPath(BaseApplication.getInstance(), uri);
                }

                // Remote URLs and items already marked compressed are skipped, so calling this
                // twice on the same list compresses each image at most once.
                if (!StringUtil.isEmpty(imgUrl) && !imgUrl.startsWith("http") && !image.isCompressed()) {
                    File file = new File(imgUrl);
                    long size = 0;
                    try {
                        // If the size cannot be read it stays 0, which by itself passes the
                        // 512000-byte limit below.
                        size = FileUtil.getFileSize(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    boolean flag = false;
                    // Images 640 to 750 pixels wide and at most 512000 bytes are kept as they are.
                    // For example, 700 px and 400000 bytes is kept, while 1080 px is recompressed.
                    if (image.getWidth() >= 640 && image.getWidth() <= 750 && size <= 512000) {
                        //不压缩
                        flag = true;
                    }
                    LogUtil.d("bad-boy", "path: " + image.getPath() + ", w: " + image.getWidth() + ", h: " + image.getHeight() + ", size: " + size + ", noCompress:  " + flag);
                    File file2 = file;
                    if (!flag) {
                        // Recompresses into JPEG at quality 80, bounded by 1728 × 2304, and
                        // returns the new file that replaces the item's paths.
                        file2 = new CompressHelper.Builder(BaseApplication.getInstance())
                                .setMaxWidth(1728)
                                .setMaxHeight(2304)
                                .setQuality(80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .build().compressToFile(file);
                    }
                    //原文路径 压缩后的路径统一设置进去
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The result path goes into the same field the upload later reads for this
                        // API level, so the compressed file, or the original if it was exempt, is
                        // what gets sent.
                        image.setAndroidQToPath(file2.getAbsolutePath());
                    } else {
                        image.setPath(file2.getAbsolutePath());
                    }
                    image.setCompressPath(file2.getAbsolutePath());
                    // Marking the item compressed keeps a second pass from touching it again.
                    image.setCompressed(true);
                }
            }

        }
        return list;
    }

    private void handleSelectedMedia(List<LocalMedia> selectList) {

        //图片压缩
        selectList = compressImages(selectList);
        // Shows the picked image at once, before the upload starts, using the plain path.
        GlideEngine.createGlideEngine().loadImage(getActivity(), selectList.get(0).getPath(), photoPositive);

        String path = null;
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                if (StringUtil.isEmpty(selectList.get(0).getAndroidQToPath())) {
                    String androidQToPath = selectList.get(0).getPath();
                    if (!StringUtil.isEmpty(androidQToPath) && androidQToPath.contains("content://")) {
                        Uri uri = Uri.parse(androidQToPath);
                        androidQToPath = ImageUtil.getImgPath(BaseApplication.getInstance(), uri);
                    } else {
                        androidQToPath = selectList.get(0).getPath();
                    }
                    path = androidQToPath;
                } else {
                    path = selectList.get(0).getAndroidQToPath();
                }
            } else {
                path = selectList.get(0).getPath();

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while resolving the path cancels the upload, so applyFormUrl keeps its
            // earlier value.
            path = null;
        }

        if (path != null && !getActivity().isFinishing()) {
            uploadImage((BaseActivity) getActivity(), path);
        }

    }


    /**
     * Sends the picked image as the multipart part "file" and stores the URL from the JSON reply's
     * "result" field in applyFormUrl.
     */
    private void uploadImage(final BaseActivity baseActivity, String path) {
        File file = new File(path);

        // Start of the upload timer read by onNext below.
        startFlag = System.currentTimeMillis();

        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The upload name is the current milliseconds with a fixed suffix, so repeated uploads get
        // different names.
        MultipartBody.Part multipart = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + "xgh.jpg", imageBody);
        // Measured before the request is made, so this logs only the time taken to build the body.
        long MillisNumber = System.currentTimeMillis() - startFlag;
        LogUtil.d(tag, " renderTime: " + (MillisNumber / 1000f) + "秒");
        RequestManager.getInstance().createRequestService(CommonApiService.class).uploadFile(multipart)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String result) {
                        //时间耗费
                        long MillisNumber = System.currentTimeMillis() - startFlag;
                        LogUtil.d(tag, " onNext: " + (MillisNumber / 1000f) + "秒");
                        if (baseActivity != null && !baseActivity.isFinishing()) {
                            baseActivity.hideLoading();
                        }
                        LogUtil.d("DataTransferUtil", "成功了 =" + "onNext " + result);
                        //更新
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optString returns an empty string when "result" is absent, which
                            // leaves applyFormUrl empty and makes submitCoupon refuse.
                            applyFormUrl = jsonObject.optString("result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // An error only hides the loading indicator; the preview already shows the
                        // new image while applyFormUrl keeps its old value.
                        if (baseActivity != null && !baseActivity.isFinishing()) {
                            baseActivity.hideLoading();
                        }

                    }

                    @Override
                    public void onComplete() {
                        // The success toast appears on completion, and only while the activity is
                        // still alive.
                        if (baseActivity != null && !baseActivity.isFinishing()) {
                            baseActivity.hideLoading();
                            LogUtil.d("DataTransferUtil", "成功了 = " + "onComplete");
                            UiUtil.toast("上传成功");
                        }
                    }
                });
    }




    /**
     * 上传文件
     * @param file
     */
    private void uploadApplyFile(File file) {

        startFlag = System.currentTimeMillis();

        // The chosen spreadsheet is sent under the same "file" part name and upload endpoint as
        // the image.
        RequestBody imageBody = RequestBody.create(MediaType.parse("text/x-markdown"), file);
        MultipartBody.Part multipart = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + "xgh.doc", imageBody);
        long MillisNumber = System.currentTimeMillis() - startFlag;
        LogUtil.d(tag, " renderTime: " + (MillisNumber / 1000f) + "秒");

        RequestManager.getInstance().createRequestService(CommonApiService.class).uploadFile(multipart)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String result) {
                        //时间耗费
                        long MillisNumber = System.currentTimeMillis() - startFlag;
                        LogUtil.d(tag, " onNext: " + (MillisNumber / 1000f) + "秒");

                        LogUtil.d("DataTransferUtil", "成功了 =" + "onNext " + result);

                        //更新
                        try {
                            // The "uploaded" marker is set before parsing, so it appears even if
                            // the reply is not valid JSON and issueFormUrl stays unchanged.
                            photoNegative.setImageResource(R.drawable.show_upload_iv);
                            JSONObject jsonObject = new JSONObject(result);
                            // Like the image upload, an absent "result" yields an empty string,
                            // and submitCoupon then asks for the list again.
                            issueFormUrl=jsonObject.optString("result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {


                    }

                    @Override
                    public void onComplete() {
                        // Shows the toast only when that activity reference is non-null and not
                        // finishing.
                        if (activity != null && !activity.isFinishing()) {

                            LogUtil.d("DataTransferUtil", "成功了 = " + "onComplete");
                            UiUtil.toast("上传成功");
                        }
                    }
                });
    }


    /**
     *下载附件模板
     */
    private void downloadTemplate(int type) {
        // mkdir creates only the last folder, so the DCIM directory must already exist for the
        // template to have a place to land.
        File appDir = new File(StorageUtil.getExternalStorageDirectory() + "/DCIM", "省工会");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        //type= 0 报名表模板 other 发放名单模板
        String filePath = "";
        String path = "";
        // Type 0 selects the application-form document, and any other value selects the issue-list
        // spreadsheet, each with its own local file name.
        if(type==0){
            filePath = appDir.getAbsolutePath() + "/湘工惠电子消费券报名表.doc";
            path = "https://files.example/attachments/apply_form.doc";
        }else {
            filePath = appDir.getAbsolutePath() + "/发放名单明细模板.xls";
            path = "https://files.example/attachments/issue_list.xls";
        }
        Log.e("dowun___path", path);
        LogUtil.d("downloadFile", filePath);
        HnDownloadFile.instance().downloadFile(path, filePath, new HnDownloadFile.HnDownloadFileListener() {
            @Override
            public void onStart(String currentFilePath, long countSize) {

            }


            @Override
            public void onProgress(String currentFilePath, float percent) {
            }

            @Override
            public void onFinished(String selectFilePath, String path) {
                // The toast is shown before the attach check, so it appears even after the
                // fragment has left its activity.
                UiUtil.toast("下载成功,请在手机文件夹DCIM/省工会打开文件查看");
                if (getActivity() == null)
                    return;
                // The media-scan broadcast makes the new file visible to other apps browsing
                // shared storage.
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
            }

            @Override
            public void onFailed(String msg) {
                UiUtil.toast("下载失败");
            }
        });
    }

    /**
     * End date from the picker. It is stored here and shown on its row, but it is not sent by
     * submitCoupon.
     */
    private long endTime=0;
    public TimePickerView timePicker;
    /**
     * 展示日期滚轮
     */
    private void showDatePicker(int type) {
        //  首先创建一个日历的实例对象，之后的操作都基于这个日历对象
        Calendar calendar = Calendar.getInstance();
        // Picks can range from the current moment up to the end date below, so earlier days cannot
        // be chosen.
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so this upper bound is 1 February 2030.
        endDate.set(2030, 1, 1);
        //3 创建时间选择器对象，并且设置监听事件等等。
        timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                if (date != null) {
                    String timeStr = DateUtil.formatYmd(date);
                    // Type 0 writes the start date into startFlag and the start row; any other
                    // type writes endTime and the end row. Both rows show only the formatted
                    // year-month-day.
                    if (type == 0) {
                        startFlag = date.getTime();
                        lay_set_stime.setText(StringUtil.getString(timeStr));
                    }else{
                        endTime = date.getTime();
                        lay_set_etime.setText(StringUtil.getString(timeStr));
                    }

                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setCancelText("取消").setSubmitText("确定").setTitleSize(20).setTitleText("")
                .setOutSideCancelable(false).isCyclic(true)
                .setTitleColor(Color.BLACK).setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK).setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE)
                .setRangDate(startDate, endDate)
                .setDate(calendar)//注意，这里初始化选中日期了。
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(false)
                .build();
        //4弹出弹框
        timePicker.show();

    }
    /**
     * 展示选项弹框
     * 0 消费/1 银行
     */
    private void showOptionDialog(List<OptionItem> items,int type) {
        // Builds a bottom sheet listing the server-supplied options. Type 0 fills the face value,
        // and any other type fills the platform.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        //绑定布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bottom_simple_layout, null);
        bottomSheetDialog.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        BaseQuickAdapter<OptionItem, BaseViewHolder> mAdp = new BaseQuickAdapter<OptionItem, BaseViewHolder>(R.layout.layout_bt_item) {

            @Override
            public void convert(BaseViewHolder helper, OptionItem item) {
                helper.setText(R.id.tv_bt,item.getText());
            }
        };
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_id);
        View titleView = view.findViewById(R.id.title_view);
        View titleClose = view.findViewById(R.id.title_close);
        titleView.setVisibility(View.GONE);
        //添加分割线
        recyclerView.addItemDecoration(RecyclerViewDivider.with(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.list_divider_line)).size(1).build());
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // With five or more options the list is fixed at five 44dp rows and the rest scroll. For
        // example, 8 options show 5 rows' height; with fewer than five, the height comes from the
        // layout.
        if (items.size() >= 5) {
            layoutParams.height = UiUtil.dip2px(44) * 5;
        }
        recyclerView.setLayoutParams(layoutParams);
        mAdp.setNewData(items);
        recyclerView.setAdapter(mAdp);
        bottomSheetDialog.show();
        titleClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        //选项的点击事件
        mAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<OptionItem>() {
            @Override
            public void onItemClick(BaseQuickAdapter<OptionItem, ? extends BaseViewHolder> adapter, View view, int position) {
                // The option's value is what gets submitted, and its text is what the row shows.
                OptionItem Model = adapter.getItem(position);
               if(type==0){
                   minConsumAmt=Model.getValue();
                   lay_set_num.setText(Model.getText());
               }else{
                   // The platform value goes through StringUtil.getString, while the face value is
                   // stored exactly as received.
                   platform=StringUtil.getString(Model.getValue());
                   lay_set_bank.setText(Model.getText());
               }

                // A pick closes the sheet straight away, so each opening of the dialog sets at
                // most one value.
                bottomSheetDialog.dismiss();
            }
        });

    }

    /**
     * 获取渠道
     */

    public void loadPlatforms() {
        // No progress indicator is shown; on success the platform list opens as dialog type 1.
        RequestManager.getInstance().createRequestService(CommonApiService.class).queryPlatform()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<OptionItem>>(AppConstants.ApiAction.GET_INDUSTRY_DATA.value) {
                    @Override
                    public void onSuccess(List<OptionItem> result) {

                       showOptionDialog(result,1);


                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        super.onFail(errorCode, msg);
                    }
                });
    }
    /**
     * 获取消费券面额
     */

    public void loadVouchers() {
        // The same flow as loadPlatforms, but the face-value list opens as dialog type 0.
        RequestManager.getInstance().createRequestService(CommonApiService.class).queryVoucher()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<OptionItem>>(AppConstants.ApiAction.GET_INDUSTRY_DATA.value) {
                    @Override
                    public void onSuccess(List<OptionItem> result) {

                        showOptionDialog(result,0);


                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        super.onFail(errorCode, msg);
                    }
                });
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView3 = inflater.inflate(R.layout.fragment_idcard_info, container, false);
        // Binding must come before initView and getIntentData, because getIntentData touches
        // actName and loadCouponDetail fills the bound views.
        unbinder = ButterKnife.bind(this, rootView3);

        initView();
        getIntentData();

        return rootView3;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding releases the view references bound in onCreateView, and the null check keeps a
        // second call from running it twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }
}
