/*
 * Binds ServiceNoFlowVo feed entries to item_home_list_dy rows, showing the name, publish date,
 * title, focus state and up to three cover images. Each bind first hides every image container,
 * then shows the one that matches the cover count and loads the pictures into its image views in
 * order. Clicks on the header areas and the follow button are registered as child clicks, so
 * whoever listens on the adapter handles them.
 */
package com.evlevik.xgh.official.adapter;

import android.view.View;
import android.widget.ImageView;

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

public class HomeOfficialItemAdapter extends BaseQuickAdapter<ServiceNoFlowVo, BaseViewHolder> {
    public boolean editMode;

    public HomeOfficialItemAdapter() {
        super(R.layout.item_home_list_dy);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void convert(BaseViewHolder h, ServiceNoFlowVo item) {
        if (item == null || h == null) return;
        List<String> picArr = item.getCoverPicArr();
        RoundedImageView rv1R = h.getView(R.id.rv1_right);
        h.setText(R.id.tv_name, StringUtil.getString(item.getName()));
        if (item.getPublishTime() > 0) {
            h.setText(R.id.tv_time, formatDate(item.getPublishTime()));
        }
        h.setText(R.id.tv_info, StringUtil.getString(item.getTitle()));
        View stubPic1 = h.getView(R.id.stub_pic_1);
        View stubPic2 = h.getView(R.id.stub_pic_2);
        View stubPic3 = h.getView(R.id.stub_pic_3);
        h.addOnClickListener(R.id.rl_header);
        h.addOnClickListener(R.id.top_header);
        h.addOnClickListener(R.id.btn_focus);
        // Rows are recycled, so all four image containers are reset to hidden before exactly one
        // is chosen below.
        rv1R.setVisibility(View.GONE);
        stubPic1.setVisibility(View.GONE);
        stubPic2.setVisibility(View.GONE);
        stubPic3.setVisibility(View.GONE);
        h.setVisible(R.id.top_header, item.isDisplay());
        h.setVisible(R.id.tv_has_focus, item.getFocus());
        h.setVisible(R.id.btn_focus, !item.getFocus());
        h.setVisible(R.id.lay_home_line, true);
        if (picArr != null && picArr.size() > 0) {
            List<View> views = new ArrayList<>();
            if (picArr.size() == 1) {
                // Only the value "1" picks rv1_1 inside stub_pic_1; any other value, including
                // null, uses the rv1_right image instead.
                if ("1".equals(item.getSingleLayout())) {
                    stubPic1.setVisibility(View.VISIBLE);
                    views.add(h.getView(R.id.rv1_1));
                } else {
                    views.add(rv1R);
                    rv1R.setVisibility(View.VISIBLE);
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
            // views never holds more entries than picArr, so picArr.get(i) stays in range.
            for (int i = 0; i < views.size(); i++) {
                ImageLoadUtil.displayImage(picArr.get(i), (ImageView) views.get(i));
            }
        }
    }

    /**
     * The millisecond value is passed to SimpleDateFormat as a Number and rendered as
     * year/month/day with slashes in the default time zone; a new formatter is made on each call.
     */
    public static String formatDate(Long time) {
        if (time == null) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(time);
    }
}
