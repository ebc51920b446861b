/*
 * Renders one user per row of item_manager_change_lay. Each row shows the avatar loaded from its
 * URL, with default_avatar as the placeholder, error and fallback image, then the name and mobile
 * number, and a tips label that is shown only when the remark value is 0.
 */
package com.evlevik.xgh.cert.adapter;

import android.widget.ImageView;

import app.user.model.UserProfile;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

public class ChangeListAdapter extends BaseQuickAdapter<UserProfile, BaseViewHolder> {

    public ChangeListAdapter() {
        super(R.layout.item_manager_change_lay);
    }

    @Override
    public void convert(BaseViewHolder holder,  UserProfile info) {
        if (info == null
                || holder == null) return;
        ImageLoadUtil.displayImage(info.getAvatar(), (ImageView) holder.getView(R.id.iv_user)
                , R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        holder.setText(R.id.title_name, info.getName());
        holder.setText(R.id.item_phone, info.getMobile());
        // The label is set on every bind, so a recycled row never keeps the label state of a
        // previous user.
        holder.setVisible(R.id.tv_tips,info.getRemark()==0);

    }


}
