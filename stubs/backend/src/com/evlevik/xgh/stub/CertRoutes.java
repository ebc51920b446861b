/*
 * Stand-in backend (see StubBackend): the endpoints of the app's cert screens. State that only
 * these endpoints use is kept in this class; users and log-in tokens are in Store.
 *
 * Real-name verification: the ID number and name come encrypted as RealNameVerifiedActivity makes
 * them (AppRoutes.decryptField: RSA with the manifest key, AES, signed with the key queryRSAKey
 * handed out); the number must be a valid 18-digit resident ID (check digit) not verified by
 * another user. Membership certification: the ID card read in its first step (createFaceModel).
 * Union administration: unions (departments) to pick, proof images, applications.
 * Coupon issuance: each user's applications (the forms uploaded, a face value and a platform from
 * the dictionaries) and bank payment receipts (an uploaded receipt image, an amount and a date),
 * which saveBankReturn attaches to an application, sending it for review.
 */
package com.evlevik.xgh.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class CertRoutes {

    /** A union (department) as DepartmentPage.DepartmentInfo reads it. */
    public static class Union {
        public String id;
        public String departName;
        /** Username of its administrator, or null. */
        public String admin;
        /** Usernames of its members. */
        public final List<String> members = new CopyOnWriteArrayList<>();
    }

    /** A member's request to join a union, as Pagination.OrgUserRelation reads it. */
    public static class JoinRequest {
        public String id;
        public String username;
        public String unionId;
        public String proofUrl;
        public long createTime = System.currentTimeMillis();
        /** 0 pending, 1 approved, 2 rejected. */
        public int status;
        public String changeReason;
    }

    /** An administrator application (userApplyAdmin). */
    public static class AdminApplication {
        public String id;
        public String username;
        public String departId;
        public String url;
        /** "pending", "approved", "rejected". */
        public String state = "pending";
    }

    /** A coupon issuance application, as ActivityInfo2 reads it. */
    public static class CouponApplication {
        public String id;
        public String username;
        public String actName;
        public String applyDate;
        public String auditDate;
        /** 0 draft, 1 and 2 under review, 3 rejected, 4 approved. */
        public int actState;
        public String remarks;
        public String applyFormUrl;
        public String issueFormUrl;
        public String minConsumAmt;
        public String platForm;
        /** The receipts sent with it (saveBankReturn). */
        public List<Receipt> returns;
    }

    /** A bank payment receipt, as BankPayInfo reads it. */
    public static class Receipt {
        public transient String username;
        public String bankAcount;
        public String bankName;
        public String payAccountName;
        public Integer payAmount;
        public String payTime;
        public String bankReturnUrl;
        /** 0 pending, 1 and 3 passed, 2 failed (UnionAddItemAdapter's labels). */
        public int auditState;
    }

    /** An ID card sent for the user's face model (createFaceModel), as the card photo step reads it. */
    public static class FaceCard {
        public String cardName;
        public String idCard;
        public String cardSex;
        /** Base64 of the card image. */
        public String photo;
    }

    /** The last card each user sent to createFaceModel: username -> card. */
    public final Map<String, FaceCard> faceCards = new ConcurrentHashMap<>();
    /** Face-collection orders issued (applyFacesdkOrderid): order id -> username. */
    public final Map<String, String> faceOrders = new ConcurrentHashMap<>();
    public final List<CouponApplication> coupons = new CopyOnWriteArrayList<>();
    public final List<Union> unions = new CopyOnWriteArrayList<>();
    public final List<AdminApplication> applications = new CopyOnWriteArrayList<>();
    public final List<JoinRequest> joinRequests = new CopyOnWriteArrayList<>();
    /** Files received by uploadCertFile and uploadFile: path -> size in bytes. */
    public final Map<String, Integer> certFiles = new ConcurrentHashMap<>();
    public final List<Receipt> receipts = new CopyOnWriteArrayList<>();
    /** The dictionaries the coupon form picks from (getDictItems): code -> text -> value. */
    public final Map<String, Map<String, String>> dicts = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100);

    /** The routes of backend (one instance per backend). */
    private static final Map<StubBackend, CertRoutes> INSTANCES = new ConcurrentHashMap<>();

    public static CertRoutes of(StubBackend backend) {
        return INSTANCES.get(backend);
    }

    public Union addUnion(String name, String admin) {
        Union u = new Union();
        u.id = String.valueOf(ids.incrementAndGet());
        u.departName = name;
        u.admin = admin;
        unions.add(u);
        return u;
    }

    public JoinRequest addJoinRequest(Union union, String username) {
        JoinRequest r = new JoinRequest();
        r.id = String.valueOf(ids.incrementAndGet());
        r.username = username;
        r.unionId = union.id;
        r.proofUrl = "cert/join/" + r.id + ".jpg";
        joinRequests.add(r);
        return r;
    }

    /** The union user administers, or null. */
    Union unionOfAdmin(Store.User user) {
        for (Union u : unions) {
            if (user.username.equals(u.admin)) return u;
        }
        return null;
    }

    Union union(String id) {
        for (Union u : unions) {
            if (u.id.equals(id)) return u;
        }
        return null;
    }

    public CouponApplication addCoupon(String username, String name, int actState) {
        CouponApplication c = new CouponApplication();
        c.id = String.valueOf(ids.incrementAndGet());
        c.username = username;
        c.actName = name;
        c.applyDate = "2026-12-01";
        c.actState = actState;
        coupons.add(c);
        return c;
    }

    public Receipt addReceipt(String username, int payAmount, String payTime) {
        Receipt r = new Receipt();
        r.username = username;
        r.payAmount = payAmount;
        r.payTime = payTime;
        r.bankReturnUrl = "cert/receipt/" + ids.incrementAndGet() + ".jpg";
        certFiles.put(r.bankReturnUrl, 1);
        receipts.add(r);
        return r;
    }

    CouponApplication coupon(Store.User user, String id) {
        for (CouponApplication c : coupons) {
            if (c.id.equals(id) && c.username.equals(user.username)) return c;
        }
        return null;
    }

    /** Why receipt can't be sent (uploaded image, positive amount, a yyyy-MM-dd date), or null. */
    String receiptError(JsonObject receipt) {
        String url = text(receipt, "bankReturnUrl");
        if (url == null || !certFiles.containsKey(url)) return "请上传打款回执";
        String amount = text(receipt, "payAmount");
        if (amount == null || !amount.matches("\\d+") || Long.parseLong(amount) <= 0) return "请输入打款金额";
        String time = text(receipt, "payTime");
        if (time == null || !time.matches("\\d{4}-\\d{2}-\\d{2}")) return "请输入打款日期";
        return null;
    }

    static String text(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonPrimitive() ? o.get(name).getAsString().trim() : null;
    }

    static void register(StubBackend backend) {
        Store store = backend.store;
        CertRoutes cert = new CertRoutes();
        INSTANCES.put(backend, cert);
        Map<String, String> vouchers = new java.util.LinkedHashMap<>();
        vouchers.put("50元", "50");
        vouchers.put("100元", "100");
        cert.dicts.put("voucher", vouchers);
        Map<String, String> platforms = new java.util.LinkedHashMap<>();
        platforms.put("工商银行", "工商银行");
        platforms.put("建设银行", "建设银行");
        cert.dicts.put("platform", platforms);

        backend.route("sys/user/certifiedMemberByIdCardAndName", AppRoutes.authed(store, (call, user) -> {
            String idCard = call.param("idCard") == null ? null : AppRoutes.decryptField(store, call.param("idCard"));
            String name = call.param("realname") == null ? null : AppRoutes.decryptField(store, call.param("realname"));
            if (idCard == null || name == null) {
                return Reply.fail(Reply.FAIL, "参数解密失败");
            }
            idCard = idCard.trim().toUpperCase();
            name = name.trim();
            if (!isResidentId(idCard)) {
                return Reply.fail(Reply.FAIL, "身份证号码不正确");
            }
            if (name.isEmpty() || name.length() > 30) {
                return Reply.fail(Reply.FAIL, "姓名不正确");
            }
            for (Store.User other : store.users.values()) {
                if (other != user && other.isRealName == 1 && idCard.equals(other.idCardNum)) {
                    return Reply.fail(Reply.FAIL, "该身份证号已被其他账号认证");
                }
            }
            user.realname = name;
            user.idCardNum = idCard;
            user.isRealName = 1;
            return Reply.ok("认证成功");
        }));

        backend.route("sysUserBusinessEvent/queryDepartIAdmin", AppRoutes.authed(store, (call, user) -> {
            String q = call.param("departName") == null ? "" : call.param("departName").trim();
            List<Union> found = new ArrayList<>();
            for (Union u : cert.unions) {
                if (u.departName.contains(q)) found.add(u);
            }
            JsonArray records = new JsonArray();
            for (Union u : page(found, call)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", u.id);
                o.addProperty("departName", u.departName);
                o.addProperty("isParentAdminUser", u.admin != null ? 1 : 0);
                records.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("records", records);
            out.addProperty("total", found.size());
            return Reply.ok(out);
        }));

        // Multipart uploads (proof images; the coupon forms, receipt images), kept under the file's
        // extension; the raw envelope's "result" is the path.
        Map.of("sys/common/uploadCertFile", "cert", "sys/common/uploadFile", "upload").forEach((endpoint, folder) ->
            backend.route(endpoint, AppRoutes.authed(store, (call, user) -> {
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(call.body);
                if (!name.find()) {
                    return Reply.fail(Reply.FAIL, "文件为空");
                }
                String path = folder + "/" + user.id + "/" + cert.ids.incrementAndGet() + (name.group(1) == null ? "" : name.group(1));
                cert.certFiles.put(path, call.body.length());
                return Reply.ok(path);
            })));

        backend.route("sysUserBusinessEvent/getCertFileUrl", AppRoutes.authed(store, (call, user) ->
                Reply.ok("http://127.0.0.1:" + backend.port() + "/stub/certForm.docx")));

        backend.route("sysUserBusinessEvent/userApplyAdmin", AppRoutes.authed(store, (call, user) -> {
            String url = call.param("url");
            String departId = call.param("departId");
            if (url == null || !cert.certFiles.containsKey(url)) {
                return Reply.fail(Reply.FAIL, "认证材料图片未上传");
            }
            Union union = departId == null ? null : cert.union(departId);
            if (union == null) {
                return Reply.fail(Reply.FAIL, "工会组织不存在");
            }
            if (union.admin != null) {
                return Reply.fail(Reply.FAIL, "当前工会已经有管理员");
            }
            for (AdminApplication a : cert.applications) {
                if (a.username.equals(user.username) && "pending".equals(a.state)) {
                    return Reply.fail(Reply.FAIL, "您已提交过申请，请等待审核");
                }
            }
            AdminApplication a = new AdminApplication();
            a.id = String.valueOf(cert.ids.incrementAndGet());
            a.username = user.username;
            a.departId = departId;
            a.url = url;
            cert.applications.add(a);
            return Reply.ok("提交成功");
        }));

        // The card read in the membership certification's first step, kept as the user's face model.
        backend.route("facediscern/FaceDiscern/createFaceModel", AppRoutes.authed(store, (call, user) -> {
            FaceCard card = new FaceCard();
            card.cardName = call.param("cardName") == null ? "" : call.param("cardName").trim();
            card.idCard = call.param("idCard") == null ? "" : call.param("idCard").trim().toUpperCase();
            card.cardSex = call.param("cardSex");
            card.photo = call.param("photo");
            if (card.cardName.isEmpty() || card.idCard.isEmpty() || card.photo == null || card.photo.isEmpty()) {
                return Reply.fail(Reply.FAIL, "未识别到身份证信息，请重新上传");
            }
            if (!isResidentId(card.idCard)) {
                return Reply.fail(Reply.FAIL, "身份证号码不正确，请重新上传");
            }
            cert.faceCards.put(user.username, card);
            return Reply.ok("创建成功");
        }));

        // A new order id for one face collection (the liveness step's transIndex).
        backend.route("unionFace/applyFacesdkOrderid", AppRoutes.authed(store, (call, user) -> {
            String orderId = "FO" + cert.ids.incrementAndGet() + System.currentTimeMillis();
            cert.faceOrders.put(orderId, user.username);
            JsonObject o = new JsonObject();
            o.addProperty("orderId", orderId);
            return Reply.ok(o);
        }));

        // The caller's coupon issuance applications whose name holds the sent name (empty: all),
        // newest first, paged by pageNo and pageSize.
        backend.route("unionpaycuoponactivity/unionpayCuoponActivity/getApplyCouponList", AppRoutes.authed(store, (call, user) -> {
            String q = call.param("name") == null ? "" : call.param("name").trim();
            List<CouponApplication> mine = new ArrayList<>();
            for (CouponApplication c : cert.coupons) {
                if (c.username.equals(user.username) && c.actName.contains(q)) mine.add(0, c);
            }
            return Reply.ok(page(mine, call));
        }));

        // One of the caller's applications, by id.
        backend.route("unionpaycuoponactivity/unionpayCuoponActivity/getApplyCoupon", AppRoutes.authed(store, (call, user) -> {
            for (CouponApplication c : cert.coupons) {
                if (c.id.equals(call.param("id")) && c.username.equals(user.username)) return Reply.ok(c);
            }
            return Reply.fail(Reply.FAIL, "申请不存在");
        }));

        // Only drafts (0) and rejected applications (3) may be deleted, as the list offers.
        backend.route("unionpaycuoponactivity/unionpayCuoponActivity/deleteActivity", AppRoutes.authed(store, (call, user) -> {
            for (CouponApplication c : cert.coupons) {
                if (c.id.equals(call.param("id")) && c.username.equals(user.username)) {
                    if (c.actState != 0 && c.actState != 3) {
                        return Reply.fail(Reply.FAIL, "审核中或已通过的申请不能删除");
                    }
                    cert.coupons.remove(c);
                    return Reply.ok("删除成功");
                }
            }
            return Reply.fail(Reply.FAIL, "申请不存在");
        }));


        for (String code : new String[]{"voucher", "platform"}) {
            backend.route("sys/dict/getDictItems/" + code, AppRoutes.authed(store, (call, user) -> {
                JsonArray out = new JsonArray();
                cert.dicts.get(code).forEach((text, value) -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("text", text);
                    o.addProperty("value", value);
                    out.add(o);
                });
                return Reply.ok(out);
            }));
        }

        // Saves a draft (state 0) from the first step: a new one, or the caller's draft or rejected one by id.
        backend.route("unionpaycuoponactivity/unionpayCuoponActivity/applyCoupon", AppRoutes.authed(store, (call, user) -> {
            JsonObject body = call.json();
            String name = text(body, "actName");
            if (name == null || name.isEmpty()) return Reply.fail(Reply.FAIL, "请输入活动名称");
            if (!cert.certFiles.containsKey(String.valueOf(text(body, "applyFormUrl")))) {
                return Reply.fail(Reply.FAIL, "请上传消费券发放申请表");
            }
            if (!cert.certFiles.containsKey(String.valueOf(text(body, "issueFormUrl")))) {
                return Reply.fail(Reply.FAIL, "请上传发放名单");
            }
            if (!cert.dicts.get("voucher").containsValue(text(body, "minConsumAmt"))) {
                return Reply.fail(Reply.FAIL, "消费券面额不正确");
            }
            if (!cert.dicts.get("platform").containsValue(text(body, "platForm"))) {
                return Reply.fail(Reply.FAIL, "合作银行/机构不正确");
            }
            CouponApplication c;
            if (text(body, "id") != null) {
                c = cert.coupon(user, text(body, "id"));
                if (c == null) return Reply.fail(Reply.FAIL, "申请不存在");
                if (c.actState != 0 && c.actState != 3) return Reply.fail(Reply.FAIL, "审核中或已通过的申请不能修改");
                c.actName = name;
                c.actState = 0;
            } else {
                c = cert.addCoupon(user.username, name, 0);
            }
            c.applyDate = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            c.applyFormUrl = text(body, "applyFormUrl");
            c.issueFormUrl = text(body, "issueFormUrl");
            c.minConsumAmt = text(body, "minConsumAmt");
            c.platForm = text(body, "platForm");
            return Reply.ok(c.id);
        }));

        // One bank payment receipt of the caller; its image must have been uploaded.
        backend.route("unionpaycuoponactivity/bankReturn/add", AppRoutes.authed(store, (call, user) -> {
            JsonObject body = call.json();
            String error = cert.receiptError(body);
            if (error != null) return Reply.fail(Reply.FAIL, error);
            Receipt r = Reply.GSON.fromJson(body, Receipt.class);
            r.username = user.username;
            r.auditState = 0;
            cert.receipts.add(r);
            return Reply.ok("添加成功");
        }));

        // The caller's receipts, as a RecordPage; with an activityId, the receipts sent with that
        // application of the caller (saveBankReturn).
        backend.route("unionpaycuoponactivity/bankReturn/list", AppRoutes.authed(store, (call, user) -> {
            List<Receipt> mine = new ArrayList<>();
            if (call.param("activityId") != null) {
                CouponApplication c = cert.coupon(user, call.param("activityId"));
                if (c == null) return Reply.fail(Reply.FAIL, "申请不存在");
                if (c.returns != null) mine.addAll(c.returns);
            } else {
                for (Receipt r : cert.receipts) {
                    if (r.username.equals(user.username)) mine.add(r);
                }
            }
            JsonObject out = new JsonObject();
            out.add("records", Reply.GSON.toJsonTree(mine));
            out.addProperty("total", mine.size());
            return Reply.ok(out);
        }));

        // The second step: the receipts go with the caller's draft (or rejected) application, which goes to review (1).
        backend.route("unionpaycuoponactivity/unionpayCuoponActivity/saveBankReturn", AppRoutes.authed(store, (call, user) -> {
            CouponApplication c = cert.coupon(user, call.param("activityId"));
            if (c == null) return Reply.fail(Reply.FAIL, "申请不存在");
            if (c.actState != 0 && c.actState != 3) return Reply.fail(Reply.FAIL, "审核中或已通过的申请不能修改");
            JsonElement arr = call.json().get("returnArr");
            if (arr == null || !arr.isJsonArray() || arr.getAsJsonArray().size() == 0) {
                return Reply.fail(Reply.FAIL, "请先添加打款回执");
            }
            List<Receipt> returns = new ArrayList<>();
            for (JsonElement e : arr.getAsJsonArray()) {
                String error = e.isJsonObject() ? cert.receiptError(e.getAsJsonObject()) : "打款回执不正确";
                if (error != null) return Reply.fail(Reply.FAIL, error);
                Receipt r = Reply.GSON.fromJson(e, Receipt.class);
                r.username = user.username;
                returns.add(r);
            }
            c.returns = returns;
            c.actState = 1;
            return Reply.ok(c.id);
        }));

        backend.route("sysUserBusinessEvent/getUserIsApplyAdmin", AppRoutes.authed(store, (call, user) -> {
            for (AdminApplication a : cert.applications) {
                if (a.username.equals(user.username) && "pending".equals(a.state)) return Reply.ok("1");
            }
            return Reply.ok("0");
        }));

        // The user (AppRoutes.userJson), with userIdentity: 2 for a union's administrator, else 1.
        backend.route("sys/getUserInfo", AppRoutes.authed(store, (call, user) -> {
            JsonObject o = AppRoutes.userJson(user);
            o.addProperty("userIdentity", cert.unionOfAdmin(user) != null ? 2 : 1);
            return Reply.ok(o);
        }));

        // The join requests into the caller's union; state 0 all, 1 pending, 2 approved, 3 rejected.
        backend.route("sysUserBusinessEvent/getChangeMemberList", AppRoutes.authed(store, (call, user) -> {
            Union union = cert.unionOfAdmin(user);
            if (union == null) {
                return Reply.fail(Reply.FAIL, "您不是工会管理员");
            }
            int state = intParam(call, "state", 0);
            String q = call.param("unionName") == null ? "" : call.param("unionName").trim();
            List<JoinRequest> found = new ArrayList<>();
            for (JoinRequest r : cert.joinRequests) {
                Store.User who = store.users.get(r.username);
                String name = who == null || who.realname == null ? r.username : who.realname;
                if (r.unionId.equals(union.id) && (state == 0 || state == r.status + 1) && name.contains(q)) {
                    found.add(r);
                }
            }
            JsonArray records = new JsonArray();
            for (JoinRequest r : page(found, call)) {
                Store.User who = store.users.get(r.username);
                JsonObject o = new JsonObject();
                o.addProperty("id", r.id);
                o.addProperty("userId", who == null || who.realname == null ? r.username : who.realname);
                o.addProperty("intoId", union.departName);
                o.addProperty("createBy", who == null ? "" : who.phone);
                o.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(r.createTime));
                o.addProperty("outId", r.proofUrl);
                o.addProperty("status", r.status);
                o.addProperty("changeReason", r.changeReason);
                o.addProperty("type", "3");
                records.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("records", records);
            out.addProperty("total", found.size());
            out.addProperty("size", intParam(call, "pageSize", 10));
            out.addProperty("current", intParam(call, "pageNo", 1));
            return Reply.ok(out);
        }));

        // status "1" approves (the applicant joins), "0" rejects with changeReason.
        backend.route("sysUserBusinessEvent/auditEvent", AppRoutes.authed(store, (call, user) -> {
            Union union = cert.unionOfAdmin(user);
            JoinRequest r = null;
            for (JoinRequest j : cert.joinRequests) {
                if (j.id.equals(call.param("id"))) r = j;
            }
            if (r == null || union == null || !r.unionId.equals(union.id)) {
                return Reply.fail(Reply.FAIL, "申请不存在");
            }
            if (r.status != 0) {
                return Reply.fail(Reply.FAIL, "该申请已处理");
            }
            if ("1".equals(call.param("status"))) {
                r.status = 1;
                union.members.add(r.username);
            } else if ("0".equals(call.param("status"))) {
                String reason = call.param("changeReason");
                if (reason == null || reason.trim().isEmpty()) {
                    return Reply.fail(Reply.FAIL, "请填写拒绝原因");
                }
                r.status = 2;
                r.changeReason = reason.trim();
            } else {
                return Reply.fail(Reply.FAIL, "参数错误");
            }
            return Reply.ok("操作成功");
        }));

        // Members of the caller's union (not the caller) whose name, username or phone holds the text.
        backend.route("sysUserBusinessEvent/searchUnionUserOnParams", AppRoutes.authed(store, (call, user) -> {
            Union union = cert.unionOfAdmin(user);
            if (union == null) {
                return Reply.fail(Reply.FAIL, "您不是工会管理员");
            }
            String q = call.param("username") == null ? "" : call.param("username").trim();
            JsonArray out = new JsonArray();
            for (String m : union.members) {
                Store.User who = store.users.get(m);
                if (who == null || who == user || q.isEmpty()) continue;
                if (!(m.contains(q) || (who.realname != null && who.realname.contains(q))
                        || (who.phone != null && who.phone.contains(q)))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userId", who.id);
                o.addProperty("name", who.realname == null ? who.username : who.realname);
                o.addProperty("mobile", who.phone);
                o.addProperty("departName", union.departName);
                o.addProperty("remark", who.isRealName == 1 ? 1 : 0);
                out.add(o);
            }
            return Reply.ok(out);
        }));

        // Hands the caller's administrator role to a verified member of the same union.
        backend.route("sysUserBusinessEvent/userSetAdmin", AppRoutes.authed(store, (call, user) -> {
            Union union = cert.unionOfAdmin(user);
            if (union == null) {
                return Reply.fail(Reply.FAIL, "您不是工会管理员");
            }
            Store.User next = null;
            for (Store.User u : store.users.values()) {
                if (u.id.equals(call.param("userId"))) next = u;
            }
            if (next == null || !union.members.contains(next.username)) {
                return Reply.fail(Reply.FAIL, "该用户不是本工会会员");
            }
            if (next.isRealName != 1) {
                return Reply.fail(Reply.FAIL, "该会员未实名认证");
            }
            union.admin = next.username;
            union.members.add(user.username);
            return Reply.ok("移交成功");
        }));
    }

    /** The page of list the request's pageNo (1-based) and pageSize (default 10) name. */
    static <T> List<T> page(List<T> list, Call call) {
        int pageNo = intParam(call, "pageNo", 1);
        int pageSize = intParam(call, "pageSize", 10);
        int from = Math.max(0, (pageNo - 1) * pageSize);
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    static int intParam(Call call, String name, int dflt) {
        try {
            return call.param(name) == null ? dflt : (int) Double.parseDouble(call.param(name));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** An 18-character mainland resident ID: 17 digits and the ISO 7064 MOD 11-2 check character. */
    static boolean isResidentId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
