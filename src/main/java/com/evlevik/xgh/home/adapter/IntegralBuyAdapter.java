/*
 * Inflates a fixed row layout for each string item; convert binds nothing, so the strings are
 * never shown.
 */
package com.evlevik.xgh.home.adapter;

import com.evlevik.xgh.R;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

public class IntegralBuyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public IntegralBuyAdapter () {
        super(R.layout.item_integral_buy_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
    }
}
