/*
 * Tests the app's version check against releases published through UpdateRoutes. @Before sets the
 * installed version to 1.0.0 and grants storage. Each test then publishes releases, logs in, taps
 * a check entry and inspects the result: the UpdateInfoDialog, a toast or the settings label. The
 * download test follows PercentProgressDialog through to the installer intent and compares the
 * saved file with the served content. tearDown clears the releases, because UpdateRoutes sits on
 * the shared backend and would otherwise carry them into the next test.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import app.permission.PermissionConstants;
import app.widget.dialog.PercentProgressDialog;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.common.update.UpdateInfoDialog;
import com.evlevik.xgh.stub.UpdateRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The version check from the settings screen and the Mine tab, against the stand-in's releases. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private final MineSteps steps = new MineSteps();
    /**
     * Releases are stored on the shared TestSession backend, which is why tearDown must clear
     * them.
     */
    private final UpdateRoutes releases = UpdateRoutes.of(TestSession.backend());

    /** The installed app is version 1.0.0, with storage access granted before. */
    @Before
    public void installedVersion() {
        // Robolectric lets the app's package info be changed, so this sets the version name the
        // app reads as its own; a test may overwrite it afterwards, as the two-digit test does
        // with 1.9.0.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.0";
        // Granting storage in advance lets the download run without stopping at a permission
        // request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.StoragePermissions.STORAGE);
    }

    @After
    public void tearDown() {
        releases.clear();
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void aNewerVersionIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        // Publishes 1.1.0 as not forced, with 64 * 1024 = 65536 bytes; the size is large enough
        // that a share below 100 is reported before the download ends.
        UpdateRoutes.Release release = releases.publish("1.1.0", "修复问题", false, 64 * 1024);
        TestSession.logIn("13800000701", "secret1", "更新用户");
        SysSettingActivity settings = steps.openFromMine(R.id.sys_setting, SysSettingActivity.class);

        TestSession.click(settings.findViewById(R.id.check_updata));
        // The dialog appears only after the backend answers the version request, so await polls
        // for it.
        assertTrue(TestSession.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateInfoDialog));
        // The label reads back the 1.0.0 set in @Before.
        assertEquals("当前版本1.0.0", settings.upData.getText().toString());
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1.0", ((TextView) info.findViewById(R.id.update_version)).getText().toString());
        // The release was published with forced set to false, so the cancel button is shown.
        assertTrue(info.findViewById(R.id.update_cancel).isShown());

        // Accepting starts the download, and the newest dialog then becomes the
        // PercentProgressDialog.
        TestSession.click(info.findViewById(R.id.update_ok));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof PercentProgressDialog);
        // peekNextStartedActivity becomes non-null once the installer activity is started, which
        // marks the end of the download.
        assertTrue(TestSession.await(() -> Shadows.shadowOf(settings).peekNextStartedActivity() != null));
        // the last share reported before the end (100% is never reported; the end installs)
        int shown = ((PercentProgressDialog) progress).progressBar.getProgress();
        // The progress value is the failure message, so a failing run shows the share that was
        // actually reached.
        assertTrue(String.valueOf(shown), shown > 90 && shown < 100);
        assertTrue(TestSession.await(() -> !progress.isShowing()));

        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
        Intent install = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK reaches the installer through a FileProvider URI under this authority.
        assertEquals("com.evlevik.xgh.fileprovider", install.getData().getAuthority());
        // the served file, in the download folder, is the one the installer is given
        File apk = new File(settings.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "1.1.0jy.apk");
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
        // release.file holds the served content as a string, so the saved bytes decoded as UTF-8
        // must equal it exactly.
        assertEquals(release.file, new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aVersionWithATwoDigitPartIsNewer() {
        // Compared as plain strings, "1.9.0" sorts after "1.10.0" because '9' > '1'; compared part
        // by part, 10 > 9. Seeing the dialog therefore shows that parts are compared as numbers.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9.0";
        releases.publish("1.10.0", "新功能", false, 1024);
        TestSession.logIn("13800000703", "secret1", "更新用户三");
        SysSettingActivity settings = steps.openFromMine(R.id.sys_setting, SysSettingActivity.class);

        TestSession.click(settings.findViewById(R.id.check_updata));
        assertTrue(TestSession.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateInfoDialog));
        assertEquals("发现新版本 1.10.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_version)).getText().toString());
    }

    @Test
    public void theSameVersionSaysItIsUpToDate() {
        // The published version equals the installed 1.0.0, so no update is offered.
        releases.publish("1.0.0", "当前版本", false, 1024);
        TestSession.logIn("13800000702", "secret1", "更新用户二");
        steps.mineTab();
        // The Mine tab's linear_update entry reports "up to date" with a toast and opens no
        // UpdateInfoDialog.
        TestSession.click(steps.mine(R.id.linear_update));
        assertTrue(TestSession.await(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateInfoDialog);

        SysSettingActivity settings = steps.open(steps.main, steps.mine(R.id.sys_setting), SysSettingActivity.class);
        TestSession.click(settings.findViewById(R.id.check_updata));
        // From the settings screen the same result goes into the label, with the current version
        // appended.
        assertTrue(TestSession.await(() -> "已经是最新版本1.0.0".equals(settings.upData.getText().toString())));
    }
}
