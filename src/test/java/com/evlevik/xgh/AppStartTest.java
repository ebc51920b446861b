/*
 * Drives the app's launch the way a launcher tap does. The first launch finds the agreement still
 * pending: accepting it stores the choice and leads to MainActivity, while a second launch goes
 * straight to MainActivity. Declining only finishes the welcome screen. The shared backend is
 * started once for the class before any test, and the screens are saved as PNGs along the way.
 */
package com.evlevik.xgh;

import android.app.Dialog;
import android.content.Intent;

import com.dalvetro.common.utils.PackageUtil;
import com.evlevik.xgh.home.HomeFragment;
import com.evlevik.xgh.welcome.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The start, as Android does it: CustomApplication, then the launcher WelcomeActivity. Also the
 * README's start command (-Dtest=AppStartTest): it saves what the screens show under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void startBackend() {
        // Starts the backend and points the HTTP(S) proxy properties at it before the welcome
        // screen or the home tab makes any request.
        TestSession.backend();
    }

    static Intent launcherIntent() {
        // ACTION_MAIN with CATEGORY_LAUNCHER is the intent a home screen sends, so WelcomeActivity
        // gets the same start it gets on a device.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void firstStartAsksForTheAgreementThenOpensTheMainTabs() throws Exception {
        ActivityController<WelcomeActivity> welcome =
                Robolectric.buildActivity(WelcomeActivity.class, launcherIntent()).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(agreement);
        assertTrue(agreement.isShowing());
        TestSession.saveScreen(agreement.getWindow().getDecorView(), "1-welcome-agreement");

        agreement.findViewById(R.id.btn_ok).performClick();
        // The looper is idled after the click so its posted work has run before the agreement flag
        // and the next started intent are read.
        ShadowLooper.idleMainLooper();
        assertFalse(PackageUtil.isShowAgreementDialog(welcome.get()));
        // getNextStartedActivity pops the intent from the shadow's queue, so it is read once and
        // kept in next for the MainActivity that follows.
        Intent next = Shadows.shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // the home tab shows what the backend answers (its banners come last)
        HomeFragment home = (HomeFragment) main.get().fragments.get(MainActivity.INDEX_HOME);
        // The banners are filled from a backend answer that arrives on another thread; await keeps
        // idling the main looper until the adapter has an item, and gives up after 10 s.
        assertTrue(TestSession.await(() -> home.binding.childHeadBinding.banner.getItemCount() > 0));
        TestSession.saveScreen(main.get(), "2-main");
        // Both screens are destroyed so the second launch begins with a fresh WelcomeActivity;
        // only the accepted agreement, which PackageUtil reports as no longer pending, carries
        // over.
        main.pause().stop().destroy();
        welcome.destroy();

        // a second start skips the dialog
        ShadowDialog.reset();
        ActivityController<WelcomeActivity> again =
                Robolectric.buildActivity(WelcomeActivity.class, launcherIntent()).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningTheAgreementClosesTheScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcherIntent()).setup().get();
        // No looper idle follows the cancel click, so the screen must already be finishing within
        // the click itself, and it must have started nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(Shadows.shadowOf(welcome).getNextStartedActivity());
    }
}
