/*
 * Lays out string items as two-column cells, with the data itself never shown. Each bind gives the
 * cell root a 5dp margin toward the other column and clears the opposite margin.
 */
package com.evlevik.xgh.home.adapter;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

public class ServiceAccountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ServiceAccountAdapter () {
        super(R.layout.item_home_service_account_layout);
    }

    private void applyMargins(BaseViewHolder holder) {
        LinearLayout rlrootView = holder.getView(R.id.rl_grid_item_root);
        // The cast requires the root's params to be FrameLayout params; any other type throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rlrootView.getLayoutParams();
        // Even positions (left column) take a right margin and odd ones a left margin. The other
        // margin is zeroed because a holder can move between columns when recycled.
        if (holder.getAdapterPosition() % 2 == 0) {
            params.rightMargin = UiUtil.dip2px(5);
            params.leftMargin = 0;
        } else {
            params.leftMargin = UiUtil.dip2px(5);
            params.rightMargin = 0;
        }
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        applyMargins(helper);
    }
}
