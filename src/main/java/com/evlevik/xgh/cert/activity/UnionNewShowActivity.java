/*
 * Collects and submits a consumer-coupon issuance application: an activity name, a signed
 * application-form image, a receiver list, a coupon denomination, a partner bank or institution,
 * and finally an SMS code. onCreate reads the id, type and remarks extras, binds the views and
 * calls initView. When an id is present, initView loads the saved application, and for types 1, 2
 * and 4 it locks editing. Clicks lead to template downloads, to an image picker whose result is
 * compressed and uploaded, to server option lists shown in a bottom sheet, to date pickers, and to
 * submission. Mutable fields such as applyFormUrl, minConsumAmt, platform and personList carry
 * values between these steps, and submitActivity reads them.
 */
package com.evlevik.xgh.cert.activity;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.view.TimePickerView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.common.util.GlideEngine;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;
import com.evlevik.xgh.widget.photoview.PhotoViewActivity;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseApplication;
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
import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.user.model.ActivityInfo2;
import app.user.model.OptionItem;
import app.user.model.ReceiverInfo;
import app.dialog.SmsCodeDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.business.session.file.browser.FileBrowserActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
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
 * 消费券发放申请
 *
 */
public class UnionNewShowActivity extends BaseActivity {

    public static final String REAL_NAME = "REAL_NAME";
    public static final String PERSON_ID = "PERSON_ID";

    /**
     * Activity name sent as actName on submit; initView makes it non-focusable and disabled for
     * types 1, 2 and 4.
     */
    @BindView(R.id.actName)
    public EditText actName;
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    public Unbinder unbinder;
    /**
     * Shows the picked, compressed image right away, or the saved form image from applyFormUrl
     * after loadActivityDetail; tapping it opens the picker with REQUEST_PHOTO_POSITIVE.
     */
    @BindView(R.id.card_photo_positive)
    public ImageView photoPositive;
    /**
     * Reset to the upload icon after the detail load and after a document upload; tapping it opens
     * the file browser with REQUEST_BANK_CARD.
     */
    @BindView(R.id.card_photo_positive2)
    public ImageView photoNegative;
    @BindView(R.id.tb_toobar)
    public Toolbar tbToobar;
    @BindView(R.id.lay_set_etime)
    public UserInfoEditItemLayout lay_set_etime;
    @BindView(R.id.lay_set_stime)
    public UserInfoEditItemLayout lay_set_stime;
    @BindView(R.id.lay_set_num)
    public UserInfoEditItemLayout lay_set_num;
    @BindView(R.id.lay_set_bank)
    public UserInfoEditItemLayout lay_set_bank;

    /**
     * Receivers sent as personList on submit; submission stops with a toast while it is null or
     * empty, and its size is passed to the SMS dialog.
     */
    public List<ReceiverInfo> personList = new ArrayList<>();
    /**
     * Result of the image picker; onActivityResult hands its media list to handlePickedImages.
     */
    public static final int REQUEST_PHOTO_POSITIVE = 0x00a8;
    /**
     * Result of the file browser; onActivityResult uses it to check login and certification state.
     */
    public static final int REQUEST_BANK_CARD = 0x00c7;
    /**
     * Same value as REQUEST_PHOTO_POSITIVE (0x00a8), so a result carrying this code takes the
     * picked-image branch in onActivityResult.
     */
    public static final int REQUEST_TEMPLATE = 0x00a8;
    /**
     * Same value as REQUEST_BANK_CARD (0x00c7), so a result carrying this code takes the login and
     * certification branch.
     */
    public static final int UPLOAD_CSV_FILE = 0x00c7;

    public static final int FOR_CODE_OPEN_PERSONAL_AUTH = 1;

    public static final int FOR_CODE_G_USE_CSV_FILE = 2;

    public final static int FOR_CODE_G_CSV_FILE_USE_MANUAL_ENTRY = 3;
    public final static int FOR_CODE_G_CSV_INCOMPATIBLE_DELETE_FILE = 4;
    /**
     * Server URL of the signed application form, filled by loadActivityDetail or by the response
     * of uploadImage; submission requires it to be non-empty.
     */
    public String applyFormUrl;
    public Fragment fragment;
    public FragmentTransaction transaction;
    /**
     * Taken from the "type" extra, default 0. Values 1, 2 and 4 make the screen read-only: most
     * click cases return early and the name field is disabled. Value 3 shows a rejection banner
     * with remarks, and 4 shows an approval banner.
     */
    public int applyType;
    /**
     * Text appended to the rejection banner when applyType is 3; StringUtil.getString is applied
     * before it is shown.
     */
    public String remarks;
    public TimePickerView timePicker;
    public int limitCount;
    /**
     * Value of the chosen bank or institution item, sent as platForm; the row itself shows the
     * item's text.
     */
    public String platform;  //合作银行
    /**
     * Denomination kept as a string, sent as-is on submit and turned into an int with
     * StringUtil.toInt for the SMS dialog.
     */
    public String minConsumAmt;  //数额
    /**
     * Id of a saved application; when it is empty initView skips the detail load, and a successful
     * submit overwrites it with the id the server returns.
     */
    public String activityId;
    @BindView(R.id.details_tv)
    public TextView detailsTv;
    /**
     * Filled from the detail's issueFormUrl or from the "result" field of a document upload.
     */
    public String applyFormDocUrl;
    public boolean edited = false;

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

    }

    /**
     * Serves two uses: showDatePicker stores the chosen start date here in millis, and each upload
     * overwrites it with the current time for elapsed-time logging.
     */
    public long uploadStartTime = 0L;
    /**
     * Millis of the chosen end date, set by showDatePicker when its type is not 0.
     */
    public long endTimeMillis = 0L;

    /**
     * Relies on onCreate having set activityId, applyType and remarks first; both switches read
     * them.
     */
    @Override
    public void initView() {
        getIntentData();
        tbToobar.setNavigationOnClickListener(view -> finish());
        // A new application has no id, so nothing is fetched and no banner is shown; with an id
        // the detail request starts before the banner is set.
        if (!StringUtil.isEmpty(activityId)) {
            loadActivityDetail();
            // Types 1 and 2 only reveal the banner with its layout text; 3 and 4 also restyle it,
            // red for a rejection and green for an approval.
            switch (applyType) {
                case 1:
                case 2:
                    detailsTv.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    detailsTv.setVisibility(View.VISIBLE);
                    detailsTv.setBackgroundColor(getResources().getColor(R.color.list_divider_lineF5));
                    detailsTv.setTextColor(getResources().getColor(R.color.app_red));
                    detailsTv.setText("审核不通过" + StringUtil.getString(remarks));
                    break;
                case 4:
                    detailsTv.setVisibility(View.VISIBLE);
                    detailsTv.setBackgroundColor(getResources().getColor(R.color.list_divider_lineF5));
                    detailsTv.setTextColor(getResources().getColor(R.color.widget_green));
                    detailsTv.setText("消费券活动请示审核通过");
                    break;
            }
        }
        // Independent of the id check, so a read-only type also disables the name field on a
        // screen that has no saved application; types 0 and 3, and any value not listed, keep it
        // editable.
        switch (applyType) {
            case 0:
            case 3:

                break;
            case 4:
            case 1:
            case 2:
                actName.setFocusable(false);
                actName.setEnabled(false);
                break;

        }
    }

    /**
     * A result other than RESULT_OK returns early, so a cancelled picker or browser leaves every
     * field unchanged.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
            @Nullable @org.jetbrains.annotations.Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PHOTO_POSITIVE) {
                // An empty or null selection returns without touching the preview or applyFormUrl.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() <= 0) {
                    return;
                }
                handlePickedImages(selectList);
            }
            // Only checks session state: a logged-out user is sent to the login route, and a
            // logged-in user whose isDiscern() is false is sent to the certification process.
            if (requestCode == REQUEST_BANK_CARD) {
                if (!UserInfoManager.isLoggedIn()) {
                    RouteActivityUtil.redirectActivity(this, "login", null);
                    return;
                }
                if (!UserInfoManager.getCurrentUser().isDiscern()) {
                    //还未认证
                    UiUtil.startActivity(this, BaseCertificationProcessActivity.class);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // 压缩所选图片，显示并上传
    private void handlePickedImages(List<LocalMedia> files) {
        List<LocalMedia> compressed = compressImages(files);
        // The preview is shown before the upload starts, so it appears even when the upload later
        // fails.
        GlideEngine.createGlideEngine().loadImage(this, compressed.get(0).getPath(), photoPositive);
        String imgPath;
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                if (StringUtil.isEmpty(compressed.get(0).getAndroidQToPath())) {
                    String path = compressed.get(0).getPath();
                    if (!StringUtil.isEmpty(path) && path.contains("content://")) {
                        Uri uri = Uri.parse(path);
                        imgPath = ImageUtil.getImgPath(BaseApplication.getContext(), uri);
                    } else {
                        imgPath = compressed.get(0).getPath();
                    }
                } else {
                    imgPath = compressed.get(0).getAndroidQToPath();
                }
            } else {
                imgPath = compressed.get(0).getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            imgPath = null;
        }
        // Skips the upload when path resolution failed or the activity is finishing, since the
        // upload callbacks touch the host activity.
        if (imgPath != null && !isFinishing()) {
            uploadImage((BaseActivity) this, imgPath);
        }
    }

    /**
     * 查询活动详情
     */
    private void loadActivityDetail() {
        showLoading(true);
        Map<String, Object> param = new HashMap<>();
        param.put("id", activityId);
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .getApplyCoupon(param).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ActivityInfo2>(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value) {
                    @Override
                    public void onSuccess(ActivityInfo2 data) {
                        hideLoading();
                        actName.setText(data.getActName());
                        applyFormUrl = data.getApplyFormUrl();
                        applyFormDocUrl = data.getIssueFormUrl();
                        minConsumAmt = data.getMinConsumAmt(); //数额
                        platform = data.getPlatForm();  //合作银行

                        // The amount row shows the raw value with a 元 suffix, e.g. "50" becomes
                        // "50元"; a null amount shows "null元".
                        lay_set_num.setText(minConsumAmt + "元");

                        lay_set_bank.setText(data.getPlatForm());

                        // The same placeholder drawable serves for loading, error and empty
                        // states.
                        ImageLoadUtil.displayImage(applyFormUrl,
                                photoPositive, R.drawable.common_photo,
                                R.drawable.common_photo, R.drawable.common_photo);
                        photoNegative.setImageResource(R.drawable.show_upload_iv);


                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        hideLoading();
                    }
                });
    }
    /**
     * The annotation lists view ids as raw integers, while the switch compares them with R.id
     * constants; a view reaches a case only when its id appears in both.
     */
    @OnClick({2131296564, 2131296565, 2131298114, 2131297140, 2131297137, 2131297139, 2131297134, 2131296561,
            2131296562, 2131296358, 2131297963, 2131297791, 2131297792, 2131298144})
    public void onClick(View v) {
        switch (v.getId()) {
            // Read-only types return before any permission prompt; once permission is handled the
            // callback starts the download with template type 0, the application form.
            case R.id.card_photo_down: //下载报名表
                if (applyType == 4 || applyType == 1 || applyType == 2) {
                    return;
                }
                PermissionRequestBuild.createPermissionRequestDialog(this,
                        "下载需要使用手机存储相关权限，请进行授权",
                        isGranted -> {
                            downloadTemplate(0);
                        }, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE);

                break;
            // Same flow as the form download, but with template type 1, the receiver-list
            // spreadsheet.
            case R.id.card_photo_down2: //下载发放名单模板
                if (applyType == 4 || applyType == 1 || applyType == 2) {
                    return;
                }
                PermissionRequestBuild.createPermissionRequestDialog(this,
                        "下载需要使用手机存储相关权限，请进行授权",
                        isGranted -> {
                            downloadTemplate(1);
                        }, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE);

                break;
            // The picker is opened only if the activity is still alive when the permission
            // callback runs, because the callback can arrive after the user has left.
            case R.id.card_photo_positive: //消费券发放申请表
                if (applyType == 4 || applyType == 1 || applyType == 2) {
                    return;
                }
                PermissionRequestBuild.createPermissionRequestDialog(this,
                        "为了方便您选择照片，需要申请手机存储权限",
                        isGranted -> {
                            if (!isFinishing()) {
                                openPictureSelector(REQUEST_PHOTO_POSITIVE);
                            }
                        }, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE);

                break;
            // No permission prompt here; the file browser result returns through onActivityResult
            // under REQUEST_BANK_CARD.
            case R.id.card_photo_positive2:
                if (applyType == 4 || applyType == 1 || applyType == 2) {
                    return;
                }

                FileBrowserActivity.startActivityForResult(this, REQUEST_BANK_CARD);

                break;
            // Opens a fixed help page in BaseWebViewActivity with the title flag set; this case
            // does not check applyType.
            case R.id.tv_right:
                startActivity(BaseWebViewActivity.createIntentWithTitleFlag(this,
                        "https://union-app.example/yhq32/index.html#/pages/coupon/fa", true));
                break;
            // Unlike the other rows, the date rows do not check applyType, so they stay usable in
            // read-only types.
            case R.id.lay_set_etime:

                showDatePicker(1);

                break;
            case R.id.lay_set_stime:
                showDatePicker(0);

                break;
            // Fetches the denominations from the server first; nothing is shown until the request
            // succeeds.
            case R.id.lay_set_num: //金额
                if (applyType == 4 || applyType == 1 || applyType == 2) {
                    return;
                }
                loadVoucherList();

                break;
            case R.id.lay_set_bank:// 合作银行
                if (applyType == 4 || applyType == 1 || applyType == 2) {
                    return;
                }
                loadPlatformList();
                break;

            // Checks run in a fixed order (name, form URL, receivers, amount, platform) and the
            // first failure shows its toast and stops. Only when every check passes does the SMS
            // dialog open, with the amount as an int, the receiver count, limitCount and the bank
            // row text; the entered code is passed to submitActivity.
            case R.id.tv_next_step://提交
                if (applyType == 4 || applyType == 1 || applyType == 2) {
                    return;
                }

                if (StringUtil.isEmpty(actName)) {
                    UiUtil.toast("请先输入活动名称");

                    return;
                }
                if (StringUtil.isEmpty(applyFormUrl)) {
                    UiUtil.toast("请上传消费券发放申请表（签字盖章）");
                    return;
                }
                if (personList == null || personList.size() <= 0) {
                    UiUtil.toast("请上传发放名单");
                    return;
                }
                if (StringUtil.isEmpty(minConsumAmt)) {
                    UiUtil.toast("请选择消费券面额");
                    return;
                }
                if (StringUtil.isEmpty(platform)) {
                    UiUtil.toast("请选择合作银行/机构");
                    return;
                }
                SmsCodeDialog dialog = new SmsCodeDialog(this, StringUtil.toInt(minConsumAmt),
                        personList.size(), limitCount, lay_set_bank.getText().toString());
                //设置监听
                dialog.setCodeListener(new SmsCodeDialog.CodeListener() {
                    @Override
                    public void onCodeEntered(String code) {
                        submitActivity(code);
                    }
                });
                dialog.show();
                break;

            // Both sample cases open PhotoViewActivity with a one-item "urlList" ArrayList extra
            // holding a fixed sample image.
            case R.id.showone:
                List<String> urlList = new ArrayList<String>();
                urlList.add("https://union-app.example/attachments/hdsqb.jpg");
                Intent intent1 = new Intent(UnionNewShowActivity.this, PhotoViewActivity.class);
                intent1.putExtra("urlList", (ArrayList) urlList);
                startActivity(intent1);
                break;
            case R.id.showtwo:
                List<String> urlList2 = new ArrayList<String>();
                urlList2.add("https://union-app.example/jt/md1.png");
                Intent intentt = new Intent(UnionNewShowActivity.this, PhotoViewActivity.class);
                intentt.putExtra("urlList", (ArrayList) urlList2);
                startActivity(intentt);
                break;
        }
    }

    /**
     * Extras are read before initView because initView branches on activityId and applyType; a
     * missing "type" gives 0, which is the editable new-application state.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_show_new_process);
        unbinder = ButterKnife.bind(this);

        int initStep = getIntent().getIntExtra("step", 1);
        activityId = getIntent().getStringExtra("id");
        remarks = getIntent().getStringExtra("remarks");
        applyType = getIntent().getIntExtra("type", 0);
        // 初始化视图
        initView();
    }

    /**
     * The binder is nulled after unbinding so the null check prevents a second unbind.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 外部存储可用空间（MB），未挂载时返回 -1
     */
    public static long getAvailableStorageMb() {
        String externalStorageState = Environment.getExternalStorageState();
        File file = new File(StorageUtil.getExternalStorageDirectory());
        StatFs fs = new StatFs(file.getPath());
        if (externalStorageState.equals("mounted")) {
            return (long) fs.getBlockSize() * fs.getAvailableBlocks() / 1000L / 1000L;
        }
        return -1L;
    }

    /**
     * 查询合作银行/机构
     */
    public void loadPlatformList() {
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .queryPlatform().subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<OptionItem>>(AppConstants.ApiAction.GET_INDUSTRY_DATA.value
                        + "queryPlatform") {
                    @Override
                    public void onSuccess(List<OptionItem> list) {
                        showOptionDialog(list, 1);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                    }
                });
    }

    /**
     * 查询消费券面额
     */
    public void loadVoucherList() {
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .queryVoucher().subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<OptionItem>>(AppConstants.ApiAction.GET_INDUSTRY_DATA.value) {
                    @Override
                    public void onSuccess(List<OptionItem> list) {
                        showOptionDialog(list, 0);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Uses the same extra keys that onCreate reads; "step" is not set here, so onCreate's read of
     * it falls back to 1.
     */
    public static Intent createIntent(Context context, String id, int type, String remarks) {
        Intent intent = new Intent(context, UnionNewShowActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("remarks", remarks);
        return intent;
    }

    // type 0：开始时间，其他：结束时间
    private void showDatePicker(int type) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);
        (timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                if (date != null) {
                    String text = DateUtil.formatYmd(date);
                    if (type == 0) {
                        uploadStartTime = date.getTime();
                        lay_set_stime.setText(StringUtil.getString(text));
                    } else {
                        endTimeMillis = date.getTime();
                        lay_set_etime.setText(StringUtil.getString(text));
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setCancelText("取消").setSubmitText("确定").setTitleSize(20).setTitleText("")
                .setOutSideCancelable(false).isCyclic(true).setTitleColor(-16777216).setSubmitColor(-16777216).setCancelColor(-16777216).setTitleBgColor(-1).setBgColor(-1).setRangDate(startDate, endDate)
                .setDate(selectedDate).setLabel("年", "月", "日", "时", "分", "秒").isDialog(false).build()).show();
    }

    /**
     * Opens the gallery for a single image, with the camera allowed and 20 items loaded per page;
     * the selection returns to onActivityResult under the given request code.
     */
    private void openPictureSelector(int requestCode) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine()).isPreviewImage(true).glideOverride(160, 160)
                .isCamera(true).isPageStrategy(true, 20).isAndroidQTransform(true).forResult(requestCode);
    }

    /**
     * 可用空间大于 100MB 时压缩未压缩过的本地图片
     */
    public static List<LocalMedia> compressImages(List<LocalMedia> list) {
        if (getAvailableStorageMb() > 100L) {
            for (int index = 0; index < list.size(); index++) {
                LocalMedia media = list.get(index);
                String androidQToPath;
                if (Build.VERSION.SDK_INT >= 29) {
                    androidQToPath = media.getAndroidQToPath();
                } else {
                    androidQToPath = media.getPath();
                }
                if (StringUtil.isEmpty(androidQToPath)) {
                    androidQToPath = media.getPath();
                }
                if (Build.VERSION.SDK_INT >= 29 && !StringUtil.isEmpty(androidQToPath)
                        && androidQToPath.contains("content://")) {
                    Uri uri = Uri.parse(androidQToPath);
                    androidQToPath = ImageUtil.getImgPath(BaseApplication.getContext(), uri);
                }
                if (!StringUtil.isEmpty(androidQToPath) && !androidQToPath.startsWith("http") && !media.isCompressed()) {
                    File file = new File(androidQToPath);
                    long fileSize = 0L;
                    try {
                        fileSize = FileUtil.getFileSize(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    boolean noCompress;
                    // An image is kept as-is only when its width is 640–750 and its file is at
                    // most 512000 bytes: width 700 with 400,000 bytes is kept, while width 1080 or
                    // 600,000 bytes is compressed. If reading the size fails, fileSize stays 0, so
                    // the size test passes for in-range widths.
                    if (media.getWidth() >= 640 && media.getWidth() <= 750 && fileSize <= 512000L) {
                        noCompress = true;
                    } else {
                        noCompress = false;
                    }
                    LogUtil.d("bad-boy",
                            "path: " + media.getPath() + ", w: " + media.getWidth() + ", h: " + media.getHeight()
                            + ", size: " + fileSize + ", noCompress:  " + noCompress);
                    if (!noCompress) {
                        // Re-encodes as JPEG at quality 80, limited to 1728 × 2304, and replaces
                        // file with the output.
                        file = new CompressHelper.Builder(BaseApplication.getContext()).setMaxWidth(1728.0F)
                                .setMaxHeight(2304.0F).setQuality(80).setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .build().compressToFile(file);
                    }
                    // The new path is written to the field that handlePickedImages reads first on
                    // this API level, and also to compressPath; the item is then marked
                    // compressed.
                    if (Build.VERSION.SDK_INT >= 29) {
                        media.setAndroidQToPath(file.getAbsolutePath());
                    } else {
                        media.setPath(file.getAbsolutePath());
                    }
                    media.setCompressPath(file.getAbsolutePath());
                    media.setCompressed(true);
                }
            }
        }
        return list;
    }

    // type 0：报名表，其他：发放名单明细模板
    private void downloadTemplate(int type) {
        File dir = new File(StorageUtil.getExternalStorageDirectory() + "/DCIM", "省工会");
        if (!dir.exists()) {
            dir.mkdir();
        }
        String savePath;
        String url;
        if (type == 0) {
            savePath = dir.getAbsolutePath() + "/湘工惠电子消费券报名表.doc";
            url = "https://union-app.example/attachments/xghdzxfbm.doc";
        } else {
            savePath = dir.getAbsolutePath() + "/发放名单明细模板.xls";
            url = "https://union-app.example/attachments/ffmdmb.xls";
        }
        Log.e("dowun___path", url);
        LogUtil.d("downloadFile", savePath);
        HnDownloadFile.HnDownloadFileListener listener = new HnDownloadFile.HnDownloadFileListener() {
            @Override
            public void onFailed(String key) {
                UiUtil.toast("下载失败");
            }

            @Override
            public void onFinished(String key, String filePath) {
                // The success toast appears even if the activity is finishing; only the
                // media-scanner broadcast, which makes the file visible to other apps, is skipped
                // in that case.
                UiUtil.toast("下载成功,请在手机文件夹DCIM/省工会打开文件查看");
                if (UnionNewShowActivity.this.isFinishing()) {
                    return;
                }
                UnionNewShowActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        Uri.fromFile(new File(filePath))));
            }

            @Override
            public void onProgress(String key, float progress) {}

            @Override
            public void onStart(String key, long total) {}
        };
        HnDownloadFile.instance().downloadFile(url, savePath, listener);
    }

    // type 0：消费券面额，其他：合作银行/机构
    private void showOptionDialog(List<OptionItem> list, int type) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_simple_layout, null);
        dialog.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        BaseQuickAdapter<OptionItem, BaseViewHolder> adapter = new BaseQuickAdapter<OptionItem, BaseViewHolder>(R.layout.layout_bt_item) {
            @Override
            public void convert(BaseViewHolder holder, OptionItem item) {
                holder.setText(R.id.tv_bt, item.getText());
            }
        };
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_id);
        View titleView = view.findViewById(R.id.title_view);
        View closeView = view.findViewById(R.id.title_close);
        titleView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        if (list.size() >= 5) {
            layoutParams.height = UiUtil.dip2px(44.0F) * 5;
        }
        recyclerView.setLayoutParams(layoutParams);
        adapter.setNewData(list);
        recyclerView.setAdapter(adapter);
        dialog.show();
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View closeButton) {
                dialog.dismiss();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<OptionItem>() {
            @Override
            public void onItemClick(BaseQuickAdapter<OptionItem, ? extends BaseViewHolder> itemAdapter, View itemView,
                    int position) {
                OptionItem item = itemAdapter.getItem(position);
                if (type == 0) {
                    minConsumAmt = item.getValue();
                    // Unlike loadActivityDetail, this shows the item's text with no 元 suffix
                    // added.
                    lay_set_num.setText(item.getText());
                } else {
                    platform = StringUtil.getString(item.getValue());
                    lay_set_bank.setText(item.getText());
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 提交活动申请
     */
    private void submitActivity(String captcha) {
        showLoading(true);
        Map<String, Object> param = new HashMap<>();
        param.put("actName", actName.getText().toString());
        param.put("applyFormUrl", applyFormUrl);
        param.put("platForm", platform);
        param.put("minConsumAmt", minConsumAmt);
        param.put("personList", personList);
        param.put("captcha", captcha);
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .saveActivityReturns(param).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value) {
                    @Override
                    public void onSuccess(String result) {
                        UnionNewShowActivity.this.hideLoading();
                        activityId = result;
                        UiUtil.toast("活动申请提交成功");
                        UnionNewShowActivity.this.finish();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        UnionNewShowActivity.this.hideLoading();
                    }
                });
    }

    // 列 0：姓名，1：手机号，2：发放金额
    public ReceiverInfo buildReceiverInfo(Map<Integer, String> map) {
        ReceiverInfo receiver = new ReceiverInfo();
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            if (entry.getKey().intValue() == 0) {
                receiver.name = entry.getValue();
                continue;
            }
            if (entry.getKey().intValue() == 1) {
                receiver.mobile = entry.getValue();
                continue;
            }
            if (entry.getKey().intValue() == 2) {
                receiver.receivedCost = entry.getValue();
            }
        }
        return receiver;
    }

    /**
     * Sends the file as the multipart part "file", with a timestamped name ending in xgh.doc. The
     * "result" field of the JSON response goes into applyFormDocUrl; a parse failure leaves it
     * unchanged, and errors are not handled.
     */
    private void uploadDocFile(File file) {
        uploadStartTime = System.currentTimeMillis();
        RequestBody body = RequestBody.create(MediaType.parse("text/x-markdown"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + "xgh.doc",
                body);
        // Measured right after uploadStartTime is set, so it covers only building the request body
        // and part.
        long renderTime = System.currentTimeMillis() - uploadStartTime;
        LogUtil.d(TAG, " renderTime: " + renderTime / 1000.0F + "秒");
        RequestManager.getInstance().createRequestService(CommonApiService.class).uploadFile(part)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(@NonNull String result) {
                        long elapsed = System.currentTimeMillis() - uploadStartTime;
                        LogUtil.d(TAG, " onNext: " + elapsed / 1000.0F + "秒");
                        LogUtil.d("DataTransferUtil", "成功了 =onNext " + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            applyFormDocUrl = object.optString("result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The view update and toast are skipped once the activity is finishing.
                        if (UnionNewShowActivity.this.isFinishing()) {
                            return;
                        }
                        photoNegative.setImageResource(R.drawable.show_upload_iv);
                        LogUtil.d("DataTransferUtil", "成功了 = onComplete");
                        UiUtil.toast("上传成功");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {}

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {}
                });
    }

    /**
     * Uploads the picked image as the part "file" and stores the response's "result" field in
     * applyFormUrl, the value that submit requires. The callbacks use host for hideLoading and for
     * checking whether it is finishing.
     */
    private void uploadImage(BaseActivity host, String path) {
        File file = new File(path);
        uploadStartTime = System.currentTimeMillis();
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + "xgh.jpg",
                body);
        long renderTime = System.currentTimeMillis() - uploadStartTime;
        LogUtil.d(TAG, " renderTime: " + renderTime / 1000.0F + "秒");
        RequestManager.getInstance().createRequestService(CommonApiService.class).uploadFile(part)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(@NonNull String result) {
                        long elapsed = System.currentTimeMillis() - uploadStartTime;
                        LogUtil.d(TAG, " onNext: " + elapsed / 1000.0F + "秒");
                        // Hiding the loading indicator here and again in onComplete or onError
                        // clears it on every outcome.
                        if (host != null && !host.isFinishing()) {
                            host.hideLoading();
                        }
                        LogUtil.d("DataTransferUtil", "成功了 =onNext " + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            // When the body is not valid JSON, applyFormUrl keeps its old value,
                            // yet onComplete still shows the success toast.
                            applyFormUrl = object.optString("result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (host != null && !host.isFinishing()) {
                            host.hideLoading();
                            LogUtil.d("DataTransferUtil", "成功了 = onComplete");
                            UiUtil.toast("上传成功");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (host != null && !host.isFinishing()) {
                            host.hideLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {}
                });
    }

    @Override
    public void initPresenter() {}
}
