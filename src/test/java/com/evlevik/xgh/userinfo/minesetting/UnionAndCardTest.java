/*
 * Drives the Mine tab's union, membership card and address screens under Robolectric against the
 * shared TestSession backend. The test first seeds a card and union contacts into MineRoutes,
 * keyed by the same phone number used for seedUser and logIn. It then opens each screen through
 * MineSteps and reads the fields those screens fill in. tearDown closes every activity and logs
 * out, so the next test starts with no leftover session.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.constants.AppConstants;

import com.dalvetro.common.utils.SPUtil;
import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.stub.MineRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A member's union, membership card and test address, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class UnionAndCardTest {

    private final MineSteps steps = new MineSteps();

    @After
    public void tearDown() {
        // TestSession keeps state between tests, so both calls run after every test, whether or
        // not it passed.
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void showsTheUnionTheCardAndStoresTheTestAddress() {
        MineRoutes mine = MineRoutes.of(TestSession.backend());
        MineRoutes.Card card = new MineRoutes.Card();
        card.name = "孔十二";
        card.unionName = "示例区总工会";
        card.stationCard = "4300777";
        Map<String, String> contacts = new HashMap<>();
        contacts.put("ADMIN", "刘管理");
        contacts.put("PRESIDENT", "陈主席");
        // An empty PHONE value is what makes the phone row hidden in the first check below.
        contacts.put("PHONE", "");
        TestSession.seedUser("13800000701", "secret1", "孔十二");
        // Both maps are keyed by the account's phone number, so the key must match the number
        // passed to seedUser and logIn, or the screens find no data.
        mine.cards.put("13800000701", card);
        mine.unionContacts.put("13800000701", contacts);
        TestSession.logIn("13800000701", "secret1");

        // rows without a value are hidden
        UnionInfoActivity union = steps.openFromMine(R.id.mine_union, UnionInfoActivity.class);
        // The union screen fills in asynchronously, so await polls until the empty phone row is
        // GONE; only then are the other rows read.
        assertTrue(TestSession.await(() -> union.phone.getVisibility() == View.GONE));
        assertEquals("刘管理", union.name.getText().toString());
        assertEquals("工会管理员", union.name.labelView.getText().toString());
        assertEquals("陈主席", union.main_name.getText().toString());
        // No seeded contact fills name_girl, so this row is hidden as well.
        assertEquals(View.GONE, union.name_girl.getVisibility());

        // a member's card entry opens the membership card with its QR code
        UserMemberShipCardActivity cardScreen = steps.open(steps.main, steps.mine(R.id.user_vip_tv), UserMemberShipCardActivity.class);
        // The card number is shown with a "NO." prefix, so stationCard 4300777 appears as
        // NO.4300777; await waits for the card data to arrive.
        assertTrue(TestSession.await(() -> "NO.4300777".equals(cardScreen.unionId.getText().toString())));
        assertEquals("示例区总工会", cardScreen.unionName.getText().toString());
        assertEquals("孔十二", cardScreen.name.getText().toString());
        // A non-null drawable shows that the QR code was rendered into the image view.
        assertNotNull(((ImageView) cardScreen.qrcodeIv).getDrawable());

        PersonalTestActivity address = steps.open(steps.main, steps.mine(R.id.test_net_setting), PersonalTestActivity.class);
        ((EditText) address.findViewById(R.id.introduction_et)).setText("http://127.0.0.1:18765/");
        TestSession.click(address.findViewById(R.id.btn_ok));
        assertTrue(address.isFinishing());
        // Pressing OK must both finish the screen and store the typed address under the
        // GET_NET_LOGIN key; if nothing were saved, the read would return the default and fail the
        // equality check.
        assertEquals("http://127.0.0.1:18765/", SPUtil.get(address, AppConstants.ApiAction.GET_NET_LOGIN.value, ""));
    }
}
