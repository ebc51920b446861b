/*
 * Thin subclass whose three constructors pass straight to SlidingTabLayoutBase, so the same tab
 * strip can be inflated from XML, with or without a default style attribute, or created in code.
 */
package com.dalvetro.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sliding tab strip used in layouts; all behaviour is in SlidingTabLayoutBase.
 */
public class SlidingTabLayout extends SlidingTabLayoutBase {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
