// Stand-in for the app's backend server: the points account and its log, the points mall's goods
// (goods with an integralPrice), redeem codes and points orders; the forum (bbs categories, articles,
// replies, praises, favourites) and ask & answer (questions are articles of articleType 3 with a reward),
// over the seeded tables.
package stubs.server;

import com.google.gson.*;
import java.util.*;
import static stubs.server.State.*;

class Community {
    static void register(StubServer s) {
        s.on("/capi/point/account/stat.json", r -> {
            JsonObject u = r.me();
            return obj("availableAmount", String.valueOf((int) num(u, "points")), "nickName", str(u, "nickName"), "userAvatar", str(u, "avatar"), "userName", str(u, "userName"), "userId", str(u, "userId"));
        });
        s.on("/capi/point/log/list.json", r -> { List<JsonObject> l = r.st().where("pointLogs", "userId", r.uid()); Collections.reverse(l); return page(l, r); });
        s.on("/capi/cps/goods/list.json", r -> {
            List<String> only = null;
            if (!r.s("redeemCode", "").isEmpty()) { JsonObject c = Me.redeemCode(r, "points"); only = new ArrayList<>(); for (JsonElement e : c.getAsJsonArray("cpsGoodsIds")) only.add(e.getAsString()); }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : r.st().rows("goods")) if (num(g, "integralPrice") > 0 && (only == null || only.contains(str(g, "goodsId")))) l.add(Goods.item(r, g));
            return page(l, r);
        });
        s.on("/capi/cps/goods/detail.json", r -> {
            JsonObject g = Goods.goods(r, r.need("goodsId"));
            if (num(g, "integralPrice") <= 0) throw new StubServer.Err("该商品不能用积分兑换");
            r.params.put("goodsId", str(g, "goodsId")); JsonObject d = (JsonObject) Goods.detail(r);
            JsonObject u = r.user(), a = u == null ? null : Me.defaultAddress(r, str(u, "userId"));
            d.addProperty("isExChangeAllowed", u != null && num(u, "points") >= num(g, "integralPrice") || !r.s("redeemCode", "").isEmpty() ? 1 : 0);
            d.addProperty("userAddressId", a == null ? "" : str(a, "addressId"));
            return d;
        });
        // ---- points orders: status 10 to exchange (cash due), 20 to ship, 30 to receive, 40 done; filterType 1 lists all
        s.on("/capi/cps/order/confirm.json", r -> cpsPreview(r, false));
        s.on("/capi/cps/order/create.json", r -> cpsPreview(r, true));
        s.on("/capi/cps/order/list.json", r -> {
            int f = r.i("filterType", 1); List<JsonElement> l = new ArrayList<>();
            for (JsonObject o : r.st().where("cpsOrders", "userId", r.uid())) if (f == 1 || num(o, "statusCode") == (f == 0 ? 40 : f)) l.add(0, cpsView(o));
            return page(l, r);
        });
        s.on("/capi/cps/order/findDetail.json", r -> cpsView(cpsOrder(r)));
        s.on("/capi/cps/order/confirm/confirmReceipt.json", r -> {
            JsonObject o = cpsOrder(r); if (num(o, "statusCode") != 30) throw new StubServer.Err("订单状态已变化");
            o.addProperty("statusCode", 40); o.addProperty("updateTime", System.currentTimeMillis()); return Login.ok();
        });
        // the cash part of a points order (status 10) through the pay stand-in; the app reports the paid ones
        s.on("/cpay/payment/cps/order/createPayment.json", r -> {
            JsonObject o = cpsOrder(r); if (num(o, "statusCode") != 10) throw new StubServer.Err("订单已支付或已取消");
            JsonObject pay = Car.payment(r, "cpsOrders", List.of(str(o, "orderId")), num(o, "cashFee"), r.s("payTypeId", ""));
            return obj("orderId", str(o, "orderId"), "orderNumber", str(o, "orderNumber"), "paymentInfo", str(pay, "paymentInfo"));
        });
        s.on("/capi/cps/order/paidSuccess.json", r -> {
            if (!Orders.paidCode(r)) throw new StubServer.Err("未支付");
            for (String id : Goods.ids(r, "orderIds")) { JsonObject o = r.st().find("cpsOrders", "orderId", id); if (o != null && r.uid().equals(str(o, "userId")) && num(o, "statusCode") == 10) o.addProperty("statusCode", 20); }
            return Login.ok();
        });
        s.on("/capi/cps/order/delete.json", r -> {
            JsonObject o = cpsOrder(r); if (num(o, "statusCode") != 40) throw new StubServer.Err("只能删除已完成的订单");
            r.st().remove("cpsOrders", o); return Login.ok();
        });


        // ---- forum articles (articleType 1)
        s.on("/capi/bbsArticle/articleType/to_bar_index_page.json", r -> {
            String cat = r.s("artCatId", "1");
            List<JsonElement> l = new ArrayList<>(); for (JsonObject a : articles(r, cat, "1")) l.add(barItem(r, a));
            JsonObject p = page(l, r.i("currentPage", 1), r.i("pageSize", 20));
            return obj("count", l.size(), "bbsArticleTypesList", r.st().t("bbsArticleTypes"), "subCats", r.st().where("bbsCats", "parentId", cat), "articlesList", p.get("items"));
        });
        s.on("/capi/bbsArticle/list/artCatId_{artCatId}.json", r -> {
            List<JsonElement> l = new ArrayList<>(); for (JsonObject a : articles(r, r.path("artCatId"), "1")) l.add(stuItem(r, a));
            return page(l, r);
        });
        s.on("/capi/bbsArticle/get/articleId_{articleId}.json", r -> {
            JsonObject a = r.st().get("articles", "articleId", r.path("articleId"));
            a.addProperty("viewNum", (int) num(a, "viewNum") + 1);
            return stuItem(r, a);
        });
        s.on("/capi/bbsArticle/reply/create.json", r -> {
            String uid = r.uid(), content = r.need("content");
            JsonObject a = r.st().get("articles", "articleId", r.need("articleId"));
            String parent = r.s("parentId", "0"); if ("0".equals(parent)) parent = null;
            if (parent != null) r.st().get("bbsReplies", "replyId", parent);
            JsonObject x = r.st().add("bbsReplies", obj("replyId", r.st().newId(), "articleId", str(a, "articleId"), "parentId", parent, "userId", uid, "userType", 0,
                    "toUserId", r.s("toUserId", str(a, "userId")), "content", content, "createTime", System.currentTimeMillis(), "adopted", 0));
            return reply(r, x);
        });
        s.on("/capi/bbsArticle/favorite/favorite.json", r -> {
            String uid = r.uid(), id = str(r.st().get("articles", "articleId", r.need("articleId")), "articleId");
            if (fav(r, uid, id) != null) throw new StubServer.Err("已收藏");
            r.st().add("bbsFavs", obj("userId", uid, "articleId", id, "createTime", System.currentTimeMillis()));
            return obj("code", 1, "message", "收藏成功", "result", "1");
        });
        s.on("/capi/bbsArticle/favorite/disFavorite.json", r -> {
            JsonObject f = fav(r, r.uid(), r.need("articleId"));
            if (f == null) throw new StubServer.Err("未收藏");
            r.st().remove("bbsFavs", f); return obj("code", 1, "message", "已取消收藏", "result", "1");
        });
        s.on("/capi/bbsArticle/favorite/list.json", r -> {
            List<JsonElement> l = new ArrayList<>(); List<JsonObject> fs = r.st().where("bbsFavs", "userId", r.uid()); Collections.reverse(fs);
            for (JsonObject f : fs) { JsonObject a = r.st().find("articles", "articleId", str(f, "articleId")); if (a != null) l.add(stuItem(r, a)); }
            return page(l, r);
        });
        s.on("/capi/bbs/article/cat/list/parent_{id}.json", r -> obj("advertisements", page(new ArrayList<JsonObject>(), 1, 1000), "children", r.st().where("bbsCats", "parentId", r.path("id"))));
        s.on("/capi/bbsArticle/upload/avatorImage.json", r -> ((JsonArray) Car.uploads(r)).get(0));
        s.on("/capi/bbsArticle/upload/multiImages.json", Car::uploads);
        s.on("/capi/bbsArticle/creat/to_article_post_bar.json", r -> { r.me(); return obj("bbsArticleCats", r.st().where("bbsCats", "parentId", r.s("catId", "1"))); });
        s.on("/capi/bbsArticle/creat/save_article_post_bar.json", r -> {
            String uid = r.uid(), title = r.need("title"), content = r.need("content");
            String cat = r.s("artCatId", "1"); r.st().get("bbsCats", "catId", cat);
            String id = r.st().newId(), thumb = r.s("thumbImg", ""), text = content.replaceAll("<[^>]*>", "").trim(); // the list shows the text, not the HTML with its images
            r.st().add("articles", obj("articleId", id, "artCatId", cat, "articleType", "1", "title", title, "summary", text.length() > 40 ? text.substring(0, 40) : text,
                    "content", content, "userId", uid, "thumbImg", "null".equals(thumb) ? "" : thumb, "bizStatus", 0, "viewNum", 0, "createTime", System.currentTimeMillis()));
            return obj("code", "1", "msg", "发帖成功", "articleId", id);
        });

        // ---- ask & answer: questions are articles of articleType 3; bizStatus 0 open, 100 solved (an answer adopted)
        s.on("/capi/bbsArticle/articleType/to_cat_index_ask_page.json", r -> {
            JsonObject u = r.user(); String uid = str(u, "userId"), cat = r.s("artCatId", "11"), kw = r.s("keyword", "");
            int biz = r.i("bizStatus", 0), type = r.i("askTypeId", 0);
            if ((r.i("isMy", 0) == 1 || r.i("isMyReply", 0) == 1) && u == null) throw new StubServer.Err(StubServer.NOT_LOGGED_IN, "请先登录");
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject a : articles(r, cat, "3")) {
                if (r.data.has("bizStatus") && num(a, "bizStatus") != biz) continue;
                if (type > 0 && num(a, "askTypeId") != type) continue;
                if (!kw.isEmpty() && !str(a, "content").contains(kw)) continue;
                if (r.i("isMy", 0) == 1 && !str(a, "userId").equals(uid)) continue;
                if (r.i("isMyReply", 0) == 1 && r.st().where("bbsReplies", "articleId", str(a, "articleId")).stream().noneMatch(x -> uid.equals(str(x, "userId")))) continue;
                l.add(askItem(r, a));
            }
            JsonObject p = page(l, r);
            return obj("askTypes", r.st().t("askTypes"), "bbsArticleTypesList", r.st().t("bbsArticleTypes"), "articlesList", p.get("items"), "adList", new JsonArray(),
                    "subCats", new JsonArray(), "count", l.size());
        });
        s.on("/capi/bbsArticle/creat/to_article_post_ask.json", r -> { r.me(); return askForm(r, null); });
        s.on("/capi/bbsArticle/edit/edit_article_post_ask.json", r -> askForm(r, myQuestion(r)));
        s.on("/capi/bbsArticle/creat/save_article_post_ask.json", r -> {
            String uid = r.uid(), content = r.need("content"); JsonObject ext = r.data.getAsJsonObject("bbsArticeExtAsk");
            double reward = num(ext, "rewardAmount"); int typeId = (int) num(ext, "askTypeId");
            if (r.st().find("askTypes", "id", String.valueOf(typeId)) == null) throw new StubServer.Err("请先选择问题类型");
            if (reward < num(r.st().config, "askMinReward") || reward > num(r.st().config, "askMaxReward")) throw new StubServer.Err("悬赏金额不在允许范围内");
            String id = r.st().newId();
            r.st().add("articles", obj("articleId", id, "artCatId", r.s("artCatId", "11"), "articleType", "3", "title", "", "summary", content, "content", content, "userId", uid,
                    "thumbImg", "", "bizStatus", 0, "viewNum", 0, "createTime", System.currentTimeMillis(), "askTypeId", typeId, "rewardAmount", reward, "isAdopt", 0, "extId", r.st().newId()));
            JsonObject o = r.st().add("bbsRewardOrders", obj("orderId", r.st().newId(), "userId", uid, "articleId", id, "replyId", null, "rewardOrderType", 7100, "amount", money(reward), "paid", false));
            return obj("articleId", Integer.parseInt(id), "bbsArticleRewardOrderId", Integer.parseInt(str(o, "orderId")));
        });
        s.on("/capi/bbsArticle/edit/update_article_post_ask.json", r -> {
            JsonObject a = myQuestion(r); String content = r.need("content");
            if (!r.st().where("bbsReplies", "articleId", str(a, "articleId")).isEmpty()) throw new StubServer.Err("已有回答的问题不能编辑");
            JsonObject ext = r.data.getAsJsonObject("bbsArticeExtAsk");
            a.addProperty("content", content); a.addProperty("summary", content);
            if (ext != null && ext.has("askTypeId")) a.addProperty("askTypeId", (int) num(ext, "askTypeId"));
            return obj("articleId", Integer.parseInt(str(a, "articleId")), "bbsArticleRewardOrderId", 0);
        });
        s.on("/capi/bbsArticle/creat/save_article_post_ask_pay.json", r -> { JsonObject a = myQuestion(r); return obj("articleId", Integer.parseInt(str(a, "articleId"))); });
        s.on("/capi/bbsArticle/delete/delete_article.json", r -> {
            JsonObject a = myQuestion(r);
            if (!r.st().where("bbsReplies", "articleId", str(a, "articleId")).isEmpty()) throw new StubServer.Err("已有回答的问题不能删除");
            r.st().remove("articles", a); return obj("code", 1, "msg", "删除成功");
        });
        s.on("/capi/bbsArticle/query/query_article_detail.json", r -> {
            JsonObject a = r.st().get("articles", "articleId", r.need("articleId"));
            a.addProperty("viewNum", (int) num(a, "viewNum") + 1);
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject x : r.st().where("bbsReplies", "articleId", str(a, "articleId"))) if (str(x, "parentId") == null) top.add(x);
            top.sort(Comparator.comparing(x -> num(x, "adopted") != 1)); // the adopted answer comes first
            List<JsonElement> l = new ArrayList<>(); for (JsonObject x : top) l.add(reply(r, x));
            JsonObject p = page(l, r); p.add("replyList", p.remove("items")); p.add("bbsArticle", askItem(r, a));
            return p;
        });
        s.on("/capi/bbsArticle/reply/reply_article_detail.json", r -> {
            String uid = r.uid(), content = r.need("content");
            JsonObject a = r.st().get("articles", "articleId", r.need("articleId"));
            String parent = r.s("parentId", null);
            if (parent != null && r.st().find("bbsReplies", "replyId", parent) == null) throw new StubServer.Err("回复不存在");
            if (parent == null && "3".equals(str(a, "articleType")) && uid.equals(str(a, "userId"))) throw new StubServer.Err("不能回答自己的问题");
            if (num(a, "bizStatus") == 100 && parent == null) throw new StubServer.Err("问题已解决");
            JsonObject x = r.st().add("bbsReplies", obj("replyId", r.st().newId(), "articleId", str(a, "articleId"), "parentId", parent, "userId", uid, "userType", 0,
                    "toUserId", r.s("toUserId", str(a, "userId")), "content", content, "createTime", System.currentTimeMillis(), "adopted", 0));
            return obj("code", 1, "msg", "回复成功", "reply", x);
        });
        s.on("/capi/bbsArticle/delete/delete_reply.json", r -> {
            JsonObject x = r.st().get("bbsReplies", "replyId", r.need("replyId"));
            if (!r.uid().equals(str(x, "userId"))) throw new StubServer.Err("只能删除自己的回答");
            if (num(x, "adopted") == 1) throw new StubServer.Err("已被采纳的回答不能删除");
            r.st().remove("bbsReplies", x);
            for (JsonObject c : r.st().where("bbsReplies", "parentId", str(x, "replyId"))) r.st().remove("bbsReplies", c);
            return obj("code", 1, "msg", "删除成功");
        });
        s.on("/capi/bbsArticle/praise/createPraise.json", r -> { praise(r, true); return obj("code", 1, "msg", "点赞成功"); });
        s.on("/capi/bbsArticle/praise/cancelPraise.json", r -> { praise(r, false); return obj("code", 1, "msg", "已取消"); });
        // 7100 pays a question's reward, 7010 tips an answer (both through the pay stand-in, unpaid until the channel reports),
        // 7200 adopts an answer: the question is solved and its reward goes to the answer
        s.on("/capi/bbsArticle/pay/createBbsPay.json", r -> {
            String uid = r.uid(); int type = r.i("rewardOrderType", 0);
            if (type == 7200) {
                JsonObject x = r.st().get("bbsReplies", "replyId", r.need("replyId")), a = r.st().get("articles", "articleId", str(x, "articleId"));
                if (!uid.equals(str(a, "userId"))) throw new StubServer.Err("只有提问者可以采纳");
                if (num(a, "bizStatus") == 100) throw new StubServer.Err("问题已解决");
                x.addProperty("adopted", 1); a.addProperty("bizStatus", 100); a.addProperty("isAdopt", 1); a.addProperty("adoptReplyId", str(x, "replyId"));
                return obj("orderId", str(a, "articleId"), "orderNumber", "", "paymentInfo", "");
            }
            JsonObject o;
            if (type == 7100) {
                o = r.st().get("bbsRewardOrders", "orderId", r.need("orderId"));
                if (!uid.equals(str(o, "userId"))) throw new StubServer.Err("订单不存在");
            } else if (type == 7010) {
                JsonObject x = r.st().get("bbsReplies", "replyId", r.need("replyId"));
                double amount = num(r.data, "amount"); if (amount <= 0) throw new StubServer.Err("请先选择打赏金额");
                o = r.st().add("bbsRewardOrders", obj("orderId", r.st().newId(), "userId", uid, "articleId", str(x, "articleId"), "replyId", str(x, "replyId"), "rewardOrderType", 7010, "amount", money(amount), "paid", false));
            } else throw new StubServer.Err("不支持的订单类型");
            return rewardPay(r, o, r.s("payType", ""));
        });
        s.on("/cpay/payment/bbsArticle/createPayment.json", r -> {
            JsonObject o = r.st().get("bbsRewardOrders", "orderId", r.need("orderId"));
            if (!r.uid().equals(str(o, "userId"))) throw new StubServer.Err("订单不存在");
            return rewardPay(r, o, r.s("payTypeId", ""));
        });
        s.on("/capi/redeem/checkRedeemCode.json", r -> { JsonObject c = Me.redeemCode(r, "points"); return obj("result", true, "redeemCode", str(c, "redeemCode")); });
    }


    /** Articles of a category (and its sub categories) of one articleType, newest first. */
    static List<JsonObject> articles(StubServer.Req r, String cat, String type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : r.st().rows("articles")) {
            JsonObject c = r.st().find("bbsCats", "catId", str(a, "artCatId"));
            if ((cat.equals(str(a, "artCatId")) || c != null && cat.equals(str(c, "parentId"))) && (type == null || type.equals(str(a, "articleType")))) l.add(a);
        }
        Collections.reverse(l); return l;
    }
    static JsonObject userBo(StubServer.Req r, String uid) {
        JsonObject u = r.st().find("users", "userId", uid);
        return obj("userId", (int) num(u, "userId"), "userType", 0, "userName", str(u, "nickName"), "loginName", str(u, "loginName"), "avatar", str(u, "avatar"), "userTypeName", "车主");
    }
    /** A question as the ask screens read it (AskListItem). */
    static JsonObject askItem(StubServer.Req r, JsonObject a) {
        String uid = str(r.user(), "userId"), id = str(a, "articleId");
        List<JsonObject> replies = r.st().where("bbsReplies", "articleId", id);
        int top = 0; for (JsonObject x : replies) if (str(x, "parentId") == null) top++;
        JsonObject o = obj("articleId", Integer.parseInt(id), "artCatId", str(a, "artCatId"), "title", str(a, "title"), "summary", str(a, "summary"), "content", str(a, "content"),
                "userId", (int) num(a, "userId"), "thumbImg", str(a, "thumbImg"), "bizStatus", (int) num(a, "bizStatus"), "replyNum", String.valueOf(top), "createTime", (long) num(a, "createTime"),
                "userType", 0, "viewNum", String.valueOf((int) num(a, "viewNum")), "articleType", (int) num(a, "articleType"), "praiseNum", String.valueOf(praises(r, id, null)),
                "isMy", str(a, "userId").equals(uid) ? 1 : 0, "userBo", userBo(r, str(a, "userId")), "replyTotalNum", replies.size(), "imageList", new JsonArray());
        if ("3".equals(str(a, "articleType")))
            o.add("bbsArticeExtAsk", obj("id", (int) num(a, "extId"), "articleId", Integer.parseInt(id), "askTypeId", (int) num(a, "askTypeId"), "isAdopt", (int) num(a, "isAdopt"), "isTip", 0, "rewardAmount", num(a, "rewardAmount")));
        return o;
    }
    /** An answer with its follow-up replies (ReplyListBean). */
    static JsonObject reply(StubServer.Req r, JsonObject x) {
        String uid = str(r.user(), "userId"), id = str(x, "replyId");
        JsonArray sub = new JsonArray();
        for (JsonObject c : r.st().where("bbsReplies", "parentId", id)) sub.add(reply(r, c));
        boolean mine = false; for (JsonObject p : r.st().where("bbsPraises", "replyId", id)) if (str(p, "userId").equals(uid)) mine = true;
        return obj("replyId", Integer.parseInt(id), "articleId", Integer.parseInt(str(x, "articleId")), "content", str(x, "content"), "userBo", userBo(r, str(x, "userId")),
                "toUserBo", userBo(r, str(x, "toUserId")), "userId", (int) num(x, "userId"), "toUserId", (int) num(x, "toUserId"), "createTime", (long) num(x, "createTime"),
                "praiseNum", praises(r, null, id), "bbsArticleReply", sub, "parentId", (int) num(x, "parentId"), "status", 1, "userType", 0, "isMyPriase", mine ? 1 : 0,
                "isMy", str(x, "userId").equals(uid) ? 1 : 0);
    }
    static int praises(StubServer.Req r, String articleId, String replyId) {
        int n = 0;
        for (JsonObject p : r.st().rows("bbsPraises")) if (replyId != null ? replyId.equals(str(p, "replyId")) : articleId.equals(str(p, "articleId")) && str(p, "replyId") == null) n++;
        return n;
    }
    /** Praises (or takes back the praise of) a reply, or an article when no reply is named. */
    static void praise(StubServer.Req r, boolean on) {
        String uid = r.uid(), reply = r.s("replyId", null), article = r.s("articleId", null);
        if ("0".equals(reply)) reply = null;
        if (reply != null) article = str(r.st().get("bbsReplies", "replyId", reply), "articleId");
        else r.st().get("articles", "articleId", article);
        JsonObject mine = null;
        for (JsonObject p : r.st().where("bbsPraises", "userId", uid)) if (Objects.equals(reply, str(p, "replyId")) && (reply != null || Objects.equals(article, str(p, "articleId")))) mine = p;
        if (on && mine != null) throw new StubServer.Err("您已经赞过了");
        if (!on && mine == null) throw new StubServer.Err("您还没有赞过");
        if (on) r.st().add("bbsPraises", obj("userId", uid, "articleId", article, "replyId", reply)); else r.st().remove("bbsPraises", mine);
    }
    static JsonObject myQuestion(StubServer.Req r) {
        JsonObject a = r.st().get("articles", "articleId", r.need("articleId"));
        if (!r.uid().equals(str(a, "userId"))) throw new StubServer.Err("只能修改自己的问题");
        return a;
    }
    /** The ask form (AskTypeBean): question types and the reward range, and the question when editing. */
    static JsonObject askForm(StubServer.Req r, JsonObject a) {
        JsonObject o = obj("askTypes", r.st().t("askTypes"), "minRewarkConfigs", num(r.st().config, "askMinReward"), "maxRewarkConfigs", num(r.st().config, "askMaxReward"),
                "rewarkConfigs", new JsonArray(), "bbsArticleCats", r.st().t("bbsCats"), "bbsArticleTypes", r.st().find("bbsArticleTypes", "id", "3"));
        if (a != null) { o.add("bbsArticle", askItem(r, a)); o.add("bbsArticleTypes", r.st().find("askTypes", "id", String.valueOf((int) num(a, "askTypeId")))); }
        return o;
    }

    /** A reward order's pay request (unpaid until the channel reports). */
    static JsonObject rewardPay(StubServer.Req r, JsonObject o, String channel) {
        if (o.get("paid").getAsBoolean()) throw new StubServer.Err("订单已支付");
        JsonObject pay = Car.payment(r, "bbsRewardOrders", List.of(str(o, "orderId")), num(o, "amount"), channel);
        return obj("orderId", str(o, "orderId"), "orderNumber", "B" + str(o, "orderId"), "paymentInfo", str(pay, "paymentInfo"));
    }

    static JsonObject fav(StubServer.Req r, String uid, String articleId) {
        for (JsonObject f : r.st().where("bbsFavs", "userId", uid)) if (articleId.equals(str(f, "articleId"))) return f;
        return null;
    }
    static int replyCount(StubServer.Req r, String id, boolean topOnly) {
        int n = 0; for (JsonObject x : r.st().where("bbsReplies", "articleId", id)) if (!topOnly || str(x, "parentId") == null) n++;
        return n;
    }
    /** An article row of the forum's front page (BBsArticleTypesListBean.articlesList). */
    static JsonObject barItem(StubServer.Req r, JsonObject a) {
        String id = str(a, "articleId");
        return obj("articleId", id, "articleType", str(a, "articleType"), "bizStatus", String.valueOf((int) num(a, "bizStatus")), "content", str(a, "content"),
                "createTimeString", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date((long) num(a, "createTime"))), "favoriteNum", String.valueOf(r.st().where("bbsFavs", "articleId", id).size()),
                "praiseNum", String.valueOf(praises(r, id, null)), "replyNum", String.valueOf(replyCount(r, id, true)), "replyTotalNum", String.valueOf(replyCount(r, id, false)),
                "thumbImg", str(a, "thumbImg"), "title", str(a, "title"), "userType", "0", "viewNum", String.valueOf((int) num(a, "viewNum")),
                "user", obj("userId", str(a, "userId"), "userName", str(userBo(r, str(a, "userId")), "userName"), "userType", "0"), "userBo", userBo(r, str(a, "userId")), "summary", str(a, "summary"));
    }
    /** An article as the list and detail screens read it (StuListItem). */
    static JsonObject stuItem(StubServer.Req r, JsonObject a) {
        String id = str(a, "articleId"), uid = str(r.user(), "userId");
        boolean praised = false; for (JsonObject p : r.st().where("bbsPraises", "articleId", id)) if (str(p, "replyId") == null && str(p, "userId").equals(uid)) praised = true;
        return obj("articleId", id, "artCatId", str(a, "artCatId"), "parentId", 0, "title", str(a, "title"), "userId", str(a, "userId"), "userType", "0", "isBest", "0", "showStatus", "1",
                "viewNum", (int) num(a, "viewNum"), "replyTotalNum", replyCount(r, id, false), "praiseNum", praises(r, id, null), "summary", str(a, "summary"),
                "createTime", (long) num(a, "createTime"), "replyNum", replyCount(r, id, true),
                "articleType", str(a, "articleType"), "myFavorite", uid != null && fav(r, uid, id) != null ? "1" : "0", "myPraise", praised ? "1" : "0", "status", "1",
                "thumbImg", str(a, "thumbImg"), "middleImg", str(a, "thumbImg"), "_user_nick_name_", str(userBo(r, str(a, "userId")), "userName"));
    }

    static final Map<Integer, String> CPS_NAMES = Map.of(10, "待兑换", 20, "待发货", 30, "待收货", 40, "已完成");
    static JsonObject cpsOrder(StubServer.Req r) {
        JsonObject o = r.st().find("cpsOrders", "orderId", r.need("orderId"));
        if (o == null || !r.uid().equals(str(o, "userId"))) throw new StubServer.Err("订单不存在");
        return o;
    }
    /** Prices points goods (or one gift of a redeem code); with create=true stores the order, takes the points and stock and uses the code. */
    static Object cpsPreview(StubServer.Req r, boolean create) {
        JsonObject u = r.me(); String uid = str(u, "userId"), code = r.s("redeemCode", "");
        JsonObject gift = code.isEmpty() ? null : Me.redeemCode(r, "points");
        JsonArray items = r.data.get("goodsItems") instanceof JsonArray ? r.data.getAsJsonArray("goodsItems") : new JsonArray();
        if (items.size() == 0) throw new StubServer.Err("请选择商品");
        JsonArray goods = new JsonArray(); int points = 0, qty = 0;
        for (JsonElement e : items) {
            JsonObject g = Goods.goods(r, str(e.getAsJsonObject(), "goodsId")); int q = gift != null ? 1 : (int) num(e.getAsJsonObject(), "goodsQuantity");
            if (gift != null && !gift.getAsJsonArray("cpsGoodsIds").contains(new JsonPrimitive(str(g, "goodsId")))) throw new StubServer.Err("该兑换码不能兑换此商品");
            if (gift == null && num(g, "integralPrice") <= 0) throw new StubServer.Err("该商品不能用积分兑换");
            if (q < 1 || q > num(g, "goodsStock")) throw new StubServer.Err(str(g, "goodsName") + " 库存不足");
            int ip = gift != null ? 0 : (int) num(g, "integralPrice");
            points += ip * q; qty += q;
            goods.add(obj("goodsId", str(g, "goodsId"), "goodsName", str(g, "goodsName"), "goodsImg", str(g, "goodsThumb"), "goodsThumb", str(g, "goodsThumb"), "goodsQuantity", String.valueOf(q),
                    "goodsNum", String.valueOf(q), "integralPrice", String.valueOf(ip), "cashPrice", 0, "retailPrice", num(g, "retailPrice"), "marketPrice", num(g, "marketPrice"), "goodsSpec", str(g, "goodsSpec")));
        }
        if (gift == null && points > num(u, "points")) throw new StubServer.Err("您的积分不足");
        JsonObject addr = r.st().find("addresses", "addressId", r.s("userAddressId", ""));
        if (addr != null && !uid.equals(str(addr, "userId"))) addr = null;
        if (addr == null) addr = Me.defaultAddress(r, uid);
        if (!create) return obj("orderSourceType", gift != null ? "兑换码兑换" : "积分商城", "deliverType", "快递配送", "totalGoodsQuantity", String.valueOf(qty), "totalPayFee", 0.0,
                "totalGoodsCashFee", 0.0, "totalFreightPrice", 0.0, "totalIntergralPrice", String.valueOf(points), "isNeedCashPay", 0, "userAddress", addr, "goodsItems", goods);
        if (addr == null || !r.s("userAddressId", "").equals(str(addr, "addressId"))) throw new StubServer.Err("请选择收货地址");
        String id = r.st().newId();
        for (JsonElement e : goods) { JsonObject g = Goods.goods(r, str(e.getAsJsonObject(), "goodsId")); g.addProperty("goodsStock", String.valueOf((int) num(g, "goodsStock") - (int) num(e.getAsJsonObject(), "goodsNum"))); }
        if (points > 0) {
            u.addProperty("points", (int) num(u, "points") - points);
            r.st().add("pointLogs", obj("id", r.st().newId(), "userId", uid, "opTrigger", "积分兑换", "opAmount", "-" + points, "createTime", String.valueOf(System.currentTimeMillis()), "orderId", id, "isOrderShow", 1));
        }
        if (gift != null) gift.addProperty("usedBy", uid);
        r.st().add("cpsOrders", obj("orderId", id, "orderNumber", "S" + id, "userId", uid, "statusCode", 20, "createTime", System.currentTimeMillis(), "updateTime", System.currentTimeMillis(),
                "totalIntergralPrice", String.valueOf(points), "redeemCode", code, "remarks", r.s("remarks", ""), "orderAddress", addr, "orderGoods", goods));
        // the points message (msgCatId 3) carries the order, as the points-exchange messages screen reads it
        Me.message(r.st(), uid, "3", "积分兑换成功", "订单S" + id + "已提交", "62", id);
        JsonArray details = new JsonArray();
        for (JsonElement e : goods) { JsonObject d = e.getAsJsonObject().deepCopy(); d.addProperty("freightPrice", "0.00"); details.add(d); }
        List<JsonObject> ms = r.st().rows("messages");
        ms.get(ms.size() - 1).add("cpsOrder", obj("cpsOrderId", id, "orderNumber", "S" + id, "redeemCode", code, "totalFreightPrice", "0.00", "totalIntergralPrice", points,
                "totalStatus", CPS_NAMES.get(20), "cpsOrderGoodsDetails", details));
        return obj("orderId", id, "orderNumber", "S" + id, "totalFee", 0.0);
    }
    /** A points order as the list and detail screens read them (the buttons follow the status). */
    static JsonObject cpsView(JsonObject o) {
        int st = (int) num(o, "statusCode");
        JsonObject v = obj("orderId", str(o, "orderId"), "orderNumber", str(o, "orderNumber"), "userId", str(o, "userId"), "status", CPS_NAMES.get(st), "statusName", CPS_NAMES.get(st),
                "orderStatus", String.valueOf(st), "createTime", (long) num(o, "createTime"), "updateTime", (long) num(o, "updateTime"), "totalFee", num(o, "cashFee"), "totalGoodsCashFee", num(o, "cashFee"),
                "payFee", num(o, "cashFee"), "orderFee", num(o, "cashFee"), "totalFreightPrice", 0.0, "totalIntergralPrice", str(o, "totalIntergralPrice"), "orderRemarks", str(o, "remarks"), "remarks", str(o, "remarks"),
                "orderAddress", o.get("orderAddress"), "cssOrderAddress", o.get("orderAddress"), "cssOrderGoods", o.get("orderGoods"), "orderGoods", o.get("orderGoods"),
                "payStatus", st == 10 ? "No" : "Yes", "receiveStatus", st == 40 ? "Received" : "No_Receive", "orderSourceType", "积分商城");
        v.addProperty("toPayButtonShow", st == 10 ? 1 : 0); v.addProperty("toConfirmOrderShow", st == 30 ? 1 : 0);
        v.addProperty("toViewLogisticsShow", st >= 30 ? 1 : 0); v.addProperty("toDeleteOrder", st == 40 ? 1 : 0);
        return v;
    }
}
