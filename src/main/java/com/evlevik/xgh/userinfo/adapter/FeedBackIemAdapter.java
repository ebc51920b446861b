/*
 * Fills each feedback row with the author's name, date, text and avatar. It then shows up to four
 * attached pictures in one of four prebuilt grids, chosen by how many URLs the item has. All grids
 * are hidden first, so a recycled row never keeps the grid of its previous item. Tapping a picture
 * opens PhotoViewActivity with that picture's index and the full URL list.
 */
package com.evlevik.xgh.userinfo.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import pay.bean.FeedbackBean;
import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.widget.photoview.PhotoViewActivity;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 反馈记录列表
 */

public class FeedBackIemAdapter extends BaseQuickAdapter<FeedbackBean, BaseViewHolder> {
    /**
     * Rows inflate item_feed_back_list, which must contain the name, time, info and header views,
     * plus the four picture stubs and the image ids used below.
     */
    public FeedBackIemAdapter() {
        super(R.layout.item_feed_back_list);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedbackBean item) {
        if (item == null || helper == null) {
            return;
        }
        helper.setText(R.id.tv_name, StringUtil.getString(item.getRealName()));
        // The time is set only for positive timestamps, which formatDate reads as epoch
        // milliseconds.
        if (item.getCreateTime() > 0) {
            helper.setText(R.id.tv_time, formatDate(item.getCreateTime()));
        }
        helper.setText(R.id.tv_info, StringUtil.getString(item.getContent()));
        ImageLoadUtil.displayImage(item.getAvatar(), (ImageView) helper.getView(R.id.iv_header),
                R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
        final List<String> imageList = item.getFeedbackPicArr();
        // urlList is a separate list that every click listener captures; it stays empty, never
        // null, when the item has no pictures.
        final ArrayList<String> urlList = new ArrayList<>();
        if (imageList != null) {
            urlList.addAll(imageList);
        }
        View stubOne = helper.getView(R.id.stub_pic_1);
        View stubTwo = helper.getView(R.id.stub_pic_2);
        View stubThree = helper.getView(R.id.stub_pic_3);
        View stubFour = helper.getView(R.id.stub_pic_4);
        stubOne.setVisibility(View.GONE);
        stubTwo.setVisibility(View.GONE);
        stubThree.setVisibility(View.GONE);
        stubFour.setVisibility(View.GONE);
        List<ImageView> imageViewList = new ArrayList<>();
        if (imageList != null && imageList.size() > 0) {
            if (imageList.size() == 1) {
                stubOne.setVisibility(View.VISIBLE);
                imageViewList.add((ImageView) helper.getView(R.id.rv1_1));
            } else if (imageList.size() == 2) {
                stubTwo.setVisibility(View.VISIBLE);
                imageViewList.add((ImageView) helper.getView(R.id.rv2_1));
                imageViewList.add((ImageView) helper.getView(R.id.rv2_2));
            } else if (imageList.size() == 3) {
                stubThree.setVisibility(View.VISIBLE);
                imageViewList.add((ImageView) helper.getView(R.id.rv3_1));
                imageViewList.add((ImageView) helper.getView(R.id.rv3_2));
                imageViewList.add((ImageView) helper.getView(R.id.rv3_3));
            } else if (imageList.size() >= 4) {
                stubFour.setVisibility(View.VISIBLE);
                imageViewList.add((ImageView) helper.getView(R.id.rv4_1));
                imageViewList.add((ImageView) helper.getView(R.id.rv4_2));
                imageViewList.add((ImageView) helper.getView(R.id.rv4_3));
                imageViewList.add((ImageView) helper.getView(R.id.rv4_4));
            }
            for (int i = 0; i < imageViewList.size(); i++) {
                ImageLoadUtil.displayImage(imageList.get(i),imageViewList.get(i));
                // position is copied into a final local so each listener keeps its own index;
                // tapping the third view sends currentPosition 2 together with every URL.
                final int position = i;
                imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("currentPosition" , position);
                        intent.putExtra("urlList" , urlList);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 格式化时间
     */
    public static String formatDate(Long startTime) {
        if (startTime == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(startTime);
    }
}
