/*
 * Binds collected ServiceNoFlowVo posts to item_moments_list_collect rows, showing the avatar,
 * name, publish date, title, praise and comment counts, an edit-mode checkbox and up to three
 * cover images. editMode only controls whether the checkbox is shown. The box's state comes from
 * the item's checked flag, so selection lives in the data. Clicks on praise, checkbox, follow,
 * header, followed label and share are registered as child clicks for the adapter's listener to
 * handle.
 */
package com.evlevik.xgh.official.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.home.bean.ServiceNoFlowVo;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.dalvetro.widget.roundwidget.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OfficialCollectAdapter extends BaseQuickAdapter<ServiceNoFlowVo, BaseViewHolder> {
    public boolean editMode;

    public OfficialCollectAdapter() {
        super(R.layout.item_moments_list_collect);
    }

    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void convert(BaseViewHolder h, ServiceNoFlowVo item) {
        if (item == null || h == null) return;
        List<String> picArr = item.getCoverPicArr();

        final RoundedImageView rv1R = h.getView(R.id.rv1_right);

        final ImageView ivHeader = h.getView(R.id.iv_header);
        // office_logo is supplied for each of the three fallback image arguments the loader takes.
        ImageLoadUtil.displayImage(item.getAvatar(), ivHeader,R.drawable.office_logo,R.drawable.office_logo,R.drawable.office_logo);
        h.setText(R.id.tv_name, StringUtil.getString(item.getName()));
        if (item.getPublishTime() > 0) {
            h.setText(R.id.tv_time, formatDate(item.getPublishTime()));
        }
        h.setText(R.id.tv_info, StringUtil.getString(item.getTitle()));
        final View stubPic1 = h.getView(R.id.stub_pic_1);
        final View stubPic2 = h.getView(R.id.stub_pic_2);
        final View stubPic3 = h.getView(R.id.stub_pic_3);
        // All image containers are hidden first because rows are recycled; one is shown again
        // below according to the cover count.
        rv1R.setVisibility(View.GONE);
        stubPic1.setVisibility(View.GONE);
        stubPic2.setVisibility(View.GONE);
        stubPic3.setVisibility(View.GONE);

        final View llBottomContainer = h.getView(R.id.ll_bottom_container);
        final CheckBox ivCheck = h.getView(R.id.iv_check);
        final ImageView ivPraise = h.getView(R.id.iv_praise);
        // Set on every bind, so a change through setEditMode takes effect as rows are rebound.
        ivCheck.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        ivCheck.setChecked(item.isChecked());
        final TextView tvPraiseNum = h.getView(R.id.tv_praise_num);
        final TextView tvComment = h.getView(R.id.tv_comment);
        h.setVisible(R.id.lay_bottom_white, true);
        h.setVisible(R.id.lay_home_line, false);
        llBottomContainer.setVisibility(View.VISIBLE);
        if (item.isPoint()) {
            ivPraise.setImageResource(R.drawable.praiseed_iv);
        } else {
            ivPraise.setImageResource(R.drawable.praise_iv);
        }
        // Counts arrive as strings; a value that parses to 0 or less shows the word label instead,
        // so "0" gives "赞" and "7" stays "7".
        tvPraiseNum.setText(StringUtil.toInt(item.getPointNum()) <= 0 ? "赞" : item.getPointNum());
        tvComment.setText(StringUtil.toInt(item.getCommentNum()) <= 0 ? "评论" : item.getCommentNum());
        h.addOnClickListener(R.id.lay_tv_praise);
        h.addOnClickListener(R.id.iv_check);
        h.addOnClickListener(R.id.btn_focus);
        h.addOnClickListener(R.id.rl_header);
        h.addOnClickListener(R.id.tv_has_focus);
        h.addOnClickListener(R.id.share_item);
        if (picArr != null && picArr.size() > 0) {
            List<View> views = new ArrayList<>();
            if (picArr.size() == 1) {
                // Unlike HomeOfficialItemAdapter, here only "0" picks rv1_right, and every other
                // value, null included, uses rv1_1 in stub_pic_1.
                if ("0".equals(item.getSingleLayout())) {
                    views.add(rv1R);
                    rv1R.setVisibility(View.VISIBLE);
                } else {
                    stubPic1.setVisibility(View.VISIBLE);
                    views.add(h.getView(R.id.rv1_1));
                }
            } else if (picArr.size() == 2) {
                stubPic2.setVisibility(View.VISIBLE);
                views.add(h.getView(R.id.rv2_1));
                views.add(h.getView(R.id.rv2_2));
            } else if (picArr.size() >= 3) {
                stubPic3.setVisibility(View.VISIBLE);
                views.add(h.getView(R.id.rv3_1));
                views.add(h.getView(R.id.rv3_2));
                views.add(h.getView(R.id.rv3_3));
            }
            for (int i = 0; i < views.size(); i++) {
                ImageLoadUtil.displayImage(picArr.get(i), (ImageView) views.get(i));
            }
        }
    }

    /**
     * Renders the millisecond value as year/month/day with slashes in the default time zone,
     * creating a fresh formatter on each call.
     */
    public static String formatDate(Long time) {
        if (time == null) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(time);
    }
}
