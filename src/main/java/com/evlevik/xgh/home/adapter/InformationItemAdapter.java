/*
 * Binds news-style rows with a title, a time and a rounded picture. Only the last row shows the
 * list-end line instead of the ordinary divider between rows.
 */
package com.evlevik.xgh.home.adapter;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.home.bean.DeploysVoListDTO;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.dalvetro.widget.roundwidget.RoundedImageView;

public class InformationItemAdapter extends BaseQuickAdapter<DeploysVoListDTO, BaseViewHolder> {

    public InformationItemAdapter () {
        super(R.layout.item_home_information);
    }

    @Override
    public void convert(BaseViewHolder helper, DeploysVoListDTO item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.textView32, StringUtil.getString(item.getServiceTitle()));
        helper.setText(R.id.item_time, StringUtil.getString(item.getEffectiveTime()));
        ImageLoadUtil.displayImage(item.getStoragePath(), (RoundedImageView) helper.getView(R.id.circleImageView8),
                R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
        // With 5 items, only position 4 matches size - 1. Both views are set in each branch
        // because a recycled holder may have been the last row before.
        int size = helper.getBindingAdapter().getItemCount();
        if (helper.getAbsoluteAdapterPosition() == size - 1) {
            helper.setVisible(R.id.list_bottom_line, true);
            helper.setVisible(R.id.bottom_line, false);
        } else {
            helper.setVisible(R.id.list_bottom_line, false);
            helper.setVisible(R.id.bottom_line, true);
        }
    }
}
