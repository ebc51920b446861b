/*
 * Shows a chat message whose attachment is a MultiCardMessage as a full-width card with a header
 * image, name, title, info text, time and a details view, and opens its page or URL on tap. It
 * follows the list card's pattern, but has a single info text line instead of a row list.
 * inflateContentView must run before bindContentView because binding writes to the view fields it
 * assigns. The details view is visible, and a tap navigates, only when page or URL is non-empty.
 */
package app.chat.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.roundwidget.RoundedImageView;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import app.chat.message.MultiCardMessage;

public class ShareCardViewHolder extends MsgViewHolderBase {

    public RoundedImageView headImage;
    public TextView titleText;
    public TextView nameText;
    public TextView timeText;
    public TextView infoText;
    /**
     * Assigned in inflateContentView; null before it runs.
     */
    public View detailsView;

    public ShareCardViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.online_message_type2;
    }

    @Override
    public void inflateContentView() {
        headImage = view.findViewById(R.id.iv_header);
        nameText = view.findViewById(R.id.tv_name);
        timeText = view.findViewById(R.id.tv_time);
        titleText = view.findViewById(R.id.tv_title);
        infoText = view.findViewById(R.id.tv_info);
        detailsView = view.findViewById(R.id.show_details);
        FrameLayout frameLayout = view.findViewById(R.id.message_item_content);
        // Widens the message_item_content frame to the width from DeviceUtil.getLcdWidth, with
        // wrapped height.
        setLayoutParams(DeviceUtil.getLcdWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT, frameLayout);
    }

    @Override
    public void bindContentView() {
        // Any attachment that is not a MultiCardMessage is ignored, so the views keep the text of
        // a previously bound message.
        if (message != null && message.getAttachment() != null && message.getAttachment() instanceof MultiCardMessage) {
            bindAttachment((MultiCardMessage) message.getAttachment());
        }
    }

    private void bindAttachment(MultiCardMessage multiCardMessage) {
        if (multiCardMessage == null) {
            return;
        }
        titleText.setText(StringUtil.getString(multiCardMessage.getContentTitle()));
        infoText.setText(StringUtil.getString(multiCardMessage.getContentText()));
        timeText.setText(StringUtil.getString(multiCardMessage.getCreateTime()));
        nameText.setText(StringUtil.getString(multiCardMessage.getTitle()));
        // Example: page set and URL empty gives VISIBLE; both empty gives GONE, the same case in
        // which onItemClick returns without navigating.
        detailsView.setVisibility(StringUtil.isEmpty(multiCardMessage.getPage()) && StringUtil.isEmpty(multiCardMessage.getUrl()) ? View.GONE : View.VISIBLE);
        ImageLoadUtil.displayImage(multiCardMessage.getTitleImg(), headImage, R.drawable.logo, R.drawable.logo, R.drawable.logo);
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public boolean isShowHeadImage() {
        return false;
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public boolean onItemLongClick() {
        return false;
    }

    /**
     * Uses the same page-or-URL test as bindAttachment, so a card whose details view is hidden
     * ignores taps.
     */
    @Override
    public void onItemClick() {
        if (message != null && message.getAttachment() != null && message.getAttachment() instanceof MultiCardMessage) {
            MultiCardMessage multiCardMessage = (MultiCardMessage) message.getAttachment();
            if (multiCardMessage == null) {
                return;
            }
            if (StringUtil.isEmpty(multiCardMessage.getPage()) && StringUtil.isEmpty(multiCardMessage.getUrl())) {
                return;
            }
            // Page and URL go to RouteActivityUtil together, even if one of them is empty.
            RouteActivityUtil.redirectActivity(context, multiCardMessage.getPage(), multiCardMessage.getUrl());
        }
    }
}
