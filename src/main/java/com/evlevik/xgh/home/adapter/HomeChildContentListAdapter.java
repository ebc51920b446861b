/*
 * Builds two-column content cards: each image is loaded scaled to the column width, and its view
 * height is set to the scaled height once the load finishes. The title is one SpannableString made
 * of the non-empty tags, each followed by a space, then the service title. Each tag gets a
 * coloured TagSpan and the title part gets a 16dp size. Below it, the start and end dates are
 * shown with dots in place of dashes, as a range or as a single date.
 */
package com.evlevik.xgh.home.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import app.ui.text.span.TagSpan;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.home.bean.HomeFunctionBean;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

public class HomeChildContentListAdapter extends BaseQuickAdapter<HomeFunctionBean, BaseViewHolder> {

    public HomeChildContentListAdapter() {
        super(R.layout.item_home_child_list);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeFunctionBean item) {
        // Screen width less three 10dp gaps, halved; on a 1080px screen at 3x density this is
        // (1080 - 90) / 2 = 495px.
        int scaleWidth = (UiUtil.getScreenWidth() - UiUtil.dip2px(10) * 3) / 2;
        ImageView imageView = helper.getView(R.id.ivIcon);
        ImageLoadUtil.loadScaleImageWithWidth(StringUtil.getString(item.getStoragePath()),
                imageView, scaleWidth, R.drawable.common_photo,
                R.drawable.common_photo, R.drawable.common_photo, new ImageLoadUtil.OnImageLoadWidthCallback() {
                    @Override
                    public void onResourceReady(int scaleWith, int scaleHeight) {
                        // Runs only when the image is ready, so the row's image height follows the
                        // image's aspect ratio at the column width.
                        imageView.getLayoutParams().height = scaleHeight;
                    }
                });
        // The same skip rule is used in the span loop below, so the two passes agree on where each
        // tag sits.
        StringBuilder tagStr = new StringBuilder();
        if (item.getTags() != null && !item.getTags().isEmpty()) {
            for (String tag : item.getTags()) {
                if (!StringUtil.isEmpty(tag)) {
                    tagStr.append(tag); tagStr.append(" ");
                }
            }
        }
        // For example, tags ["Hot", "", "New"] and title "Yoga" give "Hot New Yoga", with tag
        // spans over 0–3 and 4–7.
        String titleStr = tagStr + StringUtil.getString(item.getServiceTitle());
        SpannableString spannableString = new SpannableString(titleStr);
        // each tag is followed by one space in the title, so the next tag starts one character later
        int tagStart = 0;
        if (item.getTags() != null && !item.getTags().isEmpty()) {
            for (String tag : item.getTags()) {
                if (!StringUtil.isEmpty(tag)) {
                    spannableString.setSpan(new TagSpan(Color.parseColor("#FFFFFF"),
                                    Color.parseColor("#FF442F"), Color.parseColor("#FF442F"), 11),
                            tagStart, tagStart + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tagStart += tag.length() + 1;
                }
            }
        }
        // Starts right after the tag prefix, so only the service title is enlarged; with no tags
        // it covers the whole string.
        spannableString.setSpan(new AbsoluteSizeSpan(UiUtil.dip2px(16)),
                tagStr.length(), titleStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tvTitle, spannableString);
        String startTime = StringUtil.getString(item.getStartTime()).replace("-", ".");
        String endTime = StringUtil.getString(item.getEffectiveTime()).replace("-", ".");
        // A range is shown only when the start is present and differs from the end; otherwise just
        // the end date appears, which may be empty.
        if (!StringUtil.isEmpty(startTime) && !startTime.equals(endTime)) {
            helper.setText(R.id.tvTime, startTime  + "—" + endTime);
        } else {
            helper.setText(R.id.tvTime, endTime);
        }
    }
}
