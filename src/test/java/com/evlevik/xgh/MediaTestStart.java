package com.evlevik.xgh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.evlevik.xgh.welcome.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The media tests' way in: the app's start up to a main tab, and the screens opened on the way. */
public class MediaTestStart {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    public <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Launcher start, agreement accepted when asked, main screen, then the tab with that id clicked. */
    public MainActivity openMainTab(int tabId) {
        WelcomeActivity welcome = open(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            agreement.findViewById(R.id.btn_ok).performClick();
        }
        ShadowLooper.idleMainLooper();
        MainActivity main = open(MainActivity.class, Shadows.shadowOf(welcome).getNextStartedActivity());
        main.findViewById(tabId).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The screen the activity started last, opened with that Intent. */
    public <T extends Activity> T openNext(Activity from, Class<T> cls) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + ", started: " + next);
        }
        return open(cls, next);
    }

    /** Destroys every screen opened, last first, and logs out. */
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
        TestSession.logOut();
    }
}
