/*
 * Binds PayCardBean items to payment-method selection rows. Each row shows the card name, followed
 * by the unmasked part of the account number when it contains "*". A select mark appears only when
 * the item is checked.
 */
package com.evlevik.xgh.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pay.bean.PayCardBean;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

/**
 * 支付方式列表
 */
public class PayListAdapter extends BaseQuickAdapter<PayCardBean, BaseViewHolder> {

    public PayListAdapter() {
        super(R.layout.item_pay_bank_select);
    }

    @Override
    public void convert(BaseViewHolder helper, PayCardBean item) {
        // A null item leaves the row exactly as it was last bound.
        if (item == null) {
        } else {
            TextView select_bank_name = helper.getView(R.id.select_bank_name);
            ImageView select_bank_iv = helper.getView(R.id.select_bank_iv);
            if (!StringUtil.isEmpty(item.getAccNo()) && item.getAccNo().contains("*")) {
                // All asterisks are removed and the result is trimmed, so "**** 1234" becomes
                // "1234" and the name is shown as Name(1234).
                String accNo = item.getAccNo().replace("*", "").trim();
                select_bank_name.setText(item.getPayCardName() + "(" + accNo + ")");
            } else {
                select_bank_name.setText(item.getPayCardName());
            }
            // Visibility is set either way, so a recycled row drops an earlier check mark.
            select_bank_iv.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);
        }
    }
}
