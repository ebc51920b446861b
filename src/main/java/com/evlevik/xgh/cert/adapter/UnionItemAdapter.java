/*
 * Shows each department's name as one row of layout_bt_item; binding is skipped when the item or
 * the holder is null.
 */
package com.evlevik.xgh.cert.adapter;

import app.user.model.DepartmentPage;

import com.evlevik.xgh.R;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

public class UnionItemAdapter extends BaseQuickAdapter<DepartmentPage.DepartmentInfo, BaseViewHolder> {

    public UnionItemAdapter() {
        super(R.layout.layout_bt_item);
    }

    @Override
    public void convert(BaseViewHolder holder, DepartmentPage.DepartmentInfo info) {


        // On this early return a recycled row keeps the text of the item it showed before.
        if (info == null
                || holder == null) return;

        holder.setText(R.id.tv_bt, info.getDepartName());

    }


}
