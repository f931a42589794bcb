// Stand-in for the app's backend server: goods orders (confirm, create, list, detail, cancel,
// receipt, delete), payment requests and the app's "paid" report. Order status values as the
// order screens read them: 60 to pay, 70 to ship, 80 to receive, 90 to comment, 100 done, 10 closed (cancelled).
// A deposit presale (presaleType 2) is paid in two stages (payStage): its deposit, then the balance in its period.
package stubs.server;

import com.google.gson.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import static stubs.server.State.*;

/**
 * Registers the order, logistics, invoice and payment handlers on the stub server, all reading and
 * changing order objects kept in the state's "orders" list under the caller's user id. The confirm
 * and create paths share preview: it prices the goods per supplier, and only create stores orders,
 * lowers stock, marks the chosen coupons used and removes the matching cart rows. Status moves go
 * through setStatus, which refuses an order not in the expected status, so create, pay request,
 * paidSuccess and receipt confirm must come in that order. view, v2 and payStage shape a stored
 * order for the list and detail responses.
 */
class Orders {
    static final int WAIT_PAY = 60, WAIT_SEND = 70, WAIT_RECEIVE = 80, WAIT_COMMENT = 90, DONE = 100, CANCELLED = 10;
    static final Map<Integer, String> NAMES = Map.of(60, "待付款", 70, "待发货", 80, "待收货", 90, "待评价", 100, "已完成", 10, "交易关闭");
    static final int[] FILTER = {0, WAIT_PAY, WAIT_SEND, WAIT_RECEIVE, WAIT_COMMENT};
    /** The v2 list's filterType codes (my-orders tabs): 1 all, 10 to pay, 21 to ship, 22 to receive, 30 to comment. */
    static final Map<Integer, Integer> FILTER_V2 = Map.of(1, 0, 10, WAIT_PAY, 21, WAIT_SEND, 22, WAIT_RECEIVE, 30, WAIT_COMMENT);

    static void register(StubServer s) {
        s.on("/capi/order/v2/confirm.json", r -> preview(r, false));
        s.on("/capi/order/confirm.json", r -> preview(r, false));
        s.on("/capi/order/v2/create.json", r -> preview(r, true));
        s.on("/capi/order/create.json", r -> preview(r, true));
        s.on("/capi/order/v2/list.json", Orders::list);
        s.on("/capi/order/list.json", Orders::list);
        s.on("/capi/order/v2/find/detail/{orderId}.json", r -> v2(view(order(r, r.path("orderId")))));
        s.on("/capi/order/find/detail/{orderId}.json", r -> view(order(r, r.path("orderId"))));
        s.on("/capi/order/cancel/unpaid.json", r -> { setStatus(order(r, r.need("orderId")), WAIT_PAY, CANCELLED); return Login.ok(); });
        s.on("/capi/order/receipt/user/confirm.json", r -> { setStatus(order(r, r.need("orderId")), WAIT_RECEIVE, WAIT_COMMENT); return Login.ok(); });
        s.on("/capi/order/delete.json", r -> {
            JsonObject o = order(r, r.need("orderId")); int st = (int) num(o, "status");
            if (st != CANCELLED && st != DONE && st != WAIT_COMMENT) throw new StubServer.Err("该订单不能删除");
            r.st().remove("orders", o); return Login.ok();
        });
        s.on("/capi/order/remind/deliver/{orderId}.json", r -> {
            JsonObject o = order(r, r.path("orderId"));
            if (num(o, "status") != WAIT_SEND) throw new StubServer.Err("订单不是待发货状态");
            o.addProperty("remindCount", (int) num(o, "remindCount") + 1); return Login.ok();
        });
        // logistics: the parcels of an order, of a points order
        s.on("/capi/logistics/deliverySplit/findByOrder.json", r -> { JsonObject o = order(r, r.need("orderId")); return parcels(r, o, num(o, "status") >= WAIT_COMMENT); });
        s.on("/capi/logistics/shopPointsFindByOrder.json", r -> { JsonObject o = Community.cpsOrder(r); return parcels(r, o, num(o, "statusCode") >= 40); });
        // one parcel (LogisResponse, its state as text), by the order or by its express number; 26000 where none has shipped
        for (String p : new String[]{"/capi/logistics/findByOrder.json", "/capi/logistics/findByExpressNo.json"}) s.on(p, r -> {
            for (JsonObject o : r.st().where("orders", "userId", r.uid())) {
                if (!r.s("orderId", "").isEmpty() && !r.s("orderId").equals(str(o, "orderId"))) continue;
                for (JsonElement e : parcels(r, o, num(o, "status") >= WAIT_COMMENT)) {
                    JsonObject x = e.getAsJsonObject();
                    if (r.s("expressNo", "").isEmpty() || r.s("expressNo").equals(str(x, "expressNo"))) { x.add("resultState", x.get("resultStateStr")); return x; }
                }
            }
            throw new StubServer.Err(26000, "暂无物流信息");
        });
        // invoices: the invoice types a supplier gives (InvoBean), an invoice picture (LoadImgData) stored as the other uploads
        s.on("/capi/order/invoice/load.json", r -> { JsonObject sup = r.st().get("suppliers", "supplierId", r.need("supplierId"));
            return obj("invoiceTypes", sup.has("supplierInvoiceTypes") ? sup.get("supplierInvoiceTypes") : new JsonArray()); });
        s.on("/capi/order/invoice/image/upload.json", r -> ((JsonArray) Car.uploads(r)).get(0));
        // payment: the server records a pay request; whether it is paid is reported back by the app (paidSuccess)
        s.on("/cpay/payment/customer/v2/request.json", r -> {
            r.uid(); List<String> ids = Goods.ids(r, "orderIds"); double amount = 0;
            for (String id : ids) {
                JsonObject o = order(r, id), stage = payStage(o);
                if (num(o, "status") != WAIT_PAY) throw new StubServer.Err("订单已支付或已取消");
                if (num(stage, "paymentStage") == 3 && System.currentTimeMillis() < num(stage, "startPayTime")) throw new StubServer.Err("尾款支付时间未开始");
                amount += num(stage, "payFee");
            }
            String payId = "P" + r.st().newId();
            r.st().add("payments", obj("payId", payId, "userId", r.uid(), "orderIds", ids, "amount", money(amount), "channel", r.s("paymentChannelKey", ""), "paid", false));
            // Alipay takes an order string, WeChat (channel C-1001-2001, type 2) the JSON pay parameters
            String info = "2".equals(r.s("type", "")) || r.s("paymentChannelKey", "").endsWith("2001")
                    ? obj("appid", "WX_APP_ID_PLACEHOLDER", "partnerid", "1000", "prepayid", payId, "noncestr", payId, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                            "package", "Sign=WXPay", "sign", payId).toString()
                    : "out_trade_no=" + payId + "&total_amount=" + money(amount);
            // The WeChat parameters here are fixed values or reuse payId as prepay id, nonce and
            // sign, and the Alipay string carries no signature, so neither comes from a payment
            // service.
            return obj("paymentInfo", Base64.getEncoder().encodeToString(info.getBytes(StandardCharsets.UTF_8)), "payId", payId, "amount", money(amount));
        });
        s.on("/capi/order/app/paidSuccess.json", r -> {
            if (!paidCode(r)) throw new StubServer.Err("未支付");
            for (String id : Goods.ids(r, "orderIds")) { // a fuel card recharge reports here too
                JsonObject f = r.st().find("fuelOrders", "orderId", id);
                if (f != null && r.uid().equals(str(f, "userId"))) Car.fuelPaid(r, f); else paid(order(r, id));
            }
            return Login.ok();
        });
    }

    /** An order's parcels ("deliveries" on the order, written when the supplier ships: expressId, expressNo, the orderGoodsIds
     *  in the parcel (none = all) and the tracking trace), newest trace entry first. */
    static JsonArray parcels(StubServer.Req r, JsonObject o, boolean signed) {
        JsonArray out = new JsonArray();
        if (o.get("deliveries") instanceof JsonArray) for (JsonElement e : o.getAsJsonArray("deliveries")) {
            JsonObject d = e.getAsJsonObject(); JsonObject c = r.st().get("expressCompanies", "expressId", str(d, "expressId"));
            List<String> in = d.get("orderGoodsIds") instanceof JsonArray ? new Gson().fromJson(d.get("orderGoodsIds"), List.class) : List.of();
            JsonArray splits = new JsonArray(), trace = new JsonArray();
            for (JsonElement g : o.getAsJsonArray("orderGoods")) {
                JsonObject og = g.getAsJsonObject();
                if (!in.isEmpty() && !in.contains(str(og, "orderGoodsId"))) continue;
                splits.add(obj("orderGoodId", str(og, "orderGoodsId"), "orderGoodName", str(og, "goodsName"), "orderGoodThumb", str(og, "goodsThumb"),
                        "orderGoodAttrVal", og.has("goodsAttribute") ? og.getAsJsonObject("goodsAttribute").get("attributeItemName") : og.get("goodsSpec"),
                        "deliverNum", str(og, "goodsNum"), "goodsNum", str(og, "goodsNum"), "isComplimentary", "0"));
            }
            if (d.get("trace") instanceof JsonArray) for (JsonElement t : d.getAsJsonArray("trace"))
                trace.add(obj("context", str(t.getAsJsonObject(), "context"), "time", millis(str(t.getAsJsonObject(), "time")), "ftime", str(t.getAsJsonObject(), "time"), "expressNo", str(d, "expressNo")));
            List<JsonElement> newest = new ArrayList<>(); trace.forEach(newest::add); Collections.reverse(newest);
            JsonArray details = new JsonArray(); newest.forEach(details::add);
            out.add(obj("expressNo", str(d, "expressNo"), "expressCompany", obj("expressId", str(c, "expressId"), "expressName", str(c, "expressName"), "telphone", str(c, "telphone")),
                    "logisticsDetails", details, "orderDeliverSplits", splits, "resultState", signed ? "3" : "0", "resultStateStr", signed ? "已签收" : "在途中", "isComplimentary", "0"));
        }
        return out;
    }

    static boolean paidCode(StubServer.Req r) { String c = r.s("resultCode", ""); return c.equals("9000") || c.equals("0"); }

    static JsonObject order(StubServer.Req r, String id) {
        JsonObject o = r.st().find("orders", "orderId", id);
        if (o == null || !r.uid().equals(str(o, "userId"))) throw new StubServer.Err("订单不存在");
        return o;
    }
    /** A paid order goes to be shipped; a deposit presale whose deposit is paid waits for its balance (stage 3). */
    static void paid(JsonObject o) {
        if (num(o, "paymentStage") == 2 && num(o, "status") == WAIT_PAY) { o.addProperty("paymentStage", 3); o.addProperty("updateTime", now()); }
        else setStatus(o, WAIT_PAY, WAIT_SEND);
    }
    static void setStatus(JsonObject o, int from, int to) {
        if (num(o, "status") != from) throw new StubServer.Err("订单状态已变化");
        o.addProperty("status", to); o.addProperty("orderStatus", String.valueOf(to)); o.addProperty("statusName", NAMES.get(to)); o.addProperty("updateTime", now());
    }

    /** Prices the requested goods per supplier; with create=true also stores the orders, takes stock and empties those cart rows. */
    static Object preview(StubServer.Req r, boolean create) {
        String uid = r.uid();
        JsonObject addr = r.st().find("addresses", "addressId", r.s("userAddressId", r.s("addressId", "")));
        if (addr == null) addr = Me.defaultAddress(r, uid);
        if (create && addr == null) throw new StubServer.Err("请选择收货地址");
        Map<String, List<JsonObject>> bySup = new LinkedHashMap<>();
        JsonArray items = r.data.get("goodsItems") instanceof JsonArray ? r.data.getAsJsonArray("goodsItems") : new JsonArray(), goodsItems = new JsonArray();
        if (items.size() == 0) throw new StubServer.Err("请选择商品");
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject(); JsonObject[] ga = Goods.attr(r, str(it, "goodsAttributeId"));
            int q = (int) num(it, "quantity");
            if (q < 1 || q > num(ga[1], "stock")) throw new StubServer.Err(28101, str(ga[0], "goodsName") + " 库存不足");
            JsonObject g = Goods.item(r, ga[0]);
            JsonObject og = obj("goodsId", str(g, "goodsId"), "goodsAttrId", str(ga[1], "goodsAttrId"), "goodsName", str(g, "goodsName"), "goodsImg", str(g, "goodsThumb"),
                    "goodsThumb", str(g, "goodsThumb"), "goodsNum", String.valueOf(q), "retailPrice", num(ga[1], "price"), "marketPrice", str(g, "marketPrice"),
                    "totalGoodsFee", num(ga[1], "price") * q, "supplierId", str(g, "supplierId"), "supplierNickName", str(g, "supplierNickName"),
                    "brandId", str(g, "brandId"), "brandName", str(g, "brandName"), "goodsUnitsName", "件", "commentStatus", "0",
                    "repairStatus", 0, "returnStatus", 0, "exchangeStatus", 0, "goodsAttribute", obj("goodsAttrId", str(ga[1], "goodsAttrId"), "attributeItemName", str(ga[1], "attributeItemName")));
            JsonObject act = Goods.activityOf(r, str(g, "goodsId"));   // its gift activity (with the gifts chosen) or presale goes with the row
            if (act != null) og.add(act.has("presaleType") ? "presaleActivity" : "activity", Goods.activity(r, act, r.data));
            // the confirm screen's goods rows (ConfirnDataBean.goodsItems)
            goodsItems.add(obj("goodsId", str(g, "goodsId"), "goodsAttributeId", Integer.parseInt(str(ga[1], "goodsAttrId")), "quantity", q, "supplierId", str(g, "supplierId"), "goods", g,
                    "goodsAttribute", obj("goodsAttrId", str(ga[1], "goodsAttrId"), "retailPrice", num(ga[1], "price"), "goodsAttributeValues",
                            List.of(obj("attributeItem", obj("name", str(ga[1], "attributeItemName"), "attribute", obj("attrName", str(ga[1], "attributeName"))))))));
            bySup.computeIfAbsent(str(g, "supplierId"), k -> new ArrayList<>()).add(og);
        }
        JsonArray sups = new JsonArray(); JsonArray ids = new JsonArray(); double total = 0, goodsTotal = 0, taxTotal = 0, current = 0; int count = 0;
        JsonArray supplierOrders = new JsonArray(), fares = new JsonArray();
        double cut = 0, all = 0;   // the coupons chosen on the confirm screen (couponIdList), taken off the first orders
        for (JsonElement g : goodsItems) all += num(g.getAsJsonObject().getAsJsonObject("goodsAttribute"), "retailPrice") * num(g.getAsJsonObject(), "quantity");
        for (String id : create ? Goods.ids(r, "couponIdList") : List.<String>of()) {
            JsonObject c = r.st().find("coupons", "couponId", id);
            if (c == null || !uid.equals(str(c, "ownerUserId")) || !"10".equals(Me.couponState(c)) || all < num(c, "consumption")) throw new StubServer.Err("优惠券不可用");
            cut += num(c, "bankNote"); c.addProperty("useStatus", "20");
        }
        for (Map.Entry<String, List<JsonObject>> e : bySup.entrySet()) {
            JsonObject sup = r.st().get("suppliers", "supplierId", e.getKey());
            double fee = 0; int n = 0; for (JsonObject og : e.getValue()) { fee += num(og, "totalGoodsFee"); n += (int) num(og, "goodsNum"); }
            double deliver = fee >= num(sup, "freeShipping") ? 0 : num(sup, "deliverFee");
            JsonObject invoice = supplierItem(r, e.getKey());
            double tax = invoice != null && str(invoice, "invoiceClient") != null && !str(invoice, "invoiceClient").isEmpty() ? Math.round(fee * num(invoice, "taxPoint") * 100) / 100.0 : 0;
            double off = Math.min(cut, fee + deliver + tax), deposit = 0; cut -= off;   // a deposit presale pays its deposit first
            for (JsonObject og : e.getValue()) if (og.get("presaleActivity") instanceof JsonObject && num(og.getAsJsonObject("presaleActivity"), "presaleType") == 2) {
                deposit += num(og.getAsJsonObject("presaleActivity"), "depositPrice") * num(og, "goodsNum");
                og.getAsJsonObject("presaleActivity").addProperty("mobile", str(addr, "userPhone"));   // the balance reminder goes to the receiver
            }
            total += fee + deliver + tax - off; goodsTotal += fee; taxTotal += tax; count += n; current += deposit > 0 ? deposit : fee + deliver + tax - off;
            supplierOrders.add(supplierOrder(sup, e.getValue(), fee, deliver, tax, n));
            fares.add(supplierOrders.get(supplierOrders.size() - 1).getAsJsonObject().get("fareCalculateSupplierResultBO"));
            String id = create ? r.st().newId() : "";
            JsonObject o = obj("orderId", id, "orderNumber", create ? "G" + id : "", "userId", uid, "supplierId", e.getKey(), "supplier", sup, "goodsFee", fee, "deliverFee", deliver,
                    "orderFee", fee + deliver + tax - off, "payFee", fee + deliver + tax - off, "taxFee", tax, "orderInvoice", orderInvoice(invoice), "discountFee", "0.00", "couponFee", money(off), "status", WAIT_PAY, "orderStatus", String.valueOf(WAIT_PAY),
                    "statusName", NAMES.get(WAIT_PAY), "createTime", now(), "updateTime", now(), "userAddressId", str(addr, "addressId"), "orderAddress", addr,
                    "orderRemarks", remarks(r, e.getKey()), "orderGoods", e.getValue());
            if (deposit > 0) { o.addProperty("paymentStage", 2); o.addProperty("depositFee", deposit); }
            if (create) {
                for (JsonObject og : e.getValue()) {
                    og.addProperty("orderId", str(o, "orderId")); og.addProperty("orderGoodsId", r.st().newId());
                    JsonObject[] ga = Goods.attr(r, str(og, "goodsAttrId"));
                    ga[1].addProperty("stock", (int) num(ga[1], "stock") - (int) num(og, "goodsNum"));
                    ga[0].addProperty("goodsStock", String.valueOf((int) num(ga[0], "goodsStock") - (int) num(og, "goodsNum")));
                    ga[0].addProperty("saleCount", String.valueOf((int) num(ga[0], "saleCount") + (int) num(og, "goodsNum")));
                    for (JsonObject c : r.st().where("cart", "userId", uid)) if (str(og, "goodsAttrId").equals(str(c, "goodsAttrId"))) r.st().remove("cart", c);
                }
                o.add("orderGoods", StubServer.GSON.toJsonTree(e.getValue()));   // the rows now carry their ids
                r.st().add("orders", o); ids.add(str(o, "orderId"));
            }
            JsonObject v = view(o); v.add("isInvoiceAllowed", sup.get("isInvoiceAllowed")); sups.add(v);
        }
        int coupons = 0, usable = 0;   // the caller's coupons in force, and those this order reaches
        for (JsonObject c : r.st().where("coupons", "ownerUserId", uid)) if ("10".equals(Me.couponState(c))) { coupons++; if (goodsTotal >= num(c, "consumption")) usable++; }
        for (JsonElement v : sups) v.getAsJsonObject().addProperty("usableCouponNumber", String.valueOf(usable));
        if (!create) return obj("supplierItems", sups, "items", sups, "totalFee", money(total), "totalPrice", money(total), "userAddress", addr, "userDefaultAddress", addr,
                "supplierOrders", supplierOrders, "totalGoodsFee", goodsTotal, "totalPayFee", total, "totalCurrentPayFee", current, "totalTaxFee", taxTotal,
                "totalCouponFee", 0, "totalQuantity", count, "goodsItems", goodsItems, "totalCouponNumber", coupons, "usableCouponNumber", usable,
                "fareCalculateResultBO", obj("fareCalculateSupplierResultBOArray", fares));
        return obj("orderIds", ids, "totalCount", money(current), "currentPayStage", obj("id", "1", "orderId", ids.get(0).getAsString(), "orderType", 1, "payFee", current,
                "orderFee", total, "paymentStage", current < total ? "2" : "1", "isCheckStartTime", "0", "batchNo", "B" + ids.get(0).getAsString(), "startPayTime", now(), "endPayTime", ""));
    }
    /** The request's supplierItems entry of a supplier (remarks, carry way, invoice), or null. */
    static JsonObject supplierItem(StubServer.Req r, String supplierId) {
        if (r.data.get("supplierItems") instanceof JsonArray) for (JsonElement e : r.data.getAsJsonArray("supplierItems"))
            if (supplierId.equals(str(e.getAsJsonObject(), "supplierId"))) return e.getAsJsonObject();
        return null;
    }
    /** One supplier's part of the confirm screen (SupplierOrdersBean): goods grouped by their activity, fees and the carry way. */
    static JsonObject supplierOrder(JsonObject sup, List<JsonObject> goods, double fee, double deliver, double tax, int n) {
        JsonArray list = groups(goods, "goodsList", og -> obj("goodsId", str(og, "goodsId"), "goodsName", str(og, "goodsName"), "goodsImage", str(og, "goodsThumb"),
                "price", num(og, "retailPrice"), "goodsNum", (int) num(og, "goodsNum"), "goodsAttributes", List.of(obj("goodsAttrId", str(og, "goodsAttrId"),
                        "attributeItemName", og.getAsJsonObject("goodsAttribute").get("attributeItemName"), "price", num(og, "retailPrice"), "quantity", (int) num(og, "goodsNum")))));
        JsonObject s = sup.deepCopy();
        s.addProperty("totalPrice", fee); s.addProperty("totalString", "共" + n + "件商品 合计: ¥" + money(fee));
        s.add("whetherMailed", obj("mailed", deliver == 0, "mailedMsg", deliver == 0 ? "已免运费" : "满" + money(num(sup, "freeShipping")) + "元免运费", "enabled", "0"));
        JsonObject way = obj("carryWay", "1", "carryWayName", "快递", "fareCarryWay", deliver, "supplierId", str(sup, "supplierId"));
        JsonObject invoiceType = null;   // the supplier's default invoice type, where it gives invoices
        if (sup.get("supplierInvoiceTypes") instanceof JsonArray) for (JsonElement t : sup.getAsJsonArray("supplierInvoiceTypes")) if ("1".equals(str(t.getAsJsonObject(), "isDefault"))) invoiceType = t.getAsJsonObject();
        return obj("supplier", s, "items", list, "goodsFee", fee, "deliverFee", deliver, "taxFee", tax, "payFee", fee + deliver + tax, "quantity", n, "couponFee", 0,
                "fareCalculateSupplierResultBO", obj("supplierId", str(sup, "supplierId"), "fareCalculateCarryWayResultBOArray", List.of(way)),
                "invoiceType", invoiceType, "invoiceStatus", "0");
    }
    /** The invoice an order keeps (invoiceType "1" = none) from the request's supplier entry. */
    static JsonObject orderInvoice(JsonObject item) {
        String type = item == null || str(item, "invoiceType") == null || str(item, "invoiceType").isEmpty() ? "1" : str(item, "invoiceType");
        return obj("invoiceType", type, "invoiceStatus", item == null ? "0" : str(item, "invoiceStatus"), "invoiceClient", item == null ? "" : str(item, "invoiceClient"),
                "invoiceContent", item == null ? "" : str(item, "invoiceContent"), "taxpayerId", item == null ? "" : str(item, "taxpayerId"));
    }
    /** The buyer's remark to a supplier: "orderRemarks" from the goods screens, "remarks" from ConfirmOrder. */
    static String remarks(StubServer.Req r, String supplierId) {
        JsonObject item = supplierItem(r, supplierId);
        String s = item == null ? null : str(item, "orderRemarks") != null ? str(item, "orderRemarks") : str(item, "remarks");
        return s == null ? "" : s;
    }

    /** Goods rows grouped by the activity and presale they carry, each group's rows (made by row) under listKey. */
    static JsonArray groups(Iterable<? extends JsonElement> rows, String listKey, java.util.function.Function<JsonObject, JsonObject> row) {
        Map<String, JsonObject> g = new LinkedHashMap<>();
        for (JsonElement e : rows) { JsonObject og = e.getAsJsonObject();
            g.computeIfAbsent(og.get("activity") + "|" + og.get("presaleActivity"), k -> obj("activity", og.get("activity"), "presaleActivity", og.get("presaleActivity"), listKey, new JsonArray()))
                    .getAsJsonArray(listKey).add(row.apply(og)); }
        JsonArray l = new JsonArray(); g.values().forEach(l::add);
        return l;
    }

    /** An order as the list and detail screens read it (goods flat and grouped by their activity). */
    static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.add("orderActivityItemGoods", groups(o.getAsJsonArray("orderGoods"), "orderGoods", og -> og));
        int n = 0; for (JsonElement e : o.getAsJsonArray("orderGoods")) n += (int) num(e.getAsJsonObject(), "goodsNum");
        v.addProperty("goodsNum", String.valueOf(n));
        v.addProperty("orderTotalString", "共" + n + "件商品 合计: ¥" + money(num(o, "payFee")));
        v.addProperty("ennableRemind", num(o, "status") == WAIT_SEND && num(o, "remindCount") == 0 ? "1" : "0");
        JsonObject stage = payStage(o); v.add("orderPayStage", stage);
        if (num(o, "status") == WAIT_PAY) v.addProperty("remainderPayTimeMillis", Math.max(0, (long) num(stage, "endPayTime") - System.currentTimeMillis()));
        return v;
    }
    /** The v2 screens (OrdGdsSubBean, GoodsOrderBean1) read an order's times as epoch milliseconds. */
    static JsonObject v2(JsonObject v) {
        for (String k : new String[]{"createTime", "updateTime"}) v.addProperty(k, millis(str(v, k)));
        return v;
    }
    /** The payment an order is at (orderPayStage): 1 the whole order within a day of ordering; a deposit presale (presaleType 2)
     *  pays 2 its deposit in the deposit period, then 3 the rest in the balance period. payStatus 100 once the stage is paid. */
    static JsonObject payStage(JsonObject o) {
        int stage = num(o, "paymentStage") > 0 ? (int) num(o, "paymentStage") : 1;
        JsonObject p = null;
        for (JsonElement e : o.getAsJsonArray("orderGoods")) if (e.getAsJsonObject().get("presaleActivity") instanceof JsonObject) p = e.getAsJsonObject().getAsJsonObject("presaleActivity");
        String start = stage == 1 ? str(o, "createTime") : str(p, stage == 2 ? "depositStartTime" : "finalStartTime");
        String end = stage == 1 ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis(start) + 24 * 3600 * 1000L)) : str(p, stage == 2 ? "depositEndTime" : "finalEndTime");
        double fee = stage == 2 ? num(o, "depositFee") : num(o, "payFee") - num(o, "depositFee");
        boolean paid = num(o, "status") != WAIT_PAY && num(o, "status") != CANCELLED;
        return obj("orderId", (int) num(o, "orderId"), "paymentStage", stage, "payFee", fee, "orderFee", num(o, "payFee"), "paidFee", paid ? num(o, "payFee") : stage == 3 ? num(o, "depositFee") : 0,
                "payStatus", paid ? 100 : 0, "startPayTime", millis(start), "startPayTimeDesc", start, "endPayTime", millis(end), "endPayTimeDesc", end);
    }

    static long millis(String time) {
        try { return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime(); } catch (Exception e) { return 0; }
    }

    static Object list(StubServer.Req r) {
        int f = r.i("filterType", 0), want = r.path.equals("/capi/order/v2/list.json") ? FILTER_V2.getOrDefault(f, 0) : f > 0 && f < FILTER.length ? FILTER[f] : 0;
        String kw = r.s("keyword", "");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : r.st().where("orders", "userId", r.uid())) {
            if (want != 0 && num(o, "status") != want) continue;
            if (!kw.isEmpty() && !o.get("orderGoods").toString().contains(kw)) continue;
            if (f == Me.AFS_FILTER && (num(o, "status") == WAIT_PAY || num(o, "status") == CANCELLED)) continue;
            JsonObject v = view(f == Me.AFS_FILTER ? Me.afsAble(r, o) : o);
            l.add(0, r.path.equals("/capi/order/v2/list.json") ? v2(v) : v);
        }
        return page(l, r);
    }
}
