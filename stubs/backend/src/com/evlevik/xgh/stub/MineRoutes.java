/*
 * Stand-in backend (see StubBackend): the endpoints of the app's mine screens. State that only
 * these endpoints use is kept in this class; users and log-in tokens are in Store.
 *
 * Union contacts, member cards, the profile (avatar, remarks, WeChat binding: sent back in the
 * user JSON through AppRoutes.userJson), uploads (each file part gets an address), phone rebinding
 * and password reset with the SMS codes Store issued, feedback records (newest first, paged),
 * log-out (ends the token) and account deletion.
 */
package com.evlevik.xgh.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class MineRoutes {

    /** A union member card (UnionInfoBean). */
    public static class Card {
        public String unionName;
        public String name;
        public String stationCard;
        public boolean isVip = true;
    }

    /** A feedback record (FeedbackBean). */
    public static class Feedback {
        public String id;
        public String content;
        public String createBy;
        public String realName;
        public long createTime;
        public List<String> feedbackPicArr = new ArrayList<>();
    }

    /** What the profile screens edit, by username. */
    public static class Profile {
        public String avatar;
        public String remarks;
        /** The bound WeChat account's nickname, or null when none is bound. */
        public String wechat;
        /** The bound WeChat account's openid (thirdPartyId), or null when none is bound. */
        public String wechatOpenId;
    }

    private static final Map<StubBackend, MineRoutes> INSTANCES = new ConcurrentHashMap<>();
    /** Profiles of the users (Store.User objects) of every backend, for AppRoutes.userJson. */
    private static final Map<Store.User, Profile> PROFILES = new ConcurrentHashMap<>();

    public static MineRoutes of(StubBackend backend) {
        return INSTANCES.get(backend);
    }

    /** Each user's union contacts (ContactInfo: ADMIN, PHONE, PRESIDENT, DIRECTOR), by username. */
    public final Map<String, Map<String, String>> unionContacts = new ConcurrentHashMap<>();
    /** Member cards by username; none means not a member. */
    public final Map<String, Card> cards = new ConcurrentHashMap<>();
    public final List<Feedback> feedbacks = new CopyOnWriteArrayList<>();
    /** Uploaded file addresses to their sizes in bytes. */
    public final Map<String, Integer> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    public static Profile profile(Store.User user) {
        return PROFILES.computeIfAbsent(user, u -> new Profile());
    }

    /** Adds the profile's fields to the user JSON (called by AppRoutes.userJson). */
    static void addProfile(Store.User user, JsonObject o) {
        Profile p = PROFILES.get(user);
        if (p != null) {
            o.addProperty("avatar", p.avatar);
            o.addProperty("remarks", p.remarks);
            o.addProperty("isBindWeChat", p.wechat != null);
        }
    }

    static void register(StubBackend backend) {
        Store store = backend.store;
        MineRoutes mine = new MineRoutes();
        INSTANCES.put(backend, mine);

        backend.route("sys/user/getUserMemberCard", AppRoutes.authed(store, (call, user) ->
                Reply.ok(mine.cards.get(user.username))));

        backend.route("sys/sysDepart/queryUnionDepartAdmin", AppRoutes.authed(store, (call, user) ->
                Reply.ok(mine.unionContacts.get(user.username))));

        backend.route("sys/user/editUser", AppRoutes.authed(store, (call, user) -> {
            String avatar = call.param("avatar");
            if (avatar == null || avatar.isEmpty()) return Reply.fail(Reply.FAIL, "头像不能为空");
            profile(user).avatar = avatar;
            return Reply.ok("");
        }));
        backend.route("sys/user/saveRemarks", AppRoutes.authed(store, (call, user) -> {
            String remarks = call.param("remarks");
            if (remarks == null || remarks.trim().isEmpty()) return Reply.fail(Reply.FAIL, "简介不能为空");
            profile(user).remarks = remarks;
            return Reply.ok("");
        }));
        // multipart uploads: one address per file part; the plain String reply is the envelope
        backend.route("sys/common/upload", AppRoutes.authed(store, (call, user) -> {
            List<String> urls = mine.store(backend, user, call.body);
            return urls.isEmpty() ? Reply.fail(Reply.FAIL, "没有文件") : Reply.ok(urls.get(0));
        }));
        backend.route("sys/common/uploadImgs", AppRoutes.authed(store, (call, user) -> {
            List<String> urls = mine.store(backend, user, call.body);
            return urls.isEmpty() ? Reply.fail(Reply.FAIL, "没有文件") : Reply.ok(urls);
        }));

        // phone rebinding: the old phone's code (sys/checkPhoneCode, in PayRoutes) then the new one's
        backend.route("sys/updatePhone", AppRoutes.authed(store, (call, user) -> {
            String phone = call.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) return Reply.fail(Reply.FAIL, "手机号格式不正确");
            if (!store.checkSmsCode(user.phone, call.param("oldPhoneCode"))) {
                return Reply.fail(Reply.FAIL, "原手机验证码错误或已失效");
            }
            if (!store.checkSmsCode(phone, call.param("code"))) return Reply.fail(Reply.FAIL, "验证码错误或已失效");
            Store.User other = store.userOfAccount(phone);
            if (other != null && other != user) return Reply.fail(Reply.FAIL, "该手机号已被绑定");
            store.smsCodes.remove(phone);
            store.smsCodes.remove(user.phone);
            user.phone = phone;
            return Reply.ok("");
        }));

        // password reset with an SMS code to the user's phone
        backend.route("sys/user/getBindMobileCode", AppRoutes.authed(store, (call, user) -> {
            if (!user.phone.equals(call.param("phone"))) return Reply.fail(Reply.FAIL, "手机号与账号不符");
            store.issueSmsCode(user.phone);
            return Reply.ok("发送成功");
        }));
        backend.route("sys/user/checkBindMobileCode", AppRoutes.authed(store, (call, user) ->
                store.checkSmsCode(user.phone, call.param("code")) ? Reply.ok("")
                        : Reply.fail(Reply.FAIL, "验证码错误或已失效")));
        backend.route("sys/user/resetPassword", AppRoutes.authed(store, (call, user) -> {
            if (!store.checkSmsCode(user.phone, call.param("code"))) return Reply.fail(Reply.FAIL, "验证码错误或已失效");
            String pwd = plain(store, call.param("password"));
            if (pwd == null || pwd.length() < 6) return Reply.fail(Reply.FAIL, "密码至少6位");
            if (!pwd.equals(plain(store, call.param("confirmPassword")))) return Reply.fail(Reply.FAIL, "两次密码不一致");
            store.smsCodes.remove(user.phone);
            user.password = pwd;
            return Reply.ok("");
        }));

        // feedback: newest first, pageNo from 1
        backend.route("opinionFeedback/appFeedback", AppRoutes.authed(store, (call, user) -> {
            String content = call.param("content");
            if (content == null || content.trim().length() < 6) return Reply.fail(Reply.FAIL, "请输入6个字以上的问题或意见");
            Feedback f = new Feedback();
            f.id = String.valueOf(mine.ids.incrementAndGet());
            f.content = content;
            f.createBy = user.username;
            f.realName = user.realname;
            f.createTime = System.currentTimeMillis();
            JsonObject body = call.json();
            if (body.has("picArr") && body.get("picArr").isJsonArray()) {
                body.getAsJsonArray("picArr").forEach(e -> f.feedbackPicArr.add(e.getAsString()));
            }
            mine.feedbacks.add(0, f);
            return Reply.ok("");
        }));
        backend.route("opinionFeedback/appGetFeedbackArr", AppRoutes.authed(store, (call, user) -> {
            int pageNo = Math.max(1, (int) Double.parseDouble(orDefault(call.param("pageNo"), "1")));
            int pageSize = Math.max(1, (int) Double.parseDouble(orDefault(call.param("pageSize"), "10")));
            List<Feedback> own = new ArrayList<>();
            for (Feedback f : mine.feedbacks) if (user.username.equals(f.createBy)) own.add(f);
            int from = Math.min(own.size(), (pageNo - 1) * pageSize);
            return Reply.ok(own.subList(from, Math.min(own.size(), from + pageSize)));
        }));

        // WeChat binding
        backend.route("thirdPartyAccount/status", AppRoutes.authed(store, (call, user) -> {
            JsonObject o = new JsonObject();
            String nickname = profile(user).wechat;
            if (nickname != null) {
                JsonObject w = new JsonObject();
                w.addProperty("nickname", nickname);
                o.add("wechat", w);
            }
            return Reply.ok(o);
        }));
        backend.route("thirdPartyAccount/bind", AppRoutes.authed(store, (call, user) -> {
            if (!"wechat".equals(call.param("thirdPartyName")) || call.param("thirdPartyId") == null) {
                return Reply.fail(Reply.FAIL, "绑定失败");
            }
            profile(user).wechat = orDefault(call.param("thirdPartyUserName"), "");
            profile(user).wechatOpenId = call.param("thirdPartyId");
            return Reply.ok("");
        }));
        backend.route("thirdPartyAccount/unbind", AppRoutes.authed(store, (call, user) -> {
            if (profile(user).wechat == null) return Reply.fail(Reply.FAIL, "未绑定微信");
            profile(user).wechat = null;
            profile(user).wechatOpenId = null;
            return Reply.ok("");
        }));

        // userLogout deletes the account (log-out itself: AppRoutes)
        backend.route("sys/user/userLogout", AppRoutes.authed(store, (call, user) -> {
            store.users.remove(user.username);
            store.appTokens.values().removeIf(user.username::equals);
            mine.cards.remove(user.username);
            PROFILES.remove(user);
            return Reply.ok("");
        }));
    }

    /** Keeps each file part of a multipart body and gives it an address. */
    private List<String> store(StubBackend backend, Store.User user, String body) {
        List<String> urls = new ArrayList<>();
        String[] parts = body == null ? new String[0] : body.split("filename=\"");
        for (int i = 1; i < parts.length; i++) {
            int start = parts[i].indexOf("\r\n\r\n");
            int end = parts[i].lastIndexOf("\r\n--");
            String url = backend.baseUrl() + "files/" + user.id + "/" + ids.incrementAndGet() + ".jpg";
            uploads.put(url, start < 0 || end < start ? 0 : end - start - 4);
            urls.add(url);
        }
        return urls;
    }

    /** A password as sent: decrypted when the app encrypted it, else as it is. */
    private static String plain(Store store, String value) {
        if (value == null) return null;
        String decrypted = value.startsWith("{") ? AppRoutes.decryptField(store, value) : null;
        return decrypted != null ? decrypted : value;
    }

    private static String orDefault(String value, String fallback) {
        return value == null ? fallback : value;
    }
}
