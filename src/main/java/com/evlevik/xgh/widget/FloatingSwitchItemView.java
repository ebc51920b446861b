/*
 * Horizontal item bound to a FloatingSwitchBean: setData fills the label, and setisSelected
 * switches between the bean's selected and unselected icons. Selected shows the label on a rounded
 * background; unselected hides the label and drops the background. setData must come first, since
 * selection changes are ignored while no data is set.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.bean.FloatingSwitchBean;
import com.dalvetro.common.utils.StringUtil;

/**
 * Horizontal item that shows an icon and a label from a FloatingSwitchBean, switching between a
 * selected look and an unselected look.
 */
public class FloatingSwitchItemView extends LinearLayout {
    public ImageView iconView;
    public TextView textView;

    public FloatingSwitchBean data;
    public FloatingSwitchItemView(Context context) {
        super(context);
        initView();
    }

    public FloatingSwitchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatingSwitchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        this.setOrientation(HORIZONTAL);
        // Inflated and attached to this layout, so the icon and text views exist right after
        // construction.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_floating_switch_item_layout, this,true);

        iconView = this.findViewById(R.id.im_floatingImage);
        textView = this.findViewById(R.id.tv_floatingText);
    }

    public void setData(FloatingSwitchBean pData){
        // Only the text is set here; the icon stays empty until setisSelected is called.
        data = pData;

        if(data!=null){
            textView.setText(StringUtil.getString(data.getTextValue()));
        }
    }

    public void setisSelected(boolean pIsSelected){

        // Does nothing while no data is set, so calling it before setData leaves the view
        // unchanged.
        if(data!=null&&iconView!=null){
            if(pIsSelected){
                iconView.setImageDrawable(data.getSelectedDrawable());

                textView.setVisibility(VISIBLE);
                setBackground(ContextCompat.getDrawable(getContext(),R.drawable.radius_widget_bg2_360));
            }else {
                textView.setVisibility(GONE);

                iconView.setImageDrawable(data.getUnSelectedDrawable());


                // Clearing the background leaves only the icon visible in the unselected state.
                setBackground(null);


            }
        }

    }
}
