/*
 * Renders one bank payment record per row: account, payer name, bank, amount with a currency
 * suffix, pay time, and an audit-state label. Tapping the receipt image opens PhotoViewActivity
 * with that single URL. The delete and edit buttons are registered as child clicks, so the owning
 * screen's OnItemChildClickListener handles them.
 */
package com.evlevik.xgh.cert.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.user.model.BankPayInfo;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.widget.UserInfoEditItemLayout;
import com.evlevik.xgh.widget.photoview.PhotoViewActivity;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import java.util.ArrayList;

public class UnionAddItemAdapter extends BaseQuickAdapter<BankPayInfo, BaseViewHolder> {

    public UnionAddItemAdapter() {
        super(R.layout.item_add_pay_info);
    }

    @Override
    public void convert(BaseViewHolder holder, BankPayInfo info) {
        if (holder == null || info == null) return;


        // Audit states 1 to 4 map to pass or fail labels for the first and the second review. Any
        // other value, 0 included, shows the pending label.
        String auditState = "";
        if (info.getAuditState() == 1) {
            auditState = "初审核通过";
        } else if (info.getAuditState() == 2) {
            auditState = "初审核不通过";
        } else if (info.getAuditState() == 3) {
            auditState = "复审核通过";
        } else if (info.getAuditState() == 4) {
            auditState = "复审核不通过";
        } else {
            auditState = "待审核";
        }

        final UserInfoEditItemLayout payTime = holder.getView(R.id.lay_set_stime);
        holder.setText(R.id.actName, StringUtil.getString(info.getBankAcount()));
        holder.setText(R.id.payName, StringUtil.getString(info.getPayAccountName()));
        holder.setText(R.id.payType, StringUtil.getString(auditState));
        holder.setText(R.id.bankName, StringUtil.getString(info.getBankName()));
        holder.setText(R.id.payNum, StringUtil.getString(info.getPayAmount()) + "元");
        holder.setText(R.id.bankName, StringUtil.getString(info.getBankName()));

        payTime.setText(info.getPayTime());

        // This only registers the ids; what a tap does is decided by the listener the owning
        // screen sets on the adapter.
        holder.addOnClickListener(R.id.item_del);
        holder.addOnClickListener(R.id.item_et);

        //bankReturnUrl
        View pictureView = holder.getView(R.id.rv1_1);
        // common_photo is passed for all three fallback images, so the slot always shows something
        // while loading or when the URL fails.
        ImageLoadUtil.displayImage(info.getBankReturnUrl(), (ImageView) holder.getView(R.id.rv1_1)
                , R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);

        // A new listener is set on each bind and captures this row's info, so a recycled view
        // opens the image of the item it currently shows.
        pictureView.setOnClickListener(v -> {
            ArrayList<String> urlList = new ArrayList<>();
            urlList.add(info.getBankReturnUrl());

            Intent intent = new Intent(mContext, PhotoViewActivity.class);
            intent.putExtra("urlList", urlList);
            mContext.startActivity(intent);
        });




    }
}
