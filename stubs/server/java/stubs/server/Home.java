// Stand-in for the app's backend server: start ads, bottom tabs, home page, categories, stores and
// service lists, areas, app version. Replies are built from the seeded tables and config.
package stubs.server;

import com.google.gson.*;
import java.util.*;
import static stubs.server.State.*;

class Home {
    static void register(StubServer s) {
        s.on("/capi/advertisement/start/adsListForGroupId.json", r -> obj("items", r.st().t("startAds")));
        s.on("/capi/index/appBottom.json", r -> r.st().cfg("appBottom"));
        s.on("/capi/index/index.json", r -> {
            JsonObject home = r.st().cfg("home").getAsJsonObject().deepCopy();
            for (JsonElement t : home.getAsJsonObject("topics").getAsJsonArray("items"))
                for (JsonElement it : t.getAsJsonObject().getAsJsonArray("indexTopicItems")) withTarget(r, it.getAsJsonObject());
            home.add("alsoLikeGoods", alsoLike(r, 1, 20));
            return home;
        });
        s.on("/capi/index/moreAlsoLike.json", r -> obj("alsoLikeGoods", alsoLike(r, r.i("page", 1), r.i("limit", 20))));
        s.on("/capi/index/carSecretary.json", r -> r.st().cfg("carSecretary"));
        s.on("/capi/sys/app/version/getLatestVersionInfo.json", r -> r.st().cfg("appVersion"));
        s.on("/capi/index/stat/common.json", Home::statCommon);

        // goods categories
        s.on("/capi/goods/cat/root.json", r -> {
            List<JsonObject> roots = r.st().where("goodsCats", "parentId", "");
            List<JsonObject> sub = roots.isEmpty() ? roots : r.st().where("goodsCats", "parentId", str(roots.get(0), "catId"));
            return obj("rootGoodsCat", obj("items", roots), "subGoodsCat", obj("items", sub), "brands", obj("items", r.st().t("brands")));
        });
        s.on("/capi/goods/cat/children/{catId}.json", r -> {
            String cat = r.path("catId");
            JsonArray brands = new JsonArray();
            for (JsonObject b : r.st().rows("brands")) if (b.getAsJsonArray("catIds").contains(new JsonPrimitive(cat))) brands.add(b);
            JsonArray banners = new JsonArray();
            for (JsonObject a : r.st().rows("catBanners")) if (cat.equals(str(a, "catId"))) banners.add(a);
            return obj("bannerList", banners, "goodsCatList", r.st().where("goodsCats", "parentId", cat), "brandList", brands);
        });

        // areas, stores and services
        s.on("/capi/area/findThisAndChildrenByAreaId.json", r -> cityAndChildren(r, r.st().find("areas", "areaId", r.s("areaId"))));
        s.on("/capi/area/findThisAndChildrenByAreaNamePath.json", r -> {
            String p = r.s("areaNamePath", "");
            JsonObject hit = null;
            for (JsonObject a : r.st().rows("areas")) {
                String n = str(a, "areaName");
                if (p.equals(n) || p.equals(str(a, "fullPath")) || p.endsWith(n) || n.startsWith(p.replace("市", ""))) { hit = a; if (!"3".equals(str(a, "level"))) break; }
            }
            return cityAndChildren(r, hit);
        });
        s.on("/capi/area/get.json", r -> r.st().get("areas", "areaId", r.s("areaId")));
        s.on("/capi/area/list.json", r -> r.st().t("areas")); // flat, linked by parentId (CityUtil builds the tree)
        s.on("/capi/area/cityList.json", r -> {
            String kw = r.s("keyword", "");
            JsonArray l = new JsonArray();
            for (JsonObject a : r.st().where("areas", "level", "2")) if (str(a, "areaName").contains(kw)) l.add(a);
            return l;   // ChoseCityBean.data is the list itself
        });
        s.on("/capi/business/query.json", Home::storeQuery);
        s.on("/capi/services/list/root.json", r -> services(r, ""));
        s.on("/capi/services/list/root/v2.json", r -> services(r, ""));
        s.on("/capi/services/list/child/v2/{serviceId}.json", r -> services(r, r.path("serviceId")));
        s.on("/capi/services/list/child/{pid}.json", r -> services(r, r.path("pid")));
    }

    /** Fills targetDetail of a home-page entry that points at a goods record. */
    static void withTarget(StubServer.Req r, JsonObject it) {
        String gid = str(it, "goodsId");
        JsonObject g = gid == null ? null : r.st().find("goods", "goodsId", gid);
        if (g != null) it.add("targetDetail", Goods.item(r, g));
    }

    static JsonObject alsoLike(StubServer.Req r, int page, int limit) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : r.st().rows("goods")) if (!"0".equals(str(g, "isSale"))) l.add(Goods.item(r, g));
        JsonObject p = page(l, page, limit);
        JsonObject home = r.st().cfg("home").getAsJsonObject();
        p.add("recommendIcon", home.get("recommendIcon")); p.add("recommendTime", home.get("recommendTime"));
        return p;
    }

    static Object statCommon(StubServer.Req r) {
        String uid = r.uid();
        State st = r.st();
        int cart = 0; for (JsonObject c : st.where("cart", "userId", uid)) cart += (int) num(c, "goodsQuantity");
        int[] go = new int[101]; int unpaid;
        for (JsonObject o : st.where("orders", "userId", uid)) go[(int) num(o, "status")]++;
        int afs = 0; for (JsonObject a : st.where("afterSales", "userId", uid)) if (!"3".equals(str(a, "serviceStatus"))) afs++;
        int[] so = new int[7];   // by Car.S_NAMES' status types
        for (JsonObject o : st.where("serviceOrders", "userId", uid)) so[(int) num(o, "statusType")]++;
        int unread = 0; for (JsonObject m : st.where("messages", "userId", uid)) if (!"1".equals(str(m, "_readStatus"))) unread++;
        int fav = st.where("favGoods", "userId", uid).size(), hist = st.where("browseHistory", "userId", uid).size();
        JsonObject ad = st.rows("meAds").isEmpty() ? new JsonObject() : st.rows("meAds").get(0);
        unpaid = go[Orders.WAIT_PAY];
        return obj("shoppingCartCount", cart, "shoppingCartCountX", x(cart), "count", String.valueOf(cart),
                "goodsOrder", obj("waitingPaymentCount", go[Orders.WAIT_PAY], "waitingForSendCount", go[Orders.WAIT_SEND],
                        "waitingForDeliveryCount", go[Orders.WAIT_RECEIVE], "waitingEvaluationCount", go[Orders.WAIT_COMMENT], "customerServiceCount", afs),
                "serviceOrder", obj("waitingPaymentCount", so[1], "waitingForUseCount", so[2], "waitingEvaluationCount", so[5],
                        "alreadyServiceCount", so[6], "customerServiceCount", so[3]),
                "giftboxOrder", Me.giftCounts(st, uid),
                "advertisement", ad, "adFile", str(ad, "adFile") == null ? "" : str(ad, "adFile"),
                "favoriteGoodsCount", fav, "favoriteGoodsCountX", x(fav), "goodsBrowsingHistoryCount", hist, "goodsBrowsingHistoryCountX", x(hist),
                "unReadMessageCount", unread, "unReadMessageCountX", x(unread), "unPaidOrderCount", unpaid, "unPaidOrderCountX", x(unpaid),
                "waitingDeliveryOrderCount", go[Orders.WAIT_RECEIVE], "waitingDeliveryOrderCountX", x(go[Orders.WAIT_RECEIVE]),
                "afsOrderCount", afs, "afsOrderCountX", x(afs), "waitingCommentOrderCount", go[Orders.WAIT_COMMENT], "waitingCommentOrderCountX", x(go[Orders.WAIT_COMMENT]));
    }
    static String x(int n) { return n > 99 ? "99+" : String.valueOf(n); }

    static JsonArray cityAndChildren(StubServer.Req r, JsonObject city) {
        JsonArray l = new JsonArray();
        if (city == null) return l;
        l.add(withCount(r, city));
        for (JsonObject c : r.st().where("areas", "parentId", str(city, "areaId"))) l.add(withCount(r, c));
        return l;
    }
    static JsonObject withCount(StubServer.Req r, JsonObject a) {
        JsonObject c = a.deepCopy();
        int n = 0; for (JsonObject b : r.st().rows("stores")) if (inArea(r, b, str(a, "areaId"))) n++;
        c.addProperty("areaStoreCount", String.valueOf(n));
        return c;
    }
    /** True if the store lies in the area or in one of its child areas. */
    static boolean inArea(StubServer.Req r, JsonObject store, String areaId) {
        if (areaId == null || areaId.isEmpty()) return true;
        for (String a = str(store, "areaId"); a != null && !a.isEmpty(); ) {
            if (a.equals(areaId)) return true;
            JsonObject area = r.st().find("areas", "areaId", a);
            a = area == null ? null : str(area, "parentId");
        }
        return false;
    }
    static JsonArray tree(StubServer.Req r, String parent) {
        JsonArray l = new JsonArray();
        for (JsonObject a : r.st().where("areas", "parentId", parent)) { JsonObject c = a.deepCopy(); c.add("children", tree(r, str(a, "areaId"))); l.add(c); }
        return l;
    }

    /** Services under parent, each with its children in "items". */
    static JsonArray services(StubServer.Req r, String parent) {
        JsonArray l = new JsonArray();
        for (JsonObject sv : r.st().where("services", "parentId", parent)) {
            JsonObject c = sv.deepCopy(); c.add("items", services(r, str(sv, "serviceId"))); l.add(c);
        }
        return l;
    }
    static boolean offers(StubServer.Req r, JsonObject store, String serviceId) {
        if (serviceId == null || serviceId.isEmpty()) return true;
        for (JsonElement e : store.getAsJsonArray("serviceIds")) {
            for (String id = e.getAsString(); id != null && !id.isEmpty(); ) {
                if (id.equals(serviceId)) return true;
                JsonObject sv = r.st().find("services", "serviceId", id);
                id = sv == null ? null : str(sv, "parentId");
            }
        }
        return false;
    }

    /** One store as the store lists read it, with distance (metres) from the caller and its service names. */
    static JsonObject store(StubServer.Req r, JsonObject b) {
        JsonObject c = b.deepCopy();
        JsonObject info = c.getAsJsonObject("businessInfo");
        JsonObject area = r.st().find("areas", "areaId", str(b, "areaId"));
        if (area != null) {
            JsonObject a = area.deepCopy(); a.addProperty("_area_full_path_", str(area, "fullPath")); info.add("area", a);
        }
        info.addProperty("areaId", str(b, "areaId"));
        double lat = num(r.data, "mapLat"), lng = num(r.data, "mapLng");
        double d = lat == 0 && lng == 0 ? 0 : dist(lat, lng, num(info, "mapLat"), num(info, "mapLng"));
        c.addProperty("distance", Math.round(d * 1000));
        JsonArray names = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("serviceIds")) { JsonObject sv = r.st().find("services", "serviceId", e.getAsString()); if (sv != null) names.add(str(sv, "serviceName")); }
        c.add("businessServiceNames", names);
        int n = 0; double sum = 0;
        for (JsonObject cm : r.st().where("storeComments", "businessId", str(b, "businessId"))) { n++; sum += num(cm, "commentScore"); }
        c.addProperty("commentCount", String.valueOf(n));
        c.addProperty("commentScore", n == 0 ? num(b, "commentScore") : Math.round(sum / n * 10) / 10.0);
        c.addProperty("businessUserId", str(b, "businessId"));
        return c;
    }
    static double dist(double la1, double lo1, double la2, double lo2) {
        double p = Math.PI / 180, a = Math.sin((la2 - la1) * p / 2), b = Math.sin((lo2 - lo1) * p / 2);
        return 12742 * Math.asin(Math.sqrt(a * a + Math.cos(la1 * p) * Math.cos(la2 * p) * b * b));
    }

    static Object storeQuery(StubServer.Req r) {
        String area = r.s("areaId", ""), service = r.s("serviceId", ""), kw = r.s("keyword", "");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : r.st().rows("stores"))
            if (inArea(r, b, area) && offers(r, b, service) && str(b, "nickName").contains(kw)) l.add(store(r, b));
        Comparator<JsonObject> c;
        switch (r.s("sortType", "10")) {
            case "20": c = Comparator.comparingDouble(o -> -num(o, "commentScore")); break;
            case "50": c = Comparator.comparingDouble(o -> num(o, "serveFee")); break;
            case "40": c = Comparator.comparingDouble(o -> -num(o, "serveFee")); break;
            case "60": c = Comparator.comparingDouble(o -> -num(o, "saleCount")); break;
            default: c = Comparator.comparingDouble(o -> num(o, "distance"));
        }
        l.sort(c);
        return page(l, r);
    }
}
