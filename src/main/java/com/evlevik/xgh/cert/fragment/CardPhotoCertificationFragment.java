/*
 * Runs the ID-card step of a certification flow: the user photographs or picks the front of an ID
 * card, the picture is recognised into name, ID number, sex and a card bitmap, and that data is
 * uploaded before the next step is unlocked. The camera path calls startCapture, and the gallery
 * path goes through openGalleryForResult and onActivityResult; both paths report to the same
 * captureCallBack, whose onSuccess calls uploadCardInfo. The two paths share captureResult and
 * canSubmit. The next-step click only posts an AdvancedCertificationEvent after a successful
 * upload has set canSubmit and a recognised name and ID number are present.
 */
package com.evlevik.xgh.cert.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.permission.PermissionConstants;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.common.util.GlideEngine;
import com.evlevik.xgh.eventbus.AdvancedCertificationEvent;
import com.evlevik.xgh.eventbus.EventManager;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.base.BaseFragment;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.ImageUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.permissions.PermissionRequestBuild;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureConfig;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureFactory;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardPhotoCertificationFragment extends BaseFragment {
    @BindView(R.id.card_photo_positive)
    public ImageView photoPositive;
    @BindView(R.id.card_photo_negative)
    public ImageView photoNegative;
    @BindView(R.id.re_upload_positive)
    public TextView reUploadPositive;
    @BindView(R.id.re_upload_negative)
    public TextView reUploadNegative;
    @BindView(R.id.tv_next_step)
    public Button nextBt;

    public View rootView2;
    public Unbinder unbinder;
    /**
     * Latest recognition result, written by captureCallBack. It is set to null when recognition
     * returns null. It is read both when the upload succeeds, to show the card image, and when the
     * next-step button is tapped.
     */
    public MLCnIcrCaptureResult captureResult;
    /**
     * Becomes true only in the upload success handler and false in its failure handler; nothing
     * else resets it.
     */
    public boolean canSubmit; // 能否跳转下一步

    public static CardPhotoCertificationFragment newInstance() {
        return new CardPhotoCertificationFragment();
    }

    public CardPhotoCertificationFragment() {
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.fragment_idcard_anchor_certification, container, false);
        unbinder = ButterKnife.bind(this, rootView2);
        getIntentData();
        return rootView2;
    }


    /**
     * Only the front-photo view opens the source picker; the back-photo case does nothing.
     */
    @OnClick({R.id.card_photo_positive, R.id.card_photo_negative, R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_photo_positive:
                // 拍照
                showImageSourceDialog();
                break;
            case R.id.card_photo_negative:

                break;
            case R.id.tv_next_step:
                // Two gates apply: canSubmit means the server accepted the upload, and the name
                // and ID number must be non-empty before the event is posted with step value 2.
                if (canSubmit) {
                    if (captureResult != null && !StringUtil.isEmpty(captureResult.name) && !StringUtil.isEmpty(captureResult.idNum)) {
                        EventManager.post(new AdvancedCertificationEvent(2, captureResult.name, captureResult.idNum));
                    }
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset make a repeated onDestroy harmless, since the binding throws
        // IllegalStateException on a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    /**
     * Bottom sheet offering camera or gallery as the image source. Each option dismisses the sheet
     * and asks for its permission, and capture or selection starts only from the grant callback.
     */
    private void showImageSourceDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_image_layout, null);
        bottomSheetDialog.setContentView(customView);

        ((View) customView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        View titleView = customView.findViewById(R.id.title_view);
        TextView openCameraTV = customView.findViewById(R.id.open_camera);
        TextView selectPicTV = customView.findViewById(R.id.select_pic);
        View closeTV = customView.findViewById(R.id.close_tv);

        titleView.setVisibility(View.GONE);
        bottomSheetDialog.show();

        closeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
            }
        });

        openCameraTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                PermissionRequestBuild.createPermissionRequestDialog(getActivity(), "需要申请手机相机权限", permissions -> {
                    // Camera path: recognition runs on the live capture and reports to
                    // captureCallBack, with front set to true.
                    startCapture(captureCallBack, true);
                }, PermissionConstants.StoragePermissions.CAMERA);
            }
        });
        selectPicTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                PermissionRequestBuild.createPermissionRequestDialog(getActivity(), "为了方便您选择照片，需要申请手机存储权限", permissions -> {
                    //初始化选择媒体配置
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    openGalleryForResult(REQUEST_GALLERY);
                }, PermissionConstants.StoragePermissions.READ_STORAGE);
            }
        });
    }

    /**
     * Request code passed to the picker and matched in onActivityResult.
     */
    public static final int REQUEST_GALLERY = 188;
    public static final int REQUEST_CAMERA = 199;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful gallery picks arrive here; camera captures report straight to
        // captureCallBack.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_GALLERY) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            if (localMediaList != null && localMediaList.size() > 0) {
                showLoading();
                // Only the first item is used, consistent with maxSelectNum(1).
                String currentPath = localMediaList.get(0).getPath();
                if (android.os.Build.VERSION.SDK_INT >= 29) {
                    if (currentPath.contains("content://")) {
                        Uri localUri = Uri.parse(currentPath);
                        currentPath = ImageUtil.getImgPath(BaseApplication.getInstance(), localUri);
                    }
                }
                Bitmap image = BitmapFactory.decodeFile(currentPath);
                // Uses a default config, unlike startCapture, which sets the side explicitly. The
                // still image goes through the same callback as the camera path.
                MLCnIcrCaptureConfig config = new MLCnIcrCaptureConfig.Factory().create();
                MLCnIcrCapture icrCapture = MLCnIcrCaptureFactory.getInstance().getIcrCapture(config);
                icrCapture.captureImage(image, captureCallBack);
            }
        }
    }

    /**
     * Shared by the camera and gallery paths. Its onSuccess is the only caller of uploadCardInfo.
     */
    public MLCnIcrCapture.CallBack captureCallBack = new MLCnIcrCapture.CallBack() {

        /**
         * Result of ID card recognition.
         * @param mlCnIcrCaptureResult recognized ID card, or null
         */
        @Override
        public void onSuccess(MLCnIcrCaptureResult mlCnIcrCaptureResult) {
            showLoading();
            Log.i(tag, "IdCallBack onRecSuccess");
            // A null result clears captureResult, so the next-step check fails until a later
            // recognition succeeds.
            if (mlCnIcrCaptureResult == null) {
                captureResult = null;
                Log.i(tag, "IdCallBack onRecSuccess idCardResult is null");
                return;
            } else {
                captureResult = mlCnIcrCaptureResult;
                Bitmap bitmap = mlCnIcrCaptureResult.cardBitmap;
                // The card bitmap is compressed to bytes and Base64-encoded with NO_WRAP, so the
                // photo travels as one unbroken string parameter.
                uploadCardInfo(mlCnIcrCaptureResult.name, mlCnIcrCaptureResult.idNum, mlCnIcrCaptureResult.sex,
                        Base64.encodeToString(ImageUtil.compressBitmap(bitmap), Base64.NO_WRAP));
            }
        }

        /**
         * ID card recognition failed.
         * @param errorCode result code of the recognition
         * @param bitmap Bitmap of the captured image.
         */
        @Override
        public void onFailure(int errorCode, Bitmap bitmap) {
            // Failure hides the loading indicator, shows a toast and leaves captureResult and
            // canSubmit unchanged.
            hideLoading();
            UiUtil.toast("身份证读取失败，请重新上传");
        }

        @Override
        public void onCanceled() {
        }

        @Override
        public void onDenied() {
        }
    };

    /**
     * Opens a single-image gallery with preview, an in-gallery camera entry and pages of 20. The
     * choice comes back to onActivityResult under requestCode.
     */
    private void openGalleryForResult(int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .isPreviewImage(true)
                .glideOverride(160, 160)
                .isCamera(true)
                .isPageStrategy(true, 20)
                .isAndroidQTransform(true)//Android Q 相机及相册适配方案开关
                .forResult(requestCode);
    }


    /**
     * 身份证拍照
     */
    private void startCapture(MLCnIcrCapture.CallBack callBack, boolean front) {
        //配置证件拍照参数
        MLCnIcrCaptureConfig config = new MLCnIcrCaptureConfig.Factory()
                .setFront(front)
                .create();
        // front asks for the face side of the card. capture opens the camera screen on the host
        // activity and reports through callBack.
        MLCnIcrCapture icrCapture = MLCnIcrCaptureFactory.getInstance().getIcrCapture(config);
        icrCapture.capture(callBack, getActivity());
    }


    /**
     * Sends the recognised fields and Base64 photo as one map. The request runs on the request
     * pool and its result is delivered on the main thread.
     */
    private void uploadCardInfo(String cardName, String idCard, String cardSex, String photo) {
        // s is captured by the success handler, which logs the milliseconds from here until the
        // response arrives.
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("cardName", cardName);
        params.put("idCard", idCard);
        params.put("cardSex", cardSex);
        params.put("photo", photo);
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .createFaceModel(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.SAVE_USER_HEAD_INFO.value + "model") {
                    @Override
                    public void onSuccess(String o) {
                        hideLoading();
                        long e1 = System.currentTimeMillis();
                        Log.d("ZDX", "time" + (e1 - s));
                        // The response can arrive after the screen has closed. In that case the
                        // image and canSubmit are left untouched.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (captureResult != null && captureResult.cardBitmap != null) {
                            photoPositive.setImageBitmap(captureResult.cardBitmap);
                        }
                        // The next step is unlocked only here, after the server has accepted the
                        // data.
                        canSubmit = true;
                        nextBt.setClickable(true);
                    }

                    @Override
                    public void onFail(int i, String s1) {
                        super.onFail(i, s1);
                        hideLoading();
                        canSubmit = false;
                        // nextBt may already have been nulled by unbind if the fragment was
                        // destroyed before the response arrived.
                        if (nextBt != null) {
                            nextBt.setClickable(false);
                        }
                    }
                });
    }
}
