package com.evlevik.xgh.pay.activity;

import android.app.Activity;
import android.content.Intent;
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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The pay tests' common steps: screens started as the app starts them, the backend's pay state. */
class PayTestSupport {

    final List<ActivityController<?>> started = new ArrayList<>();

    PayRoutes pay() {
        return PayRoutes.of(TestSession.backend());
    }

    MainActivity startMain(int index) {
        return start(MainActivity.class, MainActivity.createIndexIntent(RuntimeEnvironment.getApplication(), index)).get();
    }

    <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return c;
    }

    /** Waits for the next activity from started and starts it with its intent. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T openNext(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        if (!expected.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("started " + next[0].getComponent().getClassName());
        }
        return start(expected, next[0]).get();
    }

    void waitFor(BooleanSupplier done) {
        if (!TestSession.await(done)) throw new AssertionError("timed out");
    }

    <V extends View> V waitForView(FragmentManager fm, int id) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(fm, id)) != null);
        @SuppressWarnings("unchecked") V v = (V) found[0];
        return v;
    }

    static View find(FragmentManager fm, int id) {
        for (Fragment f : fm.getFragments()) {
            View v = f.getView() == null ? null : f.getView().findViewById(id);
            if (v != null) return v;
            v = find(f.getChildFragmentManager(), id);
            if (v != null) return v;
        }
        return null;
    }

    /** What the code shown in the image view reads as (null: no code). */
    static String decodeShown(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        HmsScan[] scans = ScanUtil.decodeWithBitmap(view.getContext(), bitmap,
                new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
        return scans == null || scans.length == 0 ? null : scans[0].getOriginalValue();
    }

    /** Types digits on the password dialog's keyboard, as a person taps them ('<': the delete key, the last). */
    static void typeOnKeyboard(com.evlevik.xgh.pay.dialog.KeyboardLayout keyboard, String digits) {
        android.widget.GridView grid = keyboard.keysGrid;
        for (char d : digits.toCharArray()) {
            if (d == '<') {
                grid.performItemClick(null, grid.getAdapter().getCount() - 1, grid.getAdapter().getCount() - 1);
                continue;
            }
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (String.valueOf(d).equals(grid.getAdapter().getItem(i))) {
                    grid.performItemClick(null, i, i);
                    break;
                }
            }
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The fragment of the given type in fm or its children, or null. */
    static <F extends Fragment> F findFragment(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            F inner = findFragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The row view at position, laid out as on a 1080x1920 screen. */
    static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The Mine tab's view of a started MainActivity. */
    View mineTab(MainActivity main) {
        return waitForView(main.getSupportFragmentManager(), com.evlevik.xgh.R.id.mine_pay).getRootView();
    }

    static String lastToast() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    void finishAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the test
            }
        }
        started.clear();
        TestSession.logOut();
    }
}
