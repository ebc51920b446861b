/*
 * Displays a file message as an icon chosen from the display name, the name itself, and either the
 * formatted file size or a transfer progress bar. bindContentView stores the message's
 * FileAttachment in the attachment field, and bindFileInfo, showFileSize and showStatus read that
 * field, so they work only after that assignment. With a local path the size is shown directly.
 * Otherwise the message's attach status chooses between the size text and the progress bar. A tap
 * opens FileDownloadActivity for the message.
 */
package app.chat.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.chat.session.activity.FileDownloadActivity;
import com.netease.nim.uikit.business.session.file.FileIcons;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;

/**
 * 文件消息项
 */
public class FileViewHolder extends MsgViewHolderBase {

    /**
     * Reassigned on every bind to the attachment of the message this holder currently shows.
     */
    public FileAttachment attachment;

    public ImageView iconImage;

    public TextView nameLabel;

    public TextView statusLabel;

    public ProgressBar progressBar;


    public FileViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private void bindFileInfo() {
        int thumbId = FileIcons.smallIcon(attachment.getDisplayName());
        iconImage.setImageResource(thumbId);
        nameLabel.setText(attachment.getDisplayName());
    }

    private void showFileSize() {
        statusLabel.setVisibility(View.VISIBLE);
        String size = FileUtil.formatFileSize(attachment.getSize());
        statusLabel.setText(size + "");
        progressBar.setVisibility(View.GONE);
    }

    private void showStatus() {
        statusLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        String size = FileUtil.formatFileSize(attachment.getSize());
        attachment.getPathForSave();
        statusLabel.setText(size + "  ");
    }

    @Override
    public void bindContentView() {
        // The cast is unchecked, so a message carrying any other attachment type throws
        // ClassCastException here.
        attachment = (FileAttachment) message.getAttachment();

        String filePath = attachment.getPath();

        bindFileInfo();

        // A non-empty local path means the file is already on the device, so the transfer status
        // is not consulted.
        if (!TextUtils.isEmpty(filePath)) {
            showFileSize();
        } else {
            AttachStatusEnum status = message.getAttachStatus();
            // def, transferred and fail all show the size text; a status not listed leaves both
            // views as an earlier bind set them.
            switch (status) {
                case def:
                    showStatus();
                    break;
                case transferred:
                    showStatus();
                    break;
                case transferring:
                    statusLabel.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // The adapter's progress is scaled by 100 and truncated by the int cast, e.g.
                    // 0.375 becomes 37.
                    int progress = (int) (getMsgAdapter().getProgress(message) * 100);
                    progressBar.setProgress(progress);
                    break;
                case fail:
                    showStatus();
                    break;
            }
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_file;
    }

    @Override
    public void inflateContentView() {
        iconImage = (ImageView) view.findViewById(R.id.message_item_file_icon_image);
        nameLabel = (TextView) view.findViewById(R.id.message_item_file_name_label);
        statusLabel = (TextView) view.findViewById(R.id.message_item_file_status_label);
        progressBar = (ProgressBar) view.findViewById(R.id.message_item_file_transfer_progress_bar);
    }

    @Override
    public void onItemClick() {
        FileDownloadActivity.start(context, message);
    }

    /**
     * Unlike the card holders, file messages keep the white left and blue right bubble drawables.
     */
    @Override
    public int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }
}
