/*
 * Stand-in backend (see StubBackend): the endpoints of the app's media screens. State that only
 * these endpoints use is kept in this class; users and log-in tokens are in Store.
 *
 * The game (MarketingApi's clock endpoints): each player drives up to 9 legs, one a day. The car
 * stands at the last finished leg (checkPoint); a leg may be driven when none was driven today
 * (partake 1). Driving a leg (bigWheel) draws its prize, kept as a record (isSend 1: to claim);
 * award claims it once (isSend 2: claimed, transfer under way); listByuserId lists the records,
 * newest first. isSend 3 (paid) and 4 (transfer failed, sendMsg says why) come from the payment
 * side, which tests seed with seedPrize. queryLatest also answers the player's standing in the
 * activity (isCsUserStatus: 1 may take part, 2 must first be certified as a member), kept per
 * player and set by tests with setUserStatus, and the openid of the player's bound WeChat
 * (MineRoutes.Profile), to which prizes are paid.
 *
 * Web pages: the app's "about us" page (Mine) and a second page it links to, plain HTML with a
 * <title> and a share meta tag.
 */
package com.evlevik.xgh.stub;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MediaRoutes {

    /** The prize (money, as RewardRecord carries it) drawn on each leg, by the leg's number - 1. */
    static final int[] LEG_PRIZES = {2, 10, 0, 4, 8, 6, 0, 20, 50};
    static final int LAST_LEG = 9;

    /** One player's game: legs finished, the day of the last one, the car, the prizes drawn. */
    static class Player {
        int checkPoint;
        LocalDate lastLegDay;
        String selectCar = "";
        volatile int csUserStatus = 1;
        final List<JsonObject> prizes = new ArrayList<>();
    }

    /** The player's standing in the activity, as queryLatest answers it (tests' seeding). */
    public static void setUserStatus(Store store, String username, int status) {
        GAMES.get(store).players.computeIfAbsent(username, k -> new Player()).csUserStatus = status;
    }

    /** A prize record for the player (tests' seeding of what the payment side reports). */
    public static void seedPrize(Store store, String username, int money, int isSend, String sendMsg) {
        MediaRoutes game = GAMES.get(store);
        synchronized (game) {
            JsonObject prize = game.prize(game.players.computeIfAbsent(username, k -> new Player()), money, null);
            prize.addProperty("isSend", isSend);
            prize.addProperty("sendMsg", sendMsg);
        }
    }

    JsonObject prize(Player p, int money, String openId) {
        JsonObject prize = new JsonObject();
        prize.addProperty("id", nextPrizeId++);
        prize.addProperty("checkPoint", p.checkPoint);
        prize.addProperty("money", money);
        prize.addProperty("openId", openId);
        prize.addProperty("wxOpenId", openId);
        prize.addProperty("isSend", 1);
        prize.addProperty("createTime", LocalDate.now().plusDays(7).toString());
        p.prizes.add(0, prize);
        return prize;
    }

    /** Each backend's game state, by its Store. */
    private static final Map<Store, MediaRoutes> GAMES = new ConcurrentHashMap<>();

    final Map<String, Player> players = new ConcurrentHashMap<>();
    int nextPrizeId = 1;

    /** A player who finished legs legs of the game by yesterday with car selectCar (tests' seeding). */
    public static void seedPlayer(Store store, String username, int legs, String selectCar) {
        Player p = new Player();
        p.checkPoint = legs;
        p.lastLegDay = LocalDate.now().minusDays(1);
        p.selectCar = selectCar;
        GAMES.get(store).players.put(username, p);
    }

    synchronized Player player(Store.User user) {
        return players.computeIfAbsent(user.username, k -> new Player());
    }

    static boolean mayDrive(Player p) {
        return p.checkPoint < LAST_LEG && !LocalDate.now().equals(p.lastLegDay);
    }

    /** Page titles, as the pages' <title> elements carry them. */
    public static final String ABOUT_TITLE = "关于我们";
    public static final String NEXT_TITLE = "服务说明";

    static void register(StubBackend backend) {
        Store store = backend.store;
        MediaRoutes game = new MediaRoutes();
        GAMES.put(store, game);
        backend.route("restClock/clockRecord/queryLatest", AppRoutes.authed(store, (call, user) -> {
            Player p = game.player(user);
            JsonObject o = new JsonObject();
            o.addProperty("partake", mayDrive(p) ? 1 : 0);
            o.addProperty("checkPoint", p.checkPoint);
            o.addProperty("selectCar", p.selectCar);
            o.addProperty("isCsUserStatus", p.csUserStatus);
            o.addProperty("openId", MineRoutes.profile(user).wechatOpenId);
            return Reply.ok(o);
        }));
        backend.route("clock/clockRecord/bigWheel", AppRoutes.authed(store, (call, user) -> {
            Player p = game.player(user);
            synchronized (game) {
                if (!mayDrive(p)) {
                    return Reply.fail(Reply.FAIL, "您今天打卡任务已完成");
                }
                p.checkPoint++;
                p.lastLegDay = LocalDate.now();
                String car = call.param("selectCar");
                if (car != null) {
                    p.selectCar = car;
                }
                return Reply.ok(game.prize(p, LEG_PRIZES[p.checkPoint - 1], call.param("wxOpenId")));
            }
        }));
        backend.route("clock/clockRecord/award", AppRoutes.authed(store, (call, user) -> {
            String id = call.param("id");
            for (JsonObject prize : game.player(user).prizes) {
                if (prize.get("id").getAsString().equals(id)) {
                    synchronized (game) {
                        if (prize.get("isSend").getAsInt() != 1) {
                            return Reply.fail(Reply.FAIL, "奖品已领取");
                        }
                        prize.addProperty("isSend", 2);
                    }
                    return Reply.ok("领取成功，" + prize.get("money").getAsInt() + "元将发放至您的微信");
                }
            }
            return Reply.fail(Reply.FAIL, "没有该奖品");
        }));
        backend.route("clock/clockRecord/listByuserId", AppRoutes.authed(store, (call, user) -> {
            List<JsonObject> prizes;
            synchronized (game) {
                prizes = new ArrayList<>(game.player(user).prizes);
            }
            JsonObject page = new JsonObject();
            page.addProperty("current", 1);
            page.addProperty("pages", 1);
            page.addProperty("size", prizes.size());
            page.addProperty("total", prizes.size());
            page.add("records", Reply.GSON.toJsonTree(prizes));
            return Reply.ok(page);
        }));
        backend.route("activitydeploy/activityDeploy/getAboutUs",
                call -> page(ABOUT_TITLE, "<a href=\"" + backend.baseUrl() + "h5/next.html\">" + NEXT_TITLE + "</a>"));
        backend.route("h5/next.html", call -> page(NEXT_TITLE, "<p>" + NEXT_TITLE + "</p>"));
    }

    private static Reply page(String title, String body) {
        return new Reply(200, "text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>" + title + "</title>"
                + "<meta name=\"shareTitle\" content=\"" + title + "\"></head><body>" + body + "</body></html>");
    }
}
