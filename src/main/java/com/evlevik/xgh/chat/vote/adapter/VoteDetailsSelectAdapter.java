/*
 * Renders each vote option row: its text, a selection area, either a checkbox or a has_check mark,
 * and an optional vote-count button. setDisplayMode picks the row behaviour. convert reads
 * displayMode and showAmount each time a row is bound, so a change only affects rows bound
 * afterwards.
 */
package com.evlevik.xgh.chat.vote.adapter;

import android.view.View;
import android.widget.ImageView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.bean.VoteItemBean;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

public class VoteDetailsSelectAdapter extends BaseQuickAdapter<VoteItemBean, BaseViewHolder> {
    public int displayMode;//显示模式  0 可点选 1、3 显示已投标记 2 隐藏选择区
    public boolean showAmount;

    public VoteDetailsSelectAdapter() {
        super(R.layout.layout_details_vote_item);
    }

    @Override
    public void convert(BaseViewHolder helper, VoteItemBean item) {
        if (helper == null || item == null)  return;
        helper.setText(R.id.vote_content, item.content);
        final View selectView = helper.getView(R.id.select_rl);
        View hasCheck = helper.getView(R.id.has_check);
        ImageView checkBox = helper.getView(R.id.iv_check);
        HnUIRoundButton voteNumber = helper.getView(R.id.vote_number);
        // Mode 2 hides the whole selection area. Every other mode shows it.
        selectView.setVisibility(displayMode == 2 ? View.GONE : View.VISIBLE);
        // Only mode 0 registers the selection area as a child click target, so taps on it are
        // reported to the adapter's child click listener.
        if (displayMode == 0) {
            helper.addOnClickListener(R.id.select_rl);
        }

        // The count button shows, and is clickable, only when showAmount is on and the option has
        // votes. For example, amount 3 shows "3票" and amount 0 hides it.
        if (item.amount > 0 && showAmount) {
            voteNumber.setVisibility(View.VISIBLE);
            voteNumber.setText(item.amount+"票");
            helper.addOnClickListener(R.id.vote_number);
        } else {
            voteNumber.setVisibility(View.GONE);
        }

        // The image is set in every mode. In modes 1 and 3 the checkbox is hidden and has_check
        // shows the choice instead.
        checkBox.setImageResource(item.isCheck ? R.drawable.login_cherk : R.drawable.setting_untick);

        if (displayMode == 1 || displayMode == 3) {
            checkBox.setVisibility(View.GONE);
            hasCheck.setVisibility(item.isCheck ? View.VISIBLE : View.GONE);
        } else {
            hasCheck.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        }
    }

    public void setDisplayMode(int displayMode, boolean showAmount) {
        this.displayMode = displayMode;
        this.showAmount = showAmount;
    }

}
