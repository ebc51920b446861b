/*
 * Renders one activity application per row with its name, apply date and audit date, and turns
 * actState into a status label, a text color and a set of action buttons. All three buttons are
 * hidden first and then shown by state, so a recycled row never keeps the buttons of an earlier
 * item. Only btn_del is registered as a child click, and UnionShowSearchListActivity handles it as
 * a delete.
 */
package com.evlevik.xgh.cert.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.user.model.ActivityInfo2;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

public class UnionShowItemAdapter extends BaseQuickAdapter<ActivityInfo2, BaseViewHolder> {

    public UnionShowItemAdapter() {
        super(R.layout.item_show_veify);
    }

    @Override
    public void convert(BaseViewHolder holder, ActivityInfo2 info) {


        if (info == null
                || holder == null) return;

        HnUIRoundButton del = holder.getView(R.id.btn_del);
        HnUIRoundButton et = holder.getView(R.id.btn_et);
        HnUIRoundButton show = holder.getView(R.id.btn_show);
        del.setVisibility(View.GONE);
        et.setVisibility(View.GONE);
        show.setVisibility(View.GONE);
        holder.setText(R.id.tv_name, StringUtil.getString( info.getActName()));
        holder.setText(R.id.tv_apply_time, StringUtil.getString( info.getApplyDate()));
        holder.setText(R.id.sure_time, StringUtil.getString( info.getAuditDate()));
        TextView tvType = holder.getView(R.id.tv_type);
        // Red is the default. A state outside 0 to 4 keeps it, with an empty label and no buttons.
        int textColor = Color.parseColor("#FF0000");
        String typeStr = "";
        // States 0 and 3 show the delete and edit buttons; states 1, 2 and 4 show only the view
        // button. Each value matches at most one of these checks.
        if (info.getActState() == 0) {
            textColor = Color.parseColor("#825300");
            del.setVisibility(View.VISIBLE);
            et.setVisibility(View.VISIBLE);
            typeStr = "待提交";
        }


        // States 1 and 2 share the same in-review label and color.
        if (info.getActState() == 2 || info.getActState() == 1) {
            textColor = Color.parseColor("#3C76FA");
            show.setVisibility(View.VISIBLE);
            typeStr = "审核中";
        }
        if (info.getActState() == 3) {
            textColor = Color.parseColor("#FF0000");
            del.setVisibility(View.VISIBLE);
            et.setVisibility(View.VISIBLE);
            typeStr = "审核不通过";

        }
        if (info.getActState() == 4) {
            textColor = Color.parseColor("#59C06B");
            show.setVisibility(View.VISIBLE);
            typeStr = "审核通过";

        }

        tvType.setText(typeStr);
        tvType.setTextColor(textColor);


        // Registered on every row, but the button is visible only for states 0 and 3, so only
        // those rows can deliver a delete.
        holder.addOnClickListener(R.id.btn_del);

    }
}
