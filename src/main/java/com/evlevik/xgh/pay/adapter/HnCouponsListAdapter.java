/*
 * Binds ActivityDetailBean items to coupon rows of item_hncoupons_list_lay. Each row shows a
 * price, the activity name and the platform. setCategory stores a string in the public category
 * field, which starts as "1".
 */
package com.evlevik.xgh.pay.adapter;

import android.widget.TextView;

import pay.bean.ActivityDetailBean;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

/**
 * 优惠券列表
 */
public class HnCouponsListAdapter extends BaseQuickAdapter<ActivityDetailBean, BaseViewHolder> {

    public String category = "1";

    public HnCouponsListAdapter() {
        super(R.layout.item_hncoupons_list_lay);
    }

    @Override
    public void convert(BaseViewHolder helper, ActivityDetailBean item) {
        if (item == null || helper == null) {
            return;
        }
        TextView typeView = helper.getView(R.id.coupons_type);
        // The price slot is filled from the minimum consumption amount after it passes through
        // StringUtil.filterZeroAndDot.
        helper.setText(R.id.coupons_price, StringUtil.filterZeroAndDot(item.getMinConsumAmt()));
        helper.setText(R.id.coupons_condition, item.getActName());
        helper.setText(R.id.coupons_type, item.getPlatForm());
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
