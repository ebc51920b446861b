/*
 * Binds function items into the same item_main_funciton layout as HomeFunctionViewAdapter, but
 * with no width override. Each bind sets the title and loads the picture with the common photo
 * drawable in all three drawable slots.
 */
package com.evlevik.xgh.home.adapter;

import android.widget.ImageView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.home.bean.HomeFunctionBean;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

public class ServiceFunctionViewAdapter extends BaseQuickAdapter<HomeFunctionBean, BaseViewHolder> {


    public ServiceFunctionViewAdapter () {
        super(R.layout.item_main_funciton);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeFunctionBean item) {
        // A null item returns before binding, leaving the recycled row's previous title and
        // picture.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_title, StringUtil.getString(item.getServiceTitle()));
        ImageLoadUtil.displayImage(item.getStoragePath(), (ImageView) helper.getView(R.id.iv_pic), R.drawable.common_photo,
                R.drawable.common_photo, R.drawable.common_photo);
    }
}
