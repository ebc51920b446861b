/*
 * Binds PayCardBean items to quick-pay bank rows, showing the card name with its type and the
 * account number. The public deleteMode flag shows or hides each row's del_rl area. In this
 * adapter the click listener for del_rl is registered only while delete mode is on.
 */
package com.evlevik.xgh.pay.adapter;

import android.view.View;

import pay.bean.PayCardBean;

import com.evlevik.xgh.R;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

/**
 * 银行卡列表
 */
public class PayBankListAdapter extends BaseQuickAdapter<PayCardBean, BaseViewHolder> {

    public boolean deleteMode = false;

    public PayBankListAdapter() {
        super(R.layout.item_quick_pay_bank_list_lay);
    }

    public boolean getDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    @Override
    public void convert(BaseViewHolder helper, PayCardBean item) {
        if (item == null || helper == null) {
            return;
        }
        helper.setText(R.id.title_id, item.getPayCardName() + item.getPayCardType());
        helper.setText(R.id.tv_num, item.getAccNo());
        // Visibility is set in both modes, so a row recycled after leaving delete mode hides the
        // area again.
        View view = helper.getView(R.id.del_rl);
        view.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        if(deleteMode){
            // A row bound while deleteMode was true has already registered the listener. Turning
            // the mode off hides the view but does not unregister it.
            helper.addOnClickListener(R.id.del_rl);
        }
    }
}
