// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.NimStandIn;

import java.util.ArrayList;
import java.util.List;

/** Tells registered observers (on the main thread) whose user info changed. */
public class UserInfoObservable {
    private final List<UserInfoObserver> observers = new ArrayList<>();

    /**
     * Observers are only stored; this stub never notifies them, unlike the kit.
     */
    public synchronized void registerObserver(UserInfoObserver observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

}
