/*
 * Determinate horizontal progress bar whose onDraw lets the superclass draw the track and fill,
 * then draws the text from getProgressText over them; onMeasure enforces a minimum height of 16dp.
 */
package com.dalvetro.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * Horizontal progress bar (0..max) that also writes the percentage, e.g. "42%", centred on the
 * bar.
 */
public class BGAProgressBar extends ProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public BGAProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        textPaint.setColor(Color.parseColor("#222222"));
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        int minHeight = (int) (16 * context.getResources().getDisplayMetrics().density);
        setMinimumHeight(minHeight);
    }

    /** The text drawn on the bar. */
    public String getProgressText() {
        int max = getMax();
        // Multiplying by 100L keeps the product in long range for large progress values; e.g.
        // progress 42 of max 200 gives 21, and a max of 0 or less gives 0 instead of dividing by
        // zero.
        int percent = max <= 0 ? 0 : (int) (getProgress() * 100L / max);
        return percent + "%";
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = Math.max(getMeasuredHeight(), getMinimumHeight());
        // resolveSize lets an exact height from the parent win over the minimum, and caps the
        // result at an at-most limit.
        setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        String text = getProgressText();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float x = (getWidth() - textBounds.width()) / 2f;
        // The baseline sits half the text bounds height below the view centre, which centres
        // digits and the percent sign since they have no descender.
        float y = (getHeight() + textBounds.height()) / 2f;
        canvas.drawText(text, x, y, textPaint);
    }
}
