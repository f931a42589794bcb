// Stand-in for the app's backend server: goods lists and details, brands, comments, favourites,
// browsing history and the shopping cart, all over the seeded tables.
package stubs.server;

import com.google.gson.*;
import java.util.*;
import static stubs.server.State.*;

class Goods {
    static void register(StubServer s) {
        for (String p : new String[]{"/capi/goods/list.json", "/capi/goods/search/list.json", "/capi/brand/goods.json", "/capi/supplier/goodslist.json",
                "/capi/goods/group/list.json", "/capi/goods/cat/list/goods/{catId}.json", "/capi/goods/group/relation/listGoodsByBucketId/{bucketId}.json",
                "/capi/goods/cat/target/relation/goods.json"})
            s.on(p, Goods::list);
        s.on("/capi/brand/list.json", r -> page(r.st().rows("brands"), 1, 1000));
        // the brand tab of a goods list: the brands of the goods the list's target holds (GoodTabBrandData.data is the list itself)
        s.on("/capi/brand/listByTargetTypeAndId.json", r -> {
            r.data.addProperty("page", "1"); r.data.addProperty("limit", "1000");
            Set<String> ids = new HashSet<>();
            for (JsonElement g : ((JsonObject) list(r)).getAsJsonArray("items")) ids.add(str(g.getAsJsonObject(), "brandId"));
            List<JsonObject> l = new ArrayList<>(); for (JsonObject b : r.st().rows("brands")) if (ids.contains(str(b, "brandId"))) l.add(b);
            return l;
        });
        s.on("/capi/goods/cat/target/relation/cats.json", r -> {
            // the special pages' category tabs (GoodsCatListBean: goodsCatId, goodsCatName)
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : r.st().where("goodsCats", "parentId", "")) { JsonObject t = c.deepCopy(); t.add("goodsCatId", c.get("catId")); t.add("goodsCatName", c.get("catName")); l.add(t); }
            return obj("goodsCatList", l);
        });
        s.on("/capi/goods/cat/target/relation/brands.json", r -> obj("brandList", r.st().t("brands")));
        // limited-time buy: today's time buckets of a flash-sale group (flashBuckets: startHour..endHour), the current one selected
        s.on("/capi/marketing/flashsale/getHeadBucketList.json", r -> {
            JsonObject g = r.st().get("flashGroups", "gdGroupId", r.need("gdGroupId"));
            Calendar day = Calendar.getInstance(); day.set(Calendar.HOUR_OF_DAY, 0); day.set(Calendar.MINUTE, 0); day.set(Calendar.SECOND, 0); day.set(Calendar.MILLISECOND, 0);
            long midnight = day.getTimeInMillis(), t = System.currentTimeMillis();
            JsonArray buckets = new JsonArray();
            for (JsonObject b : r.st().where("flashBuckets", "gdGroupId", str(g, "gdGroupId"))) {
                long start = midnight + (long) num(b, "startHour") * 3600000L, end = midnight + (long) num(b, "endHour") * 3600000L;
                String status = t < start ? "1" : t < end ? "2" : "3";
                buckets.add(obj("bucketId", str(b, "bucketId"), "gdGroupId", str(g, "gdGroupId"), "discount", str(b, "discount"), "startTime", start, "endTime", end,
                        "isDefaultSelect", status.equals("2") ? "1" : "0", "status", status, "isDelete", "0", "createTime", midnight));
            }
            return obj("goodsGroup", g, "goodsGroupBuckets", buckets, "goodsList", page(new ArrayList<JsonObject>(), 1, 20));
        });
        s.on("/capi/goods/detail/{goodsId}.json", Goods::detail);
        s.on("/capi/goods/detailV3/{goodsId}.json", Goods::detailV3);
        s.on("/capi/goods/comment/findByGoods.json", r -> {   // commentType 5 好评 (score 4-5, the default), 3 中评 (2-3), 1 差评
            int t = r.i("commentType", 5); List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : comments(r, r.s("goodsId"))) { double sc = num(c, "score"); if ((sc >= 4 ? 5 : sc >= 2 ? 3 : 1) == t) l.add(c); }
            return page(l, r);
        });
        s.on("/capi/goods/comment/findCommentCount.json", r -> {
            int[] n = new int[3]; List<JsonObject> l = comments(r, r.s("goodsId")); int img = 0;
            for (JsonObject c : l) { double sc = num(c, "score"); n[sc >= 4 ? 0 : sc >= 2 ? 1 : 2]++; if (c.getAsJsonArray("images").size() > 0) img++; }
            return obj("commentCount", l.size(), "positiveCommentCount", n[0], "moderateCommentCount", n[1], "negativeCommentCount", n[2], "imageCount", img,
                    "positiveCommentRate", l.isEmpty() ? "100" : String.valueOf(100 * n[0] / l.size()));
        });
        s.on("/capi/goods/comment/image/list.json", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : comments(r, r.s("goodsId"))) for (JsonElement e : c.getAsJsonArray("images")) l.add(e.getAsJsonObject());
            return page(l, r);
        });
        // a comment on one bought goods of a received order (my orders' 待评价): stored, then listed on the goods' comments
        s.on("/capi/goods/comment/image/upload/userType_{userType}_userId_{userId}_orderGoodsId_{orderGoodsId}.json", r -> ((JsonArray) Car.uploads(r)).get(0));
        s.on("/capi/goods/comment/create.json", r -> {
            JsonObject o = null, og = null;
            for (JsonObject x : r.st().where("orders", "userId", r.uid()))
                for (JsonElement e : x.getAsJsonArray("orderGoods")) if (str(e.getAsJsonObject(), "orderGoodsId").equals(r.need("orderGoodsId"))) { o = x; og = e.getAsJsonObject(); }
            if (og == null) throw new StubServer.Err("订单商品不存在");
            if (num(o, "status") != Orders.WAIT_COMMENT || !"0".equals(str(og, "commentStatus"))) throw new StubServer.Err("该商品不能评价");
            JsonObject u = r.me(); boolean anon = "1".equals(r.s("anonymous"));
            JsonArray imgs = r.data.get("images") instanceof JsonArray ? r.data.getAsJsonArray("images") : new JsonArray();
            r.st().add("goodsComments", obj("commentId", r.st().newId(), "goodsId", str(og, "goodsId"), "orderGoodsId", str(og, "orderGoodsId"), "userId", r.uid(),
                    "_user_nick_name_", anon ? "匿名用户" : str(u, "nickName"), "_user_avatar_", str(u, "avatar"), "content", r.s("content", ""), "score", r.i("score", 5),
                    "images", imgs, "goodsAttrVal", og.has("goodsAttribute") ? str(og.getAsJsonObject("goodsAttribute"), "attributeItemName") : "",
                    "createTime", System.currentTimeMillis(), "_order_create_time_", Orders.millis(str(o, "createTime"))));
            og.addProperty("commentStatus", "1");
            boolean all = true; for (JsonElement e : o.getAsJsonArray("orderGoods")) all &= "1".equals(str(e.getAsJsonObject(), "commentStatus"));
            if (all) o.addProperty("status", Orders.DONE);
            return Login.ok();
        });
        // favourites
        s.on("/capi/favorite/goods/favorite.json", r -> { fav(r, r.need("goodsId"), true); return Login.ok(); });
        s.on("/capi/favorite/goods/disFavorite.json", r -> { fav(r, r.need("goodsId"), false); return Login.ok(); });
        s.on("/capi/favorite/goods/favorite/goodsList.json", r -> { for (String id : ids(r, "goodsIdList")) fav(r, id, true); return Login.ok(); });
        s.on("/capi/favorite/goods/disFavorite/goodsList.json", r -> { for (String id : ids(r, "goodsIdList")) fav(r, id, false); return Login.ok(); });
        s.on("/capi/favorite/goods/list.json", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : r.st().where("favGoods", "userId", r.uid())) { JsonObject g = r.st().find("goods", "goodsId", str(f, "goodsId")); if (g != null) l.add(item(r, g)); }
            return page(l, r);
        });
        s.on("/capi/goods/browsingHistory/record.json", r -> {
            String uid = r.uid(), gid = r.need("goodsId");
            for (JsonObject h : r.st().where("browseHistory", "userId", uid)) if (gid.equals(str(h, "goodsId"))) r.st().remove("browseHistory", h);
            r.st().add("browseHistory", obj("userId", uid, "goodsId", gid, "time", now())); return Login.ok();
        });
        s.on("/capi/goods/browsingHistory/list.json", r -> {
            List<JsonObject> l = new ArrayList<>(); List<JsonObject> h = r.st().where("browseHistory", "userId", r.uid()); Collections.reverse(h);
            for (JsonObject o : h) { JsonObject g = r.st().find("goods", "goodsId", str(o, "goodsId")); if (g != null) l.add(item(r, g)); }
            return page(l, r);
        });

        // cart
        s.on("/capi/shoppingCart/add.json", r -> {
            String uid = r.uid();
            for (JsonElement e : r.data.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject(); String attr = str(it, "goodsAttributeId"); if (attr == null) attr = str(it, "goodsAttrId");
                JsonObject[] ga = attr(r, attr); int q = (int) Math.max(1, num(it, "quantity"));
                JsonObject row = null;
                for (JsonObject c : r.st().where("cart", "userId", uid)) if (attr.equals(str(c, "goodsAttrId"))) row = c;
                if (row == null) row = r.st().add("cart", obj("id", r.st().newId(), "userId", uid, "goodsId", str(ga[0], "goodsId"), "goodsAttrId", attr, "goodsQuantity", 0, "selected", 1));
                int n = (int) num(row, "goodsQuantity") + q;
                if (n > num(ga[1], "stock")) throw new StubServer.Err("库存不足");
                row.addProperty("goodsQuantity", n);
            }
            return Login.ok();
        });
        s.on("/capi/shoppingCart/find/count.json", r -> {
            int n = 0; for (JsonObject c : r.st().where("cart", "userId", r.uid())) n += (int) num(c, "goodsQuantity");
            return obj("count", String.valueOf(n), "shoppingCartCount", n);
        });
        s.on("/capi/shoppingCart/update/customer/quantity.json", r -> {
            JsonObject c = cartRow(r, r.need("id")); c.addProperty("goodsQuantity", Math.max(1, r.i("quantity", 1))); return Login.ok();
        });
        s.on("/capi/shoppingCart/delete/customer/list.json", r -> { for (String id : ids(r, "idList")) r.st().remove("cart", cartRow(r, id)); return Login.ok(); });
        s.on("/capi/shoppingCart/v3/business/list.json", r -> cart(r, r.data));
        s.on("/capi/shoppingCart/v3/delete/item.json", r -> {
            for (String id : ids(r, "shoppingCartIds")) r.st().remove("cart", cartRow(r, id));
            return cart(r, r.data.has("shoppingCartParamBo") && r.data.get("shoppingCartParamBo").isJsonObject() ? r.data.getAsJsonObject("shoppingCartParamBo") : new JsonObject());
        });
        // the gifts of a gift activity to choose from, those of the request's selecteds (else the default ones) ticked
        s.on("/capi/shoppingCart/v3/business/activty/gift/list.json", r -> {
            JsonObject a = r.st().get("activities", "activityId", r.need("activityId")); JsonArray l = new JsonArray();
            List<String> sel = r.data.get("selecteds") instanceof JsonArray ? ids(r, "selecteds") : chosenGifts(a, new JsonObject());
            for (JsonElement e : a.getAsJsonArray("giftGoodsIds")) {
                JsonObject g = goods(r, e.getAsString()); int stock = (int) num(g, "goodsStock");
                l.add(obj("goodsId", (int) num(g, "goodsId"), "goodsName", str(g, "goodsName"), "giftNum", "赠1件", "batchNum", stock, "stockCondition", stock > 0 ? "有货" : "无货",
                        "status", stock > 0 ? 1 : 0, "selected", sel.contains(str(g, "goodsId")) ? 1 : 0));
            }
            return obj("preferCondition", str(a, "defaultPreferCondition"), "giftActivityType", (int) num(a, "activityType"), "maxSelectedNum", (int) num(a, "maxSelectedNum"), "giftGoodsList", l);
        });
        s.on("/capi/shoppingCart/list.json", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject c : r.st().where("cart", "userId", r.uid())) {
                JsonObject[] ga = attr(r, str(c, "goodsAttrId")); JsonObject g = item(r, ga[0]);
                g.addProperty("id", str(c, "id")); g.addProperty("goodsQuantity", str(c, "goodsQuantity")); g.addProperty("goodsAttrId", str(c, "goodsAttrId")); l.add(g);
            }
            return obj("items", l);
        });
    }

    /** A goods record as lists and details read it, with the caller's favourite flag. */
    static JsonObject item(StubServer.Req r, JsonObject g) {
        JsonObject c = g.deepCopy();
        JsonObject u = r.user();
        boolean fav = u != null && r.st().where("favGoods", "userId", str(u, "userId")).stream().anyMatch(f -> str(g, "goodsId").equals(str(f, "goodsId")));
        c.addProperty("myFavorite", fav);
        c.addProperty("favoriteCount", String.valueOf(r.st().where("favGoods", "goodsId", str(g, "goodsId")).size()));
        JsonObject sup = r.st().find("suppliers", "supplierId", str(g, "supplierId"));
        c.add("supplier", sup);
        c.addProperty("supplierNickName", str(sup, "nickName")); c.addProperty("supplierAvatar", str(sup, "avatar"));
        return c;
    }

    /** The activity (table "activities": a gift activity, or a presale with presaleType) a goods takes part in, or null. */
    static JsonObject activityOf(StubServer.Req r, String goodsId) {
        for (JsonObject a : r.st().rows("activities")) if (a.getAsJsonArray("goodsIds").contains(new JsonPrimitive(goodsId))) return a;
        return null;
    }
    /** The gifts chosen for a gift activity in a request's activityGift list, else the first ones it allows. */
    static List<String> chosenGifts(JsonObject a, JsonObject param) {
        if (param.get("activityGift") instanceof JsonArray) for (JsonElement e : param.getAsJsonArray("activityGift")) {
            JsonObject g = e.getAsJsonObject();
            if (str(a, "activityId").equals(str(g, "activityId")) && g.get("giftGoodsIds") instanceof JsonArray) return Arrays.asList(StubServer.GSON.fromJson(g.get("giftGoodsIds"), String[].class));
        }
        List<String> all = Arrays.asList(StubServer.GSON.fromJson(a.get("giftGoodsIds"), String[].class));
        return all.subList(0, Math.min(all.size(), (int) num(a, "maxSelectedNum")));
    }
    /** An activity as the cart, the confirm screen and the orders read it; a gift activity carries its chosen gifts. */
    static JsonObject activity(StubServer.Req r, JsonObject a, JsonObject param) {
        JsonObject v = a.deepCopy(); v.remove("goodsIds");
        if (a.has("presaleType")) return v;
        JsonArray gifts = new JsonArray();
        for (String id : chosenGifts(a, param)) { JsonObject g = goods(r, id);
            gifts.add(obj("goodsId", (int) num(g, "goodsId"), "goodsName", str(g, "goodsName"), "goodsImage", str(g, "goodsThumb"), "giftGoodsNum", 1, "goodsNum", 1, "price", 0)); }
        v.add("giftGoods", obj("giftNumString", "已选" + gifts.size() + "件赠品", "goodsList", gifts));
        return v;
    }

    /** ids given as a JSON array or a comma-separated string. */
    static List<String> ids(StubServer.Req r, String k) {
        List<String> l = new ArrayList<>(); JsonElement e = r.data.get(k);
        if (e == null || e.isJsonNull()) return l;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsString());
        else for (String x : e.getAsString().split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    static Object list(StubServer.Req r) {
        String kw = r.s("keyword", ""), cat = r.path("catId") != null ? r.path("catId") : r.s("goodsCatId", r.s("catId", "")),
                brand = r.s("brandId", ""), sup = r.s("supplierId", "");
        List<String> cats = ids(r, "catIdList"), brands = ids(r, "brandIdList");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : r.st().rows("goods")) {
            if ("0".equals(str(g, "isSale")) || !(str(g, "goodsName").contains(kw) || str(g, "brandName").contains(kw))) continue;
            String gc = str(g, "goodsCatId"); JsonObject catRow = r.st().find("goodsCats", "catId", gc);
            if (!cat.isEmpty() && !cat.equals(gc) && !(catRow != null && cat.equals(str(catRow, "parentId")))) continue;
            if (!cats.isEmpty() && !cats.contains(gc) && !(catRow != null && cats.contains(str(catRow, "parentId")))) continue;
            if (!brand.isEmpty() && !brand.equals(str(g, "brandId")) || !brands.isEmpty() && !brands.contains(str(g, "brandId"))) continue;
            if (!sup.isEmpty() && !sup.equals(str(g, "supplierId"))) continue;
            if (r.path("bucketId") != null && !r.st().get("flashBuckets", "bucketId", r.path("bucketId")).getAsJsonArray("goodsIds").contains(g.get("goodsId"))) continue;
            JsonObject it = item(r, g);
            if (r.path("bucketId") != null) {   // a flash-sale row carries its stock left, as a share of stock and sales
                double stock = num(g, "goodsStock"), sold = num(g, "saleCount");
                it.add("goodsStockDetail", obj("goodsId", str(g, "goodsId"), "stock", (int) stock, "remainStockPercent", stock + sold == 0 ? 0 : 100 * stock / (stock + sold)));
            }
            l.add(it);
        }
        switch (r.s("sortType", "1")) {
            case "3": l.sort(Comparator.comparingDouble(o -> -num(o, "retailPrice"))); break;   // 价格由高到低
            case "4": l.sort(Comparator.comparingDouble(o -> num(o, "retailPrice"))); break;    // 价格由低到高
            case "7": case "2": l.sort(Comparator.comparingDouble(o -> -num(o, "saleCount"))); break;
            default:
        }
        if (l.isEmpty() && r.path.equals("/capi/goods/list.json")) throw new StubServer.Err(28201, "暂无商品");
        return page(l, r);
    }

    static JsonObject goods(StubServer.Req r, String id) { return r.st().get("goods", "goodsId", id); }
    /** {goods, attribute} for a goodsAttrId. */
    static JsonObject[] attr(StubServer.Req r, String attrId) {
        for (JsonObject g : r.st().rows("goods")) for (JsonElement a : g.getAsJsonArray("attrs"))
            if (str(a.getAsJsonObject(), "goodsAttrId").equals(attrId)) return new JsonObject[]{g, a.getAsJsonObject()};
        throw new StubServer.Err("商品规格不存在");
    }
    static List<JsonObject> comments(StubServer.Req r, String goodsId) { return r.st().where("goodsComments", "goodsId", goodsId); }
    static JsonArray images(JsonObject g) {
        JsonArray l = new JsonArray();
        l.add(obj("goodsId", str(g, "goodsId"), "goodsImgId", str(g, "goodsId") + "1", "fileType", "1", "isDelete", "0",
                "sourcePath", str(g, "goodsImg"), "middlePath", str(g, "goodsImg"), "thumbPath", str(g, "goodsThumb")));
        return l;
    }
    static String defaultAddress(StubServer.Req r) {
        JsonObject u = r.user(); if (u == null) return "";
        JsonObject a = Me.defaultAddress(r, str(u, "userId"));
        return a == null ? "" : str(a, "fullAddress");
    }

    static Object detail(StubServer.Req r) {
        JsonObject g = item(r, goods(r, r.path("goodsId")));
        List<JsonObject> cm = comments(r, str(g, "goodsId"));
        JsonArray attrs = new JsonArray(), items = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("attrs")) {
            JsonObject a = e.getAsJsonObject();
            attrs.add(obj("goodsAttrId", str(a, "goodsAttrId"), "goodsSn", str(g, "goodsSn"), "itemIds", str(a, "goodsAttrId"), "stock", num(a, "stock"),
                    "marketPrice", num(g, "marketPrice"), "retailPrice", num(a, "price"), "quantity", 0));
            items.add(obj("itemId", str(a, "goodsAttrId"), "name", str(a, "attributeItemName")));
        }
        g.add("goodsAttributes", attrs);
        g.add("attributes", new Gson().toJsonTree(List.of(obj("attrId", "1", "attrName", "规格", "attrItems", items))));
        g.add("goodsImages", obj("items", images(g))); g.add("cssGoodsImages", obj("items", new JsonArray()));
        g.add("goodsComments", obj("items", new Gson().toJsonTree(cm)));
        g.addProperty("commentCount", String.valueOf(cm.size()));
        g.addProperty("stock", str(g, "goodsStock"));
        String addr = defaultAddress(r);
        g.addProperty("userDefaultAddress", addr); g.addProperty("isUserAddressExist", addr.isEmpty() ? 0 : 1);
        g.addProperty("freightPrice", "0.00"); g.addProperty("isExChangeAllowed", 1);
        return g;
    }

    /** The detail page as the list of layout blocks (layoutKey "1".."9") the goods screen reads; every block carries all fields. */
    static Object detailV3(StubServer.Req r) {
        JsonObject g = item(r, goods(r, r.path("goodsId")));
        JsonArray attrItems = new JsonArray(); double price = num(g, "retailPrice");
        Map<String, Integer> wanted = new HashMap<>();
        if (r.data.get("items") instanceof JsonArray) for (JsonElement e : r.data.getAsJsonArray("items")) wanted.put(str(e.getAsJsonObject(), "goodsAttrId"), (int) num(e.getAsJsonObject(), "quantity"));
        for (JsonElement e : g.getAsJsonArray("attrs")) {
            JsonObject a = e.getAsJsonObject(); Integer q = wanted.get(str(a, "goodsAttrId"));
            attrItems.add(obj("goodsAttrId", str(a, "goodsAttrId"), "attributeItemName", str(a, "attributeItemName"), "attributeName", str(a, "attributeName"),
                    "price", num(a, "price"), "currentPrice", num(a, "price"), "stock", (long) num(a, "stock"), "num", q == null ? 0 : q, "quantity", q == null ? 0 : q,
                    "selected", q == null ? "0" : "1", "earnestPrice", 0));
        }
        JsonArray groups = new JsonArray(); groups.add(obj("attributeName", "规格", "goodsDetailAttrItemVos", attrItems, "attributeItem", attrItems));
        List<JsonObject> cm = comments(r, str(g, "goodsId"));
        JsonObject sup = g.getAsJsonObject("supplier");
        JsonObject info = obj("goodsId", str(g, "goodsId"), "goodsName", str(g, "goodsName"), "goodsThumb", str(g, "goodsThumb"), "price", price,
                "stock", (int) num(g, "goodsStock"), "saleStatus", "1", "whetherToShoppingCar", true, "isShowOneBtn", "", "isActivity", 0, "quotaGoodsNumber", 0,
                "isQuotaGoodsNumber", "0", "minAndMaxPriceDesc", money(price), "supplier", sup, "moq", 1, "activityIcon", "", "goodsattrName", List.of("规格"));
        JsonObject b = obj("goodsName", str(g, "goodsName"), "goodsThumb", str(g, "goodsThumb"), "goodsPrice", price, "goodsDelPrice", num(g, "marketPrice"),
                "priceName", "价格", "stock", (int) num(g, "goodsStock"), "saleCount", (int) num(g, "saleCount"), "saleStatus", "1", "goodsSpec", str(g, "goodsSpec"),
                "supplier", sup, "myFavorite", g.get("myFavorite"), "activityIcon", "", "iconShowPosition", "", "inPresale", "0", "moq", 1, "quotaNum", 0,
                "goodsImages", images(g), "imageCount", "0", "commentCount", String.valueOf(cm.size()), "goodsComments", cm,
                "positiveCommentRate", str(g, "positiveCommentRate"), "positiveCommentCount", String.valueOf(cm.size()), "negativeCommentCount", "0", "moderateCommentCount", "0",
                "userDefaultAddress", defaultAddress(r), "goodsDetailInfoVo", info, "goodsDetailAttributeVos", groups, "attributeNames", List.of("规格"),
                "activitySpec", new JsonArray(), "goodsCombinedSimpleVos", new JsonArray(), "deliverTimeDesc", "付款后48小时内发货",
                "presaleDeliverTimeDesc", "", "presaleActivityTimeDesc", "", "giveTypes", "", "layoutName", "");
        JsonArray l = new JsonArray();
        for (int i = 1; i <= 9; i++) { JsonObject c = b.deepCopy(); c.addProperty("layoutKey", String.valueOf(i)); l.add(c); }
        return l;
    }

    static void fav(StubServer.Req r, String goodsId, boolean on) {
        String uid = r.uid(); goods(r, goodsId);
        for (JsonObject f : r.st().where("favGoods", "userId", uid)) if (goodsId.equals(str(f, "goodsId"))) { if (on) return; r.st().remove("favGoods", f); }
        if (on) r.st().add("favGoods", obj("userId", uid, "goodsId", goodsId, "time", now()));
    }

    static JsonObject cartRow(StubServer.Req r, String id) {
        JsonObject c = r.st().find("cart", "id", id);
        if (c == null || !r.uid().equals(str(c, "userId"))) throw new StubServer.Err("购物车记录不存在");
        return c;
    }

    /** The cart grouped by supplier (RSCarBean); the request's goodsAttrSelected (when sent, even empty) is the selection and sets quantities. */
    static Object cart(StubServer.Req r, JsonObject param) {
        String uid = r.uid();
        List<JsonObject> rows = r.st().where("cart", "userId", uid);
        if (param.get("goodsAttrSelected") instanceof JsonArray) {
            Map<String, Integer> sel = new HashMap<>();
            for (JsonElement e : param.getAsJsonArray("goodsAttrSelected")) sel.put(str(e.getAsJsonObject(), "id"), (int) num(e.getAsJsonObject(), "goodsNum"));
            for (JsonObject c : rows) { Integer n = sel.get(str(c, "id")); c.addProperty("selected", n == null ? 0 : 1); if (n != null && n > 0) c.addProperty("goodsQuantity", n); }
        }
        Map<String, List<JsonObject>> bySup = new LinkedHashMap<>();
        for (JsonObject c : rows) bySup.computeIfAbsent(str(attr(r, str(c, "goodsAttrId"))[0], "supplierId"), k -> new ArrayList<>()).add(c);
        JsonArray enabled = new JsonArray(); double total = 0; int kinds = 0, selected = 0;
        for (Map.Entry<String, List<JsonObject>> e : bySup.entrySet()) {
            JsonObject sup = r.st().get("suppliers", "supplierId", e.getKey());
            JsonArray goodsList = new JsonArray(); double supTotal = 0; int num = 0, sel = 0;
            for (JsonObject c : e.getValue()) {
                JsonObject[] ga = attr(r, str(c, "goodsAttrId"));
                int q = (int) num(c, "goodsQuantity"), on = (int) num(c, "selected"); double p = num(ga[1], "price");
                if (on == 1) { supTotal += p * q; num += q; sel++; }
                JsonArray attrs = new JsonArray();
                attrs.add(obj("id", str(c, "id"), "price", money(p), "stock", (int) num(ga[1], "stock"), "quantity", q, "goodsAttrId", str(c, "goodsAttrId"), "quotaNum", 0, "selected", on,
                        "attributeItem", List.of(obj("attributeItemName", str(ga[1], "attributeItemName"), "attributeName", str(ga[1], "attributeName")))));
                JsonObject act = activityOf(r, str(ga[0], "goodsId"));
                goodsList.add(obj("goodsId", str(ga[0], "goodsId"), "goodsName", str(ga[0], "goodsName"), "goodsImage", str(ga[0], "goodsThumb"), "totalPrice", p * q,
                        "moq", 1, "quotaNum", 0, "quotaNumCheck", 0, "activityType", 0, "selected", on, "whetherCanSelect", true, "goodsAttributes", attrs,
                        "activity", act == null || act.has("presaleType") ? null : activity(r, act, param)));
            }
            boolean mailed = supTotal >= num(sup, "freeShipping");
            enabled.add(obj("supplier", obj("supplierId", e.getKey(), "supplierName", str(sup, "supplierName"), "avatar", str(sup, "avatar"),
                    "categories", e.getValue().size(), "totalNum", num, "totalPrice", money(supTotal), "totalString", "合计：￥" + money(supTotal), "extNum", 0,
                    "selected", sel == e.getValue().size() ? 1 : 0, "isLowestWithoutWholeSale", 0, "preferentialDesc", "",
                    "whetherMailed", obj("mailed", mailed, "mailedMsg", mailed ? "已免运费" : "满" + money(num(sup, "freeShipping")) + "元免运费")),
                    "items", Orders.groups(goodsList, "goodsList", g -> g)));
            total += supTotal; kinds += e.getValue().size(); selected += sel;
        }
        return obj("totalPrice", money(total), "whetherBlendBuy", 0, "makeType", 0, "enabled", enabled, "disabled", new JsonArray(), "categories", kinds, "selected", selected);
    }
}
