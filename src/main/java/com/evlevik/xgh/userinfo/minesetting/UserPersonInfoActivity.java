/*
 * Shows the signed-in user's profile (phone, self-introduction, avatar and real-name status) and
 * routes each row's click to the matching edit or certification screen. onResume re-reads the user
 * from UserInfoManager every time, so changes made on those screens appear on return, while
 * onActivityResult applies results from the camera, gallery, introduction and ID-certification
 * screens. An avatar change runs through one chain: header click, bottom sheet, permission dialog,
 * PictureSelector, onActivityResult, handleSelectedMedia (compress and resolve a file path),
 * uploadImage (multipart upload that stores the returned URL in avatarUrl) and finally
 * saveUserHeadInfo, which saves that URL to the profile. currentUser, avatarUrl and
 * uploadStartTime are the state these steps share.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.login.api.UserApi;
import app.permission.PermissionConstants;
import app.toolbar.ToolbarHelper;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.cert.activity.AdvanceCertificationActivity;
import com.evlevik.xgh.cert.activity.RealNameVerifiedActivity;
import com.evlevik.xgh.cert.activity.RealNameVerifiedSuccessActivity;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.common.util.GlideEngine;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.UserStatusChangeEvent;
import com.evlevik.xgh.login.activity.IDNumCertificationActivity;
import com.evlevik.xgh.login.bean.UserBean;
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
import com.dalvetro.widget.image.CircleImageView;
import com.contrarywind.view.WheelView;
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
 * 修改资料页
 */
public class UserPersonInfoActivity extends BaseActivity {

    /**
     * Circular avatar view, filled from the user's avatar URL in onResume and replaced with the
     * local preview as soon as an image is picked.
     */
    @BindView(R.id.header)
    public CircleImageView header;
    @BindView(R.id.tv_user_name)
    public TextView userName;
    /**
     * Certification badge, made visible together with hiding backIv whenever the user counts as
     * real-name verified; onResume sets the reverse for unverified users.
     */
    @BindView(R.id.user_cert_iv)
    public ImageView userCert;
    @BindView(R.id.back_name_iv)
    public ImageView backIv;
    @BindView(R.id.lay_user_name)
    public View laySetNickname;
    @BindView(R.id.introduction_info)
    public TextView introductionInfo;
    @BindView(R.id.lay_set_gender)
    public UserInfoEditItemLayout laySetGender;
    @BindView(R.id.lay_set_birthday)
    public UserInfoEditItemLayout laySetBirthday;
    @BindView(R.id.lay_set_call)
    public UserInfoEditItemLayout laySetCall;
    @BindView(R.id.lay_set_vip)
    public UserInfoEditItemLayout laySetVip;
    @BindView(R.id.lay_cert_setting)
    public UserInfoEditItemLayout certSetting;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    public Unbinder unbinder;
    /**
     * Title view inside the birthday picker's custom layout; it stays null until customLayout
     * runs, which is why both time listeners check it.
     */
    public TextView mBirthdayText;

    /**
     * Kept in fields because the custom layout's own finish and cancel buttons must call
     * returnData and dismiss on the picker that contains them.
     */
    public TimePickerView mTimePicker;
    public OptionsPickerView mGenderPicker;
    public boolean nameUpdated;
    public UserBean currentUser;
    /**
     * Remote avatar URL taken from the upload response's "result" field in uploadImage and then
     * sent by saveUserHeadInfo.
     */
    public String avatarUrl;
    public final static int REQUEST_SIGNATURE = 1;
    /**
     * Request code for IDNumCertificationActivity, which returns the verified name in the "name"
     * extra.
     */
    public final static int REQUEST_ID_NUM_CERTIFICATION = 1000;

    @Override
    public void getIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "个人信息");
    }

    /**
     * The layout must be set and ButterKnife bound before initView, so the annotated view fields
     * are populated before anything touches them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        unbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    /**
     * Only RESULT_OK results are handled; a cancelled camera, gallery or edit screen leaves the
     * page unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.REQUEST_CAMERA) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result == null || result.size() <= 0) {
                    return;
                }
                // Shows the uncompressed camera shot immediately; handleSelectedMedia then reloads
                // the header from the compressed file.
                GlideEngine.createGlideEngine().loadImage(this, result.get(0).getPath(), header);
                handleSelectedMedia(result);
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result == null || result.size() <= 0) {
                    return;
                }
                handleSelectedMedia(result);
            } else if (requestCode == REQUEST_SIGNATURE) {
                if (data == null)
                    return;
                // An empty or missing signature leaves both the text view and the in-memory
                // remarks as they were.
                String signatureDesc = data.getStringExtra("signature_desc");
                if (!StringUtil.isEmpty(signatureDesc)) {
                    introductionInfo.setText(signatureDesc);
                    currentUser.setRemarks(signatureDesc);
                }
            } else if (requestCode == REQUEST_ID_NUM_CERTIFICATION) {
                // Switches the name row to the verified look with the returned name, without
                // waiting for onResume to re-read the user.
                nameUpdated = true;
                String name = data.getStringExtra("name");
                backIv.setVisibility(View.GONE);
                userCert.setVisibility(View.VISIBLE);
                userName.setText(StringUtil.getString(name));
            }
        }
    }

    @OnClick({R.id.header, R.id.lay_user_name,
            R.id.lay_set_birthday, R.id.lay_set_call,
            R.id.introduction_iv, R.id.lay_cert_setting, R.id.lay_set_vip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_set_birthday:
                showBirthdayPicker();
                break;
            // A user counts as verified here if either isDiscern() is true or getIsRealName()
            // returns 1, the same test onResume uses for the name row.
            case R.id.lay_user_name:
                currentUser = UserInfoManager.getCurrentUser();
                if (currentUser != null && (currentUser.isDiscern() || currentUser.getIsRealName() == 1)) {
                    UiUtil.startActivity(this, RealNameVerifiedSuccessActivity.class);
                } else {
                    UiUtil.startActivity(this, RealNameVerifiedActivity.class);
                }
                break;
            case R.id.header:
                showAvatarDialog();
                break;
            case R.id.lay_set_call:
                UiUtil.startActivity(this, PersonalPhoneActivity.class);
                break;
            case R.id.lay_set_vip:
                // With no current user or no union info, the ID-certification screen is opened for
                // a result; otherwise the membership card is shown.
                currentUser = UserInfoManager.getCurrentUser();
                if (null == currentUser || UserInfoManager.getUnionInfo() == null) {
                    UiUtil.startActivityForResult(this, IDNumCertificationActivity.class,
                            REQUEST_ID_NUM_CERTIFICATION);
                } else {
                    UiUtil.startActivity(this, UserMemberShipCardActivity.class);
                }
                break;
            case R.id.introduction_iv:
                // Passes the current remarks, or null when no user is loaded, so the introduction
                // editor can start from the existing text.
                startActivityForResult(PersonalIntroductionActivity.createIntent(this,
                        currentUser != null ? currentUser.getRemarks() : null), REQUEST_SIGNATURE);
                break;
            case R.id.lay_cert_setting:
                // This row checks only isDiscern(), so a user with isRealName 1 but isDiscern()
                // false still reaches AdvanceCertificationActivity.
                if (UserInfoManager.getCurrentUser() != null && UserInfoManager.getCurrentUser().isDiscern()) {
                    UiUtil.toast("您已经实名过了");
                } else {
                    UiUtil.startActivity(this, AdvanceCertificationActivity.class);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        // Cancels the pending avatar-save request by the same action tag that saveUserHeadInfo
        // gives its BaseHttpObserver.
        RequestManager.getInstance().cancelRequest(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that edits made on PersonalPhoneActivity or the certification
        // screens are shown once the user comes back.
        currentUser = UserInfoManager.getCurrentUser();
        if (currentUser != null) {
            laySetCall.setText(StringUtil.getString(currentUser.getPhone()));
            introductionInfo.setText(StringUtil.getString(currentUser.getRemarks()));
            ImageLoadUtil.displayImage(currentUser.getAvatar(), header,
                    R.drawable.default_avatar,
                    R.drawable.default_avatar,
                    R.drawable.default_avatar);
            // The name row and the certification row use different tests: with isRealName 1 and
            // isDiscern() false, the real name and badge are shown while certSetting still reads
            // "未认证".
            if (currentUser.getIsRealName() == 1 || currentUser.isDiscern()) {
                backIv.setVisibility(View.GONE);
                userCert.setVisibility(View.VISIBLE);
                userName.setText(StringUtil.getString(currentUser.getRealname()));
            } else {
                backIv.setVisibility(View.VISIBLE);
                userCert.setVisibility(View.GONE);
                userName.setText("未认证");
            }
            certSetting.setText(currentUser.isDiscern() ? "已认证" : "未认证");
        }
    }

    /**
     * Builds a one-wheel picker with two options; index 0 writes "男" to the gender row and any
     * other index writes "女". Only the row label changes and nothing is sent to the server.
     */
    private void showGenderPicker() {
        final ArrayList<String> options1Items = new ArrayList<>();
        options1Items.add("男");
        options1Items.add("女");

        mGenderPicker = new OptionsPickerBuilder(UserPersonInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 == 0) {
                    laySetGender.setText("男");
                } else {
                    laySetGender.setText("女");
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mGenderPicker != null) {

                            // returnData makes the picker invoke onOptionsSelect with the current
                            // wheel position, so the label updates before the dialog closes.
                            mGenderPicker.returnData();
                            mGenderPicker.dismiss();
                        }
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGenderPicker.dismiss();
                    }
                });

                //防止穿透
                View itemView = v.findViewById(R.id.item_view);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }).isDialog(true).setCyclic(true, false, false).setOutSideCancelable(false).setLineSpacingMultiplier(2.0f).setItemVisibleCount(3).setDividerColor(Color.RED).build();

        mGenderPicker.setPicker(options1Items);
        mGenderPicker.show();
    }

    /**
     * Calendar months are zero-based, so month 1 means February: the wheel opens on 1 Feb 1980 and
     * is limited to 1 Feb 1930 through 1 Feb 2010. The variable named defaultDate is the range
     * start and startDate is the initial selection. The time of day comes from getInstance() and
     * is kept.
     */
    private void showBirthdayPicker() {

        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar startDate = Calendar.getInstance();
        startDate.set(1980, 1, 1);
        Calendar defaultDate = Calendar.getInstance();
        defaultDate.set(1930, 1, 1);//开始时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2010, 1, 1);//结束时间


        // Called when the finish button invokes returnData; it writes the formatted date into the
        // picker title only.
        mTimePicker = new TimePickerBuilder(UserPersonInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (mBirthdayText != null && date != null) {
                    mBirthdayText.setText(DateUtil.formatYMD(date));
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                if (mBirthdayText != null && date != null) {
                    String birthDay = DateUtil.formatYMD(date);
                    mBirthdayText.setText(birthDay);
                    laySetBirthday.setText(birthDay);
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                mBirthdayText = (TextView) v.findViewById(R.id.time_title);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData triggers onTimeSelect with the selected date before the
                        // dialog is dismissed.
                        mTimePicker.returnData();
                        mTimePicker.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTimePicker.dismiss();
                    }
                });

                //防止穿透
                View itemView = v.findViewById(R.id.item_view);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }
        }).setOutSideCancelable(false).isCyclic(true).setDate(startDate).setRangDate(defaultDate, endDate).setItemVisibleCount(3).setDividerType(WheelView.DividerType.WRAP).setLineSpacingMultiplier(2.0f).setDividerColor(Color.RED).isDialog(true).build();

        mTimePicker.show();
    }

    /**
     * Sends a map with only the "avatar" key. On success it updates the in-memory user and posts
     * UserStatusChangeEvent(true) so listeners can refresh; nothing runs if the activity is
     * finishing. The loading indicator was already hidden by uploadImage's onNext, so only the
     * failure path hides it again.
     */
    private void saveUserHeadInfo() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("avatar", avatarUrl);
        RequestManager.getInstance()
                .createRequestService(UserApi.class)
                .editUser(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value) {
                    @Override
                    public void onSuccess(String s) {
                        if (isFinishing())
                            return;
                        currentUser.setAvatar(avatarUrl);
                        EventManager.post(new UserStatusChangeEvent(true));
                    }

                    @Override
                    public void onFail(int code, String error) {
                        super.onFail(code, error);
                        hideLoading();
                    }
                });
    }


    /**
     * 上传头像
     */
    private void showAvatarDialog() {
        // Bottom sheet offering camera, gallery or close; the title row is hidden.
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_image_layout, null);
        bottomSheet.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent)); // 设置底部背景为透明

        View viewTitle = view.findViewById(R.id.title_view);
        TextView cameraTv = view.findViewById(R.id.open_camera);
        TextView chooseImage = view.findViewById(R.id.select_pic);
        View close_tv = view.findViewById(R.id.close_tv);
        viewTitle.setVisibility(View.GONE);
        bottomSheet.show();

        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheet != null)
                    bottomSheet.dismiss();
            }
        });

        cameraTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheet != null) {
                    // The camera path asks for permission first and then closes the sheet; the
                    // gallery path below does the reverse.
                    requestCameraPermission();
                    bottomSheet.dismiss();
                }
            }
        });
        chooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                // The callback given to the permission dialog opens the gallery with single
                // selection, images only, a camera entry, pages of 20 and Android Q transform; the
                // result arrives in onActivityResult as CHOOSE_REQUEST.
                PermissionRequestBuild.createPermissionRequestDialog(UserPersonInfoActivity.this,
                        "为了方便您选择照片，需要申请手机存储权限",
                        permissions -> {
                            PictureSelector.create(UserPersonInfoActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .selectionMode(1)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .isPreviewImage(true)
                                    .glideOverride(160, 160)
                                    .isCamera(true)
                                    .isPageStrategy(true, 20)
                                    .isAndroidQTransform(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }, PermissionConstants.Group.STORAGE);
            }
        });
    }

    private void requestCameraPermission() {
        // Asks for both the camera and storage groups. The callback checks isFinishing because the
        // dialog can complete after the activity has begun closing.
        PermissionRequestBuild.createPermissionRequestDialog(this,
                "您好，后续操作需要向您申请访问相机和存储权限，使用拍照设定头像。",
                permissions -> {
                    if (!isFinishing())
                        openCamera3(this);
                }, PermissionConstants.Group.CAMERA,
                PermissionConstants.Group.STORAGE);
    }

    /**
     * The captured image comes back to onActivityResult under PictureConfig.REQUEST_CAMERA.
     */
    public void openCamera3(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .forResult(PictureConfig.REQUEST_CAMERA);
    }

    /**
     * Set when an upload starts and read in onNext to log the elapsed time; a second upload
     * started before the first finishes overwrites it.
     */
    public long uploadStartTime;

    /**
     * Uploads the file as multipart part "file" with media type image/jpg and a file name made of
     * the current millis followed by "xgh.jpg". renderTime measures only the request building; for
     * example 250 ms is logged as 0.25秒.
     */
    private void uploadImage(final BaseActivity baseActivity, String imgPath) {
        File file = new File(imgPath);
        uploadStartTime = System.currentTimeMillis();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + "xgh.jpg", requestFile);
        final long renderTime = System.currentTimeMillis() - uploadStartTime;
        LogUtil.d(TAG, " renderTime: " + (renderTime / 1000f) + "秒");

        RequestManager.getInstance()
                .createRequestService(CommonApiService.class)
                .UploadImg(body)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        long renderTime1 = System.currentTimeMillis() - uploadStartTime;
                        LogUtil.d(TAG, " onNext: " + (renderTime1 / 1000f) + "秒");
                        if (!(baseActivity == null) && !baseActivity.isFinishing()) {
                            baseActivity.hideLoading();
                        }
                        LogUtil.d("DataTransferUtil", "成功了 =onNext " + s);

                        try {
                            // org.json's optString returns an empty string when "result" is
                            // absent. If the body is not valid JSON the exception is only printed,
                            // avatarUrl keeps its earlier value, and onComplete still saves it.
                            JSONObject jsonObject = new JSONObject(s);
                            avatarUrl = jsonObject.optString("result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (!(baseActivity == null) && !baseActivity.isFinishing()) {
                            baseActivity.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!(baseActivity == null) && !baseActivity.isFinishing()) {
                            LogUtil.d("DataTransferUtil", "成功了 = onComplete");
                            UiUtil.toast("上传成功");
                            saveUserHeadInfo();
                        }
                    }
                });
    }

    /**
     * Compresses the selected images, shows the first one and uploads it as the new avatar.
     *
     * @param medias selected images
     */
    private void handleSelectedMedia(List<LocalMedia> medias) {
        // compressMedia changes the same LocalMedia objects. On Q and later it writes the
        // compressed file to androidQToPath, and earlier to path, so the branch below selects the
        // compressed file whenever compression ran.
        medias = compressMedia(medias);
        GlideEngine.createGlideEngine().loadImage(this, medias.get(0).getPath(), header);

        String path;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                // AndroidQ 特殊处理
                if (StringUtil.isEmpty(medias.get(0).getAndroidQToPath())) {
                    path = medias.get(0).getPath();
                    if (!StringUtil.isEmpty(path) && path.contains("content://")) {
                        Uri uri = Uri.parse(path);
                        path = ImageUtil.getImgPath(BaseApplication.getInstance(), uri);
                    } else {
                        path = medias.get(0).getPath();
                    }
                } else {
                    path = medias.get(0).getAndroidQToPath();
                }

            } else {
                path = medias.get(0).getPath();
            }
        } catch (Exception ex) {
            // Any failure while resolving the path leaves it null, which skips the upload; the
            // header keeps showing the local preview.
            ex.printStackTrace();
            path = null;
        }

        // 开始上传
        if (path != null && !isFinishing()) {
            showLoading(false);
            uploadImage(this, path);
        }
    }

    /**
     * 公共方法：压缩图片。宽度在640~750之间且不超过500KB的图片不压缩，其余压缩为JPEG；
     * 可用存储空间不超过100MB时不做处理。
     *
     * @param images media
     * @return 处理后的图片列表
     */
    public static List<LocalMedia> compressMedia(List<LocalMedia> images) {
        // Free space is measured in decimal MB; an unmounted storage gives -1, so in that case and
        // at 100 MB or less the list is returned untouched.
        if (getAvailableStorageMb() > 100) {
            for (int i = 0; i < images.size(); i++) {
                LocalMedia localMedia = images.get(i);
                String path = "";
                // The path is chosen the same way handleSelectedMedia chooses it, so the file that
                // is compressed is the one that will be uploaded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = localMedia.getAndroidQToPath();
                } else {
                    path = localMedia.getPath();
                }
                if (StringUtil.isEmpty(path)) {
                    path = localMedia.getPath();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !StringUtil.isEmpty(path) && path.contains
                        ("content://")) {
                    Uri uri = Uri.parse(path);
                    path = ImageUtil.getImgPath(BaseApplication.getInstance(), uri);
                }
                // Empty paths, remote http URLs and items already flagged as compressed are
                // skipped, which stops a second call from compressing the same item again.
                if (StringUtil.isEmpty(path) || path.startsWith("http") || localMedia.isCompressed()) {
                    continue;
                }

                File photo = new File(path);
                long fileSize = 0;
                try {
                    // If the size cannot be read, fileSize stays 0 and passes the 500 KB test, so
                    // the width alone decides.
                    fileSize = FileUtil.getFileSize(photo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // For example, width 720 at 400 KB keeps the original file; width 1080, or width
                // 720 at 600 KB, is recompressed to JPEG quality 80 within 1728×2304.
                boolean isNCompress =
                        (localMedia.getWidth() >= 640 && localMedia.getWidth() <= 750) && (fileSize <= (500 * 1024));
                LogUtil.d("bad-boy", "path: " + localMedia.getPath() + ", w: " + localMedia.getWidth() + ", h: " +
                        localMedia.getHeight() + ", size: " + fileSize + ", noCompress:  " + isNCompress);
                if (!isNCompress) {
                    photo = new CompressHelper.Builder(BaseApplication.getInstance())
                            .setMaxWidth(1728)
                            .setMaxHeight(2304)
                            .setQuality(80)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .build()
                            .compressToFile(photo);
                }

                // The result is written back even when no compression was done, so the item then
                // points at the resolved file path and is marked compressed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    images.get(i).setAndroidQToPath(photo.getAbsolutePath());
                } else {
                    images.get(i).setPath(photo.getAbsolutePath());
                }
                images.get(i).setCompressPath(photo.getAbsolutePath());
                images.get(i).setCompressed(true);
            }
        }
        return images;
    }

    /**
     * 外部存储可用空间（MB），未挂载时返回-1
     */
    public static long getAvailableStorageMb() {
        String state = Environment.getExternalStorageState();
        File path = new File(StorageUtil.getExternalStorageDirectory());
        // StatFs is created before the mount state is checked, so the storage directory has to be
        // readable even when -1 is returned.
        StatFs stat = new StatFs(path.getPath());
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // Both factors are cast to long before multiplying so the byte count cannot overflow
            // int. For example, 4096-byte blocks × 50,000 free blocks = 204,800,000 bytes, which
            // returns 204.
            long megAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
            return megAvailable / 1000 / 1000;
        } else {
            return -1;
        }
    }
}
