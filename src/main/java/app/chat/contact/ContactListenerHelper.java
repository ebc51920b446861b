/*
 * Installs, through NimUIKit.setContactEventListener, a handler for contact-list events that opens
 * the tapped account with ContactRouter. Avatar clicks and long clicks are left empty.
 */
package app.chat.contact;

import android.content.Context;

import app.lib.core.chat.router.ContactRouter;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;

public class ContactListenerHelper {

    /**
     * init only delegates, so calling it again installs a fresh listener object through the
     * setter.
     */
    public static void init() {
        registerListener();
    }

    public static void registerListener(){
        //通讯录列表View事件监听
        NimUIKit.setContactEventListener(new ContactEventListener() {
            @Override
            public void onItemClick(final Context context, String account) {
                // The account string is passed on unchanged.
                ContactRouter.openContact(context,account);
            }

            @Override
            public void onAvatarClick(Context context, String account) {

            }

            @Override
            public void onItemLongClick(Context context,String account) {
            }
        });
    }
}
