/*
 * Reads and writes one boolean through SPUtil under ACCEPT_NOTIFICATION_KEY, with the application
 * instance as the context.
 */
package app.core.common.chat.im.setting.store;

import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.utils.SPUtil;

/**
 * Keeps the user's choice whether IM message notifications are accepted. It is on until the user
 * turns it off.
 */
public class NotificationSettingStore {

    public static final String ACCEPT_NOTIFICATION_KEY = "im_accept_notification";

    public static boolean isAcceptEnabled() {
        // The default true is returned while nothing is stored under the key; the cast unboxes the
        // Object that SPUtil returns.
        return (boolean) SPUtil.get(BaseApplication.getInstance(), ACCEPT_NOTIFICATION_KEY, true);
    }

    public static void setAcceptEnabled(boolean enabled) {
        SPUtil.put(BaseApplication.getInstance(), ACCEPT_NOTIFICATION_KEY, enabled);
    }
}
