/*
 * Handles the SDK's vendor push callbacks. A tapped notification with a session in its payload
 * restarts the app at WelcomeActivity, and a clean request cancels every notification the app
 * shows.
 */
package app.lib.core.chat.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.lib.core.chat.AccountManager;

import com.evlevik.xgh.welcome.WelcomeActivity;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

import java.util.Map;

/**
 * Taps on vendor push notifications: the session named in the payload (see PushContentProvider)
 * is handed to WelcomeActivity, which routes to the chat.
 */
public class MixPushHandler implements MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        if (payload == null) {
            // Returning false leaves the tap to the SDK.
            return false;
        }
        // These keys match the ones PushContentProvider writes; sessionType is a string of the
        // type's numeric value.
        String sessionId = payload.get("sessionID");
        String sessionType = payload.get("sessionType");
        // Without a session the SDK's default handling opens the app.
        if (sessionId == null || sessionType == null) {
            return false;
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        // The extras are renamed to sessionId and sessionType for WelcomeActivity to read.
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("sessionType", sessionType);
        // NEW_TASK is needed because the context may not be an activity; CLEAR_TOP drops any
        // screens above an existing WelcomeActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        Context context = AccountManager.getContext();
        // Null until AccountManager.init has run.
        if (context == null) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Cancels every notification of the app, not only push ones, whatever pushType is.
            manager.cancelAll();
        }
        return true;
    }
}
