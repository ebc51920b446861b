/*
 * RelativeLayout whose background is set once to a RoundDrawable built from its attributes; the
 * drawable is not kept, so no method here changes it later.
 */
package com.dalvetro.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import core.ui.widget.round.RoundDrawable;
import core.ui.widget.util.ViewHelper;

import com.dalvetro.base.R;

public class HnUIRoundRelativeLayout extends RelativeLayout {

    public HnUIRoundRelativeLayout(Context context) {
        super(context);
        initRound(context, null, 0);
    }

    public HnUIRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attributes but no style, the drawable falls back to R.attr.HNUIButtonStyle, while
        // the RelativeLayout itself gets no default style.
        initRound(context, attrs, R.attr.HNUIButtonStyle);
    }

    public HnUIRoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRound(context, attrs, defStyle);
    }

    private void initRound(Context context, AttributeSet attrs, int defStyle) {
        ViewHelper.setBackground(this, RoundDrawable.fromAttributeSet(context, attrs, defStyle));
    }

}
