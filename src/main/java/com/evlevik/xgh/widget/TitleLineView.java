/*
 * A title row that inflates a layout holding a title text and a right-hand text, then fills them
 * from XML attributes. The title also goes through UiUtil.setTypeface, and an optional icon is
 * drawn 14dp square to the right of the right-hand text. The one-argument constructor reads no
 * attributes, so that view shows only what the layout itself defines. setRightOnClick attaches a
 * click listener to the right-hand text.
 */
package com.evlevik.xgh.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

public class TitleLineView extends ConstraintLayout {

    public String title = null;
    public String rightText = null;
    public int rightIconRes;
    public TextView titleView;
    public TextView rightView;

    public void setRightOnClick(View.OnClickListener listener) {
        // rightView is null only if the layout lacks tv_lineRight, since initViews runs in every
        // constructor.
        if (rightView != null) {
            rightView.setOnClickListener(listener);
        }
    }

    public TitleLineView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public TitleLineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(context, attrs);
    }

    public TitleLineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        applyAttributes(context, attrs);
    }

    private void initViews() {
        // attachToRoot is true, so the inflated children become children of this layout and the
        // findViewById calls below find them. This must run before applyAttributes, which writes
        // into both views.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_title_line_layout, this, true);
        titleView = findViewById(R.id.tv_lineTitle);
        rightView = findViewById(R.id.tv_lineRight);
    }

    @SuppressLint("Recycle")
    private void applyAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleLineView);
        // Values are read by their position in the styleable array, so these indices depend on how
        // that styleable orders its attributes.
        title = typedArray.getString(2);
        rightText = typedArray.getString(1);
        rightIconRes = typedArray.getResourceId(0, 0);
        if (!StringUtil.isEmpty(title)) {
            titleView.setText(title);
            UiUtil.setTypeface(context, titleView, true);
        }
        if (!StringUtil.isEmpty(rightText)) {
            rightView.setText(rightText);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set to 14dp by 14dp
        // first. Without an icon the compound drawables are cleared.
        if (rightIconRes != 0) {
            Drawable drawable = ContextCompat.getDrawable(context, rightIconRes);
            if (drawable != null) {
                drawable.setBounds(0, 0, UiUtil.dip2px(14.0F), UiUtil.dip2px(14.0F));
                rightView.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            rightView.setCompoundDrawables(null, null, null, null);
        }
    }
}
