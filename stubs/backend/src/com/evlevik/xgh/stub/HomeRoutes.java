/*
 * Stand-in backend (see StubBackend): the endpoints of the app's home screens. State that only
 * these endpoints use is kept in this class; users and log-in tokens are in Store.
 *
 * The configured entries (banners, service grids, headlines, special events, waterfall items per
 * category, the service hall and the activity configurations) are held in the lists below; each
 * answer is built from them and the request (pages of a category, the activity asked for by pid).
 */
package com.evlevik.xgh.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeRoutes {

    /** One configured entry: the fields the app's beans read (HomeFunctionBean, HomeBannerDTO ...). */
    public static Map<String, Object> entry(String id, String title, String hallType, String parameter, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("serviceTitle", title);
        m.put("serviceHallType", hallType);
        m.put("parameter", parameter);
        m.put("url", url);
        m.put("storagePath", "");
        m.put("isShowTitle", true);
        return m;
    }

    public final List<Map<String, Object>> banners = new ArrayList<>();
    public final List<Map<String, Object>> services = new ArrayList<>();
    public final List<Map<String, Object>> news = new ArrayList<>();
    public final List<Map<String, Object>> specialEvents = new ArrayList<>();
    /** Waterfall categories (tabs of the home page), each with its items. */
    public final Map<Map<String, Object>, List<Map<String, Object>>> waterfall = new LinkedHashMap<>();
    public final List<Map<String, Object>> serviceHalls = new ArrayList<>();
    /** Activity configurations by activity id (pid). */
    public final Map<String, List<Map<String, Object>>> activeConfigs = new LinkedHashMap<>();
    /** Hot activity tabs of the discovery page, each with its entries. */
    public final Map<String, List<Map<String, Object>>> hotActivities = new LinkedHashMap<>();
    public final List<Map<String, Object>> memberServices = new ArrayList<>();

    HomeRoutes() {
        String web = "http://127.0.0.1/h5/";
        banners.add(entry("b1", "职工服务季", "web", "", web + "season"));
        banners.add(entry("b2", "入会申请", "web", "joinUnionWeb", web + "join?token="));
        services.add(entry("s1", "积分排行", "integralRank", "", ""));
        services.add(entry("s2", "服务大厅", "more_service", "", ""));
        services.add(entry("s3", "意见反馈", "feedback", "", ""));
        news.add(entry("n1", "工会新闻头条", "web", "", web + "news/1"));
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("img", "");
        event.put("serviceHallType", "activeConfig");
        event.put("parameter", "a1");
        event.put("url", "");
        specialEvents.add(event);
        Map<String, Object> category = entry("c1", "推荐", "", "", "");
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(entry("w1", "入会指南", "web", "joinUnionWeb", web + "join?token="));
        for (int i = 2; i <= 12; i++) {
            items.add(entry("w" + i, "推荐活动" + i, "web", "", web + "w/" + i));
        }
        waterfall.put(category, items);
        List<Map<String, Object>> welfare = new ArrayList<>();
        welfare.add(entry("w13", "消费券发放申请", "coupon_activity", "", ""));
        welfare.add(entry("w14", "消费券申请记录", "coupon_activity_list", "", ""));
        waterfall.put(entry("c2", "福利", "", "", ""), welfare);
        serviceHalls.add(entry("h1", "积分明细", "integralDetails", "", ""));
        serviceHalls.add(entry("h2", "热门活动配置", "activeConfig", "a1", ""));
        serviceHalls.add(entry("h3", "积分签到", "pointsCheck", "", ""));
        List<Map<String, Object>> config = new ArrayList<>();
        config.add(entry("a1-1", "春季健步走", "web", "", web + "walk"));
        config.add(entry("a1-2", "积分排行", "integralRank", "", ""));
        activeConfigs.put("a1", config);
        List<Map<String, Object>> hot = new ArrayList<>();
        hot.add(entry("t1", "读书月", "web", "", web + "read"));
        hot.add(entry("t2", "健步走", "activeConfig", "a1", ""));
        hotActivities.put("热门活动", hot);
        hotActivities.put("近期活动", new ArrayList<>(hot.subList(0, 1)));
        memberServices.add(entry("m1", "扫一扫", "payScan", "", ""));
        memberServices.add(entry("m2", "我的优惠券", "coupon_list", "", ""));
    }

    static void register(StubBackend backend) {
        HomeRoutes home = new HomeRoutes();
        backend.route("activitydeploy/activityDeploy/homePage", call -> Reply.ok(home.homePage()));
        backend.route("activitydeploy/activityDeploy/waterfallTitle", home::waterfallPage);
        backend.route("activitydeploy/activityDeploy/getServiceVo", call -> Reply.ok(home.serviceVo()));
        backend.route("activitydeploy/activityDeploy/getServiceHall", call -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("serviceHallPicture", home.banners.subList(0, 1));
            r.put("serviceHalls", home.serviceHalls);
            return Reply.ok(r);
        });
        backend.route("activitydeploy/activityDeploy/getActiveConfig", call -> {
            List<Map<String, Object>> config = home.activeConfigs.get(call.param("pid"));
            if (config == null) {
                return Reply.fail(Reply.FAIL, "活动不存在");
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("appActiveConfig", config);
            r.put("imgActiveConfig", home.banners.subList(0, 1));
            return Reply.ok(r);
        });
    }

    Map<String, Object> homePage() {
        Map<String, Object> r = new LinkedHashMap<>();
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("allData", services);
        r.put("services", s);
        r.put("waterfallTypes", new ArrayList<>(waterfall.keySet()));
        r.put("topBanners", banners);
        r.put("news", news);
        r.put("specialEvents", specialEvents);
        return r;
    }

    /** A page (pageNo from 1, pageSize) of the items of category id; an unknown id gives an error. */
    Reply waterfallPage(Call call) {
        for (Map.Entry<Map<String, Object>, List<Map<String, Object>>> e : waterfall.entrySet()) {
            if (e.getKey().get("id").equals(call.param("id"))) {
                List<Map<String, Object>> all = e.getValue();
                int no = Math.max(1, parseInt(call.param("pageNo"), 1));
                int size = Math.max(1, parseInt(call.param("pageSize"), 10));
                int from = Math.min(all.size(), (no - 1) * size);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("total", all.size());
                r.put("records", all.subList(from, Math.min(all.size(), from + size)));
                return Reply.ok(r);
            }
        }
        return Reply.fail(Reply.FAIL, "分类不存在");
    }

    Map<String, Object> serviceVo() {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("isHide", memberServices.isEmpty() ? 1 : 0);
        r.put("serviceTop", services);
        r.put("serviceBanner", banners);
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : hotActivities.entrySet()) {
            Map<String, Object> tab = entry("tab-" + tabs.size(), e.getKey(), "", "", "");
            tab.put("deploysVoList", e.getValue());
            tabs.add(tab);
        }
        r.put("serviceActivity", tabs);
        r.put("memberService", memberServices);
        return r;
    }

    static int parseInt(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
