/*
 * Shows picked media as grid cells. An entry whose MIME type is "select_type" acts as the add
 * cell, showing the upload icon with no delete badge. Every other entry loads its image from its
 * path and shows the badge. Tapping the badge removes that entry from the adapter's data and
 * redraws the whole grid.
 */
package com.evlevik.xgh.userinfo.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.GlideEngine;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.dalvetro.widget.image.HackImageView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class GridImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public final int addIconRes;

    public GridImageAdapter() {
        super(R.layout.item_gv_image);
        addIconRes = R.drawable.ic_upload_plus;
    }

    @Override
    public void convert(BaseViewHolder helper, final LocalMedia item) {
        if (item == null) {
            return;
        }
        // The list from getData is captured so the badge listener removes from the list the
        // adapter renders; contains uses equals, so a second tap after removal does nothing.
        final List<LocalMedia> data = getData();
        HackImageView ivPic = helper.getView(R.id.iv_image);
        ImageView ivDel = helper.getView(R.id.iv_del);
        if ("select_type".equals(item.getMimeType())) {
            Glide.with(mContext).load(addIconRes).into(ivPic);
            ivDel.setVisibility(View.GONE);
        } else {
            ivDel.setVisibility(View.VISIBLE);
            GlideEngine.createGlideEngine().loadImage(mContext, item.getPath(), ivPic);
        }
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && data.contains(item)) {
                    data.remove(item);
                    notifyDataSetChanged();
                }
            }
        });
    }
}
