/*
 * Holds one switch item, a label and two icons for the selected and unselected states, all set
 * once in the constructor since there are no setters.
 */
package com.evlevik.xgh.widget.bean;

import android.graphics.drawable.Drawable;

/**
 * One item of FloatingSwitchView: its label and the icons shown when selected and unselected.
 */
public class FloatingSwitchBean {
    private String textValue;
    private Drawable selectedDrawable;
    private Drawable unSelectedDrawable;

    public FloatingSwitchBean(String textValue, Drawable selectedDrawable, Drawable unSelectedDrawable) {
        this.textValue = textValue;
        this.selectedDrawable = selectedDrawable;
        this.unSelectedDrawable = unSelectedDrawable;
    }

    public String getTextValue() {
        return textValue;
    }

    public Drawable getSelectedDrawable() {
        return selectedDrawable;
    }

    public Drawable getUnSelectedDrawable() {
        return unSelectedDrawable;
    }
}
