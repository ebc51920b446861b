// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which no registry serves in a usable
// form (the one served version, basesdk 3.2.0, is from 2016, lacks classes the app calls and loads
// ARM-only native code); this one keeps its data in memory.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.ArrayList;
import java.util.List;

public class AuthServiceObserver {
    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimStandIn.register(statusObservers, observer, register);
    }

    void onStatus(StatusCode code) {
        NimStandIn.notify(statusObservers, code);
    }
}
