/*
 * Shows a chat message whose attachment is a ListCardMessage as a full-width card. The card has a
 * header image, a name, a title, a time, a list of rows and a details view, and a tap on it opens
 * a page or URL. inflateContentView looks up the views and creates the RecyclerView with its
 * CustomType3Adapter once. bindContentView then fills them from the current message, so inflation
 * must come first or the fields are still null. The details view is shown, and a tap is routed,
 * under the same condition: at least one of page and URL is non-empty.
 */
package app.chat.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.chat.session.adapter.CustomType3Adapter;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.common.util.RouteActivityUtil;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.roundwidget.RoundedImageView;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.ArrayList;

import app.chat.message.ListCardMessage;

public class ListCardViewHolder extends MsgViewHolderBase {

    /**
     * These public view fields are assigned only in inflateContentView and stay null until it
     * runs.
     */
    public RoundedImageView headImage;
    public TextView titleText;
    public TextView nameText;
    public TextView timeText;
    public View detailsView;
    public RecyclerView contentList;
    /**
     * One adapter per holder, reused for every message bound to it; bindAttachment replaces its
     * data on each bind.
     */
    public CustomType3Adapter listAdapter;

    public ListCardViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.online_message_type3;
    }

    @Override
    public void inflateContentView() {
        headImage = view.findViewById(R.id.iv_header);
        nameText = view.findViewById(R.id.tv_name);
        timeText = view.findViewById(R.id.tv_time);
        titleText = view.findViewById(R.id.tv_title);
        contentList = view.findViewById(R.id.content_list);
        detailsView = view.findViewById(R.id.show_details);
        // setHasFixedSize(true) lets RecyclerView skip re-measuring itself when the row data
        // changes. Turning off focus keeps the nested list from taking focus inside the chat list.
        contentList.setLayoutManager(new LinearLayoutManager(context));
        contentList.setHasFixedSize(true);
        contentList.setFocusable(false);
        listAdapter = new CustomType3Adapter();
        contentList.setAdapter(listAdapter);
        FrameLayout frameLayout = view.findViewById(R.id.message_item_content);
        // Sizes the message_item_content frame to the width from DeviceUtil.getLcdWidth and wraps
        // its height, so the card spans that width instead of shrinking to its content.
        setLayoutParams(DeviceUtil.getLcdWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT, frameLayout);
    }

    @Override
    public void bindContentView() {
        // Binds only when the attachment is a ListCardMessage; for any other message the views
        // keep whatever an earlier bind left in them.
        if (message != null && message.getAttachment() != null && message.getAttachment() instanceof ListCardMessage) {
            bindAttachment((ListCardMessage) message.getAttachment());
        }
    }

    private void bindAttachment(ListCardMessage listCardMessage) {
        if (listCardMessage == null) {
            return;
        }
        // Rows are replaced with the message's list. Otherwise the adapter is cleared.
        if (listCardMessage.getMsgData() != null && listCardMessage.getMsgData().size() > 0) {
            listAdapter.setNewData(listCardMessage.getMsgData());
        } else {
            // The empty list matters because the adapter is shared across binds: skipping this
            // call would leave a recycled holder showing the previous message's rows.
            listAdapter.setNewData(new ArrayList<>());
        }
        nameText.setText(StringUtil.getString(listCardMessage.getTitle()));
        titleText.setText(StringUtil.getString(listCardMessage.getContentTitle()));
        timeText.setText(StringUtil.getString(listCardMessage.getCreateTime()));
        // Example: page empty and URL set gives VISIBLE; both empty gives GONE. This matches the
        // test in onItemClick, so the details view appears exactly when a tap will navigate.
        detailsView.setVisibility(StringUtil.isEmpty(listCardMessage.getPage()) && StringUtil.isEmpty(listCardMessage.getUrl()) ? View.GONE : View.VISIBLE);
        ImageLoadUtil.displayImage(listCardMessage.getTitleImg(), headImage, R.drawable.logo, R.drawable.logo, R.drawable.logo);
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

    @Override
    public void onItemClick() {
        // Reads the attachment again from the current message rather than from the views.
        if (message != null && message.getAttachment() != null && message.getAttachment() instanceof ListCardMessage) {
            ListCardMessage listCardMessage = (ListCardMessage) message.getAttachment();
            if (listCardMessage == null) {
                return;
            }
            if (StringUtil.isEmpty(listCardMessage.getPage()) && StringUtil.isEmpty(listCardMessage.getUrl())) {
                return;
            }
            // Both values are passed even when one of them is empty; RouteActivityUtil decides
            // which one to use.
            RouteActivityUtil.redirectActivity(context, listCardMessage.getPage(), listCardMessage.getUrl());
        }
    }
}
