/*
 * Stand-in backend (see StubBackend): the endpoints of the app's official screens (service
 * accounts, their posts, follows, collections, the account matrix). State that only these
 * endpoints use is kept in this class, per backend; users and log-in tokens are in Store.
 *
 * Seed: 25 accounts "服务号01".."服务号25". Each union type (1 地方, 2 产业, 3 基层) has two areas;
 * accounts 1-15 belong to area "A1" (type 1, first area), the others are spread over the rest.
 * Account 1 has 13 posts, every other account 2. Each user starts with the first 12 posts of
 * account 1 collected and follows nothing.
 */
package com.evlevik.xgh.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class OfficialRoutes {

    static class Account {
        String id, name, orgCode, departName, describes;
        int followers;
    }

    static class Post {
        String id, serviceNoId, title, summary;
        long publishTime;
        final Set<String> praisedBy = ConcurrentHashMap.newKeySet();
    }

    static class Area {
        String name, orgCode;
        int unionType;
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final List<Area> areas = new ArrayList<>();
    /** Followed account ids by user id, in follow order. */
    final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** Collected post ids by user id, in collect order. */
    final Map<String, Set<String>> collects = new ConcurrentHashMap<>();

    OfficialRoutes() {
        String[][] areaSeed = {{"1", "长沙市总工会", "A1"}, {"1", "株洲市总工会", "A2"},
                {"2", "教育工会", "B1"}, {"2", "能源工会", "B2"}, {"3", "园区工会", "C1"}, {"3", "社区工会", "C2"}};
        for (String[] a : areaSeed) {
            Area area = new Area();
            area.unionType = Integer.parseInt(a[0]);
            area.name = a[1];
            area.orgCode = a[2];
            areas.add(area);
        }
        long time = 1_700_000_000_000L;
        for (int i = 1; i <= 25; i++) {
            Account acc = new Account();
            acc.id = "sn" + i;
            acc.name = String.format("服务号%02d", i);
            acc.orgCode = i <= 15 ? "A1" : areas.get(1 + (i - 16) % 5).orgCode;
            acc.departName = acc.name + "工会";
            acc.describes = acc.name + "为职工提供服务。";
            accounts.put(acc.id, acc);
            int n = i == 1 ? 13 : 2;
            for (int k = 1; k <= n; k++) {
                Post p = new Post();
                p.id = acc.id + "-p" + k;
                p.serviceNoId = acc.id;
                p.title = acc.name + " 第" + k + "篇";
                p.summary = "摘要" + k;
                p.publishTime = time - (i * 100L + k) * 60_000L;
                posts.put(p.id, p);
            }
        }
    }

    static void register(StubBackend backend) {
        Store store = backend.store;
        OfficialRoutes r = new OfficialRoutes();
        backend.route("serviceNo/getServiceNoDetails", call -> {
            Account acc = r.accounts.get(String.valueOf(call.param("serviceNoId")));
            if (acc == null) return Reply.fail(Reply.FAIL, "服务号不存在");
            Store.User user = store.userOfToken(call.header("X-Access-Token"));
            return Reply.ok(r.details(acc, user));
        });
        backend.route("serviceNo/focusServiceNo", AppRoutes.authed(store, (call, user) -> {
            Account acc = r.accounts.get(String.valueOf(call.param("serviceNoId")));
            if (acc == null) return Reply.fail(Reply.FAIL, "服务号不存在");
            Set<String> mine = r.followsOf(user);
            synchronized (acc) {
                if (mine.remove(acc.id)) {
                    acc.followers--;
                } else {
                    mine.add(acc.id);
                    acc.followers++;
                }
            }
            return Reply.ok(mine.contains(acc.id) ? "关注成功" : "取消关注成功");
        }));
        backend.route("serviceNo/getUserServiceNo", AppRoutes.authed(store, (call, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : r.followsOf(user)) list.add(r.accountItem(r.accounts.get(id), user));
            return Reply.ok(page(list, call));
        }));
        backend.route("serviceNo/getServiceNoByMark", call -> {
            Store.User user = store.userOfToken(call.header("X-Access-Token"));
            String name = call.param("name") == null ? "" : call.param("name").trim();
            List<JsonObject> list = new ArrayList<>();
            for (Account acc : r.accounts.values()) {
                if (acc.name.contains(name)) list.add(r.accountItem(acc, user));
            }
            return Reply.ok(page(list, call));
        });
        backend.route("serviceNo/getServiceNoMatrixArea", call -> {
            String type = call.param("unionType");
            JsonArray list = new JsonArray();
            for (Area a : r.areas) {
                if (String.valueOf(a.unionType).equals(type)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", a.name);
                    o.addProperty("orgCode", a.orgCode);
                    list.add(o);
                }
            }
            return Reply.ok(list);
        });
        backend.route("serviceNo/getServiceNoMatrix", call -> {
            Store.User user = store.userOfToken(call.header("X-Access-Token"));
            String orgCode = call.param("orgCode");
            List<JsonObject> list = new ArrayList<>();
            for (Account acc : r.accounts.values()) {
                if (acc.orgCode.equals(orgCode)) list.add(r.accountItem(acc, user));
            }
            return Reply.ok(page(list, call));
        });
        backend.route("serviceNo/getServiceNoFlowList", call -> {
            Store.User user = store.userOfToken(call.header("X-Access-Token"));
            String id = call.param("serviceNoId");
            List<JsonObject> list = new ArrayList<>();
            for (Post p : r.posts.values()) {
                if (p.serviceNoId.equals(id)) list.add(r.postItem(p, user));
            }
            return Reply.ok(page(list, call));
        });
        backend.route("serviceNo/getServiceNoMsgFlow", call -> {
            Store.User user = store.userOfToken(call.header("X-Access-Token"));
            List<JsonObject> list = new ArrayList<>();
            for (Post p : r.posts.values()) list.add(r.postItem(p, user));
            return Reply.ok(page(list, call));
        });
        StubBackend.Route praise = AppRoutes.authed(store, (call, user) -> {
            Post p = r.posts.get(String.valueOf(call.param("materialId")));
            if (p == null) return Reply.fail(Reply.FAIL, "内容不存在");
            if (!p.praisedBy.remove(user.id)) p.praisedBy.add(user.id);
            return Reply.ok(p.praisedBy.contains(user.id) ? "点赞成功" : "取消点赞成功");
        });
        backend.route("laborMaterial/praiseMaterial", praise);
        backend.route("userPointMater/point", praise);
        backend.route("userCollectMater/selectUserCollect", AppRoutes.authed(store, (call, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : r.collectsOf(user)) {
                JsonObject item = r.postItem(r.posts.get(id), user);
                // the collect list's rows are deleted by this id
                item.addProperty("id", "c-" + id);
                list.add(item);
            }
            return Reply.ok(page(list, call));
        }));
        backend.route("userCollectMater/batchRemoveByType", AppRoutes.authed(store, (call, user) -> {
            Set<String> mine = r.collectsOf(user);
            if ("1".equals(call.param("type"))) {
                mine.clear();
                return Reply.ok("删除成功");
            }
            String ids = call.param("collertMaterIds");
            if (ids == null || ids.isEmpty()) return Reply.fail(Reply.FAIL, "请选择要删除的收藏");
            for (String id : ids.split(",")) {
                mine.remove(id.startsWith("c-") ? id.substring(2) : id);
            }
            return Reply.ok("删除成功");
        }));
    }

    /** Items pageNo (1-based) of pageSize (default 10). */
    static List<JsonObject> page(List<JsonObject> all, Call call) {
        int pageNo = intParam(call, "pageNo", 1);
        int pageSize = intParam(call, "pageSize", 10);
        int from = Math.max(0, (pageNo - 1) * pageSize);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static int intParam(Call call, String name, int def) {
        String v = call.param(name);
        try {
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    Set<String> followsOf(Store.User user) {
        return follows.computeIfAbsent(user.id, k -> java.util.Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    Set<String> collectsOf(Store.User user) {
        return collects.computeIfAbsent(user.id, k -> {
            Set<String> s = java.util.Collections.synchronizedSet(new LinkedHashSet<>());
            for (int k2 = 1; k2 <= 12; k2++) s.add("sn1-p" + k2);
            return s;
        });
    }

    boolean follows(Store.User user, Account acc) {
        return user != null && followsOf(user).contains(acc.id);
    }

    /** As OfficialDetailsBean reads it. */
    JsonObject details(Account acc, Store.User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", acc.id);
        o.addProperty("name", acc.name);
        o.addProperty("departName", acc.departName);
        o.addProperty("describes", acc.describes);
        o.addProperty("avatar", "");
        int likes = 0;
        for (Post p : posts.values()) if (p.serviceNoId.equals(acc.id)) likes += p.praisedBy.size();
        o.addProperty("pointNum", String.valueOf(likes));
        o.addProperty("likeNum", String.valueOf(acc.followers));
        o.addProperty("shareUrl", "http://127.0.0.1/share/" + acc.id);
        o.addProperty("isFocus", follows(user, acc));
        o.addProperty("isValid", true);
        JsonArray menu = new JsonArray();
        JsonObject b1 = new JsonObject();
        b1.addProperty("name", "服务指南");
        b1.addProperty("url", "http://127.0.0.1/guide/" + acc.id);
        menu.add(b1);
        JsonObject b2 = new JsonObject();
        b2.addProperty("name", "办事");
        JsonArray subs = new JsonArray();
        for (String s : new String[]{"入会申请", "困难帮扶"}) {
            JsonObject sub = new JsonObject();
            sub.addProperty("name", s);
            sub.addProperty("url", "http://127.0.0.1/" + acc.id + "/" + s);
            subs.add(sub);
        }
        b2.add("sub_button", subs);
        menu.add(b2);
        o.add("menuVoList", menu);
        return o;
    }

    /** An account as a ServiceNoFlowVo row of the follow, search and matrix lists. */
    JsonObject accountItem(Account acc, Store.User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", acc.id);
        o.addProperty("serviceNoId", acc.id);
        o.addProperty("name", acc.name);
        o.addProperty("avatar", "");
        o.addProperty("isFocus", follows(user, acc));
        o.addProperty("likeNum", acc.followers);
        return o;
    }

    /** A post as a ServiceNoFlowVo row of the content lists. */
    JsonObject postItem(Post p, Store.User user) {
        Account acc = accounts.get(p.serviceNoId);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("materialId", p.id);
        o.addProperty("serviceNoId", acc.id);
        o.addProperty("name", acc.name);
        o.addProperty("avatar", "");
        o.addProperty("title", p.title);
        o.addProperty("summary", p.summary);
        o.addProperty("h5Url", "http://127.0.0.1/post/" + p.id);
        o.addProperty("shareUrl", "http://127.0.0.1/share/" + p.id);
        o.addProperty("publishTime", p.publishTime);
        o.addProperty("pointNum", String.valueOf(p.praisedBy.size()));
        o.addProperty("isPoint", user != null && p.praisedBy.contains(user.id));
        o.addProperty("commentNum", "0");
        o.addProperty("isFocus", follows(user, acc));
        return o;
    }
}
