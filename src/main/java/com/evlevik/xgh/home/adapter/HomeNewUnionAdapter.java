/*
 * Binds ServiceNoFlowVo accounts as cards showing the first cover picture, an avatar, a name, a
 * title and a follow state. Clicks on the header areas and on the follow button go to the
 * adapter's child-click listener. As in GroupBuyAdapter, an optional fixed card width is applied
 * only when holders are created, so setItemWidth must come before the holders are made.
 */
package com.evlevik.xgh.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.home.bean.ServiceNoFlowVo;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import java.util.List;

public class HomeNewUnionAdapter extends BaseQuickAdapter<ServiceNoFlowVo, BaseViewHolder> {

    /**
     * Zero keeps the layout's own width.
     */
    public int itemWidth = 0;

    public HomeNewUnionAdapter () {
        super(R.layout.item_group_union_layout);
    }

    public void setItemWidth (int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceNoFlowVo item) {
        if (item == null) {
            return;
        }
        ImageView recommendImg = helper.getView(R.id.rv1_1);
        // Swaps in a LinearLayout params object that copies only the width and height of the
        // current params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(recommendImg.getLayoutParams());
        recommendImg.setLayoutParams(layoutParams);
        List<String> images = item.getCoverPicArr();
        // Only the first cover is shown. With a null or empty list no load starts, and the view
        // keeps whatever image it already had.
        if (images != null && !images.isEmpty()) {
            ImageLoadUtil.displayImage(images.get(0), recommendImg, R.drawable.common_photo,
                    R.drawable.common_photo, R.drawable.common_photo);
        }
        ImageLoadUtil.displayImage(item.getAvatar(), (ImageView) helper.getView(R.id.iv_header),
                R.drawable.office_logo, R.drawable.office_logo, R.drawable.office_logo);
        helper.setText(R.id.tv_name, StringUtil.getString(item.getName()));
        helper.setText(R.id.tv_info, StringUtil.getString(item.getTitle()));
        // Exactly one of the followed label and the follow button is visible, chosen by the focus
        // flag.
        helper.setVisible(R.id.tv_has_focus, item.getFocus());
        helper.setVisible(R.id.btn_focus, !item.getFocus());
        // The caller's child-click handler tells these three targets apart by view id.
        helper.addOnClickListener(R.id.rl_header);
        helper.addOnClickListener(R.id.top_header);
        helper.addOnClickListener(R.id.btn_focus);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        if (itemWidth != 0) {
            baseViewHolder.itemView.getLayoutParams().width = itemWidth;
        }
        return baseViewHolder;
    }
}
