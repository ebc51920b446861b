// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.business.session.module.list;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's message list. A message with an attachment is shown by the view holder registered
 * for its attachment class (NimUIKit.registerMsgItemViewHolder), any other by TextHolder.
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgAdapter.Row> {
    private final List<Class<? extends MsgViewHolderBase>> holderClasses = new ArrayList<>();

    public static class Row extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        Row(MsgViewHolderBase holder, ViewGroup parent) {
            super(holder.create(parent));
            this.holder = holder;
        }
    }

    /** Shows the message's text (or, for an unknown attachment, its JSON). */
    public static class TextHolder extends MsgViewHolderBase {
        private TextView text;

        public TextHolder(BaseMultiItemFetchLoadAdapter adapter) {
            super(adapter);
        }

        @Override
        public int getContentResId() {
            return R.layout.nim_stub_message_text;
        }

        @Override
        public void inflateContentView() {
            text = findViewById(R.id.nim_stub_message_text);
        }

        @Override
        public void bindContentView() {
            boolean plain = message.getAttachment() == null;
            text.setText(plain ? message.getContent() : message.getAttachment().toJson(false));
        }
    }

    private Class<? extends MsgViewHolderBase> holderClassOf(IMMessage message) {
        if (message.getAttachment() != null) {
            for (Class<?> c = message.getAttachment().getClass(); c != null; c = c.getSuperclass()) {
                Class<? extends MsgViewHolderBase> h = NimUIKitImpl.msgViewHolders.get(c);
                if (h != null) {
                    return h;
                }
            }
        }
        return TextHolder.class;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> c = holderClassOf(data.get(position));
        int type = holderClasses.indexOf(c);
        if (type < 0) {
            holderClasses.add(c);
            type = holderClasses.size() - 1;
        }
        return type;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            MsgViewHolderBase holder = holderClasses.get(viewType)
                    .getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            return new Row(holder, parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        row.holder.bind(data.get(position));
    }

    /** Share (0..1) of the message's attachment transferred so far; transfers here are instant. */
    public float getProgress(IMMessage message) {
        return message.getAttachStatus() == AttachStatusEnum.transferred ? 1f : 0f;
    }
}
