/*
 * Starts the system contacts view with an ACTION_VIEW intent. When no app handles it,
 * startActivity throws ActivityNotFoundException to the caller.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;

/**
 * Opens the phone's contact list; callers ask for the contacts permission first.
 */
public class ContactsHelper {

    public static void openContacts(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
        activity.startActivity(intent);
    }
}
