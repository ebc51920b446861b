/*
 * Binds CouponBean items to rows of item_new_coupons_list_lay. Each row shows the reduce amount, a
 * "满…元可用" limit, the activity name, the expiry day and the bank it is limited to. The constructor
 * fixes the item width once. Each bind then sizes the row's left panel from that width. The coupon
 * state chooses between a status image and the remaining/total count.
 */
package com.evlevik.xgh.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import pay.bean.CouponBean;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.DateUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

/**
 * 支付券列表
 */
public class PayCouponsListAdapter extends BaseQuickAdapter<CouponBean,
        BaseViewHolder> {
    public int itemWidth = 0;

    public PayCouponsListAdapter() {
        super(R.layout.item_new_coupons_list_lay);
        // Screen width minus 34 dp, computed once when the adapter is created.
        itemWidth = UiUtil.getScreenWidth() - UiUtil.dip2px(34.0F);
    }

    @Override
    public void convert(BaseViewHolder helper, CouponBean item) {
        if (item == null || helper == null) {
            return;
        }
        // For example, an itemWidth of 1046 px gives a left panel of (int)(1046 × 0.32258) = 337
        // px.
        int leftViewWidth = (int) (itemWidth * 0.32258);
        View lelt_view = helper.getView(R.id.left_view);
        View item_view = helper.getView(R.id.item_view);
        lelt_view.setLayoutParams(new RelativeLayout.LayoutParams(leftViewWidth, RelativeLayout
                .LayoutParams.MATCH_PARENT));
        String fullReduceAmt = StringUtil.filterZeroAndDot(item.getFullReduceAmt());
        // If StringUtil.toInt returns 20, price2 is the double 20.01 and the limit text reads
        // 满20.01元可用.
        double price2 = StringUtil.toInt(fullReduceAmt) + 0.01;
        helper.setText(R.id.coupons_price, StringUtil.filterZeroAndDot(fullReduceAmt));
        helper.setText(R.id.coupons_limit, "满" + price2 + "元可用");
        helper.setText(R.id.coupons_condition, item.getActName());
        // expireTime is parsed with the pattern yyyyMMddHHmmss, then reformatted by
        // DateUtil.formatYmd and followed by "到期".
        helper.setText(R.id.coupons_time, DateUtil.formatYmd(DateUtil.stringToDate(item
                .getExpireTime(), "yyyyMMddHHmmss")) + "到期");
        String bank = item.getBank();
        // A bank value of "中国银联" is shown as "62银联卡". Any other value is kept as it is.
        bank = "中国银联".equals(bank) ? "62银联卡" : bank;
        // Emptiness is tested on the original getBank value. An empty bank gives "仅限62银联卡使用",
        // otherwise "仅限<bank>使用".
        helper.setText(R.id.coupons_type, (StringUtil.isEmpty(item.getBank()) ? "仅限" +
                "62银联卡使用" : "仅限" + bank + "使用"));

        ImageView imageView = helper.getView(R.id.coupons_iv);
        ImageView coupons_bt = helper.getView(R.id.coupons_bt);
        coupons_bt.setImageResource(R.drawable
                .xiaofei_type);
        // The count is hidden first so that a recycled row in state 2 or 3 never shows a count
        // left over from an earlier bind. Only the final branch shows it again.
        helper.setVisible(R.id.coupons_num_r, false);
        int status = item.getState();
        // State 3 and state 2 each show their own status image and hide coupons_bt. Every other
        // state shows the button and the count, for example "余5张/共10张".
        if (status == 3) {
            imageView.setVisibility(View.VISIBLE);
            coupons_bt.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable
                    .xiaofei_type3);
        } else if (status == 2) {
            imageView.setVisibility(View.VISIBLE);
            coupons_bt.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable
                    .xiaofei_type2);

        } else {
            imageView.setVisibility(View.GONE);
            coupons_bt.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.coupons_num_r, true);
            helper.setText(R.id.coupons_num_r,
                    "余" + item.getAvlBalance() + "张/共" +
                            "" + item.getTotalBalance() + "张");
        }
    }

    public void setFilter(String applyType) {
    }
}
