/*
 * Adapter for String items that inflates the same item_assl_layout row as AssistantBtAdapter; its
 * convert writes nothing into the row.
 */
package com.evlevik.xgh.official.adapter;

import com.evlevik.xgh.R;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

public class AssistantListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AssistantListAdapter() {
        super(R.layout.item_assl_layout);
    }

    @Override
    public void convert( BaseViewHolder helper, String item) {

    }
}
