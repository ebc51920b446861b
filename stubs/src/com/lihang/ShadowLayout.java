// Stand-in for ShadowLayout (com.github.lihangleo2:ShadowLayout), because no registry we can reach
// serves it. A FrameLayout with a rounded background (hl_layoutBackground, hl_cornerRadius); it
// draws no shadow.
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
            if (a.hasValue(R.styleable.ShadowLayout_hl_layoutBackground)) {
                GradientDrawable background = new GradientDrawable();
                background.setColor(a.getColor(R.styleable.ShadowLayout_hl_layoutBackground, 0));
                // One radius for all four corners; ShadowLayout also takes per-corner radii, which
                // this stub ignores.
                background.setCornerRadius(a.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, 0));
                setBackground(background);
            }
            a.recycle();
        }
    }
}
