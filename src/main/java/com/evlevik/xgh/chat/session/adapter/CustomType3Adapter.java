/*
 * Binds one name/value row of a list-card chat message, passing each field through
 * StringUtil.getString before setting it on the row's two text views.
 */
package com.evlevik.xgh.chat.session.adapter;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import app.chat.message.ListCardMessage;

/**
 * list 消息卡片里的一行：名称和值。
 */
public class CustomType3Adapter extends BaseQuickAdapter<ListCardMessage.MsgItem, BaseViewHolder> {

    public CustomType3Adapter() {
        super(R.layout.item_custom_type3);
    }

    @Override
    public void convert(BaseViewHolder helper, ListCardMessage.MsgItem item) {
        helper.setText(R.id.tv_item_name, StringUtil.getString(item.name));
        helper.setText(R.id.tv_item_value, StringUtil.getString(item.value));
    }
}
