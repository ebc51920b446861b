/*
 * Collects a bank payment record (account, payer name, bank, amount, payment time and a receipt
 * photo), submits it to the server and returns the saved record to the calling screen.
 * createIntent passes an existing BankPayInfo under "data", and initView uses it to prefill the
 * fields. Tapping the photo asks for storage permission and opens a single-image picker;
 * onActivityResult then hands the pick to handleSelectedMedia, which compresses, previews and
 * uploads it, and the upload response fills bankReturnUrl. submitPayInfo needs an amount, a picked
 * time in payTimeMillis and that bankReturnUrl before it posts, so the upload must finish before a
 * submit can succeed.
 */
package com.evlevik.xgh.cert.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import app.constants.AppConstants;
import app.user.model.BankPayInfo;
import app.permission.PermissionConstants;

import com.evlevik.xgh.R;
import com.evlevik.xgh.cert.fragment.CardPhotoShow2Fragment;
import com.evlevik.xgh.cert.fragment.CertificationResultFragment;
import com.evlevik.xgh.cert.fragment.LivingTipsFragment;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.common.util.GlideEngine;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.RequestManager;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionAddPayInfoActivity extends BaseActivity {
    public final static int REQUEST_PICK_IMAGE_ALT = 0xA8;
    public final static int REQUEST_CODE_OTHER = 0xC7;// 其他
    public static final String EXTRA_PERSON_ID = "PERSON_ID";
    public static final String EXTRA_REAL_NAME = "REAL_NAME";
    public final static int PAGE_ONE = 1;
    public final static int PAGE_TWO = 2;
    public final static int PAGE_THREE = 3;
    public final static int PAGE_FOUR = 4;
    public final static int REQUEST_PICK_IMAGE = 168;

    public FragmentTransaction fragmentTransaction;
    @BindView(R.id.actName)
   public EditText actName;
   @BindView(R.id.payName)
   public EditText payName;
   @BindView(R.id.bankName)
   public EditText bankName;
   @BindView(R.id.payNum)
   public EditText payNum;
   @BindView(R.id.lay_set_stime)
   public UserInfoEditItemLayout lay_set_stime;
   @BindView(R.id.card_photo_positive)
    public ImageView photoPositive;
    @BindView(R.id.tb_toobar)
    public Toolbar tbToobar;


    /**
     * Record passed in by createIntent; it is only read to prefill the form and is not written
     * back here.
     */
    public BankPayInfo payInfo;
    /**
     * Payment time in epoch milliseconds, set by the date picker; 0 means no time was chosen, and
     * submitPayInfo rejects that.
     */
    public long payTimeMillis = 0;
    public CardPhotoShow2Fragment cardPhotoFragment;
    public LivingTipsFragment livingTipsFragment;
    public CertificationResultFragment certificationResultFragment;
    public Unbinder unbinder;
    public int currentPage;


    /**
     * Puts the record under "data" as a Serializable extra; the key must match the one
     * getIntentData reads, and a null payInfo leaves the form empty.
     */
    public static Intent createIntent(Context context, BankPayInfo payInfo) {
        Intent intent = new Intent(context, UnionAddPayInfoActivity.class);
        intent.putExtra("data",payInfo);
        return intent;
    }



    @OnClick({R.id.lay_set_stime, R.id.card_photo_positive,
              R.id.tv_next_step})
    public void onClick(View view) {
        // Clicks arrive through the debounced listeners set up by the view binding; the time row
        // closes the soft keyboard before it shows the picker.
        switch (view.getId()) {
            case R.id.lay_set_stime:
                com.dalvetro.common.utils.HnKeybordS.closeSoftKey(UnionAddPayInfoActivity.this);
                showDatePicker(0);
                break;
            case R.id.card_photo_positive:
                PermissionRequestBuild.createPermissionRequestDialog(UnionAddPayInfoActivity.this,
                        "为了方便您选择照片或视频，需要申请手机存储权限",
                        granted -> {
                            // The permission callback can run after the screen has started
                            // closing, and in that case the gallery is not opened.
                            if(UnionAddPayInfoActivity.this.isFinishing()) {
                                return;
                            }
                            openGallery2(REQUEST_PICK_IMAGE);
                        }, PermissionConstants.StoragePermissions.STORAGE);
                break;
            case R.id.tv_next_step:
                submitPayInfo();
                break;
            default:
                break;
        }
    }

    //提交打款信息
    private void submitPayInfo() {
        // payTime is formatted once up front so the request and the returned record share one
        // string; it uses formatYmd, while the picker label uses formatYmd_hm.
        String payTime = DateUtil.formatYmd(payTimeMillis);
        // Checks run in the order amount, date, receipt; the first missing one is toasted and
        // stops the submit, so when payTimeMillis is still 0 the formatted epoch string is never
        // sent.
        if (StringUtil.isEmpty(payNum)) {
            UiUtil.toast("请输入打款金额");
            return;
        }
        if ((payTimeMillis <= 0)) {
            UiUtil.toast("请输入打款日期");
            return;
        }
        if (StringUtil.isEmpty(bankReturnUrl)) {
            hideLoading();
            UiUtil.toast("请上传打款回执");
            return;
        }

        // The loading indicator started here is hidden in both onSuccess and onFail.
        showLoading(true);
        HashMap<String, Object> param = new HashMap<>();
        param.put("bankReturnUrl", bankReturnUrl);
        // The amount text goes through StringUtil.toInt, so it is sent as an integer rather than
        // as the typed string.
        param.put("payAmount", StringUtil.toInt(payNum.getText().toString()));
        param.put("payTime",payTime);

        CommonApiService apiService = RequestManager.getInstance().createRequestService(CommonApiService.class);
        apiService.saveReturn(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value) {

                    @Override
                    public void onSuccess(String data) {
                        hideLoading();
                        // The server result is kept in submitResult, and the record goes back to
                        // the caller under "add_data" before the screen closes.
                        submitResult = data;
                        // The returned record is built from the current field texts, not from
                        // payInfo, so the caller receives the edits made on this screen.
                        BankPayInfo info = new BankPayInfo();
                        info.setBankAcount(actName.getText().toString());
                        info.setPayAccountName(payName.getText().toString());
                        info.setBankName(bankName.getText().toString());
                        info.setPayAmount(StringUtil.toInt(payNum.getText().toString()));
                        info.setPayTime(payTime);
                        info.setBankReturnUrl(bankReturnUrl);
                        setResult(RESULT_OK, new Intent().putExtra("add_data", info));
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoading();
                    }
                });

    }

    /**
     * Only the first item is used, which matches maxSelectNum(1) in openGallery2; it is compressed
     * in place, shown in the photo view, and its local path is resolved for upload.
     */
    private void handleSelectedMedia(final List<LocalMedia> selectedMedias) {
        final List<LocalMedia> medias = compressMedia(selectedMedias);
        GlideEngine.createGlideEngine().loadImage(this, medias.get(0).getPath(), photoPositive);
        String path = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if(StringUtil.isEmpty(medias.get(0).getAndroidQToPath())) {
                    path = medias.get(0).getPath();
                    if(!StringUtil.isEmpty(path) && path.contains("content://")) {
                        Uri uri = Uri.parse(path);
                        Context context = BaseApplication.getInstance();
                        path = ImageUtil.getImgPath(context, uri);
                    } else {
                        path = medias.get(0).getPath();
                    }
                } else {
                    path = medias.get(0).getAndroidQToPath();
                }
            } else {
                path = medias.get(0).getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            path = null;
        }

        // The upload is also skipped when the screen is finishing.
        if (path != null && !isFinishing()) {
            uploadImage(UnionAddPayInfoActivity.this, path);
        }
    }

    /**
     * Mutates the given list and returns it; with 100 MB or less free, or when storage is not
     * mounted (-1), the items come back untouched and their original files are uploaded.
     */
    public static List<LocalMedia> compressMedia(List<LocalMedia> selectedMedias) {
        if(getAvailableStorageMb() > 100) {
            //没有剩余空间,则无法压缩,只上传原始图片
            for (int i = 0; i < selectedMedias.size(); i++) {
                LocalMedia m = selectedMedias.get(i);
                String path;
                // The path is chosen the same way as in handleSelectedMedia: the Android Q path on
                // Q and later, with a fallback to getPath when it is empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = m.getAndroidQToPath();
                } else {
                    path = m.getPath();
                }
                if(StringUtil.isEmpty(path)) {
                    path = m.getPath();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!StringUtil.isEmpty(path) && path.contains("content://")) {
                        Uri uri = Uri.parse(path);
                        Context context = BaseApplication.getInstance();
                        path = ImageUtil.getImgPath(context, uri);
                    }
                }
                // Remote http paths and items already marked compressed are skipped, so calling
                // this twice on the same list compresses each image at most once.
                if (!StringUtil.isEmpty(path) && !path.startsWith("http")) {
                    if (!m.isCompressed()) {
                        File compressBackImage = new File(path);
                        long size = 0;
                        try {
                            // If the size cannot be read it stays 0, which counts as small in the
                            // check below.
                            size = FileUtil.getFileSize(compressBackImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An image 640 to 750 pixels wide and no larger than 512000 bytes is kept
                        // as it is. For example, width 700 at 400000 bytes passes, while width
                        // 1080 or 600000 bytes is recompressed to JPEG at quality 80 within 1728
                        // by 2304.
                        boolean pass = m.getWidth() >= 640 && m.getWidth() <= 750 && size <= 512000;
                        LogUtil.d("bad-boy","path: " + m.getPath() + ", w: " + m.getWidth() + ", h: " + m.getHeight() + ", size: " + size + ", noCompress:  " + pass);
                        if (!pass) {
                            compressBackImage = new CompressHelper.Builder(BaseApplication.getInstance())
                                    .setMaxWidth(1728f)
                                    .setMaxHeight(2304f)
                                    .setQuality(80)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .build()
                                    .compressToFile(compressBackImage);
                        }
                        // The new path is written back to the same field that was read on this SDK
                        // level, so handleSelectedMedia then picks up the compressed file.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            m.setAndroidQToPath(compressBackImage.getAbsolutePath());
                        } else {
                            m.setPath(compressBackImage.getAbsolutePath());
                        }
                        m.setCompressPath(compressBackImage.getAbsolutePath());
                        m.setCompressed(true);
                    }
                }
            }
        }
        return selectedMedias;
    }

    public TimePickerView datePickerView;

    //时间选择器
    private void showDatePicker(final int pickerType) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The selectable range starts at the epoch, so payments made on earlier days can be
        // picked.
        startDate.setTimeInMillis(0);
        Calendar endDate = Calendar.getInstance();
        int year = 2030;
        // Calendar months are zero-based, so month 1 is the second month of that year; the time of
        // day is kept from the current time.
        endDate.set(year, 1, 1);
        TimePickerBuilder pvTimeBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    String dateStr = DateUtil.formatYmd_hm(date);
                    if (pickerType == 0) {
                        // payTimeMillis is the value submitPayInfo checks, while the row label and
                        // photoUrl get the minute-precision text.
                        payTimeMillis = date.getTime();
                        lay_set_stime.setText(StringUtil.getString(dateStr));
                        photoUrl = dateStr;
                    }
                }

            }
        })

                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(0xffffffff)
                .setBgColor(0xffffffff)
                .setRangDate(startDate, endDate) //起始终止年月日设定
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(false);

        datePickerView = pvTimeBuilder.build();
        datePickerView.show();
    }

    /**
     * Opens the picker for one image with camera capture, 20 items per page and Android Q
     * transform turned on; the result comes back in onActivityResult under requestCode.
     */
    private void openGallery2(int requestCode) {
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

    public final boolean isReady = false;

    /**
     * Returns the free space of the external storage directory in decimal megabytes, or -1 when
     * external storage is not mounted; for example, 50000 free blocks of 4096 bytes give 204800000
     * bytes, which is 204.
     */
    public static long getAvailableStorageMb() {
        String state = Environment.getExternalStorageState();
        boolean mExternalStorageAvailable;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mExternalStorageAvailable = true;
        } else {
            mExternalStorageAvailable = false;
        }
        File path = new File(StorageUtil.getExternalStorageDirectory());
        // StatFs is read even when storage is unmounted; its result is then ignored in favour of
        // the -1 return.
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        if (mExternalStorageAvailable) {
            return (availableBlocks * blockSize) / 1000 / 1000;
        } else return -1;
    }

    /**
     * Sends the file as the multipart part "file", named with the current millis plus "xgh.jpg"
     * and typed image/jpg; the "result" field of the JSON response becomes bankReturnUrl.
     */
    private void uploadImage(final BaseActivity activity, String path) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", System.currentTimeMillis()+"xgh.jpg", requestBody);
        CommonApiService apiService = RequestManager.getInstance().createRequestService(CommonApiService.class);
        apiService.uploadFile(body)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        // Each callback checks that the activity is still alive before it touches
                        // the loading state.
                        if(activity != null && !activity.isFinishing()) {
                            activity.hideLoading();
                        }
                        LogUtil.d("DataTransferUtil", "成功了 =onNext " + response);

                        try {
                            JSONObject x = new JSONObject(response);
                            // optString yields an empty string when "result" is missing, which
                            // submitPayInfo treats as no receipt; a parse error leaves the
                            // previous bankReturnUrl in place.
                            bankReturnUrl = x.optString("result");//bankReturnUrl

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }




                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed upload only hides loading; bankReturnUrl keeps its earlier
                        // value and no message is shown.
                        if(activity != null && !activity.isFinishing()) {
                            activity.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The success toast comes only from onComplete, after onNext has already
                        // stored the URL.
                        if(activity != null && !activity.isFinishing()) {
                            activity.hideLoading();
                            LogUtil.d("DataTransferUtil", "成功了 = onComplete");
                            UiUtil.toast("上传成功");
                        }
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_add_pay_info);
        // Binding has to come before initView, which reads the bound views.
        unbinder = ButterKnife.bind(this);
        initView();
    }
    public String submitResult;


    @Override
    public void getIntentData() {
        if (getIntent() == null) return;
        payInfo = (BankPayInfo) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        getIntentData();
        tbToobar.setNavigationOnClickListener(v -> finish());
        // Prefilling sets neither payTimeMillis nor bankReturnUrl, so a record opened for editing
        // still needs a new time and a fresh upload before submitPayInfo accepts it; the old
        // receipt image is only displayed.
        if(payInfo != null){
            actName.setText(payInfo.getBankAcount());
            payName.setText(payInfo.getPayAccountName());
            bankName.setText(payInfo.getBankName());
            payNum.setText(StringUtil.getString(payInfo.getPayAmount()));
            ImageLoadUtil.displayImage(payInfo.getBankReturnUrl(),photoPositive, R.drawable.common_photo,R.drawable.common_photo,R.drawable.common_photo);
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set to null after unbind because the binding throws if unbind is called a
        // second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventManager.unregister(this);
    }

    @Override
    public void initPresenter() {

    }
    public String photoUrl;
    public String bankReturnUrl;//打款回执

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with REQUEST_PICK_IMAGE is handled; a null or empty result list
        // does nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE) {
            final List<LocalMedia> selectedMedias = PictureSelector.obtainMultipleResult(data);
            if (selectedMedias != null && selectedMedias.size() > 0) {
                handleSelectedMedia(selectedMedias);
            }
        }
    }
}
