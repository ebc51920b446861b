/*
 * Stand-in backend (see StubBackend): the endpoints of the app's chat screens. State that only
 * these endpoints use is kept in this class; users and log-in tokens are in Store.
 *
 * Votes (IntegralApi voteTopic/*): a vote has a creator, its voters (the IM accounts it was sent
 * to, and the creator; an IM account is a user's username, see AppRoutes.userJson's thirdId), its
 * choices and who picked which. A user votes once, for one or more of the vote's choices.
 * Exporting a vote writes its results as an .xlsx (fastexcel): the topic, then each choice with
 * its count and who picked it (no one named for an anonymous vote), served at
 * voteTopic/exportFile/<n>.xlsx on this backend; the answer is that file's address.
 * Adding a friend looks the typed account up among the users (sys/getUserInfoByUserName).
 */
package com.evlevik.xgh.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.dhatim.fastexcel.Workbook;
import org.dhatim.fastexcel.Worksheet;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ChatRoutes {

    /** Code of a refused vote request (unknown vote, no choice, voting twice, not a voter). */
    public static final int VOTE_REFUSED = 500;

    static class Choice {
        String id;
        String content;
        /** usernames, in voting order */
        final Set<String> voters = new LinkedHashSet<>();
    }

    static class Vote {
        String id;
        String creator;
        String title;
        String describes;
        boolean anonymous;
        boolean publishResult;
        long createTime;
        long endTime;
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, Choice> choices = new LinkedHashMap<>();
    }

    final Map<String, Vote> votes = new ConcurrentHashMap<>();
    final AtomicInteger ids = new AtomicInteger();
    final AtomicInteger exports = new AtomicInteger();

    /** Ids of the votes kept. */
    public Set<String> votes() {
        return votes.keySet();
    }

    /** The routes of backend (for tests that look at its votes). */
    public static ChatRoutes of(StubBackend backend) {
        return INSTANCES.get(backend);
    }

    private static final Map<StubBackend, ChatRoutes> INSTANCES = new ConcurrentHashMap<>();

    static void register(StubBackend backend) {
        Store store = backend.store;
        ChatRoutes chat = new ChatRoutes();
        INSTANCES.put(backend, chat);
        // AddFriendActivity: the user whose username or phone was typed (sent encrypted); null if none
        backend.route("sys/getUserInfoByUserName", AppRoutes.authed(store, (call, user) -> {
            Store.User found = store.userOfAccount(AppRoutes.plainOrDecrypted(store, call.param("userName")));
            return Reply.ok(found == null ? null : AppRoutes.userJson(found));
        }));
        backend.route("voteTopic/initVote", AppRoutes.authed(store, (call, user) -> chat.initVote(call.json(), user)));
        backend.route("voteTopic/getVotePage", AppRoutes.authed(store, (call, user) -> chat.votePage(store, call.json(), user)));
        backend.route("voteTopic/doVote", AppRoutes.authed(store, (call, user) -> chat.doVote(call.json(), user)));
        backend.route("voteTopic/deleteVote", AppRoutes.authed(store, (call, user) -> chat.deleteVote(call.json(), user)));
        backend.route("voteTopic/voteChoiceUserList", AppRoutes.authed(store, (call, user) -> chat.choiceUsers(store, call.json())));
        backend.route("voteTopic/voteTopicUserList", AppRoutes.authed(store, (call, user) -> chat.topicUsers(store, call.json())));
        backend.route("voteTopic/exportVoteResult", AppRoutes.authed(store, (call, user) -> chat.exportVote(backend, call.json())));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A new vote; the answer is its id, which the app carries in the vote card's url. */
    synchronized Reply initVote(JsonObject body, Store.User user) {
        String title = str(body, "title");
        JsonArray choiceArr = body.has("choiceArr") ? body.getAsJsonArray("choiceArr") : new JsonArray();
        List<String> contents = new ArrayList<>();
        for (JsonElement e : choiceArr) {
            String content = str(e.getAsJsonObject(), "content");
            if (content != null && !content.trim().isEmpty()) {
                contents.add(content);
            }
        }
        if (title == null || title.trim().isEmpty() || contents.size() < 2) {
            return Reply.fail(VOTE_REFUSED, "请填写投票标题和至少两个选项");
        }
        Vote vote = new Vote();
        vote.id = "vote-" + ids.incrementAndGet();
        vote.creator = user.username;
        vote.title = title;
        vote.describes = str(body, "describes");
        vote.anonymous = body.has("anonymous") && body.get("anonymous").getAsBoolean();
        vote.publishResult = body.has("publishResult") && body.get("publishResult").getAsBoolean();
        vote.createTime = System.currentTimeMillis();
        vote.endTime = body.has("endTime") ? body.get("endTime").getAsLong() : 0;
        vote.members.add(user.username);
        if (str(body, "sendUserId") != null) {
            vote.members.add(str(body, "sendUserId"));
        }
        if (body.has("yunxinIdArr")) {
            for (JsonElement e : body.getAsJsonArray("yunxinIdArr")) {
                vote.members.add(e.getAsString());
            }
        }
        for (String content : contents) {
            Choice c = new Choice();
            c.id = vote.id + "-" + (vote.choices.size() + 1);
            c.content = content;
            vote.choices.put(c.id, c);
        }
        votes.put(vote.id, vote);
        return Reply.ok(vote.id);
    }

    private static boolean hasVoted(Vote vote, String username) {
        for (Choice c : vote.choices.values()) {
            if (c.voters.contains(username)) {
                return true;
            }
        }
        return false;
    }

    private static int voterCount(Vote vote) {
        Set<String> all = new LinkedHashSet<>();
        for (Choice c : vote.choices.values()) {
            all.addAll(c.voters);
        }
        return all.size();
    }

    /**
     * VoteDetailsBean for this user: voteMark 0 to vote, 1 voted, 2 not a voter, 3 ended;
     * identityMark 0 for the creator, 1 for a voter, 2 for anyone else.
     */
    synchronized Reply votePage(Store store, JsonObject body, Store.User user) {
        Vote vote = votes.get(String.valueOf(str(body, "topicId")));
        if (vote == null) {
            return Reply.fail(VOTE_REFUSED, "投票不存在或已删除");
        }
        JsonObject o = new JsonObject();
        o.addProperty("topicId", vote.id);
        o.addProperty("title", vote.title);
        o.addProperty("describes", vote.describes);
        o.addProperty("voteType", "1");
        boolean member = vote.members.contains(user.username);
        int mark = System.currentTimeMillis() > vote.endTime ? 3 : !member ? 2 : hasVoted(vote, user.username) ? 1 : 0;
        o.addProperty("voteMark", mark);
        o.addProperty("identityMark", vote.creator.equals(user.username) ? 0 : member ? 1 : 2);
        o.addProperty("anonymous", vote.anonymous);
        o.addProperty("publishResult", vote.publishResult);
        o.addProperty("maxChoice", "1");
        o.addProperty("minChoice", "1");
        o.addProperty("createTime", vote.createTime);
        o.addProperty("endTime", vote.endTime);
        Store.User creator = store.users.get(vote.creator);
        o.addProperty("realName", creator == null ? vote.creator : creator.realname);
        o.addProperty("votePercent", voterCount(vote) + "/" + vote.members.size());
        JsonArray choices = new JsonArray();
        for (Choice c : vote.choices.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("choiceId", c.id);
            item.addProperty("content", c.content);
            item.addProperty("amount", c.voters.size());
            item.addProperty("isCheck", c.voters.contains(user.username));
            choices.add(item);
        }
        o.add("choiceArr", choices);
        JsonArray members = new JsonArray();
        vote.members.forEach(members::add);
        o.add("yunxinIdArr", members);
        return Reply.ok(o);
    }

    private Vote voteOfChoice(String choiceId) {
        for (Vote v : votes.values()) {
            if (v.choices.containsKey(choiceId)) {
                return v;
            }
        }
        return null;
    }

    synchronized Reply doVote(JsonObject body, Store.User user) {
        JsonArray picked = body.has("choiceIdArr") ? body.getAsJsonArray("choiceIdArr") : new JsonArray();
        if (picked.size() == 0) {
            return Reply.fail(VOTE_REFUSED, "请选择投票选项");
        }
        Vote vote = voteOfChoice(picked.get(0).getAsString());
        if (vote == null) {
            return Reply.fail(VOTE_REFUSED, "投票不存在或已删除");
        }
        if (!vote.members.contains(user.username)) {
            return Reply.fail(VOTE_REFUSED, "您不在投票范围内");
        }
        if (System.currentTimeMillis() > vote.endTime) {
            return Reply.fail(VOTE_REFUSED, "投票已结束");
        }
        if (hasVoted(vote, user.username)) {
            return Reply.fail(VOTE_REFUSED, "您已投过票");
        }
        for (JsonElement e : picked) {
            Choice c = vote.choices.get(e.getAsString());
            if (c != null) {
                c.voters.add(user.username);
            }
        }
        return Reply.ok("投票成功");
    }

    /** Only the creator deletes a vote. */
    synchronized Reply deleteVote(JsonObject body, Store.User user) {
        Vote vote = votes.get(String.valueOf(str(body, "topicId")));
        if (vote == null) {
            return Reply.fail(VOTE_REFUSED, "投票不存在或已删除");
        }
        if (!vote.creator.equals(user.username)) {
            return Reply.fail(VOTE_REFUSED, "只有发起人可以删除投票");
        }
        votes.remove(vote.id);
        return Reply.ok("删除成功");
    }

    private static JsonObject member(Store store, String username) {
        Store.User u = store.users.get(username);
        JsonObject o = new JsonObject();
        o.addProperty("userId", u == null ? username : u.id);
        o.addProperty("realName", u == null ? username : u.realname);
        o.addProperty("avatar", (String) null);
        o.addProperty("yunxinId", username);
        return o;
    }

    /** Who picked the choice (none for an anonymous vote). */
    synchronized Reply choiceUsers(Store store, JsonObject body) {
        String choiceId = String.valueOf(str(body, "choiceId"));
        Vote vote = voteOfChoice(choiceId);
        if (vote == null) {
            return Reply.fail(VOTE_REFUSED, "投票不存在或已删除");
        }
        JsonArray list = new JsonArray();
        if (!vote.anonymous) {
            for (String u : vote.choices.get(choiceId).voters) {
                list.add(member(store, u));
            }
        }
        return Reply.ok(list);
    }

    /** The voters who have voted (isVote true) or not yet (false). */
    synchronized Reply topicUsers(Store store, JsonObject body) {
        Vote vote = votes.get(String.valueOf(str(body, "topicId")));
        if (vote == null) {
            return Reply.fail(VOTE_REFUSED, "投票不存在或已删除");
        }
        JsonElement isVote = body.get("isVote");
        boolean voted = isVote != null && !isVote.isJsonNull()
                && ("true".equals(isVote.getAsString()) || "1".equals(isVote.getAsString()));
        JsonArray list = new JsonArray();
        for (String u : vote.members) {
            if (hasVoted(vote, u) == voted) {
                list.add(member(store, u));
            }
        }
        return Reply.ok(list);
    }

    /** Writes the vote's results as an .xlsx, serves it at a path of its own and answers its address. */
    synchronized Reply exportVote(StubBackend backend, JsonObject body) throws Exception {
        Vote vote = votes.get(String.valueOf(str(body, "topicId")));
        if (vote == null) {
            return Reply.fail(VOTE_REFUSED, "投票不存在或已删除");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Workbook book = new Workbook(out, "xgh-stub", "1.0");
        Worksheet sheet = book.newWorksheet("投票结果");
        sheet.value(0, 0, "投票主题");
        sheet.value(0, 1, vote.title);
        sheet.value(1, 0, "选项");
        sheet.value(1, 1, "票数");
        sheet.value(1, 2, "投票人");
        int row = 2;
        for (Choice c : vote.choices.values()) {
            List<String> names = new ArrayList<>();
            if (!vote.anonymous) {
                for (String u : c.voters) {
                    Store.User voter = backend.store.users.get(u);
                    names.add(voter == null ? u : voter.realname);
                }
            }
            sheet.value(row, 0, c.content);
            sheet.value(row, 1, c.voters.size());
            sheet.value(row++, 2, String.join("、", names));
        }
        book.finish();
        byte[] file = out.toByteArray();
        String path = "voteTopic/exportFile/" + exports.incrementAndGet() + ".xlsx";
        backend.route(path, call -> Reply.file("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", file));
        return Reply.ok(backend.baseUrl() + path);
    }
}
