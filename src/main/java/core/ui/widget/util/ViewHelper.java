/*
 * Both helpers read the four padding values, apply the background and then write the padding back.
 * The order matters: reading after the background is set would capture the padding the drawable
 * brought with it.
 */
package core.ui.widget.util;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * Background helpers for views that set their own padding: Android's setBackground replaces the
 * padding with the drawable's, so these put the view's padding back afterwards.
 */
public final class ViewHelper {

    /**
     * No instances: the class only has static helpers.
     */
    private ViewHelper() {
    }

    /** Sets the background and keeps the view's current padding. */
    public static void setBackground(View view, @Nullable Drawable drawable) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        // The same four values go back even when drawable is null, which removes the background.
        view.setPadding(left, top, right, bottom);
    }

    /** Sets a plain colour background and keeps the view's current padding. */
    public static void setBackgroundColor(View view, @ColorInt int color) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackgroundColor(color);
        // Restored just like setBackground, so a colour background leaves the view's padding as it
        // was before the call.
        view.setPadding(left, top, right, bottom);
    }
}
