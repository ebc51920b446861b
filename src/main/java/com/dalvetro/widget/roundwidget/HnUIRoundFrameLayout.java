/*
 * FrameLayout whose background is set once, at construction, to a RoundDrawable read from the
 * view's attributes and default style; no reference to the drawable is kept, so this class offers
 * no way to change it afterwards.
 */
package com.dalvetro.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import core.ui.widget.round.RoundDrawable;
import core.ui.widget.util.ViewHelper;

public class HnUIRoundFrameLayout extends FrameLayout {

    public HnUIRoundFrameLayout(Context context) {
        super(context);
        // Instances made in code have no attributes and default style 0.
        initRound(context, null, 0);
    }

    public HnUIRoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRound(context, attrs, 0);
    }

    public HnUIRoundFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRound(context, attrs, defStyle);
    }

    private void initRound(Context context, AttributeSet attrs, int defStyle) {
        ViewHelper.setBackground(this, RoundDrawable.fromAttributeSet(context, attrs, defStyle));
    }

}
