/*
 * Binds ActivityDetailBean items to rows of item_new_coupons_list_lay. Each row shows the minimum
 * consumption amount, the activity name, a shortened end date followed by "截止", and the platform
 * the coupon is limited to. The constructor fixes the item width, from which each bind sizes the
 * left panel. setCategory stores a string in the public category field, which starts as "1".
 */
package com.evlevik.xgh.pay.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import pay.bean.ActivityDetailBean;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

/**
 * 支付券列表
 */
public class PayNewCouponsListAdapter extends BaseQuickAdapter<ActivityDetailBean, BaseViewHolder> {

    public String category = "1";
    public int itemWidth = 0;

    public PayNewCouponsListAdapter() {
        super(R.layout.item_new_coupons_list_lay);
        itemWidth = UiUtil.getScreenWidth() - UiUtil.dip2px(34.0F);
    }

    @Override
    public void convert(BaseViewHolder helper, ActivityDetailBean item) {
        if (item == null || helper == null) {
            return;
        }
        // Same ratio as in PayCouponsListAdapter. For example, a width of 1046 px gives a 337 px
        // left panel.
        int leftViewWidth = (int) (itemWidth * 0.32258);

        View lelt_view = helper.getView(R.id.left_view);
        View item_view = helper.getView(R.id.item_view);
        View bottom_view = helper.getView(R.id.bottom_view);
        lelt_view.setLayoutParams(new RelativeLayout.LayoutParams(leftViewWidth, RelativeLayout.LayoutParams.MATCH_PARENT));

        helper.setText(R.id.coupons_price, StringUtil.filterZeroAndDot(item.getMinConsumAmt()));
        helper.setText(R.id.coupons_condition, item.getActName());
        String endTime = item.getEndDate();//截止日期
        // Values longer than 10 characters keep only their first 10, so a 19-character value is
        // cut to 10. Empty values, or values of 10 characters or fewer, are used unchanged.
        if (StringUtil.isEmpty(endTime) || endTime.length() <= 10) {
        } else {
            endTime = endTime.substring(0, 10);
        }
        helper.setText(R.id.coupons_time, endTime + "截止");
        String platform = item.getPlatForm();

        // "中国银联" is shown as "62银联卡". An empty getPlatForm value, tested on the original, gives
        // "仅限62银联卡使用".
        platform = "中国银联".equals(platform) ? "62银联卡" : platform;
        helper.setText(R.id.coupons_type, (StringUtil.isEmpty(item.getPlatForm()) ? "仅限" +
                "62银联卡使用" : "仅限" + platform + "使用"));

    }

    public void setCategory(String category) {
        this.category = category;
    }
}
