/*
 * Binds NoticeBean items to title and content rows, reading the bean's public title and content
 * fields directly.
 */
package com.evlevik.xgh.pay.adapter;

import pay.bean.NoticeBean;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

/**
 * 提示列表
 */
public class HnTipsListAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

    public HnTipsListAdapter() {
        super(R.layout.item_hncoupons_tvlist_lay);
    }

    @Override
    public void convert(BaseViewHolder helper, NoticeBean item) {
        if (item == null || helper == null) {
            return;
        }
        helper.setText(R.id.title, item.title);
        // Only the content passes through StringUtil.replaceBrWithNewLine. The title is shown as
        // it arrives.
        helper.setText(R.id.content, StringUtil.replaceBrWithNewLine(item.content));
    }
}
