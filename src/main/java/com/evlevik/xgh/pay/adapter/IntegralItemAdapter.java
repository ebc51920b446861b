/*
 * Binds integral change records to rows showing the remark, a signed change amount and the
 * creation time. The change type picks the sign and the text colour.
 */
package com.evlevik.xgh.pay.adapter;

import android.widget.TextView;

import app.points.PageResult;

import com.evlevik.xgh.R;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

/**
 * 积分列表
 */
public class IntegralItemAdapter extends BaseQuickAdapter<PageResult.IntegralRecord, BaseViewHolder> {

    public IntegralItemAdapter() {
        super(R.layout.item_list_integral);
    }

    @Override
    public void convert(BaseViewHolder helper, PageResult.IntegralRecord item) {
        if (item == null || helper == null) {
            return;
        }
        helper.setText(R.id.title_id, item.getRemarks());

        TextView integral_num = helper.getView(R.id.integral_num);
        // A changeType of 1 is shown as "+" in app_red. Any other value falls to the "-" branch in
        // black. For example, type 1 with a change of 50 shows +50.
        if(item.getChangeType() == 1){//收入
            integral_num.setText("+" + item.getIntegralChange());
            // mContext comes from the base adapter. The colour is set in both branches so that
            // recycled rows don't keep the previous row's colour.
            integral_num.setTextColor(mContext.getResources().getColor(R.color.app_red));
        }else{//支出
            integral_num.setText("-" + item.getIntegralChange());
            integral_num.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        helper.setText(R.id.tv_time, item.getCreateTime());
    }
}
