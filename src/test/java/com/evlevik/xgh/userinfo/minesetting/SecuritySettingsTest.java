/*
 * Walks the settings screens from the Mine tab. It goes from system settings through the
 * safe-setting screen and the devices list to PersonalSingleSettingActivity in its security mode.
 * It then opens the bound-phone screen from the profile and the same single-setting activity in
 * its address-book mode. NATIVE graphics mode lets the devices screen be drawn for saveScreen and
 * for the title-bar tap at the end. All screens stay open until tearDown, so earlier screens can
 * still be clicked later.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Security settings and address-book sync (PersonalSingleSettingActivity), devices, bound phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecuritySettingsTest {

    private final MineSteps steps = new MineSteps();

    @After
    public void tearDown() {
        TestSession.finishAll();
        TestSession.logOut();
    }

    @Test
    public void opensTheDevicesTheSecurityModeTheAddressBookModeAndTheBoundPhone() {
        TestSession.logIn("13800000801", "secret1", "曹十三");
        SysSettingActivity settings = steps.openFromMine(R.id.sys_setting, SysSettingActivity.class);

        SafeSettingActivity safe = steps.open(settings, settings.findViewById(R.id.lay_safe_setting), SafeSettingActivity.class);
        // The id lay_safe_setting opens the next screen on the settings, safe and devices screens
        // alike.
        DeviceSettingActivity devices = steps.open(safe, safe.findViewById(R.id.lay_safe_setting), DeviceSettingActivity.class);
        // The backend serves five devices.
        assertEquals(5, devices.recyclerView.getAdapter().getItemCount());
        PersonalSingleSettingActivity security = steps.open(devices, devices.findViewById(R.id.lay_safe_setting), PersonalSingleSettingActivity.class);
        assertEquals("安全设置", security.titleView.getText().toString());
        // One activity has two modes. The security mode hides the address-book item and shows the
        // safe-setting block; the address-book mode below does the reverse.
        assertEquals(View.GONE, security.addressBookItem.getVisibility());
        assertEquals(View.VISIBLE, security.safeSetting.getVisibility());
        TestSession.click(security.closeView);
        assertTrue(security.isFinishing());

        // steps.main is still the main screen started by openFromMine, and mine(int) reads its
        // Mine tab.
        UserPersonInfoActivity profile = steps.open(steps.main, steps.mine(R.id.user_avatar), UserPersonInfoActivity.class);
        PersonalPhoneActivity phone = steps.open(profile, profile.findViewById(R.id.lay_set_call), PersonalPhoneActivity.class);
        // The bound phone is shown unmasked here, as entered at log-in.
        assertEquals("13800000801", phone.bindPhone.getText().toString());

        // The settings screen was never finished, so it can still be clicked after the other
        // screens.
        PersonalSingleSettingActivity addressBook = steps.open(settings, settings.findViewById(R.id.address_book_setting), PersonalSingleSettingActivity.class);
        assertEquals("同步通讯录", addressBook.titleView.getText().toString());
        assertEquals(View.VISIBLE, addressBook.addressBookItem.getVisibility());
        assertEquals(View.GONE, addressBook.safeSetting.getVisibility());

        // the devices screen's own title bar lies on top: its back button takes the tap
        TestSession.saveScreen(devices, "settings-devices");
        // The title bar of the devices screen is drawn over the other views, so this tap reaches
        // its back button.
        TestSession.tapTitleBarBack(devices);
        assertTrue(devices.isFinishing());
    }
}
