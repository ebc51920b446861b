/*
 * Binds each OfficialBtnBean.OfficialTwoBtnBean to a row of item_assl_layout, writing only the
 * bean's name into the title view.
 */
package com.evlevik.xgh.official.adapter;

import com.evlevik.xgh.R;
import com.evlevik.xgh.official.bean.OfficialBtnBean;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

public class AssistantBtAdapter extends BaseQuickAdapter<OfficialBtnBean.OfficialTwoBtnBean, BaseViewHolder> {
    public AssistantBtAdapter() {
        super(R.layout.item_assl_layout);
    }

    @Override
    public void convert( BaseViewHolder helper, OfficialBtnBean.OfficialTwoBtnBean item) {
        // A null holder or bean leaves the row exactly as it was inflated or recycled.
        if (helper==null||item == null) return;
        helper.setText(R.id.title, item.getName());
    }
}
