/*
 * Checks binding and unbinding a bank card starting from the wallet settings. The card is added
 * through the add screen and the bank's page; once that page is closed and destroyed, the add
 * screen finishes and the card list shows the masked card. Unbinding needs the seeded pay
 * password: a wrong one shows the store's error, and the right one removes the card and shows a
 * toast. The card list activity stays open the whole time, so its RecyclerView is reused in every
 * step.
 */
package com.evlevik.xgh.pay.activity;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.PayRoutes;
import com.evlevik.xgh.stub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 2: bind a card from the wallet settings, see it listed, unbind it with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class CardBindingTest {

    /**
     * Holds the pay store and the helpers for the pay screens, the keyboard and toasts.
     */
    private final PayTestSupport s = new PayTestSupport();

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void boundCardListsAndUnbindsWithThePayPassword() {
        Store.User user = TestSession.logIn("13900000201", "pay12345", "绑卡人");
        // Seeding the pay password is what allows the unbind step at the end.
        s.pay().seedPayPassword(user.username, "135790");

        PaySettingActivity settings = s.paySettings();
        settings.findViewById(R.id.lay_bank_card).performClick();
        MyBankListActivity cards = TestSession.startNext(settings, MyBankListActivity.class);
        RecyclerView list = cards.findViewById(R.id.my_bank_list);
        // The list is awaited until empty, so it has loaded before a card is added.
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 0);

        cards.findViewById(R.id.my_bank_add).performClick();
        AddBankActivity add = TestSession.startNext(cards, AddBankActivity.class);
        ((EditText) add.findViewById(R.id.edt_account_id)).setText("6222020200112233445");
        ((EditText) add.findViewById(R.id.et_name)).setText("绑卡人");
        add.findViewById(R.id.btn_bind).performClick();
        // Binding goes through the bank's page; the test closes it in place of the bank's own
        // step.
        BindBankForHtmlActivity bankPage = TestSession.startNext(add, BindBankForHtmlActivity.class);
        bankPage.finish(); // the bank's page closes when the binding is done
        // The newest controller in started is the bank page's; destroying it ends its lifecycle,
        // after which the add screen is expected to finish.
        TestSession.started.get(TestSession.started.size() - 1).pause().stop().destroy();
        TestSession.waitUntil(add::isFinishing);

        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The list masks the card number and shows only its last four digits, 3445.
        assertEquals("**** 3445", ((TextView) PayTestSupport.row(list, 0).findViewById(R.id.tv_num)).getText().toString());

        // Manage mode turns each row's action into 解绑.
        cards.findViewById(R.id.my_bank_manage).performClick();
        assertEquals("解绑", ((TextView) PayTestSupport.row(list, 0).findViewById(R.id.del_rl)).getText().toString());
        PayTestSupport.row(list, 0).findViewById(R.id.del_rl).performClick();
        UnBindBankPassWordActivity unbind = TestSession.startNext(cards, UnBindBankPassWordActivity.class);
        // A wrong six-digit password shows the error text and leaves the screen open.
        PayTestSupport.typeOnKeyboard(unbind.keyboard, "111111");
        TestSession.waitUntil(() -> unbind.tvCodeError.isShown());
        assertEquals(PayRoutes.WRONG_PWD, unbind.tvCodeError.getText().toString());
        // The input ends with the seeded password 135790; the screen finishes only after it is
        // accepted.
        PayTestSupport.typeOnKeyboard(unbind.keyboard, "<<<<<<135790");
        TestSession.waitUntil(unbind::isFinishing);
        // The card list reloads to empty once the unbind is done, then the success toast is
        // checked.
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("解绑成功", PayTestSupport.lastToast());
    }
}
