/*
 * Provides an eight-sector wheel by passing luck_names2 to the protected LuckPanLayout
 * constructor, inheriting spinning and drawing. For example, index 3 stops at target 360 − (135 +
 * 22.5) = 202.5 degrees.
 */
package com.evlevik.xgh.widget.luckpan.other;

import android.content.Context;
import android.util.AttributeSet;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.luckpan.LuckPanLayout;

/**
 * The eight-slot lucky wheel: the same wheel as LuckPanLayout, with its sectors read from
 * luck_names2.
 */
public class LuckPan8Layout extends LuckPanLayout {

    public LuckPan8Layout(Context context) {
        this(context, null);
    }

    public LuckPan8Layout(Context context, AttributeSet attrs) {
        super(context, attrs, R.array.luck_names2);
    }
}
