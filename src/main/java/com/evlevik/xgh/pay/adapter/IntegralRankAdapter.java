/*
 * Binds ranking entries to rows of rank_list_integral. Each row shows a rank marker, the avatar,
 * the user name, the organisation and the usable integral. The rank number decides between an icon
 * for ranks 1 to 3 and a plain text number for higher ranks. Both rank views have their visibility
 * set on each bind so that recycled rows stay consistent.
 */
package com.evlevik.xgh.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pay.bean.IntegralRankBean;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

/**
 * 积分排行榜
 */
public class IntegralRankAdapter extends BaseQuickAdapter<IntegralRankBean.IntegralUserBean, BaseViewHolder> {

    public IntegralRankAdapter() {
        super(R.layout.rank_list_integral);
    }

    @Override
    public void convert(BaseViewHolder helper, IntegralRankBean.IntegralUserBean item) {
        if (item == null || helper == null) {
            return;
        }
        ImageView iv_rank = helper.getView(R.id.iv_rank);
        TextView tv_rank = helper.getView(R.id.tv_rank);

        // Only rownum above 3 shows the text view. Any value of 3 or below, including 0 or
        // negatives, shows the icon view instead.
        if(item.getRownum() > 3){//显示tv——rank
            tv_rank.setVisibility(View.VISIBLE);
            iv_rank.setVisibility(View.GONE);
        }else{//显示排名icon
            tv_rank.setVisibility(View.GONE);
            iv_rank.setVisibility(View.VISIBLE);
        }
        // Ranks 1, 2 and 3 map to the rank1, rank2 and rank3 drawables. For any other rownum the
        // number is written into tv_rank, for example 7 gives "7". For rownum 0 or below, that
        // text goes to the hidden view and no image is set.
        if(item.getRownum() == 1){
            iv_rank.setImageResource(R.drawable.rank1);
        }else if(item.getRownum() == 2){
            iv_rank.setImageResource(R.drawable.rank2);
        }else if(item.getRownum() == 3){
            iv_rank.setImageResource(R.drawable.rank3);
        }else{
            tv_rank.setText(StringUtil.getString(item.getRownum()));
        }

        // common_photo is passed as all three fallback images for the avatar load.
        ImageLoadUtil.displayImage(item.getUserAvatar(),(ImageView) helper.getView(R.id.iv_header),
                R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);

        helper.setText(R.id.tv_name, StringUtil.getString(item.getUserName()));

        helper.setText(R.id.tv_info, StringUtil.getString(item.getOrgName()));

        helper.setText(R.id.tv_num, StringUtil.getString(item.getUsableIntegral()));


    }
}
