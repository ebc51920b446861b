// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Shows one message in the chat list: the sender's name, then the subclass's content layout in
 * the frame R.id.message_item_content, at the left (received), right (sent) or middle. Subclasses
 * have a constructor taking the adapter.
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;
    private TextView nameText;
    private FrameLayout contentContainer;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    /**
     * In this stub the flag only shows or hides the sender's name text, whereas in the NIM UIKit
     * it decides whether the sender's avatar images are shown.
     */
    public boolean isShowHeadImage() {
        return true;
    }

    public boolean isMiddleItem() {
        return false;
    }

    /** Background of a received message's content; 0 for none. */
    public int leftBackground() {
        return 0;
    }

    /** Background of a sent message's content; 0 for none. */
    public int rightBackground() {
        return 0;
    }

    public void onItemClick() {
    }

    public boolean onItemLongClick() {
        return false;
    }

    /** Inflates the row (done once per row view). */
    public View create(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_stub_message_item, parent, false);
        nameText = view.findViewById(R.id.nim_stub_message_name);
        contentContainer = view.findViewById(R.id.message_item_content);
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        contentContainer.setOnClickListener(v -> onItemClick());
        contentContainer.setOnLongClickListener(v -> onItemLongClick());
        inflateContentView();
        return view;
    }

    /** Shows message in the row. */
    public void bind(IMMessage message) {
        this.message = message;
        boolean received = message.getDirect() == MsgDirectionEnum.In;
        int gravity = isMiddleItem() ? Gravity.CENTER_HORIZONTAL : (received ? Gravity.START : Gravity.END);
        ((LinearLayout) view).setGravity(gravity);
        nameText.setVisibility(isShowHeadImage() ? View.VISIBLE : View.GONE);
        nameText.setText(UserInfoHelper.getUserDisplayName(message.getFromAccount()));
        int background = received ? leftBackground() : rightBackground();
        if (background != 0) {
            contentContainer.setBackgroundResource(background);
        } else {
            contentContainer.setBackground(null);
        }
        bindContentView();
    }

    public MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    protected void setLayoutParams(int width, int height, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = width;
            params.height = height;
            v.setLayoutParams(params);
        }
    }
}
