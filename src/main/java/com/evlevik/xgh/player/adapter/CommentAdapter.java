/*
 * Supplies the item_comments_list row layout to the base quick adapter, which shows one row per
 * String in its data list.
 */
package com.evlevik.xgh.player.adapter;

import com.evlevik.xgh.R;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

public class CommentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentAdapter(){
        super(R.layout.item_comments_list);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {

    }
}
