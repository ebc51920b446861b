/*
 * Lets the user write feedback text, attach up to four images from the gallery or camera, and
 * submit them in two stages. Picked images come back through onActivityResult and are compressed
 * to JPEG when storage allows. They are then appended to the grid adapter after its add-button
 * cell. On submit, onClick gathers the local paths of the adapter's entries into uploadPaths. If
 * there are any, uploadImages sends them in one multipart call, collects the returned URLs into
 * uploadedUrls, and only then calls submitFeedbackContent; otherwise the text is submitted on its
 * own. Both lists are cleared at the start of each submit, so each attempt starts from empty
 * lists.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.toolbar.ToolbarConfig;
import app.toolbar.ToolbarHelper;
import app.permission.PermissionConstants;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.common.util.GlideEngine;
import com.evlevik.xgh.userinfo.adapter.GridImageAdapter;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  意见反馈
 */
public class FeedbackDetailsActivity extends BaseActivity {


    /**
     * Toolbar settings built in initView; its hint click opens the feedback list.
     */
    public ToolbarConfig titleConfig;
    /**
     * Holds the most recent picker result, replaced as a whole each time the picker returns.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Its first entry is the add cell, marked by the mime type "select_type", followed by the
     * picked images. On submit, paths are read from this adapter's data.
     */
    public GridImageAdapter imageAdapter;
    /**
     * Local file paths collected on submit and sent together in one multipart upload. The list is
     * cleared at the start of each submit.
     */
    public List<String> uploadPaths = new ArrayList<>();
    /**
     * URL strings parsed from the upload response's "result" array, sent as "picArr" with the
     * feedback text.
     */
    public List<String> uploadedUrls = new ArrayList<>();
    /**
     * These bound views are assigned by ButterKnife.bind in onCreate and set back to null by
     * unbind in onDestroy, so they must not be used after destroy.
     */
    @BindView(R.id.grid_view)
    public RecyclerView gridView;
    @BindView(R.id.edt_remark_id)
    public EditText mEditIntroduction;
    @BindView(R.id.input_count)
    public TextView contentCount;

    /**
     * Returned by ButterKnife.bind; set to null after unbinding.
     */
    public Unbinder unbinder;


    @Override
    public void getIntentData() {
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleConfig = new ToolbarConfig();
        titleConfig.title = "意见反馈";
        titleConfig.iconRes = R.drawable.feedback_right_iv;
        // Opens FeedbackListActivity on top of this screen without finishing it.
        titleConfig.hintClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtil.startActivity(FeedbackDetailsActivity.this,FeedbackListActivity.class);
            }
        };
        ToolbarHelper.buildToolbar(this,titleConfig);

        int spanCount = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);

        // The grid shows five cells per row.
        int spanCount5 = 5;
        GridLayoutManager gridLayoutManager5 = new GridLayoutManager(this, spanCount5);
        gridView.setLayoutManager(gridLayoutManager5);
        gridView.setFocusable(false);

        // A single placeholder item serves as the add button. Picked images are appended after it
        // with addData, so it stays at position 0.
        List<LocalMedia> chooseList = new ArrayList<>();
        LocalMedia imgSelect = new LocalMedia();
        imgSelect.setMimeType("select_type");
        chooseList.add(imgSelect);
        imageAdapter = new GridImageAdapter();
        gridView.setAdapter(imageAdapter);
        imageAdapter.setNewData(chooseList);

        // Each tap first goes through a storage-permission dialog. Inside the callback only the
        // add cell does anything; taps on image cells fall through.
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<LocalMedia>() {
            @Override
            public void onItemClick(BaseQuickAdapter<LocalMedia, ? extends BaseViewHolder> baseAdapter, View view, int position) {
                // The escaped string is the dialog's message text. The lambda runs with the
                // outcome of the STORAGE permission group request.
                PermissionRequestBuild.createPermissionRequestDialog(FeedbackDetailsActivity.this,
                        "\u60a8\u597d\uff0c\u540e\u7eed\u64cd\u4f5c\u9700\u8981\u5411\u60a8\u7533\u8bf7\u5b58\u50a8\u6743\u9650\uff0c\u7528\u4ee5\u9009\u62e9\u60a8\u9700\u8981\u53cd\u9988\u95ee\u9898\u7684\u56fe\u7247\u3002\u5982\u9700\u8bbf\u95ee\uff0c\u8bf7\u524d\u5f80\u7cfb\u7edf\u8bbe\u7f6e\u9875\u9762\u542f\u7528\u6743\u9650\u3002",
                        permissionResult -> {
                    LocalMedia item = baseAdapter.getItem(position);
                            List<LocalMedia> datas = baseAdapter.getData();
                            String imageType = item.getMimeType();
                            if ("select_type".equals(imageType)) {
                                // 添加按钮占一格，最多4张图片
                                if (datas != null && datas.size() >= 5) {
                                    UiUtil.toast("最多选择4张图片");
                                    return;
                                }

                                // Opens an image-only picker with a camera entry and pages of 20.
                                // Request code 188 is the one onActivityResult matches, and the
                                // Android Q transform setting relates to the androidQToPath that
                                // compressImages reads.
                                PictureSelector.create(FeedbackDetailsActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(4)
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .isPreviewImage(true)
                                        .glideOverride(160, 160)
                                        .isCamera(true)
                                        .isPageStrategy(true, 20)
                                        .isAndroidQTransform(true)
                                        .forResult(188);
                            }
                        }, PermissionConstants.Group.STORAGE);

            }
        });
        // Keeps the counter label in step with the text length after each edit.
        mEditIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, 42 characters shows "42/300". The watcher only displays the count
                // and does not trim the text.
                int len = s.length();
                contentCount.setText(len + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request 188 is handled; a cancelled pick leaves the grid
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                selectedMedia = result;
                // Compression runs on the calling thread and changes the LocalMedia objects in
                // place before they are appended to the grid.
                List<LocalMedia> compressed = compressImages(result);
                imageAdapter.addData(compressed);
            }
        }
    }

    @OnClick({R.id.save_bt})
    public void onClick(View v) {
        if (v.getId() == R.id.save_bt) {
            String content = mEditIntroduction.getText().toString();
            // Text shorter than six characters is rejected: "abcde" shows the toast, while
            // "abcdef" goes on.
            if (StringUtil.isEmpty(mEditIntroduction) || content.length() < 6) {
                UiUtil.toast("请输入6个字以上的问题或意见");
                return;
            }

            // The loading indicator is hidden later by the upload's onNext or by the feedback
            // request's callbacks.
            showLoading(true);
            uploadPaths.clear();
            uploadedUrls.clear();
            // getData also contains the add cell. Entries whose path is empty are skipped inside
            // the loop.
            if (imageAdapter != null && imageAdapter.getData() != null && imageAdapter.getData().size() > 0) {
                // 有图片上传的，先走图片上传接口，
                try {
                    for (int i = 0; i < imageAdapter.getData().size(); i++) {
                        if(!StringUtil.isEmpty(imageAdapter.getData().get(i).getPath())) {
                            // Items handled by compressImages carry isCompressed and a
                            // compressPath, so their compressed copy is uploaded instead of the
                            // original.
                            String path = imageAdapter.getData().get(i).isCompressed() ? imageAdapter.getData().get(i).getCompressPath() : imageAdapter.getData().get(i).getPath();
                            // 适配android高版本
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && path.contains("content://")) {
                                Uri uri = Uri.parse(path);
                                uploadPaths.add(ImageUtil.getImgPath(BaseApplication.getInstance(), uri));
                            } else {
                                uploadPaths.add(path);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If no usable path was found, the text is submitted without images.
                if (uploadPaths.size() > 0) {
                    uploadImages(FeedbackDetailsActivity.this,uploadPaths);
                } else {
                    submitFeedbackContent(content);
                }

            } else {
                submitFeedbackContent(content);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must happen before initView, because
        // initView uses the bound views.
        setContentView(R.layout.activity_feedback_details);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference keeps unbind from running twice, since the binding throws on a
        // second call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }

    /**
     * Rewrites the picked items in place to point at compressed JPEG files and returns the same
     * list. When free storage is 100 MB or less, or -1 because storage is not mounted, nothing is
     * changed. In that case isCompressed stays false and submit uses each item's original path.
     */
    public static List<LocalMedia> compressImages(List<LocalMedia> list) {
        long freeSpace = getFreeStorageMb();
        if (freeSpace > 100) {
            for (int i = 0; i < list.size(); i++) {
                LocalMedia media = list.get(i);
                String path;
                // On Q and later the transformed path is preferred; an empty result falls back to
                // getPath.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = media.getAndroidQToPath();
                } else {
                    path = media.getPath();
                }
                if (StringUtil.isEmpty(path)) {
                    path = media.getPath();
                }
                // 适配android高版本
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!StringUtil.isEmpty(path) && path.contains("content://")) {
                        Uri uri = Uri.parse(path);
                        path = ImageUtil.getImgPath(BaseApplication.getInstance(), uri);
                    }
                }

                // Skips empty paths, paths starting with "http", and items already compressed, so
                // running this twice does not compress a file again.
                if (!StringUtil.isEmpty(path) && !path.startsWith("http") && !media.isCompressed()) {

                    File oldFile = new File(path);
                    // If getFileSize throws, size stays 0, so only the width test decides whether
                    // to skip compression.
                    long size = 0;
                    try {
                        size = FileUtil.getFileSize(oldFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 宽度在640~750之间且不超过500KB的图片不压缩
                    boolean noCompress = media.getWidth() >= 640 && media.getWidth() <= (750) && size <= (500 * 1024);
                    LogUtil.d("bad-boy", "path: " + media.getPath() + ", w: " + media.getWidth() + ", h: " + media.getHeight() + ", size: " + size + ", noCompress:  " + noCompress);
                    // Starts as the original file, so items that skip compression are still
                    // recorded and flagged below.
                    File newFile = oldFile;
                    if (!noCompress) {
                        // Scales the image to fit within 1728 by 2304 and writes a JPEG at quality
                        // 80, returning the new File.
                        CompressHelper compressHelper = new CompressHelper.Builder(BaseApplication.getInstance())
                                .setMaxWidth(1728.0f)
                                .setMaxHeight(2304.0f)
                                .setQuality(80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .build();
                        newFile = compressHelper.compressToFile(oldFile);
                    }

                    // The result is written back to the same field the path was read from, so
                    // later reads of that field see the new file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        media.setAndroidQToPath(newFile.getAbsolutePath());
                    } else {
                        media.setPath(newFile.getAbsolutePath());
                    }

                    // compressPath and the compressed flag are what onClick uses to choose the
                    // upload path.
                    media.setCompressPath(newFile.getAbsolutePath());
                    media.setCompressed(true);
                }
            }
        }
        return list;
    }

    /**
     * Computes free space in decimal megabytes as block size times available blocks, divided by
     * 1000 twice. For example, 4096 × 500,000 = 2,048,000,000 bytes gives 2048. Returns -1 when
     * external storage is not MEDIA_MOUNTED, although StatFs is still queried first.
     */
    public static long getFreeStorageMb() {
        String state = Environment.getExternalStorageState();
        File path = new File(StorageUtil.getExternalStorageDirectory());
        StatFs sf = new StatFs(path.getPath());
        long blockSize = sf.getBlockSize();
        long freeBlocks = sf.getAvailableBlocks();
        return Environment.MEDIA_MOUNTED.equals(state) ? (blockSize * freeBlocks) / 1000 / 1000 : -1;
    }

    /**
     * 意见反馈
     * @param content
     */
    private void submitFeedbackContent(String content) {
        // "content" is always sent; "picArr" is added only when the upload produced at least one
        // URL.
        Map<String,Object> map = new HashMap<>();
        map.put("content",content);
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            map.put("picArr",uploadedUrls);
        }
        // The request runs on the RequestManager thread pool, and its callbacks run on the main
        // thread.
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .appFeedback(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.SAVE_INDUSTRY_DATA.value) {
                    @Override
                    public void onSuccess(String vo) {
                        // On success the form closes, so a second submit from this instance is not
                        // possible.
                        hideLoading();
                        UiUtil.toast("感谢您的反馈，我们会尽快回复");
                        finish();

                    }
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                        // On failure the screen stays open with its text and images, so the user
                        // can tap save again.
                        hideLoading();
                    }
                });
    }

    /**
     * 上传图片
     *
     */
    private void uploadImages(BaseActivity baseActivity,List<String>itemData) {
        // Builds one multipart form containing a "files" part for each path, sends those parts to
        // UploadImgs, and then submits the feedback text whether or not the upload succeeded.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String file : itemData) {
            File file_ = new File(file);
            // Every part is labelled image/jpg, whatever the file's real format.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file_);
            // The file name sent is the current time in milliseconds followed by "xgh.jpg".
            builder.addFormDataPart("files", String.valueOf(System.currentTimeMillis())+"xgh.jpg", requestBody);
        }
        MultipartBody requestBody = builder.build();
        // Only the list of parts is passed to the service call.
        List<MultipartBody.Part> parts = requestBody.parts();


        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .UploadImgs(parts)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>()  {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                    @Override
                    public void onNext(@NonNull String response) {
                        // Loading is hidden here, before the feedback request started in
                        // onComplete finishes.
                        if (baseActivity != null && !baseActivity.isFinishing()) {
                            baseActivity.hideLoading();
                        }

                        // For example, {"result":["u1","u2"]} appends two URLs. A parse failure is
                        // only logged, and uploadedUrls keeps whatever it already held.
                        try {
                            if (!StringUtil.isEmpty(response)) {
                                JSONObject object = new JSONObject(response);
                                JSONArray array = object.getJSONArray("result");
                                if (array != null) {
                                    for (int i = 0; i < array.length(); i++) {
                                        uploadedUrls.add(array.get(i).toString());
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // If the upload fails, the text is still submitted with whatever URLs were
                        // collected, which is usually none.
                        if (baseActivity != null && !baseActivity.isFinishing()) {
                            String content = mEditIntroduction.getText().toString();
                            submitFeedbackContent(content);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext, so the URLs are already in uploadedUrls when
                        // submitFeedbackContent builds "picArr".
                        if (baseActivity != null && !baseActivity.isFinishing()) {
                            String content = mEditIntroduction.getText().toString();
                            submitFeedbackContent(content);
                            LogUtil.d("DataTransferUtil","成功了 = onComplete");
                        }

                    }
                });
    }
}
