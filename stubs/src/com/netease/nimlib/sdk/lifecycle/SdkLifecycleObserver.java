// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which no registry serves in a usable
// form (the one served version, basesdk 3.2.0, is from 2016, lacks classes the app calls and loads
// ARM-only native code); this one keeps its data in memory.
package com.netease.nimlib.sdk.lifecycle;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.Observer;

public class SdkLifecycleObserver {

    /**
     * The stand-in finishes its main-process init inside NIMClient.init, so an observer that
     * registers is told at once (on the main thread) that init is complete.
     */
    public void observeMainProcessInitCompleteResult(final Observer<Boolean> observer, boolean register) {
        if (register && observer != null) {
            NimStandIn.onMain(() -> observer.onEvent(Boolean.TRUE));
        }
    }
}
