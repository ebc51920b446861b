/*
 * Keeps a single GradientDrawable as its background and rebuilds that drawable's color, radius and
 * stroke in applyBackground whenever any of them may have changed.
 */
package com.dalvetro.widget.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread-count badge: white text centred on a red pill (or dot, when empty) with an optional
 * white border. The corner radius follows half the height, so any size stays round.
 */
public class MsgView extends AppCompatTextView {
    /**
     * One instance is reused; applyBackground changes it and sets it again.
     */
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor = Color.parseColor("#F43530");
    private int strokeWidth = 0;
    private int strokeColor = Color.WHITE;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // 11 sp, since setTextSize(float) takes scaled pixels.
        setTextSize(11);
        setSingleLine(true);
        setIncludeFontPadding(false);
        // The height is still 0 here, so the radius starts at 0; onSizeChanged applies the real
        // one.
        applyBackground();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Overridden so the color goes into the rounded drawable instead of replacing it with a
        // plain color.
        this.backgroundColor = backgroundColor;
        applyBackground();
    }

    /** Border width in dp; 0 removes the border. */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        applyBackground();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyBackground();
    }

    private void applyBackground() {
        background.setColor(backgroundColor);
        // Half the height, e.g. 16 px gives 8 px, which rounds the short sides completely.
        background.setCornerRadius(getHeight() / 2f);
        // Converts dp to px: 1 dp at density 3 is a 3 px border.
        background.setStroke((int) (strokeWidth * getResources().getDisplayMetrics().density), strokeColor);
        setBackground(background);
    }
}
