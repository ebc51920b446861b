/*
 * Binds each order record to a bill row showing the merchant name, the paid amount with a leading
 * minus sign, and the creation time as it arrives.
 */
package com.evlevik.xgh.pay.adapter;

import pay.bean.PageResult;

import com.evlevik.xgh.R;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

/**
 * 账单列表
 */
public class BillListAdapter extends BaseQuickAdapter<PageResult.OrderRecord, BaseViewHolder> {

    public BillListAdapter() {
        super(R.layout.item_bill_lay);
    }

    @Override
    public void convert(BaseViewHolder helper, PageResult.OrderRecord item) {
        if (item == null || helper == null) {
            return;
        }
        helper.setText(R.id.title_id, item.getMerName());
        // The minus is added as text, so a payAmt of 12.50 is shown as -12.50. The value itself is
        // never negated.
        helper.setText(R.id.bill_price, "-" + item.getPayAmt());
        helper.setText(R.id.tv_time, item.getCreateTime());
    }
}
