// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which no registry serves in a usable
// form (the one served version, basesdk 3.2.0, is from 2016, lacks classes the app calls and loads
// ARM-only native code); this one keeps its data in memory.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.List;

/** System messages (friend requests), newest first, for the logged-in account. */
public class SystemMessageService {
    private final List<SystemMessage> messages = new ArrayList<>();
    private long nextId = 1;

    /** Used by FriendService: from asks target to be friends. */
    public void addFriendRequest(String from, String target, String msg) {
        synchronized (this) {
            messages.add(0, new SystemMessage(nextId++, SystemMessageType.AddFriend, from, target, msg, System.currentTimeMillis()));
        }
    }

    private List<SystemMessage> mine() {
        List<SystemMessage> list = new ArrayList<>();
        for (SystemMessage m : messages) {
            if (m.getTargetId().equals(NIMClient.getCurrentAccount())) {
                list.add(m);
            }
        }
        return list;
    }

    public synchronized List<SystemMessage> querySystemMessageByTypeBlock(List<SystemMessageType> types, int offset, int limit) {
        List<SystemMessage> list = new ArrayList<>();
        for (SystemMessage m : mine()) {
            if (types.contains(m.getType())) {
                list.add(m);
            }
        }
        return new ArrayList<>(list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size())));
    }

    public synchronized void resetSystemMessageUnreadCount() {
        for (SystemMessage m : mine()) {
            m.setUnread(false);
        }
    }

    public synchronized void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        for (SystemMessage m : messages) {
            if (m.getMessageId() == messageId) {
                m.setStatus(status);
            }
        }
    }

}
