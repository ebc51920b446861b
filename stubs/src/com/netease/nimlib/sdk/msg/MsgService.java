// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which no registry serves in a usable
// form (the one served version, basesdk 3.2.0, is from 2016, lacks classes the app calls and loads
// ARM-only native code); this one keeps its data in memory.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.team.TeamService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages, sessions and unread counts, kept per account in memory. A sent message is stored on
 * the sender's side and delivered to the receiver (the P2P peer, or each team member): the
 * receiver's copy is incoming, raises that session's unread count unless the receiver is looking
 * at it, and, when the receiver is the logged-in account, reaches the receive observers.
 */
public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";
    public static final String MSG_CHATTING_ACCOUNT_NONE = null;

    /** One account's local data. */
    private static class Store {
        final Map<String, List<IMMessage>> messages = new HashMap<>();
        final Map<String, RecentContact> recents = new HashMap<>();
        final Map<String, StickTopSessionInfo> stickTop = new HashMap<>();
    }

    private final Map<String, Store> stores = new HashMap<>();
    private MsgAttachmentParser parser;
    private String chattingAccount;
    private SessionTypeEnum chattingType;

    private static String key(String sessionId, SessionTypeEnum type) {
        return type.getValue() + "/" + sessionId;
    }

    private Store store(String account) {
        String k = account == null ? "" : account;
        Store s = stores.get(k);
        if (s == null) {
            s = new Store();
            stores.put(k, s);
        }
        return s;
    }

    private Store mine() {
        return store(NIMClient.getCurrentAccount());
    }

    private static MsgServiceObserve observe() {
        return NIMClient.getService(MsgServiceObserve.class);
    }

    /** Stores message in the account's session sessionId and returns the updated recent contact. */
    private RecentContact add(Store s, String sessionId, IMMessage message, boolean unread) {
        String k = key(sessionId, message.getSessionType());
        List<IMMessage> list = s.messages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            s.messages.put(k, list);
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isTheSame(message)) {
                list.remove(i);
            }
        }
        list.add(message);
        Collections.sort(list, (a, b) -> Long.compare(a.getTime(), b.getTime()));
        RecentContact recent = s.recents.get(k);
        if (recent == null) {
            recent = new RecentContact(sessionId, message.getSessionType());
            s.recents.put(k, recent);
        }
        if (message.getTime() >= recent.getTime()) {
            recent.setLastMessage(message);
        }
        if (unread) {
            recent.setUnreadCount(recent.getUnreadCount() + 1);
        }
        return recent;
    }

    private boolean isChatting(String sessionId, SessionTypeEnum type) {
        return MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)
                || (sessionId.equals(chattingAccount) && type == chattingType);
    }

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String me = NIMClient.getCurrentAccount();
        String from = message.getFromAccount();
        List<IMMessage> received = new ArrayList<>();
        List<RecentContact> changed = new ArrayList<>();
        synchronized (this) {
            message.setStatus(MsgStatusEnum.success);
            if (message.getAttachment() instanceof FileAttachment) {
                message.setAttachStatus(AttachStatusEnum.transferred);
            }
            RecentContact own = add(store(from), message.getSessionId(), message, false);
            if (from != null && from.equals(me)) {
                changed.add(own);
            }
            List<String> receivers = new ArrayList<>();
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                receivers.add(message.getSessionId());
            } else if (message.getSessionType() == SessionTypeEnum.Team) {
                receivers.addAll(NIMClient.getService(TeamService.class).memberAccounts(message.getSessionId()));
            }
            String peerSession = message.getSessionType() == SessionTypeEnum.P2P ? from : message.getSessionId();
            for (String receiver : receivers) {
                if (receiver.equals(from)) {
                    continue;
                }
                IMMessage copy = message.copyFor(peerSession, MsgDirectionEnum.In, receivedAttachment(message));
                boolean current = receiver.equals(me);
                boolean unread = !(current && isChatting(peerSession, message.getSessionType()));
                RecentContact recent = add(store(receiver), peerSession, copy, unread);
                if (current) {
                    received.add(copy);
                    changed.add(recent);
                }
            }
        }
        if (from != null && from.equals(me)) {
            observe().onMsgStatus(message);
        }
        if (!received.isEmpty()) {
            observe().onReceive(received);
        }
        if (!changed.isEmpty()) {
            observe().onRecents(changed);
        }
        return NimStandIn.success(null);
    }

    /** A custom attachment reaches the receiver as its JSON, read back by the registered parser. */
    private MsgAttachment receivedAttachment(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (message.getMsgType() == MsgTypeEnum.custom && attachment != null && parser != null) {
            return parser.parse(attachment.toJson(false));
        }
        return attachment;
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser customParser) {
        parser = customParser;
    }

    /** Sessions of the logged-in account, newest message first. */
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<>(mine().recents.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return NimStandIn.success(queryRecentContactsBlock());
    }

    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (RecentContact r : mine().recents.values()) {
            total += r.getUnreadCount();
        }
        return total;
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContact recent;
        synchronized (this) {
            recent = mine().recents.get(key(account, sessionType));
            if (recent == null || recent.getUnreadCount() == 0) {
                return;
            }
            recent.setUnreadCount(0);
        }
        observe().onRecents(Collections.singletonList(recent));
    }

    /**
     * The session the user is looking at (MSG_CHATTING_ACCOUNT_ALL for any, NONE for none):
     * messages arriving there stay read, and its unread count is cleared now.
     */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        chattingType = sessionType;
        if (account != null && !MSG_CHATTING_ACCOUNT_ALL.equals(account) && sessionType != null) {
            clearUnreadCount(account, sessionType);
        }
    }

    /**
     * Up to limit messages of anchor's session that are older (QUERY_OLD) or newer (QUERY_NEW)
     * than the anchor, those nearest the anchor; asc orders them oldest first. An anchor time of 0
     * with QUERY_OLD means "from now".
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> result = new ArrayList<>();
        synchronized (this) {
            List<IMMessage> all = mine().messages.get(key(anchor.getSessionId(), anchor.getSessionType()));
            long t = anchor.getTime() == 0 && direction == QueryDirectionEnum.QUERY_OLD ? Long.MAX_VALUE : anchor.getTime();
            if (all != null) {
                if (direction == QueryDirectionEnum.QUERY_OLD) {
                    for (int i = all.size() - 1; i >= 0 && result.size() < limit; i--) {
                        IMMessage m = all.get(i);
                        if (m.getTime() < t && !m.isTheSame(anchor)) {
                            result.add(0, m);
                        }
                    }
                } else {
                    for (int i = 0; i < all.size() && result.size() < limit; i++) {
                        IMMessage m = all.get(i);
                        if (m.getTime() > t && !m.isTheSame(anchor)) {
                            result.add(m);
                        }
                    }
                }
            }
        }
        if (!asc) {
            Collections.reverse(result);
        }
        return NimStandIn.success(result);
    }

    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        RecentContact removed;
        synchronized (this) {
            removed = mine().recents.remove(key(account, sessionType));
        }
        if (removed != null) {
            observe().onRecentDeleted(removed);
        }
    }

    /** Deletes the session from the recent list kept on the server as well (here: the same list). */
    public InvocationFuture<Void> deleteRoamingRecentContact(String account, SessionTypeEnum sessionType) {
        deleteRecentContact2(account, sessionType);
        return NimStandIn.success(null);
    }

    public InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        long now = System.currentTimeMillis();
        StickTopSessionInfo info;
        synchronized (this) {
            StickTopSessionInfo old = mine().stickTop.get(key(sessionId, sessionType));
            info = new StickTopSessionInfo(sessionId, sessionType, ext, old == null ? now : old.getCreateTime(), now);
            mine().stickTop.put(key(sessionId, sessionType), info);
        }
        return NimStandIn.success(info);
    }

    public InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        synchronized (this) {
            mine().stickTop.remove(key(sessionId, sessionType));
        }
        return NimStandIn.success(null);
    }

    public synchronized boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType) {
        return mine().stickTop.containsKey(key(sessionId, sessionType));
    }
}
