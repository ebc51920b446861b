/*
 * Renders paged money records as item_moneycoupons_list_lay rows. Each row shows the record's
 * amount, and the record's isSend value picks the label on the round button and the tip text
 * beneath it.
 */
package com.evlevik.xgh.player.adapter;

import android.widget.TextView;

import app.ui.bean.PagedList;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

public class MoneyListAdapter extends BaseQuickAdapter<PagedList.Record, BaseViewHolder> {

    public int selectedIndex;

    public MoneyListAdapter(){
        super(R.layout.item_moneycoupons_list_lay);
    }

    @Override
    public void convert(BaseViewHolder holder, PagedList.Record item) {
        // A null record or holder returns before any view lookup, so nothing is bound for that
        // row.
        if (item == null) {
            return;
        }
        if (holder == null) {
            return;
        }
        HnUIRoundButton btnFocus = (HnUIRoundButton) holder.getView(R.id.btn_focus);
        TextView tvTips = (TextView) holder.getView(R.id.iv_tips);
        int isSend = item.getIsSend();
        // The amount is written for every record, whatever its isSend value.
        holder.setText(R.id.coupons_price, StringUtil.getString(item.getMoney()));
        // Only isSend values 1 to 4 set the button and tip, so any other value leaves the text a
        // recycled row last held. Value 1 also appends the record's create time to its tip.
        if(isSend==1){
            btnFocus.setText("\u5f85\u9886\u53d6");
            tvTips.setText("\u9886\u53d6\u622a\u6b62"+item.getCreateTime());
        }else if(isSend==2){
            btnFocus.setText("\u5df2\u9886\u53d6");
            tvTips.setText("\u9884\u8ba11~3\u4e2a\u5de5\u4f5c\u65e5\u5230\u8d26\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536");
        }else if(isSend==3){
            btnFocus.setText("\u5df2\u5230\u8d26");
            tvTips.setText("\u8bf7\u5728\u5fae\u4fe1\u96f6\u94b1\u67e5\u770b");
        }else if(isSend==4){
            btnFocus.setText("\u8f6c\u8d26\u5931\u8d25");
            tvTips.setText("\u67e5\u770b\u5931\u8d25\u539f\u56e0");
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }


}
