// Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview), because no registry we
// can reach serves it. A wheel of text items, built on the platform's NumberPicker.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private boolean cyclic;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Replaces the items, keeping the selected index where it still exists. */
    public void setItems(List<String> items) {
        int current = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        setValue(Math.min(current, getMaxValue()));
        setWrapSelectorWheel(cyclic);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onItemSelected(newVal));
    }
}
