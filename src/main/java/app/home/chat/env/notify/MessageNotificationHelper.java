/*
 * Passes straight through to NotificationSettingStore, so both screens use the same key and its
 * default of true.
 */
package app.home.chat.env.notify;

import app.core.common.chat.im.setting.store.NotificationSettingStore;

/**
 * The message notification switch of the settings screen. It reads and writes the same stored
 * choice as the message notification screen (NotificationSettingStore).
 */
public class MessageNotificationHelper {

    public static boolean isEnabled() {
        return NotificationSettingStore.isAcceptEnabled();
    }

    public static void saveSetting(boolean enabled) {
        NotificationSettingStore.setAcceptEnabled(enabled);
    }
}
