/*
 * Renders a RichCardMessage as a full-width middle item in the chat list, with no head image and
 * no long-press handling, and opens its target when tapped. bindContentView fills the views that
 * inflateContentView looked up in the online_message_type1 layout, so inflation must have run
 * first. Binding and clicking act only when the message's attachment is a RichCardMessage; any
 * other attachment leaves the views as they were and ignores the tap.
 */
package app.chat.card;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.roundwidget.RatioRoundImageView;
import com.dalvetro.widget.roundwidget.RoundedImageView;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import app.chat.message.RichCardMessage;

public class CardViewHolder extends MsgViewHolderBase {
    public RoundedImageView avatarImage;

    public TextView nameLabel;

    public TextView timeLabel;

    public RatioRoundImageView coverImage;

    public TextView infoLabel;

    public CardViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private void bindCard(RichCardMessage card) {
        // A null context returns before any text is set or ImageLoadUtil is called, so the labels
        // and images keep whatever an earlier bind left in them.
        if (card == null || context == null) {
            return;
        }
        nameLabel.setText(StringUtil.getString(card.getTitle()));
        infoLabel.setText(StringUtil.getString(card.getContentText()));
        timeLabel.setText(StringUtil.getString(card.getCreateTime()));
        ImageLoadUtil.displayImage(card.getContentImg(), coverImage, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
        ImageLoadUtil.displayImage(card.getTitleImg(), avatarImage, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
    }

    @Override
    public void bindContentView() {
        if (message != null && message.getAttachment() != null && message.getAttachment() instanceof RichCardMessage) {
            bindCard((RichCardMessage) message.getAttachment());
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.online_message_type1;
    }

    @Override
    public void inflateContentView() {
        avatarImage = (RoundedImageView) view.findViewById(R.id.iv_header);
        nameLabel = (TextView) view.findViewById(R.id.tv_name);
        timeLabel = (TextView) view.findViewById(R.id.tv_time);
        coverImage = (RatioRoundImageView) view.findViewById(R.id.rv1_1);
        infoLabel = (TextView) view.findViewById(R.id.tv_info);
        FrameLayout item = (FrameLayout) view.findViewById(R.id.message_item_content);
        // The content frame gets the device width from DeviceUtil.getLcdWidth and wraps its
        // height, so the card spans the screen rather than sizing to its text.
        setLayoutParams(DeviceUtil.getLcdWidth(context), FrameLayout.LayoutParams.WRAP_CONTENT, item);
    }

    @Override
    public boolean isShowHeadImage() {
        return false;
    }

    @Override
    public boolean onItemLongClick() {
        return false;
    }

    @Override
    public void onItemClick() {
        if (message != null && message.getAttachment() != null && message.getAttachment() instanceof RichCardMessage) {
            RichCardMessage attachment = (RichCardMessage) message.getAttachment();
            if (attachment == null) {
                return;
            }
            // Navigation is left to RouteActivityUtil, which receives both the card's page and its
            // url.
            RouteActivityUtil.redirectActivity(context, attachment.getPage(), attachment.getUrl());
        }
    }

    /**
     * Returning 0 here and in rightBackground supplies no bubble drawable resource for either
     * side.
     */
    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }
}
