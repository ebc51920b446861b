/*
 * Binds home service entries into a grid whose cell width is fixed when the adapter is
 * constructed. Each bind sets the cell width, the title and the picture.
 */
package com.evlevik.xgh.home.adapter;

import android.widget.ImageView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.home.bean.HomeDataBean;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

public class HomeFunctionViewAdapter extends BaseQuickAdapter<HomeDataBean.HomeServiceDTO, BaseViewHolder> {

    public int itemWidth = 0;
    /**
     * Five columns unless the second constructor passes another count.
     */
    public int spanCount = 5;

    public HomeFunctionViewAdapter () {
        super(R.layout.item_main_funciton);
        // Screen width less 24dp, split over spanCount; at 1080px and 3x density, (1080 - 72) / 5
        // = 201px. spanCount is the divisor, so it must not be zero. A later change to spanCount
        // does not recompute this width.
        itemWidth = (UiUtil.getScreenWidth() - UiUtil.dip2px(24)) / spanCount;
    }
    public HomeFunctionViewAdapter (int spanCount) {
        super(R.layout.item_main_funciton);
        this.spanCount = spanCount;
        itemWidth = (UiUtil.getScreenWidth() - UiUtil.dip2px(24)) / spanCount;
    }
    @Override
    public void convert(BaseViewHolder helper, HomeDataBean.HomeServiceDTO item) {
        if (item == null) {
            return;
        }
        // The width is reapplied on every bind, so each recycled cell keeps the grid width.
        if(itemWidth != 0){
            helper.getView(R.id.item_view).getLayoutParams().width = itemWidth;
        }
        helper.setText(R.id.tv_title, StringUtil.getString(item.getServiceTitle()));
        ImageLoadUtil.displayImage(item.getStoragePath(), (ImageView) helper.getView(R.id.iv_pic), R.drawable.common_photo,
                R.drawable.common_photo, R.drawable.common_photo);
    }
}
