package com.evlevik.xgh.userinfo.minesetting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import app.constants.UserInfoManager;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.MineRoutes;
import com.evlevik.xgh.stub.Store;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Editing the profile from the Mine tab: remarks and avatar, read back from the backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    private final MineSteps steps = new MineSteps();

    @After
    public void tearDown() {
        steps.tearDown();
    }

    @Test
    public void remarksAndAvatarAreSavedAndComeBackOnTheNextOpen() throws Exception {
        Store.User user = TestSession.logIn("13800000301", "secret1", "赵六");
        UserPersonInfoActivity profile = steps.openFromMine(R.id.user_avatar);

        // remarks: PersonalIntroductionActivity saves them and returns "signature_desc"
        PersonalIntroductionActivity intro = steps.open(profile, profile.findViewById(R.id.introduction_iv));
        ((EditText) intro.findViewById(R.id.introduction_et)).setText("热爱工作的职工");
        TestSession.click(intro.findViewById(R.id.btn_ok));
        assertTrue(TestSession.await(intro::isFinishing));
        ShadowActivity shadowIntro = Shadows.shadowOf(intro);
        assertEquals("热爱工作的职工", shadowIntro.getResultIntent().getStringExtra("signature_desc"));
        profile.onActivityResult(UserPersonInfoActivity.REQUEST_SIGNATURE, shadowIntro.getResultCode(),
                shadowIntro.getResultIntent());
        assertEquals("热爱工作的职工", profile.introductionInfo.getText().toString());
        assertEquals("热爱工作的职工", MineRoutes.profile(user).remarks);

        // avatar: the picked image is uploaded, then saved as the user's avatar
        File image = new File(profile.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(700, 700, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getAbsolutePath());
        media.setWidth(700);
        Intent picked = PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
        profile.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked);
        assertTrue(TestSession.await(() -> MineRoutes.profile(user).avatar != null));
        String avatar = MineRoutes.profile(user).avatar;
        assertTrue(MineRoutes.of(TestSession.backend()).uploads.containsKey(avatar));

        // the Mine tab reloads the user; the next open shows what the backend keeps
        assertTrue(TestSession.await(() -> avatar.equals(UserInfoManager.getCurrentUser().getAvatar())));
        UserPersonInfoActivity again = steps.openFromMine(R.id.user_avatar);
        assertNotNull(again.currentUser);
        assertEquals("热爱工作的职工", again.introductionInfo.getText().toString());
        assertEquals(avatar, again.currentUser.getAvatar());
    }
}
