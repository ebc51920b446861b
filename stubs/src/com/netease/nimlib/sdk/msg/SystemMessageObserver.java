// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which no registry serves in a usable
// form (the one served version, basesdk 3.2.0, is from 2016, lacks classes the app calls and loads
// ARM-only native code); this one keeps its data in memory.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageObserver {
    private final List<Observer<SystemMessage>> receive = new ArrayList<>();

    /** System messages that arrive for the logged-in account. */
    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        NimStandIn.register(receive, observer, register);
    }

    void onReceive(SystemMessage message) {
        NimStandIn.notify(receive, message);
    }
}
