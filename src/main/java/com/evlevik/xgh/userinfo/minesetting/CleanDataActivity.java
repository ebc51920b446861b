/*
 * Shows a settings screen for clearing app data: on creation it measures the Glide photo cache
 * folder and the HTTP cache folder and shows their combined size in the cache row. Tapping that
 * row asks for storage permission, then deletes both folders and Glide's memory cache. The size
 * text also serves as state: when it reads clearedText, clearCache treats the cache as already
 * empty and returns early. The chat-data row opens a confirmation dialog, and views are bound in
 * onCreate and unbound in onDestroy.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.dialog.ConfirmDialog;
import app.toolbar.ToolbarHelper;
import app.permission.PermissionConstants;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.GlideApp;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.utils.FileUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StorageUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.permissions.PermissionRequestBuild;

import java.io.File;

public class CleanDataActivity extends BaseActivity {
    /**
     * Holds the ButterKnife binding created in onCreate; onDestroy releases it once, guarded for
     * null.
     */
    public Unbinder unbinder;
    /**
     * 缓存 Item
     */
    public UserInfoEditItemLayout cacheItemLayout;
    /**
     * 已清除
     */
    public String clearedText = "已清除";


    /**
     * Builds an explicit Intent for this screen; the caller starts it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CleanDataActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_data);
        // Binding must happen before initView; ButterKnife.bind looks up
        // CleanDataActivity_ViewBinding to attach the two click handlers.
        unbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @OnClick({R.id.clean_chat_data, R.id.clean_cache})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean_chat_data:
                // Index 0 selects the chat-record title and text in showClearDialog.
                showClearDialog(0);
                break;
            // The cache row goes through a storage permission dialog whose lambda ignores its list
            // argument and calls clearCache(true), so tips are shown.
            case R.id.clean_cache:
                // 这里需要 权限申请 文件存储权限
                PermissionRequestBuild.createPermissionRequestDialog(this,
                        "为了能够正常清除应用缓存数据，需要访问存储权限",
                        list -> clearCache(true), PermissionConstants.StoragePermissions.STORAGE);
                break;
            default:
                break;
        }
    }

    /**
     * 清空缓存
     */
    public void clearCache(boolean isTip) {


        try {

            // The row text acts as the cleared flag: getCacheSizeText writes clearedText when the
            // size formats as "0", so a later tap only toasts (if isTip) and deletes nothing.
            if (clearedText.equals(cacheItemLayout.getText().toString())) {
                if (isTip) {
                    UiUtil.toast("您已经清理过啦");
                }
                return;
            }

            // Resolved from the application instance, the same folder getCacheSizeText measures.
            String imageCacheDir = GlideApp.getPhotoCacheDir(BaseApplication.getInstance())
                    .getAbsolutePath();


            FileUtil.deleteFolder(imageCacheDir);
            // Deleting the disk folder leaves decoded images in memory, so Glide's memory cache is
            // cleared as well.
            GlideApp.get(BaseApplication.getInstance()).clearMemory();


            File httpCacheDir = StorageUtil.getHttpCacheDir(this);
            FileUtil.deleteFolder(httpCacheDir.getPath());

            if (isTip) {
                UiUtil.toast("清除成功");
            }


        } catch (Exception e) {
            // A failure in either deletion ends the method here; it is logged only when isTip is
            // true, and no toast is shown.
            if (isTip) {
                String message = "缓存清除失败" + e;
                LogUtil.e(message);
            }
        }


    }


    /**
     * 获取文件大小缓存大小
     */
    public String getCacheSizeText() {
        String size = "";
        try {
            getImageCacheSize(BaseApplication.getInstance());

            String imageCacheDir = GlideApp.getPhotoCacheDir(BaseApplication.getInstance())
                    .getAbsolutePath();
            File httpCacheDir = StorageUtil.getHttpCacheDir(this);

            // Both folders are summed as raw byte counts and formatted once, e.g. 1000 plus 2000
            // bytes are formatted as 3000.
            long autoFileOrFilesSizeNoFormat = FileUtil.getAutoFileOrFilesSizeNoFormat(imageCacheDir);


            autoFileOrFilesSizeNoFormat += FileUtil.getAutoFileOrFilesSizeNoFormat(httpCacheDir.getPath());

            size = FileUtil.FormetFileSize(autoFileOrFilesSizeNoFormat);

            // A total that formats to exactly "0" is shown as clearedText, which later lets
            // clearCache skip; on any exception the empty string is returned instead.
            if ("0".equals(size)) {
                size = clearedText;
            }

        } catch (Exception e) {

            String message = "获取缓存大小失败";
            LogUtil.e(message);

        }

        return size;
    }

    @Override
    public void getIntentData() {

    }

    /**
     * Picks title and body from index (0 for chat records, anything else for cache data) and shows
     * a cancel/confirm dialog; confirming only shows a toast and both cancel callbacks do nothing.
     */
    private void showClearDialog(int index) {
        String title;

        if (index == 0) {
            title = "清空所有的聊天记录";
        } else {
            title = "清空缓存数据";
        }

        String content;
        if (index == 0) {
            content = "若清除、本地的聊天记录（文字、图片、语音等）都将被删除，不能恢复";
        } else {
            content = "将清除本地的语音、图片、文件缓存数据";
        }


        ConfirmDialog.create(this, title, content, "取消", "确定", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                UiUtil.toast("点击了同意");
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onCancel() {

            }
        })
                .show();
    }


    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "清理缓存");

        // clean_cache is both a ButterKnife click target and this item layout; its size is
        // measured synchronously on the main thread here.
        cacheItemLayout = findViewById(R.id.clean_cache);
        cacheItemLayout.setText(getCacheSizeText());
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Sums the bytes under the cache dir's image_manager_disk_cache folder; any exception yields
     * 0.
     */
    public long getImageCacheSize(Context context) {
        try {
            return getFileSize(new File(context.getCacheDir() + "/image_manager_disk_cache"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Recurses into subfolders and adds file lengths; if listFiles returns null the loop throws,
     * the catch prints it and the bytes counted so far (0 at that level) are returned, so the
     * declared exception never escapes.
     */
    private long getFileSize(File dir) throws Exception {
        long size = 0;
        try {
            File[] fileList = dir.listFiles();
            for (File file : fileList) {
                size = size + (file.isDirectory() ? getFileSize(file) : file.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
