/*
 * Binds one feed entry per list row: avatar, name, publish date, title, a pinned tag, and up to
 * three cover pictures. The focusMode flag switches every row between a follow or followed footer
 * and a praise and comment footer. Each bind first hides all picture containers, then shows at
 * most one chosen by the number of covers. Image URLs are then loaded, in order, into that
 * container's views.
 */
package com.evlevik.xgh.official.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class OfficialNewItemAdapter extends BaseQuickAdapter<ServiceNoFlowVo, BaseViewHolder> {

    /**
     * Read on every bind, so a change affects only rows bound after it unless the list is
     * refreshed.
     */
    public boolean focusMode;

    public OfficialNewItemAdapter() {
        super(R.layout.item_moments_list_dy);
    }

    public void setFocusMode(boolean focusMode) {
        this.focusMode = focusMode;
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceNoFlowVo item) {
        if (item == null || helper == null) {
            return;
        }

        List<String> coverPicArr = item.getCoverPicArr();

        RoundedImageView rv1_right = ((RoundedImageView) helper.getView(R.id.rv1_right));
        ImageLoadUtil.displayImage(item.getAvatar(), (ImageView) helper.getView(R.id.iv_header), R.drawable.office_logo, R.drawable.office_logo, R.drawable.office_logo);
        helper.setText(R.id.tv_name, StringUtil.getString(item.getName()));
        // A publish time that is zero or negative leaves tv_time as it was.
        if (item.getPublishTime() > 0) {
            helper.setText(R.id.tv_time, formatDate(item.getPublishTime()));
        }
        helper.setText(R.id.tv_info, StringUtil.getString(item.getTitle()));

        View stubPic1 = helper.getView(R.id.stub_pic_1);
        View stubPic2 = helper.getView(R.id.stub_pic_2);
        View stubPic3 = helper.getView(R.id.stub_pic_3);

        // Rows are reused, so every picture container is hidden first. Otherwise a previous item's
        // layout would stay visible next to the one chosen below.
        rv1_right.setVisibility(View.GONE);
        stubPic1.setVisibility(View.GONE);
        stubPic2.setVisibility(View.GONE);
        stubPic3.setVisibility(View.GONE);

        View ll_bottom_container = helper.getView(R.id.ll_bottom_container);
        RelativeLayout lay_tv_praise = (RelativeLayout) helper.getView(R.id.lay_tv_praise);
        ImageView iv_praise = (ImageView) helper.getView(R.id.iv_praise);

        helper.setVisible(R.id.btn_tag, item.isPlaceTop());


        // Focus mode shows either the follow button or the followed label, never both, and hides
        // the praise and comment footer.
        if (focusMode) {
            helper.setVisible(R.id.btn_focus, !item.getFocus());
            helper.setVisible(R.id.tv_has_focus, item.getFocus());
            helper.setVisible(R.id.lay_bottom_white, false);
            helper.setVisible(R.id.lay_home_line, true);
            ll_bottom_container.setVisibility(View.GONE);
        } else {
            TextView tv_praise_num = (TextView) helper.getView(R.id.tv_praise_num);
            TextView tv_comment = (TextView) helper.getView(R.id.tv_comment);
            helper.setVisible(R.id.lay_bottom_white, true);
            helper.setVisible(R.id.lay_home_line, false);
            ll_bottom_container.setVisibility(View.VISIBLE);
            if (item.isPoint()) {
                iv_praise.setImageResource(R.drawable.praiseed_iv);
            } else {
                iv_praise.setImageResource(R.drawable.praise_iv);
            }
            // A count is shown only when it parses to more than zero, and a fixed label replaces
            // it otherwise. For example "12" shows 12, while "0" shows the label.
            tv_praise_num.setText(StringUtil.toInt(item.getPointNum()) > 0 ? item.getPointNum() : "赞");
            tv_comment.setText(StringUtil.toInt(item.getCommentNum()) > 0 ? item.getCommentNum() : "评论");
        }
        // Child click ids are registered in both modes, so the adapter's owner can tell praise,
        // follow, header and share taps apart by view id.
        helper.addOnClickListener(R.id.lay_tv_praise);
        helper.addOnClickListener(R.id.btn_focus);
        helper.addOnClickListener(R.id.rl_header);
        helper.addOnClickListener(R.id.tv_has_focus);
        helper.addOnClickListener(R.id.share_item);

        List<View> views = new ArrayList<>();
        if (coverPicArr != null && coverPicArr.size() > 0) {
            // One picture uses either the large stub or the right-side thumbnail. Two pictures use
            // the two-picture stub, and three or more use the three-picture stub.
            if (coverPicArr.size() == 1) {
                // 显示方式:1-大图模式
                if ("1".equals(item.getSingleLayout())) {
                    View rv1_1 = helper.getView(R.id.rv1_1);
                    stubPic1.setVisibility(View.VISIBLE);
                    views.add(rv1_1);
                } else {
                    views.add(rv1_right);
                    rv1_right.setVisibility(View.VISIBLE);
                }
            } else if (coverPicArr.size() == 2) {
                View rv1 = helper.getView(R.id.rv2_1);
                View rv2 = helper.getView(R.id.rv2_2);
                stubPic2.setVisibility(View.VISIBLE);
                views.add(rv1);
                views.add(rv2);
            } else if (coverPicArr.size() >= 3) {
                View rv1 = helper.getView(R.id.rv3_1);
                View rv2 = helper.getView(R.id.rv3_2);
                View rv3 = helper.getView(R.id.rv3_3);
                stubPic3.setVisibility(View.VISIBLE);
                views.add(rv1);
                views.add(rv2);
                views.add(rv3);
            }
            // There are never more views than URLs, so get(i) stays in range. With five covers
            // only the first three are shown.
            for (int i = 0; i < views.size(); i++) {
                ImageLoadUtil.displayImage(coverPicArr.get(i), (ImageView) views.get(i));
            }
        }
    }

    /**
     * 格式化日期
     */
    public static String formatDate(Long indate) {
        // Null gives an empty string instead of a formatted date.
        if (indate == null) {
            return "";
        }
        // A new formatter is made on each call, so the static method shares no formatter state.
        // The Long is read as epoch milliseconds in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(indate);
    }
}
