// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which no registry serves in a usable
// form (the one served version, basesdk 3.2.0, is from 2016, lacks classes the app calls and loads
// ARM-only native code); this one keeps its data in memory.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/** Observers of the logged-in account's messages; MsgService calls them on the main thread. */
public class MsgServiceObserve {
    private final List<Observer<List<IMMessage>>> receive = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recents = new ArrayList<>();
    private final List<Observer<RecentContact>> recentDeleted = new ArrayList<>();
    private final List<Observer<IMMessage>> msgStatus = new ArrayList<>();

    /** Messages that arrive for the logged-in account. */
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NimStandIn.register(receive, observer, register);
    }

    /** Recent contacts that changed (new message, unread count). */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NimStandIn.register(recents, observer, register);
    }

    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        NimStandIn.register(recentDeleted, observer, register);
    }

    /** Sent messages whose status changed. */
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        NimStandIn.register(msgStatus, observer, register);
    }

    void onReceive(List<IMMessage> messages) {
        NimStandIn.notify(receive, messages);
    }

    void onRecents(List<RecentContact> changed) {
        NimStandIn.notify(recents, changed);
    }

    void onRecentDeleted(RecentContact recent) {
        NimStandIn.notify(recentDeleted, recent);
    }

    void onMsgStatus(IMMessage message) {
        NimStandIn.notify(msgStatus, message);
    }
}
