/*
 * Row view with a left title and a check box, configured from layout attributes. The constructor
 * reads the title, initial state and style flag, inflates the row, sizes the check box as a small
 * round button or a wider switch, and then forwards check changes to an optional listener along
 * with this view. Later calls can change the title and checked state.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.UiUtil;

public class CommonCheckSelectLayout extends FrameLayout {
    public TextView titleView;
    public CheckBox checkBox;

    /**
     * 左侧文字
     */
    public String leftTitle = "";

    /**
     * 初始化是否勾选
     */
    public boolean initialChecked = false;

    /**
     * 使用圆的勾选按钮
     */
    public boolean useCheckBoxStyle = false;

    public CheckedChangeListener checkedChangeListener;
    public int defaultColor;

    public View itemView;


    public CommonCheckSelectLayout(@NonNull Context context) {
        // Each constructor chains to the three-argument one, so attributes are parsed exactly
        // once.
        this(context, null);
    }

    public CommonCheckSelectLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCheckSelectLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultColor = Color.parseColor("#15161f");
        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {

        // Values are read by position within R.styleable.BTItemLayout: 2 for the title, 1 for the
        // initial check state, 0 for the round style.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BTItemLayout);
        leftTitle = a.getString(2);
        initialChecked = a.getBoolean(1, false);
        useCheckBoxStyle = a.getBoolean(0, false);
        // The TypedArray is recycled once the three values are copied into fields.
        a.recycle();

        // Inflated without attaching so the views can be set up before addView below adds the row.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_check_item, this, false);
        titleView = inflate.findViewById(R.id.left_title);
        titleView.setText(leftTitle);


        checkBox = inflate.findViewById(R.id.check_bt);
        // The cast requires the check box's parent in layout_check_item to be a LinearLayout; the
        // params are changed in place and apply when the row is laid out.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
        // The round style makes a 20 x 20 dp button; otherwise the switch background gets 52 x 28
        // dp.
        if (useCheckBoxStyle) {
            checkBox.setBackgroundResource(R.drawable.switch_cb_selector);
            layoutParams.width = UiUtil.dip2px(20);
            layoutParams.height = UiUtil.dip2px(20);
        } else {
            checkBox.setBackgroundResource(R.drawable.switch_location_selector);

            layoutParams.width = UiUtil.dip2px(52);
            layoutParams.height = UiUtil.dip2px(28);
        }

        addView(inflate);
        // The initial state is set before the listener is attached, so it never reaches
        // checkedChangeListener.
        checkBox.setChecked(initialChecked);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkedChangeListener != null) {
                    // Passes this layout rather than the check box, so one listener can tell
                    // several rows apart.
                    checkedChangeListener.onCheckedChanged2(CommonCheckSelectLayout.this,isChecked);
                }

            }
        });


    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setLeftTitle(String leftTitle) {
        // Updates only the shown text; the leftTitle field keeps the value read from attributes.
        titleView.setText(leftTitle);
    }

    public void setSelect(boolean pSelect) {
        // Goes through the check box listener, so a change here also reaches
        // checkedChangeListener.
        checkBox.setChecked(pSelect);
    }

    public interface CheckedChangeListener {
        void onCheckedChanged2(View view,boolean isChecked);
    }
}
