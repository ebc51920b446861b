/*
 * Stand-in backend (see StubBackend): the endpoints of the app's pay screens. State that only
 * these endpoints use is kept in this class; users and log-in tokens are in Store.
 * Secrets (pay password, card number, amounts) arrive encrypted as AESAndRSAUtils.outEncrypt makes
 * them and are opened with AppRoutes.decryptField.
 */
package com.evlevik.xgh.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;


public class PayRoutes {

    /** Merchants whose QR codes the stand-in knows: code -> shop name. */
    public static final Map<String, String> MERCHANTS = new LinkedHashMap<>();
    static {
        MERCHANTS.put("https://qr.95516.com/00010000/62220000001", "工会便利店");
        MERCHANTS.put("https://qr.95516.com/00010000/62220000002", "职工食堂");
    }
    public static final String WRONG_PWD = "支付密码错误，请重新输入";

    /** A bound card. */
    static class Card {
        String id;
        String accNo;
        String name;
    }

    /** One user's wallet. */
    static class Wallet {
        volatile String payPwd;
        final List<Card> cards = new ArrayList<>();
        final List<JsonObject> bills = new ArrayList<>();
        volatile String payCode;
        /** Every pay code issued to the user. */
        final java.util.Set<String> issuedCodes = java.util.concurrent.ConcurrentHashMap.newKeySet();
        /** 1: the pay code asks for the pay password first (sys/updateCheckPayPwd). */
        volatile int checkPayPwd;
    }

    final Map<String, Wallet> wallets = new ConcurrentHashMap<>();
    /** Orders made from a scanned merchant code, by txnNo: payee name. */
    final Map<String, String> orders = new ConcurrentHashMap<>();
    final AtomicInteger seq = new AtomicInteger(1000);
    /** Consumption activities: id -> {name, minimum spend, coupons per user, state (0 open, 4 all taken)}. */
    public static final Map<String, String[]> ACTIVITIES = new LinkedHashMap<>();
    static {
        ACTIVITIES.put("act1", new String[]{"职工消费券满50减10", "50", "4", "0"});
        ACTIVITIES.put("act2", new String[]{"工会超市满100减20", "100", "2", "4"});
    }
    /** Activities each user has claimed: username + "/" + activity id. */
    final Map<String, Boolean> claimed = new ConcurrentHashMap<>();

    /** Each backend's pay state (tests seed wallets through it). */
    private static final Map<StubBackend, PayRoutes> INSTANCES = new ConcurrentHashMap<>();

    public static PayRoutes of(StubBackend backend) {
        return INSTANCES.get(backend);
    }

    Wallet wallet(Store.User user) {
        return wallet(user.username);
    }

    Wallet wallet(String username) {
        return wallets.computeIfAbsent(username, k -> new Wallet());
    }

    /** Seeds a pay password for the user, as if set on PaySetPwdActivity. */
    public void seedPayPassword(String username, String pwd) {
        wallet(username).payPwd = pwd;
    }

    /** Seeds a bound card for the user and returns its id, as if bound through acp/bind. */
    public String seedCard(String username, String accNo) {
        Wallet w = wallet(username);
        synchronized (w) {
            w.cards.add(card("card" + seq.incrementAndGet(), accNo));
            return w.cards.get(w.cards.size() - 1).id;
        }
    }

    public String payPassword(String username) {
        return wallet(username).payPwd;
    }

    /** Whether the user has set a pay password (the user JSON's isPwd). */
    static boolean hasPayPassword(Store.User user) {
        for (Map.Entry<StubBackend, PayRoutes> e : INSTANCES.entrySet()) {
            if (e.getKey().store.users.get(user.username) == user) {
                return e.getValue().payPassword(user.username) != null;
            }
        }
        return false;
    }

    /** 1 when the user has the password check on (sys/updateCheckPayPwd). */
    public int checkPayPwd(String username) {
        return wallet(username).checkPayPwd;
    }

    /** Whether applyQrNo issued this code to the user. */
    public boolean issuedPayCode(String username, String code) {
        return code != null && wallet(username).issuedCodes.contains(code);
    }

    /** The code applyQrNo last issued to the user. */
    public String payCode(String username) {
        return wallet(username).payCode;
    }

    /** The user's bills, newest first, as orderList returns their records. */
    public List<JsonObject> bills(String username) {
        Wallet w = wallet(username);
        synchronized (w) {
            return new ArrayList<>(w.bills);
        }
    }

    /** Adds a paid bill to the user's list. */
    public void seedBill(String username, String merName, String amt, String createTime) {
        Wallet w = wallet(username);
        synchronized (w) {
            w.bills.add(0, bill("O" + seq.incrementAndGet(), merName, amt, amt, createTime, username, "银联借记卡"));
        }
    }

    static Card card(String id, String accNo) {
        Card c = new Card();
        c.id = id;
        c.accNo = "**** " + accNo.substring(accNo.length() - 4);
        c.name = "银联借记卡";
        return c;
    }

    /** A bill as BillBean reads it; type is the way it was paid (the card's name), shown as it is. */
    static JsonObject bill(String orderNo, String shop, String amt, String orig, String createTime, String uid, String type) {
        JsonObject bill = new JsonObject();
        bill.addProperty("id", "B" + orderNo);
        bill.addProperty("orderNo", orderNo);
        bill.addProperty("merName", shop);
        bill.addProperty("payAmt", amt);
        bill.addProperty("origTxnAmt", orig);
        bill.addProperty("discountAmt", new BigDecimal(orig).subtract(new BigDecimal(amt)).setScale(2).toPlainString());
        bill.addProperty("type", type);
        bill.addProperty("uid", uid);
        bill.addProperty("createTime", createTime);
        return bill;
    }

    static void register(StubBackend backend) {
        Store store = backend.store;
        PayRoutes pay = new PayRoutes();
        INSTANCES.put(backend, pay);
        // SMS codes are issued by AppRoutes (message/masMessage/sendMas/v2)
        backend.route("sys/checkPhoneCode", call -> {
            if (!store.checkSmsCode(call.param("phone"), call.param("code"))) return Reply.fail(Reply.FAIL, "验证码错误或已失效");
            return Reply.ok("");
        });
        // pay password
        backend.route("qrc/add", AppRoutes.authed(store, (call, user) -> {
            Wallet w = pay.wallet(user);
            if (w.payPwd != null) return Reply.fail(Reply.FAIL, "支付密码已设置");
            String pwd = pay.open(store, call.param("pwd"));
            if (pwd == null || !pwd.matches("\\d{6}")) return Reply.fail(Reply.FAIL, "支付密码须为6位数字");
            w.payPwd = pwd;
            return Reply.ok("");
        }));
        backend.route("qrc/updatePwd", AppRoutes.authed(store, (call, user) -> {
            Wallet w = pay.wallet(user);
            if (w.payPwd == null) return Reply.fail(Reply.FAIL, "请先设置支付密码");
            String pwd = pay.open(store, call.param("pwd"));
            if (pwd == null || !pwd.matches("\\d{6}")) return Reply.fail(Reply.FAIL, "支付密码须为6位数字");
            w.payPwd = pwd;
            return Reply.ok("");
        }));
        backend.route("qrc/checkPwd", AppRoutes.authed(store, (call, user) -> {
            Wallet w = pay.wallet(user);
            if (w.payPwd == null) return Reply.fail(Reply.FAIL, "请先设置支付密码");
            return w.payPwd.equals(pay.open(store, call.param("pwd"))) ? Reply.ok("") : Reply.fail(Reply.FAIL, WRONG_PWD);
        }));
        backend.route("sys/updateCheckPayPwd", AppRoutes.authed(store, (call, user) -> {
            String status = call.param("checkPayPwd");
            if (!"0".equals(status) && !"1".equals(status)) return Reply.fail(Reply.FAIL, "参数错误");
            pay.wallet(user).checkPayPwd = Integer.parseInt(status);
            return Reply.ok("");
        }));
        // cards
        backend.route("acp/bind", AppRoutes.authed(store, (call, user) -> {
            String accNo = pay.open(store, call.param("accNo"));
            if (accNo == null || !accNo.matches("\\d{12,19}")) return Reply.fail(Reply.FAIL, "卡号有误");
            Card c = card("card" + pay.seq.incrementAndGet(), accNo);
            Wallet w = pay.wallet(user);
            synchronized (w) {
                w.cards.add(c);
            }
            return Reply.ok("<html><body><p>" + c.name + " " + c.accNo + " 已绑定</p></body></html>");
        }));
        backend.route("acp/appList", AppRoutes.authed(store, (call, user) -> {
            JsonArray list = new JsonArray();
            Wallet w = pay.wallet(user);
            synchronized (w) {
                for (Card c : w.cards) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", c.id);
                    o.addProperty("accNo", c.accNo);
                    o.addProperty("payCardName", c.name);
                    o.addProperty("payCardType", "01");
                    list.add(o);
                }
            }
            return Reply.ok(list);
        }));
        backend.route("acp/deleteToken", AppRoutes.authed(store, (call, user) -> {
            Wallet w = pay.wallet(user);
            synchronized (w) {
                return w.cards.removeIf(c -> c.id.equals(call.param("id"))) ? Reply.ok("") : Reply.fail(Reply.FAIL, "银行卡不存在");
            }
        }));
        // the coupons usable in a payment: the user's coupons (PointsRoutes) that are still usable
        backend.route("acp/couponList", AppRoutes.authed(store, (call, user) -> {
            PointsRoutes.Account a = PointsRoutes.of(backend).account(user.username);
            JsonArray list = new JsonArray();
            synchronized (a) {
                for (JsonObject c : a.coupons) if (c.get("state").getAsInt() == 1) list.add(c);
            }
            return Reply.ok(list);
        }));
        // pay code: a new one-time code for a bound card
        backend.route("qrc/applyQrNo", AppRoutes.authed(store, (call, user) -> {
            Wallet w = pay.wallet(user);
            String cardId = call.param("cardId");
            synchronized (w) {
                if (w.cards.stream().noneMatch(c -> c.id.equals(cardId))) return Reply.fail(Reply.FAIL, "请先绑定银行卡");
            }
            w.payCode = "6" + String.format("%017d", Math.abs(UUID.randomUUID().getMostSignificantBits()) % 100000000000000000L);
            w.issuedCodes.add(w.payCode);
            return Reply.ok(w.payCode);
        }));
        // scan to pay
        backend.route("qrc/getOrderInfo", AppRoutes.authed(store, (call, user) -> {
            String shop = MERCHANTS.get(call.param("qrCode"));
            if (shop == null) return Reply.fail(Reply.FAIL, "无效的收款码");
            JsonObject o = new JsonObject();
            String txnNo = "T" + pay.seq.incrementAndGet();
            pay.orders.put(txnNo, shop);
            o.addProperty("txnNo", txnNo);
            JsonObject payee = new JsonObject();
            payee.addProperty("id", call.param("qrCode").substring(call.param("qrCode").lastIndexOf('/') + 1));
            payee.addProperty("name", shop);
            payee.addProperty("merCatCode", "5411");
            payee.addProperty("termId", "00000001");
            o.add("payeeInfo", payee);
            return Reply.ok(o);
        }));
        // the amount left after the chosen coupons' reductions (money)
        backend.route("qrc/plusMoney", AppRoutes.authed(store, (call, user) -> {
            BigDecimal amt = new BigDecimal(call.param("txnAmt"));
            JsonElement money = call.json().get("money");
            if (money != null && money.isJsonArray()) for (JsonElement m : money.getAsJsonArray()) amt = amt.subtract(new BigDecimal(m.getAsString()));
            return amt.signum() > 0 ? Reply.ok(amt.setScale(2).toPlainString()) : Reply.fail(Reply.FAIL, "消费券累计金额不可大于支付金额！");
        }));
        backend.route("qrc/payment", AppRoutes.authed(store, (call, user) -> {
            Wallet w = pay.wallet(user);
            String shop = pay.orders.get(String.valueOf(call.param("txnNo")));
            if (shop == null) return Reply.fail(Reply.FAIL, "订单不存在");
            if (w.payPwd == null || !w.payPwd.equals(pay.open(store, call.param("pwd")))) return Reply.fail(Reply.FAIL, WRONG_PWD);
            String cardId = pay.open(store, call.param("cardId"));
            Card card;
            synchronized (w) {
                card = w.cards.stream().filter(c -> c.id.equals(cardId)).findFirst().orElse(null);
            }
            if (card == null) return Reply.fail(Reply.FAIL, "请选择银行卡");
            String amt = new BigDecimal(pay.open(store, call.param("txnAmt"))).setScale(2).toPlainString();
            String orig = pay.open(store, call.param("origTxnAmt"));
            pay.orders.remove(String.valueOf(call.param("txnNo")));
            JsonElement used = call.json().get("couponId");
            if (used != null && used.isJsonArray()) for (JsonElement id : used.getAsJsonArray()) PointsRoutes.of(backend).useCoupon(user.username, id.getAsString());
            JsonObject bill = bill(String.valueOf(call.param("txnNo")), shop, amt,
                    orig == null || orig.isEmpty() ? amt : new BigDecimal(orig).setScale(2).toPlainString(),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), user.id, card.name);
            synchronized (w) {
                w.bills.add(0, bill);
            }
            return Reply.ok("");
        }));
        // consumption activities
        backend.route("unionpaycuoponactivity/unionpayCuoponActivity/queryUserActivityInfo", AppRoutes.authed(store, (call, user) -> {
            JsonArray list = new JsonArray();
            for (String id : ACTIVITIES.keySet()) list.add(pay.activityJson(user, id));
            return Reply.ok(list);
        }));
        backend.route("unionpaycuoponactivity/unionpayCuoponActivity/queryActivityInfo", AppRoutes.authed(store, (call, user) -> {
            if (!ACTIVITIES.containsKey(call.param("id"))) return Reply.fail(Reply.FAIL, "活动不存在");
            return Reply.ok(pay.activityJson(user, call.param("id")));
        }));
        backend.route("unionpayAPP/jersey/queryUseRules", call -> {
            String[] a = ACTIVITIES.get(call.param("actId"));
            if (a == null) return Reply.fail(Reply.FAIL, "活动不存在");
            JsonArray rules = new JsonArray();
            String[][] texts = {{"一、活动内容：", a[0]}, {"二、使用条件：", "单笔消费满" + a[1] + "元可用"},
                    {"三、领取数量：", "每位会员可领" + a[2] + "张"}};
            for (String[] t : texts) {
                JsonObject o = new JsonObject();
                o.addProperty("title", t[0]);
                o.addProperty("content", t[1]);
                rules.add(o);
            }
            return Reply.ok(rules);
        });
        backend.route("unionpayAPP/jersey/add", AppRoutes.authed(store, (call, user) -> {
            String id = call.param("actId");
            String[] a = ACTIVITIES.get(id);
            if (a == null) return Reply.fail(Reply.FAIL, "活动不存在");
            if ("4".equals(a[3])) return Reply.fail(Reply.FAIL, "消费券已抢完");
            if (pay.claimed.putIfAbsent(user.username + "/" + id, true) != null) return Reply.fail(Reply.FAIL, "您已领取过该消费券");
            return Reply.ok("");
        }));
        // bills
        backend.route("qrc/orderList", AppRoutes.authed(store, (call, user) -> {
            int pageNo = Integer.parseInt(call.param("pageNo"));
            int pageSize = Integer.parseInt(call.param("pageSize"));
            String month = call.param("createTime");
            List<JsonObject> all = new ArrayList<>();
            Wallet w = pay.wallet(user);
            synchronized (w) {
                for (JsonObject b : w.bills) {
                    if (month == null || b.get("createTime").getAsString().startsWith(month)) all.add(b);
                }
            }
            JsonArray records = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) records.add(all.get(i));
            JsonObject page = new JsonObject();
            page.addProperty("current", pageNo);
            page.addProperty("size", pageSize);
            page.addProperty("total", all.size());
            page.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
            page.addProperty("searchCount", true);
            page.add("records", records);
            return Reply.ok(page);
        }));
        backend.route("qrc/getOrderInfoDetail", AppRoutes.authed(store, (call, user) -> {
            Wallet w = pay.wallet(user);
            synchronized (w) {
                for (JsonObject b : w.bills) {
                    if (b.get("orderNo").getAsString().equals(call.param("orderNo"))) return Reply.ok(b);
                }
            }
            return Reply.fail(Reply.FAIL, "账单不存在");
        }));
    }

    /** ActivityDetailBean: state 2 once the user has claimed it. */
    JsonObject activityJson(Store.User user, String id) {
        String[] a = ACTIVITIES.get(id);
        JsonObject o = new JsonObject();
        o.addProperty("activityId", id);
        o.addProperty("actName", a[0]);
        o.addProperty("minConsumAmt", a[1]);
        o.addProperty("receivedAmount", Integer.parseInt(a[2]));
        o.addProperty("actState", claimed.containsKey(user.username + "/" + id) ? 2 : Integer.parseInt(a[3]));
        o.addProperty("startDate", "2026-01-01");
        o.addProperty("endDate", "2026-12-31");
        return o;
    }

    /** The plain text of a value the app sent through AESAndRSAUtils.outEncrypt (null when it doesn't open). */
    String open(Store store, String envelope) {
        return envelope == null ? null : AppRoutes.decryptField(store, envelope);
    }
}
