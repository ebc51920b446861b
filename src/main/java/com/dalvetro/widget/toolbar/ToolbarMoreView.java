/*
 * Holds an ImageView and a TextView centred on top of each other, both hidden at first, inside 12
 * dp side padding. setMoreText and setMoreImg each show one and hide the other, so the last call
 * decides what appears.
 */
package com.dalvetro.widget.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * The "more" item at the right end of the toolbar: either an icon or a short text.
 */
public class ToolbarMoreView extends FrameLayout {
    private final ImageView moreImage;
    private final TextView moreText;

    public ToolbarMoreView(Context context) {
        this(context, null);
    }

    public ToolbarMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        moreImage = new ImageView(context);
        moreImage.setVisibility(View.GONE);
        addView(moreImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        moreText = new TextView(context);
        // Default text style is a fixed dark color at 15 sp, since setTextSize(float) takes sp.
        moreText.setTextColor(Color.parseColor("#222222"));
        moreText.setTextSize(15);
        moreText.setVisibility(View.GONE);
        addView(moreText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the text in place of the icon. */
    public void setMoreText(CharSequence text) {
        // An empty text still hides the icon.
        moreText.setText(text);
        moreText.setVisibility(View.VISIBLE);
        moreImage.setVisibility(View.GONE);
    }

    /** Shows the icon in place of the text. */
    public void setMoreImg(@DrawableRes int resId) {
        moreImage.setImageResource(resId);
        moreImage.setVisibility(View.VISIBLE);
        moreText.setVisibility(View.GONE);
    }
}
