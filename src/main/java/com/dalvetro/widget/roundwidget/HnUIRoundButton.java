/*
 * Button whose background is a RoundDrawable built from the same attributes and default style as
 * the button; the background setters either change that drawable or go around it.
 */
package com.dalvetro.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import core.ui.widget.round.RoundDrawable;
import core.ui.widget.util.ViewHelper;

import com.dalvetro.base.R;

public class HnUIRoundButton extends Button {
    public RoundDrawable roundDrawable;

    public HnUIRoundButton(Context context) {
        super(context);
        initRound(context, null, 0);
    }

    public HnUIRoundButton(Context context, AttributeSet attrs) {
        // Without an explicit style, R.attr.HNUIButtonStyle is the default for both the button and
        // the drawable's attributes.
        super(context, attrs, R.attr.HNUIButtonStyle);
        initRound(context, attrs, R.attr.HNUIButtonStyle);
    }

    public HnUIRoundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRound(context, attrs, defStyle);
    }

    private void initRound(Context context, AttributeSet attrs, int defStyle) {
        roundDrawable = RoundDrawable.fromAttributeSet(context, attrs, defStyle);
        ViewHelper.setBackground(this, roundDrawable);
    }

    public void setBgData(@ColorInt int color) {
        // This overload goes through ViewHelper with a single color instead of updating
        // roundDrawable, unlike the ColorStateList overloads below.
        ViewHelper.setBackgroundColor(this, color);
    }

    public void setBgData(@Nullable ColorStateList cc) {
        if (roundDrawable != null) {
            roundDrawable.setBgData(cc);
        }
    }

    /**
     * Passes the state key and color list straight to roundDrawable; the call is dropped while it
     * is null.
     */
    public void setBgColorState(int state, @Nullable ColorStateList cc) {
        if (roundDrawable != null) {
            roundDrawable.setBgColorState(state, cc);
        }
    }
}
