/*
 * Binds ActivityBean items to rows of item_integral_coupons. Each row shows the reduce amount, the
 * end date followed by "到期", a "满…元可用" condition, the issuing organisation and the integral cost.
 * The isReceive flag decides whether the row shows the coupons_bt button or the coupons_not view.
 */
package com.evlevik.xgh.pay.adapter;

import pay.bean.ActivityPageResult;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

/**
 * 积分优惠券列表
 */
public class IntegralCouponsAdapter extends BaseQuickAdapter<ActivityPageResult.ActivityBean, BaseViewHolder> {

    public String category = "1";

    public IntegralCouponsAdapter() {
        super(R.layout.item_integral_coupons);
    }

    @Override
    public void convert(BaseViewHolder helper, ActivityPageResult.ActivityBean item) {
        if (item == null || helper == null) {
            return;
        }

        helper.setText(R.id.coupons_price, StringUtil.getString(item.getFullReduceAmt()));
        helper.setText(R.id.coupons_time, StringUtil.getString(item.getEndDate()) + "到期");
        // "满" is joined to the amount before getString runs, so a minimum of 50 is shown as
        // 满50元可用.
        helper.setText(R.id.coupons_condition, StringUtil.getString("满"+item.getMinConsumAmt()) + "元可用");
        helper.setText(R.id.coupons_company, "发券方" + StringUtil.getString(item.getOrgName()));

        helper.setText(R.id.integral_num, StringUtil.getString(item.getIntegralNum()));
        // Clicks on coupons_bt go to the host's child-click handling.
        helper.addOnClickListener(R.id.coupons_bt);

        //是否兑换
        helper.setVisible(R.id.coupons_bt, item.isReceive());
        // Both views are set on every bind, so a recycled row never keeps its previous state.
        // Exactly one of the two is visible.
        helper.setVisible(R.id.coupons_not, !item.isReceive());


    }

    public void setCategory(String category) {
        this.category = category;
    }
}
