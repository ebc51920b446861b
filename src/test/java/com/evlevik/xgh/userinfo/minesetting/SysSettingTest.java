/*
 * Exercises the system settings screen. The first test writes a 4096-byte file into Glide's photo
 * cache and reads the size label. It then clears the cache with storage permission already
 * granted, flips the notification switch and reopens the screen to see both changes persist, then
 * opens the about screen. The second test deletes the account through DelInfoActivity and checks
 * that the account is gone from the backend and that the Mine tab shows the logged-out view.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.app.Dialog;
import android.view.View;

import app.constants.UserInfoManager;
import app.home.chat.env.notify.MessageNotificationHelper;
import app.permission.PermissionConstants;

import com.dalvetro.base.BaseApplication;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.common.util.GlideApp;
import com.evlevik.xgh.home.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The system settings from the Mine tab: cache, notifications, about us, deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class SysSettingTest {

    private final MineSteps steps = new MineSteps();

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void clearsTheCacheKeepsTheNotificationSwitchAndOpensAboutUs() throws Exception {
        TestSession.logIn("13800000601", "secret1", "吴十");
        // The file goes into the directory that the settings screen measures and clears.
        File cached = new File(GlideApp.getPhotoCacheDir(BaseApplication.getInstance()), "cached-image");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SysSettingActivity settings = steps.openFromMine(R.id.sys_setting, SysSettingActivity.class);
        // 4096 bytes divided by 1024 gives the "4.00KB" label.
        assertEquals("4.00KB", settings.cleanCache.getText().toString());

        // storage access granted before: the clearing runs at once
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.StoragePermissions.STORAGE);
        TestSession.click(settings.findViewById(R.id.clean_cache));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已清除", settings.cleanCache.getText().toString());
        assertFalse(cached.exists());

        boolean before = MessageNotificationHelper.isEnabled();
        // Flips whatever the switch held, so the test works from either starting state.
        settings.notificationAccept.checkBox.setChecked(!before);
        // The change listener runs in posted work, so the looper is idled before the stored value
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(!before, MessageNotificationHelper.isEnabled());
        // A fresh screen reads the saved switch state, so this checks that the value persists, not
        // only the old screen's view.
        SysSettingActivity again = steps.openFromMine(R.id.sys_setting, SysSettingActivity.class);
        assertEquals(!before, again.notificationAccept.isChecked());
        assertEquals("暂无缓存", again.cleanCache.getText().toString());

        AboutUsActivity about = steps.open(again, again.findViewById(R.id.about_us), AboutUsActivity.class);
        assertEquals(View.VISIBLE, about.appAgreement.getVisibility());
    }

    @Test
    public void deletingTheAccountRemovesItAndLogsOut() {
        TestSession.logIn("13800000602", "secret1", "郑十一");
        SysSettingActivity settings = steps.openFromMine(R.id.sys_setting, SysSettingActivity.class);
        // login_out_all is the entry on the settings screen and also the delete button on
        // DelInfoActivity.
        DelInfoActivity delete = steps.open(settings, settings.findViewById(R.id.login_out_all), DelInfoActivity.class);
        TestSession.click(delete.findViewById(R.id.login_out_all));
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestSession.click(confirm.findViewById(R.id.btn_ok));
        assertTrue(TestSession.await(delete::isFinishing));
        assertFalse(UserInfoManager.isLoggedIn());
        // The account no longer exists in the stub store, not just the local session.
        assertNull(TestSession.store().userOfAccount("13800000602"));

        // steps.main still holds the main screen that openFromMine started, and its Mine tab
        // updates after the deletion.
        MineFragment mine = (MineFragment) steps.main.fragments.get(4);
        assertTrue(TestSession.await(() -> mine.logReg.getVisibility() == View.VISIBLE));
        // assertNotEquals accepts either GONE or INVISIBLE for the hidden user name.
        assertNotEquals(View.VISIBLE, mine.userName.getVisibility());
    }
}
