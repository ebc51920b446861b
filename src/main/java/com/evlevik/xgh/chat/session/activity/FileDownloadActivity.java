/*
 * Shows one chat message's file attachment and, when the file is already on local storage, lets
 * the user open it in another app. start() puts the message into the Intent, and onCreate reads it
 * back through getIntentData() before initView() runs. initView closes the screen when there is no
 * message or the message carries no file attachment. Nothing is fetched here: the status text and
 * the open button only reflect whether the attachment's path points at a file that exists.
 */
package com.evlevik.xgh.chat.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.cache.UriUtil;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.dalvetro.base.BaseActivity;
import com.netease.nim.uikit.business.session.file.FileIcons;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * 文件消息详情：显示文件名和大小，文件已在本地时可以打开。
 */
public class FileDownloadActivity extends BaseActivity {

    /**
     * Key under which start() stores the message and getIntentData() reads it back.
     */
    public static final String INTENT_EXTRA_DATA = "INTENT_EXTRA_DATA";

    public IMMessage message;
    public ImageView fileIcon;
    public TextView fileName;
    public TextView fileStatus;
    public Button openButton;

    /**
     * The message travels as an Intent extra and is read back with getSerializableExtra, so both
     * ends rely on it being Serializable.
     */
    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, FileDownloadActivity.class);
        intent.putExtra(INTENT_EXTRA_DATA, message);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_download);
        // Must run before initView, which reads message and finishes the screen when it is null.
        getIntentData();
        initView();
    }

    @Override
    public void getIntentData() {
        message = (IMMessage) getIntent().getSerializableExtra(INTENT_EXTRA_DATA);
    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "文件");
        fileIcon = findViewById(R.id.file_icon);
        fileName = findViewById(R.id.file_name);
        fileStatus = findViewById(R.id.file_status);
        openButton = findViewById(R.id.file_open);

        // Finishes the screen when the extra is missing or holds another kind of attachment; the
        // return keeps the cast below from running.
        if (message == null || !(message.getAttachment() instanceof FileAttachment)) {
            finish();
            return;
        }
        final FileAttachment attachment = (FileAttachment) message.getAttachment();
        fileIcon.setImageResource(FileIcons.smallIcon(attachment.getDisplayName()));
        fileName.setText(attachment.getDisplayName());
        final String path = attachment.getPath();
        // A null or empty path, or a path whose file is gone, counts as not local: the status then
        // shows 未下载 and the button stays hidden.
        boolean local = !TextUtils.isEmpty(path) && new File(path).exists();
        // The formatted size, two spaces, then the download state, for example a size followed by
        // "  已下载".
        fileStatus.setText(FileUtil.formatFileSize(attachment.getSize()) + (local ? "  已下载" : "  未下载"));
        openButton.setVisibility(local ? View.VISIBLE : View.GONE);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // 文件经 FileProvider 交给其它应用：file:// 地址在新版系统上会被拒绝
                intent.setData(UriUtil.getFileUri(FileDownloadActivity.this, new File(path)));
                // Lets the receiving app read this one content URI; without the grant the viewer
                // could not open the file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    ToastHelper.showToast(FileDownloadActivity.this, "没有可以打开该文件的应用");
                }
            }
        });
    }

    @Override
    public void initPresenter() {

    }
}
