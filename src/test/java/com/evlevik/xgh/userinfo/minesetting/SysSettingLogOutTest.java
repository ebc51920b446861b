/*
 * Logs out from system settings and checks that the session is gone everywhere. The test keeps the
 * login ticket, then opens settings through the Mine fragment's sysSetting view and confirms the
 * log-out dialog. It then checks that the user is logged out and the ticket and app token are
 * empty strings. It also checks that the stub store no longer maps the ticket to a user, that the
 * chat client has no account, and that the Mine tab shows its log-in entry instead of the user
 * name.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.app.Dialog;
import android.view.View;

import app.constants.UserInfoManager;

import com.dalvetro.base.BaseApplication;
import com.evlevik.xgh.ChatTestSupport;
import com.evlevik.xgh.MainActivity;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.home.MineFragment;
import com.netease.nimlib.sdk.NIMClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log-out from the system settings: the session ends on both sides and the mine tab shows logged out. */
@RunWith(RobolectricTestRunner.class)
public class SysSettingLogOutTest {

    @After
    public void tearDown() {
        // Closes the chat client's state before the log-out, since this test signs in to chat as
        // well.
        ChatTestSupport.tearDown();
        TestSession.logOut();
    }

    @Test
    public void logOutClearsTheSessionAndTheMineTab() {
        TestSession.logIn("13900000033", "pw-33", "孙七");
        // The ticket is kept so that the backend lookup can be checked after the log-out.
        String ticket = UserInfoManager.getCurrentLoginTicket();
        MainActivity main = TestSession.startMain();
        MineFragment mine = (MineFragment) main.fragments.get(MainActivity.INDEX_MINE);
        TestSession.click(main.findViewById(R.id.main_tab_mine));
        // While logged in, the user name is shown.
        assertEquals(View.VISIBLE, mine.userName.getVisibility());

        TestSession.click(mine.sysSetting);
        SysSettingActivity settings = TestSession.startNext(main, SysSettingActivity.class);
        TestSession.click(settings.findViewById(R.id.login_out));
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestSession.click(confirm.findViewById(R.id.btn_ok));

        assertTrue(TestSession.await(settings::isFinishing));
        assertFalse(UserInfoManager.isLoggedIn());
        // A cleared ticket and token read back as empty strings, not null.
        assertEquals("", UserInfoManager.getLoginTicket(BaseApplication.getInstance()));
        assertEquals("", UserInfoManager.getAppToken(BaseApplication.getInstance()));
        assertNull(TestSession.store().userOfToken(ticket));
        // Accepts either null or an empty string as the chat client's state once no one is logged
        // in.
        assertTrue(NIMClient.getCurrentAccount() == null || NIMClient.getCurrentAccount().isEmpty());
        assertEquals(View.VISIBLE, mine.logReg.getVisibility());
        // The same fragment instance from before the log-out has switched to showing the log-in
        // entry.
        assertEquals(View.GONE, mine.userName.getVisibility());
    }
}
