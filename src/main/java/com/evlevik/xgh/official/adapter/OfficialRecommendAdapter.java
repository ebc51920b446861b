/*
 * Binds a list of string rows for recommendations and can force each row to a fixed width. The
 * follow button in a row swaps itself for the followed view locally, with no further calls.
 */
package com.evlevik.xgh.official.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.evlevik.xgh.R;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import java.util.List;

public class OfficialRecommendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public List<String> recommendList;
    /**
     * Zero keeps the layout's own width. Set it before holders are created, because it is applied
     * only in onCreateViewHolder.
     */
    public int itemWidth = 0;

    public OfficialRecommendAdapter() {
        super(R.layout.item_official_recommend_layout);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        if (item == null || helper == null) {
            return;
        }
       //处理点击事件
        View focusView = helper.getView(R.id.btn_focus);
        View haveFollowView = helper.getView(R.id.have_follow);
        // The tap only toggles these two views inside this row, and nothing is reported to the
        // adapter's owner.
        focusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusView.setVisibility(View.GONE);
                haveFollowView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        if (itemWidth != 0) { //将宽度固定好
            View view = viewHolder.itemView;
            // Changes the width in the row's existing layout params without replacing them.
            view.getLayoutParams().width = itemWidth;
        }
        return viewHolder;
    }
}
