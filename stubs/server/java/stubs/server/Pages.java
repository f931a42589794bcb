// Stand-in for the web pages the app opens in its WebViews (WebActivity, StudyHouseDetailAct, the Kotlin web
// screen, the goods and points-goods detail tabs): the H5 site under Keys.H5_URLS and the PHP pages under
// Keys.PHP_URL and the other app.php / activity.php addresses written into the code. Each is a plain HTML page
// made from the stand-in's data, served by GET; the hosts written into the code reach this server as through a
// proxy, so the path tells the page.
package stubs.server;

import static stubs.server.State.num;
import static stubs.server.State.str;

import com.google.gson.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;

public class Pages {
    /** The H5 site routes by the address's "#route", which no browser sends: its root page loads the route's page by its path. */
    static final String H5_ROOT = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><script>if (location.hash.length > 1) "
            + "location.replace(location.pathname + location.hash.replace(/^#\\/?/, ''));</script></head><body></body></html>";
    /** A page of the user's own records asks the app's JS bridge who the user is (AndroidJs.getUserToken) and loads again with the token. */
    static final String ASK_USER = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><script>location.replace(location.pathname + '?token=' "
            + "+ encodeURIComponent(appCarC.getUserToken()));</script></head><body></body></html>";

    static void register(StubServer s) {
        // Keys.H5_ONLINE (/wx/#), Keys.H5_TEST (/test/#), and the gift box's own host (MainFmt04: /order/gift)
        for (String h5 : new String[]{"/wx", "/test", ""}) {
            if (!h5.isEmpty()) s.on("GET " + h5 + "/", r -> H5_ROOT);
            s.on("GET " + h5 + "/find/detail/{id}", r -> article(r.st().find("articles", "articleId", r.path("id"))));   // Keys.AIRTICT_URL
            s.on("GET " + h5 + "/feedback/detail", r -> feedback(r, r.st().find("feedbacks", "feedbackId", r.s("feedbackId"))));   // Keys.feedbackURl
            s.on("GET " + h5 + "/wealth/inviteFriends/{code}", r -> invite(r.st().find("users", "referralCode", r.path("code"))));   // Keys.benefit
            s.on("GET " + h5 + "/messageCenter/{id}/msgPoint", r -> {   // MyMessage
                JsonObject c = r.st().find("msgCats", "msgCatId", r.path("id"));
                return c == null ? null : own(r, str(c, "msgCatName"), "暂无消息", uid -> Me.msgs(r, uid, str(c, "msgCatId")),
                        m -> p(str(m, "msgTitle")) + p(str(m, "msgContent")) + p(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((long) num(m, "createTime")))));
            });
            s.on("GET " + h5 + "/order/gift/{filterType}", r -> {   // MainFmt04's gift box: 20 the gifts the user gives, 30 those received
                boolean given = r.path("filterType").equals("20");
                if (!given && !r.path("filterType").equals("30")) return null;
                return own(r, given ? "送出的礼物" : "收到的礼物", "暂无礼物", uid -> r.st().where("gifts", given ? "userId" : "receiverId", uid), g -> {
                    JsonObject other = r.st().find("users", "userId", str(g, given ? "receiverId" : "userId"));
                    return p(str(g, "goodsName")) + p(other == null ? "未送出" : (given ? "送给 " : "来自 ") + str(other, "nickName"));
                });
            });
            s.on("GET " + h5 + "/insurance/order/list", r -> own(r, "车险订单", "暂无车险订单", uid -> r.st().where("insuranceOrders", "userId", uid),   // Keys.AUTO_INSURANCE_ORDER_URL
                    o -> p(str(o, "licensePlate") + " " + str(o, "insurer")) + p("保费 ¥" + String.format("%.2f", num(o, "premium"))) + p(str(o, "status"))));
            s.on("GET " + h5 + "/share/targetType/1/targetId/{id}/code/{code}", r -> goods(r, "detail"));   // GoodDetailActivity's share
        }
        s.on("GET /app.php/Goods/{tab}/id/{id}", r -> goods(r, r.path("tab")));   // Keys.URL01..URL03
        s.on("GET /app.php/Cps/detail/id/{id}", r -> goods(r, "detail"));   // ScoreDetailFragment
        s.on("GET /app.php/User/userReg/code/{code}", r -> invite(r.st().find("users", "referralCode", r.path("code"))));   // Keys.QR_URL
    }

    /** A page with fixed text (Keys' PHP articles, 关于, agreements, the golden egg, insurance, the gift box): the "pages" table by its path, an H5 page's from its route. */
    static String fixed(StubServer.Req r) {
        JsonObject p = r.st().find("pages", "path", r.path.replaceFirst("^/(wx|test)/", "/"));
        return p == null ? null : html(str(p, "title"), p(str(p, "content")));
    }

    /** The records of the user the token names, one list item each (made by row), or the words for none. */
    static String own(StubServer.Req r, String title, String none, Function<String, List<JsonObject>> records, Function<JsonObject, String> row) {
        if (r.s("token") == null) return ASK_USER;
        JsonObject u = r.st().userByToken(r.s("token"));
        if (u == null) return html(title, p("请先登录"));
        List<String> l = new ArrayList<>();
        for (JsonObject o : records.apply(str(u, "userId"))) l.add(row.apply(o));
        return html(title, l.isEmpty() ? p(none) : "<ul><li>" + String.join("</li><li>", l) + "</li></ul>");
    }

    /** The article's content is the HTML its editor wrote. */
    static String article(JsonObject a) {
        return a == null ? null : html(str(a, "title"), str(a, "content"));
    }

    static String feedback(StubServer.Req r, JsonObject f) {
        if (f == null) return null;
        StringBuilder b = new StringBuilder();
        for (JsonElement t : f.getAsJsonArray("types")) b.append(p("[" + str(t.getAsJsonObject(), "name") + "]"));
        b.append(p(str(f, "content")));
        for (JsonElement i : f.getAsJsonArray("images")) b.append("<img src=\"").append(esc(r.st().baseUrl + str(i.getAsJsonObject(), "imgPath"))).append("\">");
        return html("反馈详情", b + p(str(f, "adminReply")));
    }

    static String invite(JsonObject u) {
        return u == null ? null : html("邀请注册", p(str(u, "nickName") + " 邀请您加入") + p("邀请码 " + str(u, "referralCode")));
    }

    /** A goods page: "detail" its picture and spec, "param" its brand and attributes, "service" its price notes. */
    static String goods(StubServer.Req r, String tab) {
        JsonObject g = r.st().find("goods", "goodsId", r.path("id"));
        if (g == null) return null;
        StringBuilder b = new StringBuilder();
        if (tab.equals("detail")) b.append("<img src=\"").append(esc(str(g, "goodsImg"))).append("\">").append(p(str(g, "goodsSpec")));
        else if (tab.equals("param")) {
            b.append(p("品牌：" + str(g, "brandName")));
            for (JsonElement a : g.getAsJsonArray("attrs")) b.append(p(str(a.getAsJsonObject(), "attributeName") + "：" + str(a.getAsJsonObject(), "attributeItemName")));
        } else if (tab.equals("service")) b.append(p(str(g, "priceExplain")));
        else return null;
        return html(str(g, "goodsName"), b.toString());
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String p(String text) { return text == null || text.isEmpty() ? "" : "<p>" + esc(text) + "</p>"; }

    static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
}
