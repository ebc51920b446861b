/*
 * Shared helpers for the pay tests, each acting through the UI or the stub backend. pay() wraps
 * the current backend's pay routes. decodeShown reads back the code in the bitmap an image view
 * holds, and typeOnKeyboard taps dialog keys by matching adapter items. findFragment searches a
 * fragment tree depth first, and row lays out a list and returns the item view at a position.
 * mineTab and paySettings navigate from the main screen, and lastToast idles the main looper first
 * so toasts posted by queued work are counted.
 */
package com.evlevik.xgh.pay.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.PayRoutes;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import org.robolectric.shadows.ShadowToast;

/** The pay tests' common steps: the backend's pay state, the Mine tab, codes, keyboards and rows. */
class PayTestSupport {

    PayRoutes pay() {
        // Resolved on every call, so it is bound to whatever backend the session has at that
        // moment.
        return PayRoutes.of(TestSession.backend());
    }

    /** What the code shown in the image view reads as (null: no code). */
    static String decodeShown(ImageView view) {
        // A missing or non-bitmap drawable, such as before anything is shown, reads as no code.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        HmsScan[] scans = ScanUtil.decodeWithBitmap(view.getContext(), bitmap,
                new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
        // Only the first result is used, and a bitmap with no readable code gives null.
        return scans == null || scans.length == 0 ? null : scans[0].getOriginalValue();
    }

    /** Types digits on the password dialog's keyboard, as a person taps them ('<': the delete key, the last). */
    static void typeOnKeyboard(com.evlevik.xgh.pay.dialog.KeyboardLayout keyboard, String digits) {
        android.widget.GridView grid = keyboard.keysGrid;
        for (char d : digits.toCharArray()) {
            if (d == '<') {
                // The delete key is the adapter's last item; both the position and the id passed
                // are that index.
                grid.performItemClick(null, grid.getAdapter().getCount() - 1, grid.getAdapter().getCount() - 1);
                continue;
            }
            // Digit keys are found by matching the adapter item text, so the grid order does not
            // matter; a character with no matching key is skipped silently.
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (String.valueOf(d).equals(grid.getAdapter().getItem(i))) {
                    grid.performItemClick(null, i, i);
                    break;
                }
            }
        }
        // Idling runs the work queued by the clicks before the caller checks results.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The fragment of the given type in fm or its children, or null. */
    static <F extends Fragment> F findFragment(FragmentManager fm, Class<F> type) {
        // Depth first: each fragment is tested before its children, and the first match in fm's
        // list order wins.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            F inner = findFragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The row view at position, laid out as on a 1080x1920 screen. */
    static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Layout is forced first because view holders exist only for laid-out rows; a position
        // that is not laid out gives null.
        TestSession.layoutWindow(list);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Clicks the Mine tab of a started MainActivity; returns the tab's view. */
    View mineTab(MainActivity main) {
        TestSession.click(main.findViewById(com.evlevik.xgh.R.id.main_tab_mine));
        // Waits for mine_pay to exist in the fragments, then returns its root view so callers can
        // find any view of the Mine tab.
        return TestSession.waitForView(main.getSupportFragmentManager(), com.evlevik.xgh.R.id.mine_pay).getRootView();
    }

    /** The app started, then the wallet settings from the Mine tab's pay entry. */
    PaySettingActivity paySettings() {
        MainActivity main = TestSession.startMain();
        mineTab(main).findViewById(com.evlevik.xgh.R.id.mine_pay).performClick();
        return TestSession.startNext(main, PaySettingActivity.class);
    }

    static String lastToast() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }
}
