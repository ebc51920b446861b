/*
 * Binds each PayCardBean to one row of item_bank_list_lay, showing the card name with its type and
 * the account number. The public deleteMode flag, changed through setDeleteMode, decides whether
 * each row's delete area del_rl is shown. A click on del_rl goes to the host's child-click
 * handling.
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
public class BankListAdapter extends BaseQuickAdapter<PayCardBean, BaseViewHolder> {

    public boolean deleteMode = false;

    /**
     * Tells the base adapter which row layout to inflate for every item.
     */
    public BankListAdapter() {
        super(R.layout.item_bank_list_lay);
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
        // The flag is read each time a row is bound, so after setDeleteMode only rows bound again
        // show the change.
        helper.getView(R.id.del_rl).setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        // Registered whatever the mode, unlike PayBankListAdapter, which registers it only in
        // delete mode.
        helper.addOnClickListener(R.id.del_rl);
    }
}
