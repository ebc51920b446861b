/*
 * Binds String rows so that only the row at binding position 1 shows a nested RecyclerView, while
 * every other row shows bottom_tv instead. The nested list gets its own LinearLayoutManager and a
 * child adapter on item_official_details_chirld_layout, loaded with five empty strings. The child
 * adapter's convert writes nothing.
 */
package com.evlevik.xgh.official.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.R;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OfficialDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OfficialDetailsAdapter() {
        super(R.layout.item_official_details_layout);
    }


    @Override
    public void convert(BaseViewHolder h, String item) {
        if (h==null) return;
        RecyclerView news_item = h.getView(R.id.news_item);
        news_item.setFocusable(false);
        TextView bottom_tv = h.getView(R.id.bottom_tv);
        if (h.getBindingAdapterPosition()==1){
            news_item.setVisibility(View.VISIBLE);
            bottom_tv.setVisibility(View.GONE);
            // A new layout manager, child adapter and list are built each time position 1 is
            // bound, replacing any set on an earlier bind.
            news_item.setLayoutManager(new LinearLayoutManager(mContext));
            BaseQuickAdapter<String, BaseViewHolder> child=new BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_official_details_chirld_layout) {
                @Override
                public void convert(BaseViewHolder helper, String item) {

                }
            };
            List<String> list=new ArrayList<>();
            for (int i=0;i<5;i++){
                list.add("");
            }
            child.setNewData(list);
            news_item.setAdapter(child);
        }else {
            // Every position except 1, including 0, hides the nested list.
            news_item.setVisibility(View.GONE);
            bottom_tv.setVisibility(View.VISIBLE);
        }

    }
}
