/*
 * Hides the soft keyboard for an activity's window and clears the focused view. It does nothing
 * when the activity or its window is missing.
 */
package app.webjs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Lets go of what the system keeps for a web page's activity when the page is destroyed: the soft
 * keyboard and the focused view the input method holds on to.
 */
public class ActivityHelper {

    public static void release(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        // When no view has focus, the decor view's window token still identifies the window, so
        // the keyboard is hidden either way.
        View tokenView = focused != null ? focused : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(tokenView.getWindowToken(), 0);
        }
        if (focused != null) {
            focused.clearFocus();
        }
    }
}
