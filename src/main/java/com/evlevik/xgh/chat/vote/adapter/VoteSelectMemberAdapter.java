/*
 * Shows one member per grid cell with avatar and real name. ImageLoadUtil loads item.avatar into
 * the round image, passing the same default drawable for all three fallback arguments.
 * setDisplayMode only stores its value in the displayMode field.
 */
package com.evlevik.xgh.chat.vote.adapter;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.bean.VoteMemberItemBean;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.dalvetro.widget.roundwidget.RoundedImageView;

public class VoteSelectMemberAdapter extends BaseQuickAdapter<VoteMemberItemBean, BaseViewHolder> {
    public int displayMode;//显示模式

    public VoteSelectMemberAdapter() {
        super(R.layout.vote_member_item);
    }

    @Override
    public void convert(BaseViewHolder helper, VoteMemberItemBean item) {
        // With a null holder or item, the row keeps whatever the recycled view last showed.
        if (helper == null || item == null)  return;
        RoundedImageView icon = helper.getView(R.id.imageViewHeader);
        ImageLoadUtil.displayImage(item.avatar, icon
                , R.drawable.im_defalt
                , R.drawable.im_defalt
                , R.drawable.im_defalt);

        helper.setText(R.id.textViewName, item.realName);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

}
