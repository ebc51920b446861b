/*
 * A labelled row that shows a content text with a hint, a trailing arrow and an optional left
 * marker, all set up from the SupplyEditItemLayout attributes at construction. initAttributes
 * reads the attributes, inflates layout_edit_item, sets the visibility of the arrow and the
 * marker, and stores the label and content views. The setters and getText dereference those views,
 * so they work only after construction has finished.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.StringUtil;

public class UserInfoEditItemLayout extends FrameLayout {
    public int arrowVisibility = View.VISIBLE;
    public String hint = "";
    public String content = "";
    public int labelColor = Color.parseColor("#15161f");
    public int contentColor = Color.parseColor("#81889E");
    public TextView contentView;
    public TextView labelView;

    public View contentLayout;
    public String labelText;
    public boolean hideArrow;
    public boolean leftTypeVisible;

    public String getText() {
        // Returns what the content view shows at the moment, whether it came from the content
        // attribute, setText or later edits.
        return contentView.getText().toString();
    }

    public void setHint(String hint) {
        this.hint = hint;
        // Unlike construction, this applies the hint even when it is empty.
        contentView.setHint(hint);
    }

    public void setLabelText(String text) {
        labelView.setText(text);
    }

    public void setLabelTextColor(int color) {
        labelView.setTextColor(color);
    }

    public void setText(String s) {
        contentView.setText(StringUtil.getString(s));
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SupplyEditItemLayout);
        // Missing hint and label attributes fall back to empty strings. content may stay null,
        // which the isEmpty check below covers.
        this.hint = arr.getString(1);
        if (hint == null) hint = "";
        this.labelText = arr.getString(2);
        this.content = arr.getString(6);
        this.hideArrow = arr.getBoolean(0, false);
        this.leftTypeVisible = arr.getBoolean(4, false);
        if (labelText == null) labelText = "";
        // Absent colour attributes keep the field defaults, #15161f for the label and #81889E for
        // the content.
        labelColor = arr.getColor(3, labelColor);
        contentColor = arr.getColor(5, contentColor);

        arr.recycle();
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_edit_item, this, false);
        // hideArrow true gives GONE. The value is copied into arrowVisibility, but changing that
        // field later does not touch the view.
        arrowVisibility = hideArrow ? View.GONE : View.VISIBLE;
        layout.findViewById(R.id.iv_arrow).setVisibility(arrowVisibility);
        View typeView = layout.findViewById(R.id.leftType);
        // The left marker is hidden unless leftTypeVisible is set.
        if (leftTypeVisible) {
            typeView.setVisibility(View.VISIBLE);
        } else {
            typeView.setVisibility(View.GONE);
        }
        labelView = layout.findViewById(R.id.tv_label);
        labelView.setText(labelText);
        labelView.setTextColor(labelColor);
        addView(layout);
        // The views are looked up through layout rather than this, so it does not matter that
        // addView has already run.
        contentView = layout.findViewById(R.id.item_content);
        contentView.setTextColor(contentColor);
        if (!StringUtil.isEmpty(hint)) contentView.setHint(hint);
        if (!StringUtil.isEmpty(content)) contentView.setText(content);
        contentLayout = layout.findViewById(R.id.ll_content);

    }

    public UserInfoEditItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public UserInfoEditItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoEditItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }
}
