/*
 * Binds a list of phone-device strings to rows inflated from item_assl_layout, and convert leaves
 * each row's views as the layout defines them.
 */
package com.evlevik.xgh.userinfo.adapter;

import com.evlevik.xgh.R;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

/**
 * 手机设备列表适配器
 */
public class DeviceListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DeviceListAdapter() {
        super(R.layout.item_assl_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {

    }
}
