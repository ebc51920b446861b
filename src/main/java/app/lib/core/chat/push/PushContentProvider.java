/*
 * Supplies the push text and payload for each outgoing message. MixPushHandler reads the payload's
 * two keys back when the notification is tapped.
 */
package app.lib.core.chat.push;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Push for sent messages: the SDK's default text, and a payload naming the session so that a tap
 * on the notification (MixPushHandler, or WelcomeActivity's FCM branch) opens that chat.
 */
public class PushContentProvider implements CustomPushContentProvider {

    @Override
    public String getPushContent(IMMessage message) {
        // null keeps the SDK's default push text.
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        if (message == null) {
            return null;
        }
        Map<String, Object> payload = new HashMap<>();
        payload.put("sessionID", message.getSessionId());
        // The value is stored as a string so that the tap side, which reads a Map of strings, can
        // hold it and parse it back to the type's number.
        payload.put("sessionType", String.valueOf(message.getSessionType().getValue()));
        return payload;
    }
}
