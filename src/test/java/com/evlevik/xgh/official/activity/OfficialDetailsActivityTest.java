/*
 * Starts the deprecated OfficialDetailsActivity by a plain Intent, checks its list of rows, and
 * checks that its chat button opens the contacts. The contacts permission is granted beforehand,
 * so the button goes straight to the contacts view and shows no permission prompt.
 */
package com.evlevik.xgh.official.activity;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;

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
 * The old (@Deprecated) account page. No screen opens it, so it is started by its plain Intent.
 * Its chat button asks for the contacts permission and, once granted, opens the contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficialDetailsActivityTest {

    @After
    public void tearDown() {
        TestSession.finishAll();
    }

    @Test
    public void chatWithContactsPermissionOpensTheContacts() {
        // Granted before the activity starts, so the chat button finds the permission already
        // held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        OfficialDetailsActivity a = TestSession.start(OfficialDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfficialDetailsActivity.class)).get();
        assertEquals(6, a.adapter.getItemCount()); // the header and five placeholder rows

        // Robolectric only records the started activity, so the check reads the recorded Intent.
        a.btnChat.performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // Opening the contacts means an ACTION_VIEW Intent on the contacts content URI.
        assertEquals(ContactsContract.Contacts.CONTENT_URI, next.getData());
    }
}
