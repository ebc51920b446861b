/*
 * Tests GameHomeActivity, entered for a seeded player through GameGuideTest.enterGame. It covers
 * the first leg's job choice, with the chosen car shown and remembered. It covers the wheel, eight
 * or six slots by leg, that stops at the drawn prize, and the claim with its toast. It also covers
 * the one-leg-a-day limit and a check-in leg's 15-second count. Dialogs are found through
 * ShadowDialog's latest dialog, and timed steps use the looper clock. The fixed screen size makes
 * the one-line text checks depend on a known width.
 */
package com.evlevik.xgh.player;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import app.dialog.AmountDialog;
import app.dialog.CheckInDialog;
import app.dialog.JobDialog;
import turntable.luckpan.LuckPanDialog;
import turntable.luckpan.eight.LuckPan8Dialog;

import com.evlevik.xgh.stub.MediaRoutes;
import com.evlevik.xgh.stub.Store;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The game's home (GameHomeActivity, entered from GameGuideActivity as the app routes it): the first
 * leg's job choice, the lucky wheel spinning to the prize the backend drew, the
 * claim, and one leg a day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameHomeTest {

    @After
    public void closeScreens() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    /**
     * Waits until the newest dialog is of the given type and showing, using the type's simple name
     * as the failure message, then returns it.
     */
    private static Dialog awaitDialog(Class<?> type) {
        assertTrue(type.getSimpleName(), TestSession.await(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    /** Shown, as the dialog's own window lays it out, with a size and on one line. */
    private static void assertOnOneLine(TextView text) {
        // A text that wraps, or is hidden or has no size in the dialog's layout, fails with its
        // own text in the message.
        assertTrue(text.getText() + " shown", text.isShown() && text.getWidth() > 0 && text.getHeight() > 0);
        assertEquals(text.getText() + " lines", 1, text.getLineCount());
    }

    @Test
    public void firstLegChoosesAJobSpinsTheWheelAndClaimsThePrizeOnceADay() throws Exception {
        GameHomeActivity home = GameGuideTest.enterGame(TestSession.seedUser("13900000020", "game20pass", "车手"));
        View car = home.findViewById(R.id.car);
        // A new player has no car on the map until a job is chosen.
        assertEquals(View.GONE, car.getVisibility());

        // 关闭 leaves the job for a later tap on 开始 (after the map's 2 s tap guard)
        home.findViewById(R.id.game_bg).performClick();
        awaitDialog(JobDialog.class).findViewById(R.id.iv_close).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // A real sleep, not looper idling, is used to get past the map's tap guard.
        Thread.sleep(2100);
        home.findViewById(R.id.game_bg).performClick();
        Dialog jobs = awaitDialog(JobDialog.class);
        // Idling lets the dialog's window lay out its views, so the size and line-count checks see
        // real values.
        ShadowLooper.idleMainLooper();
        // ll2 is the second job; choosing it must show its tick iv2.
        jobs.findViewById(R.id.ll2).performClick();
        ShadowLooper.idleMainLooper();
        assertOnOneLine(jobs.findViewById(R.id.bt2));
        assertOnOneLine(jobs.findViewById(R.id.btn_join));
        View tick = jobs.findViewById(R.id.iv2);
        assertTrue("tick", tick.isShown() && tick.getWidth() > 0 && tick.getHeight() > 0);
        jobs.findViewById(R.id.btn_join).performClick();
        assertEquals(View.VISIBLE, car.getVisibility());

        // the backend drew 2 for leg 1: the eight-slot wheel stops at "2元"
        Dialog wheel = awaitDialog(LuckPan8Dialog.class);
        wheel.findViewById(R.id.go).performClick();
        // Ten seconds of looper time let the wheel's spin finish, so the prize dialog can appear.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Dialog amount = awaitDialog(AmountDialog.class);
        assertEquals("2元", ((TextView) amount.findViewById(R.id.number)).getText().toString());
        amount.findViewById(R.id.btn_join).performClick();
        assertTrue(TestSession.await(() -> "领取成功，2元将发放至您的微信".equals(ShadowToast.getTextOfLatestToast())));
        // Claiming closes both the wheel and the prize dialog.
        assertTrue("wheel", !wheel.isShowing());
        assertTrue("amount", !amount.isShowing());

        // one leg a day (a tap after the map's 2 s tap guard)
        Thread.sleep(2100);
        home.findViewById(R.id.game_bg).performClick();
        assertTrue(TestSession.await(() -> "您今天打卡任务已完成".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theChosenJobsCarIsKeptForTheNextVisit() throws Exception {
        Store.User user = TestSession.seedUser("13900000027", "game27pass", "车手四");
        GameHomeActivity home = GameGuideTest.enterGame(user);
        home.findViewById(R.id.game_bg).performClick();
        Dialog jobs = awaitDialog(JobDialog.class);
        jobs.findViewById(R.id.ll2).performClick();
        jobs.findViewById(R.id.btn_join).performClick();
        awaitDialog(LuckPan8Dialog.class);

        // the second job drives car 1, and the next visit places that car on the map
        GameHomeActivity again = GameGuideTest.enterGame(user);
        assertEquals("1", again.selectCar);
    }

    @Test
    public void aCheckInLegCountsOnlyAfterItsTimeThenTheSixSlotWheelShowsTheDraw() throws Exception {
        Store.User user = TestSession.seedUser("13900000021", "game21pass", "车手二");
        // Seeds the user as a player already in the game, so the car shows at once and a map tap
        // opens a check-in leg.
        MediaRoutes.seedPlayer(TestSession.store(), user.username, 1, "2");
        GameHomeActivity home = GameGuideTest.enterGame(user);
        assertEquals(View.VISIBLE, home.findViewById(R.id.car).getVisibility());

        home.findViewById(R.id.game_bg).performClick();
        assertTrue(TestSession.await(() -> ShadowDialog.getLatestDialog() instanceof CheckInDialog));
        // One second into the check-in count, well short of its 15 s.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CheckInDialog checkIn = (CheckInDialog) ShadowDialog.getLatestDialog();
        // closing before the 15 s asks to stay; staying resumes the count
        checkIn.findViewById(R.id.iv_close).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        // The stay prompt opens on top while the check-in dialog stays open.
        assertTrue(tip.isShowing() && checkIn.isShowing());
        tip.findViewById(R.id.btn_right).performClick();
        // Sixteen more seconds pass the 15 s mark, so the next close ends the leg instead of
        // prompting.
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        checkIn.findViewById(R.id.iv_close).performClick();
        assertTrue(!checkIn.isShowing());

        // leg 2 drew 10: the six-slot wheel stops at "10元"
        Dialog wheel = awaitDialog(LuckPanDialog.class);
        wheel.findViewById(R.id.go).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Dialog amount = awaitDialog(AmountDialog.class);
        assertEquals("10元", ((TextView) amount.findViewById(R.id.number)).getText().toString());
    }
}
