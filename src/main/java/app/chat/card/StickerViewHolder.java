/*
 * Shows a sticker attachment as an image that Glide loads from the URI StickerManager gives for
 * the attachment's category and sticker name. inflateContentView finds the image view and caps its
 * width at the shared thumbnail maximum edge. bindContentView then loads into that view and falls
 * back to a failure drawable on error.
 */
package app.chat.card;

import android.widget.ImageView;

import com.evlevik.xgh.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.business.session.emoji.StickerManager;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import app.chat.attachment.StickerAttachment;

/**
 * 贴图消息展示ViewHolder
 */
public class StickerViewHolder extends MsgViewHolderBase {

    public ImageView stickerImage;

    public StickerViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_sticker;
    }

    @Override
    public void inflateContentView() {
        stickerImage = (ImageView) findViewById(R.id.message_item_sticker_image);
        stickerImage.setMaxWidth(MsgViewHolderThumbBase.getImageMaxEdge());
    }

    @Override
    public void bindContentView() {
        // The cast is unchecked: a null attachment returns early, but a non-sticker attachment
        // throws ClassCastException.
        StickerAttachment attachment = (StickerAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }

        // Disk caching is turned off, so the sticker is loaded from its URI again whenever it is
        // not in Glide's memory cache.
        Glide.with(context)
                .load(StickerManager.getInstance().getStickerUri(attachment.getCategory(), attachment.getStickerName()))
                .apply(new RequestOptions()
                        .error(R.drawable.nim_default_img_failed)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(stickerImage);
    }

    @Override
    public int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }

}
