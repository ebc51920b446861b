/*
 * Renders a list of OfficialMatrixAreaVo names and highlights one row, the one whose adapter
 * position equals selectedPosition. The host moves the highlight through setSelectedPosition,
 * which only stores the index. Rows therefore change their look only when they are bound again.
 */
package com.evlevik.xgh.official.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.official.bean.OfficialMatrixAreaVo;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

public class CategoryClassIAdapter extends BaseQuickAdapter<OfficialMatrixAreaVo, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    public int selectedPosition = 0;
    /**
     * Used only to resolve the color resources for the row backgrounds.
     */
    public Context context;

    public CategoryClassIAdapter(Context context) {
        super(R.layout.category_class_item);
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(BaseViewHolder item, OfficialMatrixAreaVo categoryInfoVo) {
        TextView tv_name = item.getView(R.id.tv_name);
        View v_select = item.getView(R.id.v_select);
        tv_name.setText(StringUtil.getString(categoryInfoVo.getName()));
        // Both branches set text color, boldness, background and indicator visibility, so a
        // recycled row never keeps the other state's styling.
        if (selectedPosition == item.getAdapterPosition()) {
            tv_name.setTextColor(Color.parseColor("#ff2f2f"));
            tv_name.getPaint().setFakeBoldText(true);
            tv_name.setBackgroundColor(context.getResources().getColor(R.color.white));
            v_select.setVisibility(View.VISIBLE);
        } else {
            tv_name.setTextColor(Color.parseColor("#878FA4"));
            tv_name.getPaint().setFakeBoldText(false);
            v_select.setVisibility(View.GONE);
            tv_name.setBackgroundColor(context.getResources().getColor(R.color.F1F2F4));
        }
    }
}
