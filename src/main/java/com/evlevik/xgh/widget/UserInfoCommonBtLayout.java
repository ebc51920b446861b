/*
 * A button-like frame that inflates one text view, takes its label and selected state from the
 * BTItemLayout attributes, and paints one of two looks. Selected shows a left-to-right gradient
 * background with white text; unselected shows a grey background with text_color_2. setSelect
 * applies the same two looks at runtime and records the state, and setText replaces the label only
 * for non-empty strings.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

public class UserInfoCommonBtLayout extends FrameLayout {
    public int style = 0;
    public String text = "保存";
    public boolean selected = false;
    public int textColor = Color.parseColor("#15161f");
    public TextView textView;
    public View rootView;
    public TextView extraTextView;

    public UserInfoCommonBtLayout(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so init runs exactly once for
        // each instance.
        this(context, null);
    }

    public UserInfoCommonBtLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoCommonBtLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.BTItemLayout);
        // getString returns null when the attribute is absent, so the "保存" default above is
        // overwritten and the label shows no text.
        text = arr.getString(2);

        selected = arr.getBoolean(1, false);
        arr.recycle();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against this with attachToRoot false still uses this frame to build the layout
        // params from the XML; addView then attaches the layout.
        View layout = inflater.inflate(R.layout.layout_bt_item, this, false);
        textView = layout.findViewById(R.id.tv_bt);
        textView.setText(text);
        addView(layout);

        if (selected) {
            // Each string holds the two gradient colours separated by a bar. The unselected case
            // repeats one colour, so its background is flat grey.
            UiUtil.setBgGradientRadiusOrientation("#F8C485|#E29942", textView, GradientDrawable.Orientation.LEFT_RIGHT, 20);
            textView.setTextColor(getResources().getColor(R.color.white));
        } else {
            UiUtil.setBgGradientRadiusOrientation("#e7e8ec|#e7e8ec", textView, GradientDrawable.Orientation.LEFT_RIGHT, 20);
            textView.setTextColor(getResources().getColor(R.color.text_color_2));
        }


    }
    /**
     * Mirrors the two branches in init, so a view built as selected and one switched by
     * setSelect(true) look the same.
     */
    public void setSelect(boolean bl) {
        if (bl) {
            selected = true;
            UiUtil.setBgGradientRadiusOrientation("#F8C485|#E29942", textView, GradientDrawable.Orientation.LEFT_RIGHT, 20);
            textView.setTextColor(getResources().getColor(R.color.white));
        }else{
            selected = false;
            UiUtil.setBgGradientRadiusOrientation("#e7e8ec|#e7e8ec", textView, GradientDrawable.Orientation.LEFT_RIGHT, 20);
            textView.setTextColor(getResources().getColor(R.color.text_color_2));
        }
    }
    public void setText(String s) {
        // A null or empty string leaves the current label unchanged.
        if (!StringUtil.isEmpty(s)) textView.setText(s);
    }
}
