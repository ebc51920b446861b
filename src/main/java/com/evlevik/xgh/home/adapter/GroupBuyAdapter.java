/*
 * Binds DeploysVoListDTO entries as image cards with a title, giving alternate cards a different
 * image height so neighbouring cards are staggered. A fixed card width can be set with
 * setItemWidth; it is read only in onCreateViewHolder, so it must be set before the adapter
 * creates its holders.
 */
package com.evlevik.xgh.home.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.home.bean.DeploysVoListDTO;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class GroupBuyAdapter extends BaseQuickAdapter<DeploysVoListDTO, BaseViewHolder> {

    /**
     * Zero means each card keeps the width its layout declares.
     */
    public int itemWidth = 0;

    public GroupBuyAdapter () {
        super(R.layout.item_group_buy_layout);
    }

    public void setItemWidth (int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public void convert(BaseViewHolder helper, DeploysVoListDTO item) {
        if (item == null) {
            return;
        }
        ImageView iv_grid_image = helper.getView(R.id.iv_grid_image);
        // The copy takes only the width and height from the current params, and a fresh object is
        // assigned on every bind.
        FrameLayout.LayoutParams layoutParams =  new FrameLayout.LayoutParams(iv_grid_image.getLayoutParams());
        // Even positions get 100dp and odd ones 150dp, so positions 0, 1, 2 are short, tall,
        // short.
        if (helper.getAdapterPosition() % 2 == 0) {
            layoutParams.height = ScreenUtil.dip2px(100);
        } else {
            layoutParams.height = ScreenUtil.dip2px(150);
        }
        iv_grid_image.setLayoutParams(layoutParams);
        ImageLoadUtil.displayImage(item.getStoragePath(), iv_grid_image, R.drawable.common_photo,
                R.drawable.common_photo, R.drawable.common_photo);
        helper.setText(R.id.name, StringUtil.getString(item.getServiceTitle()));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Applied once per holder rather than per bind, so changing itemWidth later affects only
        // holders created afterwards.
        if (itemWidth != 0) {
            baseViewHolder.itemView.getLayoutParams().width = itemWidth;
        }
        return baseViewHolder;
    }
}
