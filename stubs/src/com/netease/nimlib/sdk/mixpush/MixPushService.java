// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which no registry serves in a usable
// form (the one served version, basesdk 3.2.0, is from 2016, lacks classes the app calls and loads
// ARM-only native code); this one keeps its data in memory.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimStandIn;

/** Third-party (vendor) push switch. No vendor push runs here; the switch itself is kept. */
public class MixPushService {
    private boolean enabled = true;

    public InvocationFuture<Void> enable(boolean enable) {
        enabled = enable;
        return NimStandIn.success(null);
    }

    /** Whether the intent is a clicked FCM notification; no FCM runs here, so never. */
    public boolean isFCMIntent(Intent intent) {
        return false;
    }

    /** The payload of an FCM notification intent; none here. */
    public String parseFCMPayload(Intent intent) {
        return null;
    }
}
