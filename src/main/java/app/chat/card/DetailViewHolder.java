/*
 * Shows a TextCardMessage as a full-width middle item with a title, content and time. It also
 * shows a details view only when the card has a page or url to open. inflateContentView looks up
 * the views in online_message_type and sizes the content frame to the device width.
 * bindContentView and onItemClick act only when the attachment is a TextCardMessage, and a tap
 * passes the card's page and url to RouteActivityUtil.
 */
package app.chat.card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.StringUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import app.chat.message.TextCardMessage;

public class DetailViewHolder extends MsgViewHolderBase {

    public TextView titleLabel;

    public TextView infoLabel;

    public TextView timeLabel;

    public View detailsView;

    public DetailViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private void bindDetail(TextCardMessage card) {
        // Only a null card stops binding; context is not checked, since nothing here loads images.
        if (card == null) {
            return;
        }
        titleLabel.setText(StringUtil.getString(card.getTitle()));
        infoLabel.setText(StringUtil.getString(card.getContent()));
        timeLabel.setText(StringUtil.getString(card.getCreateTime()));
        // the details hint is hidden when there is nowhere to navigate to
        detailsView.setVisibility((StringUtil.isEmpty(card.getPage()) && StringUtil.isEmpty(card.getUrl())) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindContentView() {
        if (message != null && message.getAttachment() != null && message.getAttachment() instanceof TextCardMessage) {
            bindDetail((TextCardMessage) message.getAttachment());
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.online_message_type;
    }

    @Override
    public void inflateContentView() {
        timeLabel = (TextView) view.findViewById(R.id.tv_time);
        detailsView = view.findViewById(R.id.show_details);
        infoLabel = (TextView) view.findViewById(R.id.tv_info);
        titleLabel = (TextView) view.findViewById(R.id.tv_title);
        FrameLayout item = (FrameLayout) view.findViewById(R.id.message_item_content);
        // Same full-width sizing as the rich card: device width, wrapped height.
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
        // The tap still reaches RouteActivityUtil when both page and url are empty and the details
        // view is hidden.
        if (message != null && message.getAttachment() != null && message.getAttachment() instanceof TextCardMessage) {
            TextCardMessage attachment = (TextCardMessage) message.getAttachment();
            if (attachment == null) {
                return;
            }
            RouteActivityUtil.redirectActivity(context, attachment.getPage(), attachment.getUrl());
        }
    }

    /**
     * No bubble drawable resource on either side, matching the middle-item layout.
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
