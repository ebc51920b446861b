/*
 * Stand-in backend (see StubBackend): the endpoints of the app's points and coupon screens
 * (IntegralApi, CommonApiService.getCouponList / queryUserActivityInfoNew). Each user's points,
 * point records and coupons are kept in this class; an exchange takes points and adds a coupon,
 * a sign-in adds points once a day. Scan-to-pay (PayRoutes) offers the usable coupons and marks
 * those a payment uses.
 */
package com.evlevik.xgh.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PointsRoutes {

    public static final String TOO_FEW_POINTS = "积分不足，无法兑换该消费券";
    /** Points a daily sign-in gives. */
    public static final int SIGN_IN_POINTS = 10;

    /** Coupons to be had for points: id -> {org id, org name, reduce amount, minimum spend, points, end date}. */
    public static final Map<String, String[]> OFFERS = new LinkedHashMap<>();
    static {
        OFFERS.put("ex1", new String[]{"org1", "市总工会", "5", "20", "100", "2026-12-31"});
        OFFERS.put("ex2", new String[]{"org1", "市总工会", "10", "50", "300", "2026-12-31"});
        OFFERS.put("ex3", new String[]{"org2", "区总工会", "20", "100", "1000", "2026-12-31"});
    }

    /** One user's points: balance, used, records (newest first), coupons (newest first), signed-in day. */
    public static class Account {
        public int usable;
        public int used;
        public int total;
        public final List<JsonObject> records = new ArrayList<>();
        public final List<JsonObject> coupons = new ArrayList<>();
        public String signedInDay;
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    final AtomicInteger seq = new AtomicInteger(1);

    private static final Map<StubBackend, PointsRoutes> INSTANCES = new ConcurrentHashMap<>();

    public static PointsRoutes of(StubBackend backend) {
        return INSTANCES.get(backend);
    }

    public Account account(String username) {
        return accounts.computeIfAbsent(username, k -> new Account());
    }

    /** Adds (change > 0) or takes points with a record, as the backend's own bookkeeping does. */
    public void change(String username, int change, String remarks) {
        Account a = account(username);
        synchronized (a) {
            JsonObject r = new JsonObject();
            r.addProperty("id", "r" + seq.incrementAndGet());
            r.addProperty("userId", username);
            r.addProperty("remarks", remarks);
            r.addProperty("changeType", change > 0 ? 1 : 2);
            r.addProperty("integralBefore", a.usable);
            r.addProperty("integralChange", Math.abs(change));
            a.usable += change;
            if (change > 0) a.total += change;
            else a.used -= change;
            r.addProperty("integralAfter", a.usable);
            r.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            a.records.add(0, r);
        }
    }

    /** Adds a coupon (state 1 usable, 2 used, 3 expired) to the user's list. */
    public void addCoupon(String username, String actName, String reduceAmt, String minConsumAmt, int state) {
        Account a = account(username);
        JsonObject c = new JsonObject();
        c.addProperty("id", "c" + seq.incrementAndGet());
        c.addProperty("actName", actName);
        c.addProperty("fullReduceAmt", reduceAmt);
        c.addProperty("minConsumAmt", minConsumAmt);
        c.addProperty("state", state);
        c.addProperty("bank", "中国银联");
        c.addProperty("expireTime", "20261231235959");
        c.addProperty("avlBalance", state == 1 ? 1 : 0);
        c.addProperty("totalBalance", 1);
        c.addProperty("couponType", 0);
        synchronized (a) {
            a.coupons.add(0, c);
        }
    }

    /** Marks the user's coupon id as used in a payment. */
    void useCoupon(String username, String id) {
        Account a = account(username);
        synchronized (a) {
            for (JsonObject c : a.coupons) {
                if (c.get("id").getAsString().equals(id)) {
                    c.addProperty("state", 2);
                    c.addProperty("avlBalance", 0);
                }
            }
        }
    }

    static int intParam(Call call, String name, int dflt) {
        String v = call.param(name);
        try {
            return v == null ? dflt : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** One page of items as the app's page beans read it (current, pages, size, total, records). */
    static JsonObject page(List<JsonObject> all, Call call) {
        int pageNo = Math.max(1, intParam(call, "pageNo", 1));
        int size = Math.max(1, intParam(call, "pageSize", 10));
        JsonArray records = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(all.size(), pageNo * size); i++) records.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("current", pageNo);
        o.addProperty("size", size);
        o.addProperty("total", all.size());
        o.addProperty("pages", (all.size() + size - 1) / size);
        o.add("records", records);
        return o;
    }

    public static void register(StubBackend backend) {
        PointsRoutes points = new PointsRoutes();
        INSTANCES.put(backend, points);
        Store store = backend.store;
        backend.route("integral/user/userList", AppRoutes.authed(store, (call, user) -> {
            Account a = points.account(user.username);
            JsonObject o = new JsonObject();
            synchronized (a) {
                o.addProperty("usableIntegral", a.usable);
                o.addProperty("usedIntegral", a.used);
                o.addProperty("totalIntegral", a.total);
            }
            return Reply.ok(o);
        }));
        backend.route("integral/change/appList", AppRoutes.authed(store, (call, user) -> {
            Account a = points.account(user.username);
            synchronized (a) {
                return Reply.ok(page(a.records, call));
            }
        }));
        // the rank: every user who has an account here, most usable points first
        backend.route("integral/user/integralTop", AppRoutes.authed(store, (call, user) -> {
            List<Map.Entry<String, Account>> all = new ArrayList<>(points.accounts.entrySet());
            all.sort((x, y) -> Integer.compare(y.getValue().usable, x.getValue().usable));
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            int mine = 0;
            for (int i = 0; i < all.size(); i++) {
                Store.User u = store.users.get(all.get(i).getKey());
                JsonObject e = new JsonObject();
                e.addProperty("rownum", i + 1);
                e.addProperty("userId", all.get(i).getKey());
                e.addProperty("userName", u == null ? all.get(i).getKey() : u.realname);
                e.addProperty("orgName", "市总工会");
                e.addProperty("usableIntegral", all.get(i).getValue().usable);
                e.addProperty("totalIntegral", all.get(i).getValue().total);
                list.add(e);
                if (all.get(i).getKey().equals(user.username)) mine = i + 1;
            }
            o.addProperty("integralValue", points.account(user.username).usable);
            o.addProperty("userTop", mine);
            o.add("userVoList", list);
            return Reply.ok(o);
        }));
        backend.route("integral/sign/querySign", AppRoutes.authed(store, (call, user) -> {
            JsonObject o = new JsonObject();
            o.addProperty("score", SIGN_IN_POINTS);
            o.addProperty("status", today().equals(points.account(user.username).signedInDay) ? 1 : 0);
            return Reply.ok(o);
        }));
        backend.route("integral/sign/add", AppRoutes.authed(store, (call, user) -> {
            Account a = points.account(user.username);
            synchronized (a) {
                if (today().equals(a.signedInDay)) return Reply.fail(Reply.FAIL, "今日已签到");
                a.signedInDay = today();
            }
            points.change(user.username, SIGN_IN_POINTS, "每日签到");
            return Reply.ok("");
        }));
        backend.route("unionpay/exchange/getExchangeVolume", AppRoutes.authed(store, (call, user) -> {
            List<JsonObject> all = new ArrayList<>();
            for (Map.Entry<String, String[]> e : OFFERS.entrySet()) all.add(offerJson(e.getKey(), e.getValue()));
            return Reply.ok(page(all, call));
        }));
        backend.route("unionpay/exchange/saveVolume", AppRoutes.authed(store, (call, user) -> {
            String[] offer = OFFERS.get(call.param("actId"));
            if (offer == null || !offer[0].equals(call.param("orgId"))) return Reply.fail(Reply.FAIL, "消费券不存在");
            int cost = Integer.parseInt(offer[4]);
            Account a = points.account(user.username);
            synchronized (a) {
                if (a.usable < cost) return Reply.fail(Reply.FAIL, TOO_FEW_POINTS);
                points.change(user.username, -cost, "兑换" + offer[2] + "元消费券");
            }
            points.addCoupon(user.username, offer[1] + "满" + offer[3] + "减" + offer[2], offer[2], offer[3], 1);
            return Reply.ok("");
        }));
        // My coupons: state "1" (the app's 我的票券 tab) or "" lists all of the user's coupons, each with its own state
        backend.route("acp/couponListNew", AppRoutes.authed(store, (call, user) -> {
            Account a = points.account(user.username);
            JsonObject o;
            synchronized (a) {
                o = page(a.coupons, call);
            }
            return Reply.ok(o);
        }));
        // 待领取: the consumption activities whose state is in actStateList
        backend.route("unionpaycuoponactivity/unionpayCuoponActivity/queryUserActivityInfoNew", AppRoutes.authed(store, (call, user) -> {
            List<Integer> states = new ArrayList<>();
            JsonElement wanted = call.json().get("actStateList");
            if (wanted != null && wanted.isJsonArray()) for (JsonElement s : wanted.getAsJsonArray()) states.add(s.getAsInt());
            PayRoutes pay = PayRoutes.of(backend);
            JsonArray list = new JsonArray();
            for (String id : PayRoutes.ACTIVITIES.keySet()) {
                JsonObject act = pay.activityJson(user, id);
                if (states.contains(act.get("actState").getAsInt())) list.add(act);
            }
            return Reply.ok(list);
        }));
    }

    static JsonObject offerJson(String id, String[] o) {
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("actId", id);
        e.addProperty("orgId", o[0]);
        e.addProperty("orgName", o[1]);
        e.addProperty("actName", o[1] + "满" + o[3] + "减" + o[2]);
        e.addProperty("fullReduceAmt", o[2]);
        e.addProperty("minConsumAmt", Double.parseDouble(o[3]));
        e.addProperty("integralNum", Integer.parseInt(o[4]));
        e.addProperty("endDate", o[5]);
        e.addProperty("isReceive", true);
        return e;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
