/*
 * Adds two compound drawables to an EditText. updateIcons recomputes them at construction and on
 * every text and focus change. onTouchEvent treats a release over the right icon's area as a
 * request to clear the field.
 */
package com.dalvetro.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a search icon on the left and, while it has focus and text, a clear icon on the
 * right that empties the field when tapped.
 */
public class ClearableSearchIconEditText extends AppCompatEditText {
    private final Drawable searchIcon;
    private final Drawable clearIcon;

    public ClearableSearchIconEditText(Context context) {
        this(context, null);
    }

    public ClearableSearchIconEditText(Context context, AttributeSet attrs) {
        // Passes editTextStyle so the field keeps the theme's normal EditText look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableSearchIconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 18dp in pixels, 54 on a 3.0-density screen; setBounds is needed because
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws each drawable at its
        // own bounds.
        int size = (int) (18 * context.getResources().getDisplayMetrics().density);
        searchIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_search);
        if (searchIcon != null) {
            searchIcon.setBounds(0, 0, size, size);
        }
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, size, size);
        }
        // 6dp gap between each icon and the text.
        setCompoundDrawablePadding((int) (6 * context.getResources().getDisplayMetrics().density));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including the setText("") from a tap on the icon, refreshes the icons,
                // so the clear icon hides once the field is empty.
                updateIcons();
            }
        });
        updateIcons();
    }

    private void updateIcons() {
        boolean showClear = hasFocus() && getText() != null && getText().length() > 0;
        // setCompoundDrawables replaces all four sides at once, so the search icon is passed again
        // on every call.
        setCompoundDrawables(searchIcon, null, showClear ? clearIcon : null, null);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcons();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable; it is non-null only while the clear icon shows, so taps
        // made while it is hidden go to the normal handler.
        Drawable right = getCompoundDrawables()[2];
        if (right != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area runs from the icon's left edge to the view's right side: with width
            // 600, right padding 24 and a 54px icon, a release at x >= 522 clears.
            int start = getWidth() - getPaddingRight() - right.getBounds().width();
            if (event.getX() >= start) {
                setText("");
                // Returning true skips the normal handler, so the text view does not also act on
                // this release.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
