/*
 * Edits the profile screen reached through the Mine tab's avatar. The remarks round trip runs
 * through PersonalIntroductionActivity, and its result is handed back by hand. The birthday picker
 * is turned by touch events sent to its year wheel. The avatar goes through a picked image that is
 * uploaded and stored. A final open of the profile screen checks the remarks and avatar read back
 * from the backend and the reloaded current user.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;

import app.constants.UserInfoManager;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.MineRoutes;
import com.evlevik.xgh.stub.Store;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Editing the profile from the Mine tab: remarks, birthday and avatar; remarks and avatar read back from the backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    private final MineSteps steps = new MineSteps();

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void remarksAndAvatarAreSavedAndComeBackOnTheNextOpen() throws Exception {
        Store.User user = TestSession.logIn("13800000301", "secret1", "赵六");
        UserPersonInfoActivity profile = steps.openFromMine(R.id.user_avatar, UserPersonInfoActivity.class);

        // remarks: PersonalIntroductionActivity saves them and returns "signature_desc"
        PersonalIntroductionActivity intro = steps.open(profile, profile.findViewById(R.id.introduction_iv), PersonalIntroductionActivity.class);
        ((EditText) intro.findViewById(R.id.introduction_et)).setText("热爱工作的职工");
        TestSession.click(intro.findViewById(R.id.btn_ok));
        // Saving is a request, so the test waits for the screen to finish before it reads the
        // result.
        assertTrue(TestSession.await(intro::isFinishing));
        ShadowActivity shadowIntro = Shadows.shadowOf(intro);
        assertEquals("热爱工作的职工", shadowIntro.getResultIntent().getStringExtra("signature_desc"));
        // Robolectric does not pass a finished activity's result back on its own, so the code and
        // intent are handed to the profile screen here.
        profile.onActivityResult(UserPersonInfoActivity.REQUEST_SIGNATURE, shadowIntro.getResultCode(),
                shadowIntro.getResultIntent());
        assertEquals("热爱工作的职工", profile.introductionInfo.getText().toString());
        // The remarks are also stored in the backend profile, not only shown on the row.
        assertEquals("热爱工作的职工", MineRoutes.profile(user).remarks);

        // birthday: the picker opens at 1980-02-01; turning the year wheel shows the new date on the
        // row (onTimeSelectChanged), and the finish button closes the picker
        TestSession.click(profile.findViewById(R.id.lay_set_birthday));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The year wheel is the first child of the first child of the timepicker layout; this
        // lookup depends on that nesting.
        WheelView year = (WheelView) ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.timepicker)).getChildAt(0)).getChildAt(0);
        // a slow drag up by one row (past the touch slop first): the wheel turns to the next year
        float x = year.getWidth() / 2f, y = year.getHeight() / 2f;
        // moved lies one pixel past the touch slop above the centre, so the move counts as a drag.
        // turned lies a further third of the wheel's height higher. For example, with a 300 px
        // wheel and a slop of 8, y is 150, moved is 141 and turned is 41.
        float moved = y - ViewConfiguration.get(profile).getScaledTouchSlop() - 1, turned = moved - year.getHeight() / 3f;
        // Events 500 ms apart make the drag slow, so the wheel steps one row instead of flinging.
        long t = SystemClock.uptimeMillis();
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, moved, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, turned, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, turned, 0));
        // The year moved from 1980 to 1981, and the month and day stayed the same.
        assertEquals("1981年02月01日", profile.laySetBirthday.contentView.getText().toString());
        TestSession.click(picker.findViewById(R.id.tv_finish));
        assertFalse(picker.isShowing());

        // avatar: the picked image is uploaded, then saved as the user's avatar
        profile.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                TestSession.picked(TestSession.photo("picked.png", 700, 700)));
        // The upload and the save run asynchronously, so the test waits until the stored avatar is
        // set.
        assertTrue(TestSession.await(() -> MineRoutes.profile(user).avatar != null));
        String avatar = MineRoutes.profile(user).avatar;
        // The stored avatar value is a key of the backend's uploads, so it refers to the file that
        // was uploaded.
        assertTrue(MineRoutes.of(TestSession.backend()).uploads.containsKey(avatar));

        // the Mine tab reloads the user; the next open shows what the backend keeps
        assertTrue(TestSession.await(() -> avatar.equals(UserInfoManager.getCurrentUser().getAvatar())));
        UserPersonInfoActivity again = steps.openFromMine(R.id.user_avatar, UserPersonInfoActivity.class);
        assertNotNull(again.currentUser);
        assertEquals("热爱工作的职工", again.introductionInfo.getText().toString());
        assertEquals(avatar, again.currentUser.getAvatar());
    }
}
