/*
 * LinearLayout with a RoundDrawable background built at construction and kept in the public
 * roundDrawable field, so setBgData can replace its color list later.
 */
package com.dalvetro.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import core.ui.widget.round.RoundDrawable;
import core.ui.widget.util.ViewHelper;

import com.dalvetro.base.R;

public class HnUIRoundLinearLayout extends LinearLayout {
    public RoundDrawable roundDrawable;

    public HnUIRoundLinearLayout(Context context) {
        super(context);
        initRound(context, null, 0);
    }

    public HnUIRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRound(context, attrs, R.attr.HNUIButtonStyle);
    }

    public HnUIRoundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRound(context, attrs, defStyle);
    }

    private void initRound(Context context, AttributeSet attrs, int defStyle) {
        roundDrawable = RoundDrawable.fromAttributeSet(context, attrs, 0);
        ViewHelper.setBackground(this, roundDrawable);
    }

    public void setBgData(@Nullable ColorStateList cc) {
        // Forwards the color list to the drawable; nothing happens while roundDrawable is null.
        if (roundDrawable != null) {
            roundDrawable.setBgData(cc);
        }
    }
}
