/*
 * Starts UnionWalletActivity directly for a logged-in user marked as having no pay password. It
 * checks that the open button leads to the registration page and that adding a card leads to
 * PaySetPwdActivity with type 1.
 */
package com.evlevik.xgh.pay.activity;

import android.content.Intent;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/**
 * Job 1: the union wallet opens its registration page; adding a card first asks for a pay
 * password. Nothing in the app opens the wallet, so the test starts it by its class.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionWalletTest {

    private final PayTestSupport s = new PayTestSupport();

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void walletOpensRegistrationAndAddingACardNeedsAPayPassword() {
        TestSession.logIn("13900000101", "pay12345", "钱包人");
        // Marks the current user as having no pay password, which is the case where adding a card
        // must go to the set-password page.
        app.constants.UserInfoManager.getCurrentUser().setPwd(false);
        UnionWalletActivity wallet = TestSession.start(UnionWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnionWalletActivity.class)).get();

        wallet.findViewById(R.id.bt_open).performClick();
        UnionWalletRegisterActivity register = TestSession.startNext(wallet, UnionWalletRegisterActivity.class);
        assertEquals(false, register.isFinishing());

        wallet.findViewById(R.id.add_bank).performClick();
        Intent next = Shadows.shadowOf(wallet).getNextStartedActivity();
        assertEquals(PaySetPwdActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 in getIntExtra makes a missing extra fail the check, as well as a wrong
        // one.
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
