/*
 * Static helpers with no state. toPx converts dp with rounding, the size checks tell layout
 * constants apart from real sizes, and onBackClicked hides the keyboard.
 */
package app.toolbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.util.Collection;

/**
 * Size and list helpers for the toolbar builder and its item options.
 */
public class LayoutUtil {

    /**
     * dp to px. Negative values are the layout constants (MATCH_PARENT, WRAP_CONTENT, or -1 for
     * "unset") and are returned unchanged.
     */
    public static int toPx(Context context, float dp) {
        if (dp < 0) {
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through unscaled; negative fractions
            // truncate toward zero, so -1.5 gives -1.
            return (int) dp;
        }
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True for the layout constants MATCH_PARENT and WRAP_CONTENT, which are used as they are;
     * other sizes get the view's padding added.
     */
    public static boolean isSpecialSize(int size) {
        return size == ViewGroup.LayoutParams.MATCH_PARENT || size == ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Same rule as isSpecialSize: the size is given as a layout constant.
     */
    public static boolean isSpecified(int size) {
        return isSpecialSize(size);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        // Null counts as empty.
        return collection != null && !collection.isEmpty();
    }

    /**
     * Run after the toolbar's back button finished the activity: the soft keyboard it may have
     * left open is closed.
     */
    public static void onBackClicked(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
