/*
 * Rounded image view that forces its measured size to a fixed ratio: after the normal measurement
 * it keeps one side and derives the other from hwRatio, with hwStandard choosing the side that
 * leads. Both values come from the ratioImageView styleable, and setHwRatio triggers a new
 * measurement.
 */
package com.dalvetro.widget.roundwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.dalvetro.base.R;

public class RatioRoundImageView extends RoundedImageView {

    public float hwRatio;
    public int hwStandard;

    public float getHwRatio() {
        return hwRatio;
    }

    public void setHwRatio(float hwRatio) {
        this.hwRatio = hwRatio;
        requestLayout();
    }

    public RatioRoundImageView(Context context) {
        this(context, null);
    }

    public RatioRoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ratioImageView, defStyleAttr, 0);
        // Defaults: ratio 1.0 gives a square, and hwStandard 0 makes width the fixed side.
        hwRatio = typedArray.getFloat(R.styleable.ratioImageView_hwRatio, 1.0f);
        hwStandard = typedArray.getInt(R.styleable.ratioImageView_hwStandard, 0);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of 0 or less keeps the superclass measurement.
        if(hwRatio > 0){
            int w;
            int h;
            if(hwStandard == 1){
                h = getMeasuredHeight();
                // Height leads: h 200 with ratio 1.5 gives w 300; the int cast truncates any
                // fraction.
                w = (int) (h * hwRatio);
            }else{
                w = getMeasuredWidth();
                // Width leads: w 301 with ratio 0.5 gives 150.5, stored as h 150.
                h = (int) (w * hwRatio);
            }
            setMeasuredDimension(w, h);
        }
    }
}
