// Stand-in for the app's backend server: my cars and the car model tree, traffic violations and their
// handling orders, fuel cards and recharges, store detail/services/comments/complaints and service
// orders (bookings), all over the seeded tables. Payment calls only record a pay request.
package stubs.server;

import com.google.gson.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import static stubs.server.State.*;

class Car {
    static final String[] CAR_KEYS = {"carInfoBrandId", "carInfoSeriesId", "carInfoEngineId", "carInfoYearId", "carInfoSpecId", "licensePlate", "engineNo",
            "frameNo", "lastServiceTime", "travelMileage", "carType", "fileNumber", "drivingLicence", "startOffTime"};
    /** Traffic order statusType values as the record screens read them. */
    static final int T_PAY = 10, T_CANCEL = 20, T_HANDLING = 50, T_DONE = 100;
    static final Map<Integer, String> T_NAMES = Map.of(10, "待付款", 20, "已取消", 50, "处理中", 100, "已完成");
    /** Service order statusType: 1 to pay, 2 paid, 3 refunding, 4 refunded, 5 to comment, 6 done, 0 cancelled. */
    static final Map<String, String> S_NAMES = Map.of("0", "已取消", "1", "待付款", "2", "已付款", "3", "退款中", "4", "已退款", "5", "待评价", "6", "已完成");
    /** The service-order list's filterType (MainFmt04): 10 to use, 50 to pay, 20 to comment, 70 done, the statusType each lists; 1 (or any other) lists all. */
    static final Map<String, String> S_FILTERS = Map.of("10", "2", "50", "1", "20", "5", "70", "6");

    static void register(StubServer s) {
        // my cars
        s.on("/capi/user/carinfo/list.json", r -> obj("items", cars(r)));
        s.on("/capi/user/carinfo/v2/detail.json", r -> obj("results", cars(r), "bottomServices", Home.services(r, "")));
        s.on("/capi/user/carinfo/detail.json", r -> {
            String id = r.s("userCarInfoId", "");
            JsonObject c = id.isEmpty() ? defaultCar(r, r.uid()) : car(r, id);
            return c == null ? null : view(r, c);
        });
        s.on("/capi/user/carinfo/add.json", r -> {
            String uid = r.uid(); String plate = r.need("licensePlate").toUpperCase();
            for (JsonObject c : r.st().where("cars", "userId", uid)) if (plate.equals(str(c, "licensePlate"))) throw new StubServer.Err("该车牌已添加");
            JsonObject c = r.st().add("cars", obj("userCarInfoId", r.st().newId(), "userId", uid, "userType", "0", "isDefault", "0", "isIllegalSubscribed", 0,
                    "isCarInsSubscribed", 0, "createTime", System.currentTimeMillis(), "isDelete", "0"));
            fillCar(r, c);
            if (r.st().where("cars", "userId", uid).size() == 1 || "1".equals(r.s("isDefault"))) setDefault(r, c);
            return obj("result", true, "userCarInfoId", str(c, "userCarInfoId"));
        });
        for (String p : new String[]{"/capi/user/carinfo/update.json", "/capi/user/carinfo/update/carDetail.json"})
            s.on(p, r -> { JsonObject c = car(r, r.need("userCarInfoId")); fillCar(r, c); if ("1".equals(r.s("isDefault"))) setDefault(r, c); return Login.ok(); });
        s.on("/capi/user/carinfo/setDefault.json", r -> { setDefault(r, car(r, r.need("userCarInfoId"))); return Login.ok(); });
        s.on("/capi/user/carinfo/delete.json", r -> {
            JsonObject c = car(r, r.need("userCarInfoId")); r.st().remove("cars", c);
            List<JsonObject> rest = r.st().where("cars", "userId", r.uid());
            if ("1".equals(str(c, "isDefault")) && !rest.isEmpty()) setDefault(r, rest.get(0));
            return Login.ok();
        });
        s.on("/capi/user/carinfo/update/subscribedStatusChange.json", r -> {
            JsonObject c = car(r, r.need("userCarInfoId")); String type = r.s("subscribedStatusChangeType", ""); // 1 violation reminders, 2 insurance
            if (!type.equals("2") && r.s("isIllegalSubscribed") != null) c.addProperty("isIllegalSubscribed", r.i("isIllegalSubscribed", 0));
            if (!type.equals("1") && r.s("isCarInsSubscribed") != null) c.addProperty("isCarInsSubscribed", r.i("isCarInsSubscribed", 0));
            return Login.ok();
        });
        s.on("/capi/user/carinfo/getInsuranceCity.json", r -> {
            Map<String, JsonArray> byProv = new LinkedHashMap<>();
            for (JsonObject a : r.st().where("areas", "level", "2")) {
                JsonObject p = r.st().find("areas", "areaId", str(a, "parentId"));
                JsonObject ins = r.st().find("insuranceCities", "areaId", str(a, "areaId")); // the seed says which cities take insurance
                byProv.computeIfAbsent(str(p, "areaName"), k -> new JsonArray()).add(obj("id", str(a, "areaId"), "areaId", (int) num(a, "areaId"), "areaName", str(a, "areaName"),
                        "cityId", str(a, "areaId"), "cityShor", str(a, "areaShort"), "isQuote", "1", "status", "1", "isSelect", (int) num(ins, "isSelect")));
            }
            JsonArray l = new JsonArray(); byProv.forEach((k, v) -> l.add(obj("provinceName", k, "mutifyAreas", v)));
            return obj("citys", l);
        });
        s.on("/capi/user/carinfo/type/list.json", r -> r.st().t("carTypes"));
        s.on("/capi/user/carinfo/brand/list.json", r -> {
            List<JsonObject> l = new ArrayList<>(); String kw = r.s("keyword", "");
            for (JsonObject b : r.st().rows("carBrands")) if (str(b, "brandName").contains(kw)) l.add(b);
            return l;
        });
        s.on("/capi/user/carinfo/series/list.json", r -> r.st().where("carSeries", "carInfoBrandId", r.s("brandId", r.s("carInfoBrandId"))));
        s.on("/capi/user/carinfo/engine/list.json", r -> r.st().where("carEngines", "carInfoSeriesId", r.s("seriesId", r.s("carInfoSeriesId"))));
        s.on("/capi/user/carinfo/year/list.json", r -> { // the year screen reads yearType
            List<JsonObject> l = new ArrayList<>(); for (JsonObject y : r.st().where("carYears", "carInfoEngineId", r.need("carInfoEngineId"))) { JsonObject x = y.deepCopy(); x.addProperty("yearType", str(y, "year")); l.add(x); }
            return l;
        });
        s.on("/capi/user/carinfo/spec/list.json", r -> { // the model screen reads carInfoSpectId
            List<JsonObject> l = new ArrayList<>(); for (JsonObject p : r.st().where("carSpecs", "carInfoYearId", r.need("carInfoYearId"))) { JsonObject x = p.deepCopy(); x.addProperty("carInfoSpectId", str(p, "carInfoSpecId")); l.add(x); }
            return l;
        });

        // traffic violations
        s.on("/capi/user/car/illegal/getAllCity.json", r -> r.st().t("illegalCities"));
        s.on("/capi/user/car/illegal/list/cities.json", r -> {
            List<JsonObject> l = new ArrayList<>(); String kw = r.s("keyword", "");
            for (JsonObject c : r.st().rows("illegalCities")) if (str(c, "cityName").contains(kw)) l.add(c);
            return l;
        });
        for (String p : new String[]{"/capi/user/car/illegal/v2/query.json", "/capi/user/car/illegal/query.json", "/capi/user/car/illegal/queryForTest.json"})
            s.on(p, Car::query);
        s.on("/capi/user/car/illegal/order/confirmOrder.json", r -> {
            List<JsonObject> vs = violations(r, Goods.ids(r, "carIllegalInfoIds"));
            JsonObject d = totals(vs); d.add("items", arr(vs)); d.add("orderList", arr(vs));
            d.addProperty("licensePlate", str(vs.get(0), "licensePlate")); d.addProperty("isNeedDriverLicense", "0");
            d.add("userAddress", Me.defaultAddress(r, r.uid())); d.add("userCarInfo", view(r, carByPlate(r, str(vs.get(0), "licensePlate"))));
            d.addProperty("carIllegalInfoIds", String.join(",", Goods.ids(r, "carIllegalInfoIds")));
            return d;
        });
        s.on("/capi/user/car/illegal/order/createOrder.json", r -> {
            List<JsonObject> vs = violations(r, Goods.ids(r, "carIllegalInfoIds"));
            for (JsonObject v : vs) if (!"2".equals(str(v, "status"))) throw new StubServer.Err("违章 " + str(v, "illegalName") + " 已在处理中");
            JsonObject t = totals(vs); String id = r.st().newId();
            JsonObject o = r.st().add("trafficOrders", obj("orderId", id, "orderNumber", "W" + id, "userId", r.uid(), "licensePlate", str(vs.get(0), "licensePlate"),
                    "userCarInfoId", r.s("userCarInfoId", ""), "carIllegalInfoIds", Goods.ids(r, "carIllegalInfoIds"), "createTime", System.currentTimeMillis(),
                    "userAddressId", r.s("userAddressId", ""), "driverPhone", r.s("driverPhone", ""), "driverLicenseFileNo", r.s("driverLicenseFileNo", ""), "driverLicenseNo", r.s("driverLicenseNo", ""), "images", r.data.has("images") ? r.data.get("images") : new JsonArray(), "paidTime", 0));
            for (String k : new String[]{"totalFineAmount", "totalOverDueFine", "totalServeFee", "totalOrderFee", "totalPayFee", "totalDeductPoint"}) o.add(k, t.get(k));
            o.add("deductPoint", t.get("totalDeductPoint")); // the records list shows an order's points as its deductPoint
            for (JsonObject v : vs) { v.addProperty("status", "3"); v.addProperty("statusName", "待支付"); v.addProperty("orderId", id); }
            tStatus(o, T_PAY);
            return tView(r, o);
        });
        s.on("/capi/user/car/illegal/order/list.json", r -> {
            int f = r.i("status", 0); List<JsonObject> l = new ArrayList<>(), raw = new ArrayList<>();
            for (JsonObject o : r.st().where("trafficOrders", "userId", r.uid())) {
                int st = (int) num(o, "statusType");
                if (f == 1 && st != T_PAY || f == 2 && (st == T_PAY || st == T_CANCEL || st == T_DONE) || f == 3 && st != T_DONE) continue;
                JsonObject it = tView(r, o); it.remove("items"); l.add(0, it); raw.add(o);
            }
            JsonObject p = page(l, r); JsonObject t = totals(all(r, raw));
            for (String k : t.keySet()) p.add(k, t.get(k));
            return p;
        });
        s.on("/capi/user/car/illegal/order/listDetail.json", r -> tView(r, tOrder(r, r.need("orderId"))));
        s.on("/capi/user/car/illegal/order/cancelOnUnPaid.json", r -> {
            JsonObject o = tOrder(r, r.need("orderId"));
            if (num(o, "statusType") != T_PAY) throw new StubServer.Err("订单不是待付款状态");
            tStatus(o, T_CANCEL); o.addProperty("cancelTime", System.currentTimeMillis());
            for (JsonObject v : violations(r, ids(o))) { v.addProperty("status", "2"); v.addProperty("statusName", "等待处理"); v.remove("orderId"); }
            return obj("orderId", str(o, "orderId"), "result", true);
        });
        s.on("/capi/user/car/illegal/order/deleteOrder.json", r -> {
            JsonObject o = tOrder(r, r.need("orderId")); int st = (int) num(o, "statusType");
            if (st != T_CANCEL && st != T_DONE) throw new StubServer.Err("该订单不能删除");
            r.st().remove("trafficOrders", o); return obj("orderId", str(o, "orderId"), "result", true);
        });
        s.on("/capi/user/car/illegal/order/refundDetail.json", r -> {
            JsonObject o = tOrder(r, r.need("orderId"));
            boolean paid = num(o, "paidTime") > 0;
            boolean refunded = paid && num(o, "statusType") == T_CANCEL;
            return obj("paidFee", paid ? num(o, "totalPayFee") : 0, "returnFee", refunded ? num(o, "totalPayFee") : 0, "refundStatus", refunded ? "已退款" : "无需退款",
                    "message", paid ? "退款将原路退回" : "订单未支付，无需退款", "cancelTime", (long) num(o, "cancelTime"));
        });
        s.on("/cpay/payment/carillegal/createPayment.json", r -> {
            List<String> ids = new ArrayList<>(new LinkedHashSet<>(Goods.ids(r, "orderIds"))); if (ids.isEmpty()) ids = List.of(r.need("orderId")); // the pay screen names the order once per violation
            double amount = 0; JsonObject o = null;
            for (String id : ids) { o = tOrder(r, id); if (num(o, "statusType") != T_PAY) throw new StubServer.Err("订单已支付或已取消"); amount += num(o, "totalPayFee"); }
            JsonObject pay = payment(r, "trafficOrders", ids, amount, r.s("payTypeId", ""));
            return obj("orderId", str(o, "orderId"), "orderType", "illegal", "payTypeId", r.s("payTypeId", ""), "licensePlate", str(o, "licensePlate"), "payFee", amount,
                    "paymentInfo", str(pay, "paymentInfo"));
        });
        s.on("/cpay/payment/carillegal/create.json", r -> {
            throw new StubServer.Err("请先创建违章订单");
        });
        s.on("/capi/user/car/illegal/order/paidSuccess.json", r -> {
            if (!Orders.paidCode(r)) throw new StubServer.Err("未支付");
            for (String id : Goods.ids(r, "orderIds")) {
                JsonObject o = tOrder(r, id);
                if (num(o, "statusType") != T_PAY) throw new StubServer.Err("订单状态已变化");
                tStatus(o, T_HANDLING); o.addProperty("paidTime", System.currentTimeMillis()); o.addProperty("payType", r.s("payType", ""));
                for (JsonObject v : violations(r, ids(o))) { v.addProperty("status", "7"); v.addProperty("statusName", "处理中"); }
            }
            return Login.ok();
        });
        s.on("/capi/car/illegal/order/image/uploadMultiFile.json", Car::uploads);

        // fuel cards
        s.on("/capi/user/fuelcard/list.json", r -> {
            List<JsonObject> l = new ArrayList<>(); for (JsonObject c : r.st().where("fuelCards", "userId", r.uid())) l.add(card(r, c));
            return obj("items", l);
        });
        s.on("/capi/user/fuelcard/detail.json", r -> { // no card named: the user's default card, the recharge screen's start
            String id = r.s("userFuelCardId", "");
            if (!id.isEmpty()) return card(r, fuelCard(r, id));
            List<JsonObject> l = r.st().where("fuelCards", "userId", r.uid());
            if (l.isEmpty()) throw new StubServer.Err("请先添加加油卡");
            for (JsonObject c : l) if ("1".equals(str(c, "isDefault"))) return card(r, c);
            return card(r, l.get(0));
        });
        s.on("/capi/user/fuelcard/add.json", r -> {
            String no = r.need("cardNo"), type = r.need("chargeTypeId");
            JsonObject t = r.st().get("fuelCardTypes", "chargeTypeId", type);
            if (!no.matches("\\d+") || no.length() != (int) num(t, "cardLength")) throw new StubServer.Err("请输入" + (int) num(t, "cardLength") + "位" + str(t, "typeName") + "卡号");
            for (JsonObject c : r.st().where("fuelCards", "userId", r.uid())) if (no.equals(str(c, "cardNo"))) throw new StubServer.Err("该加油卡已添加");
            JsonObject c = r.st().add("fuelCards", obj("userFuelCardId", r.st().newId(), "userId", r.uid(), "cardNo", no, "chargeTypeId", type,
                    "cardUserName", r.s("cardUserName", ""), "cardUserPhone", r.s("cardUserPhone", ""), "isDefault", r.st().where("fuelCards", "userId", r.uid()).isEmpty() ? "1" : "0"));
            return obj("result", true, "userFuelCardId", str(c, "userFuelCardId"));
        });
        s.on("/capi/user/fuelcard/delete.json", r -> { r.st().remove("fuelCards", fuelCard(r, r.need("userFuelCardId"))); return Login.ok(); });
        s.on("/cpay/payment/fuelcard/charge/create.json", r -> {
            JsonObject c = fuelCard(r, r.need("userFuelCardId")), g = r.st().get("fuelChargeGoods", "chargeGoodsId", r.need("chargeGoodsId"));
            String id = r.st().newId();
            r.st().add("fuelOrders", obj("orderId", id, "orderNumber", "F" + id, "userId", r.uid(), "userFuelCardId", str(c, "userFuelCardId"), "cardNo", str(c, "cardNo"),
                    "chargeTypeId", str(c, "chargeTypeId"), "chargeGoodsId", str(g, "chargeGoodsId"), "paidFee", money(num(g, "goodsActualFee")), "paidTime", "",
                    "payTypeId", r.s("payTypeId", ""), "payType", "2".equals(r.s("payTypeId")) ? "微信支付" : "支付宝", "status", "待支付", "createTime", now(), "orderRemarks", r.s("orderRemarks", "")));
            JsonObject pay = payment(r, "fuelOrders", List.of(id), num(g, "goodsActualFee"), r.s("payTypeId", ""));
            return obj("orderId", id, "orderNumber", "F" + id, "orderNum", "F" + id, "couponCode", "", "paymentInfo", str(pay, "paymentInfo"));
        });
        s.on("/capi/fuelcard/order/list.json", r -> { List<JsonObject> l = r.st().where("fuelOrders", "userId", r.uid()); Collections.reverse(l); return page(l, r); });

        // stores
        s.on("/capi/business/detail.json", r -> storeDetail(r, store(r, r.need("businessId"))));
        s.on("/capi/business/services/find/services/byBusiness.json", r -> {
            JsonObject b = store(r, r.need("businessId")); JsonArray l = new JsonArray();
            for (JsonElement root : Home.services(r, "")) {
                JsonObject c = root.getAsJsonObject(); JsonArray kids = new JsonArray();
                for (JsonElement k : c.getAsJsonArray("items")) if (Home.offers(r, b, str(k.getAsJsonObject(), "serviceId"))) {
                    JsonObject x = k.getAsJsonObject(); x.addProperty("businessId", str(b, "businessId")); x.addProperty("bsid", str(b, "businessId") + "_" + str(x, "serviceId"));
                    x.addProperty("sorderServeFee", str(x, "price")); kids.add(x);
                }
                if (kids.size() > 0) { c.add("items", kids); c.addProperty("sorderServeFee", ""); c.addProperty("bsid", ""); l.add(c); }
            }
            return l;
        });
        s.on("/capi/business/comment/listByUser.json", r -> {
            List<JsonObject> l = storeComments(r); Collections.reverse(l); return page(l, r);
        });
        s.on("/capi/business/comment/findCommentCount.json", r -> {
            int[] n = new int[3]; int img = 0; List<JsonObject> l = r.st().where("storeComments", "businessId", r.need("businessUserId"));
            for (JsonObject c : l) { double sc = num(c, "commentScore"); n[sc >= 4 ? 0 : sc >= 2 ? 1 : 2]++; if (c.has("images") && c.getAsJsonArray("images").size() > 0) img++; }
            int t = Math.max(1, l.size());
            return obj("commentCount", String.valueOf(l.size()), "positiveCommentCount", String.valueOf(n[0]), "moderateCommentCount", String.valueOf(n[1]),
                    "negativeCommentCount", String.valueOf(n[2]), "imageCount", String.valueOf(img), "positiveCommentRate", (100 * n[0] / t) + "%",
                    "moderateCommentRate", (100 * n[1] / t) + "%", "negativeCommentRate", (100 * n[2] / t) + "%", "userId", r.s("businessUserId"), "goodsId", "", "commentStatId", "");
        });
        s.on("/capi/business/comment/create.json", r -> {
            JsonObject so = null; String ssid = r.s("sorderServiceId", ""), sid = r.s("sorderId", ""); // the order detail screen names the order itself
            for (JsonObject o : r.st().where("serviceOrders", "userId", r.uid())) {
                if (sid.equals(str(o, "sorderId"))) so = o;
                for (JsonElement e : o.getAsJsonArray("sorderServices")) if (ssid.equals(str(e.getAsJsonObject(), "sorderServiceId"))) so = o;
            }
            if (so == null) throw new StubServer.Err("服务订单不存在");
            if (!"5".equals(str(so, "statusType"))) throw new StubServer.Err("该订单不能评价");
            JsonObject u = r.me(); int score = r.i("score", 5); boolean anon = "1".equals(r.s("anonymous"));
            JsonArray imgs = new JsonArray();
            if (r.data.get("images") instanceof JsonArray) for (JsonElement e : r.data.getAsJsonArray("images")) imgs.add(e.isJsonObject() ? e : obj("sourcePath", e.getAsString(), "thumbPath", e.getAsString(), "middlePath", e.getAsString()));
            r.st().add("storeComments", obj("businessCommentId", r.st().newId(), "businessId", str(so, "serveUserId"), "sorderId", str(so, "sorderId"), "userId", r.uid(),
                    "userNickName", anon ? "匿名用户" : str(u, "nickName"), "userAvatar", str(u, "avatar"), "content", r.s("content", ""), "score", String.valueOf(score),
                    "commentScore", score, "images", imgs, "createTime", System.currentTimeMillis(), "orderCreateTime", str(so, "createTime")));
            JsonArray tags = new JsonArray(); for (String id : Goods.ids(r, "contentIds")) tags.add(r.st().get("storeCommentTags", "contentId", id));
            so.add("commentTags", tags);
            so.addProperty("userCommentScore", score); so.addProperty("commentContent", r.s("content", "")); so.addProperty("commentStatus", "1");
            sStatus(so, "6"); return Login.ok();
        });
        s.on("/capi/business/comment/image/upload.json", Car::uploads);
        s.on("/capi/complaint/business/list.json", r -> obj("complaints", r.st().t("complaintTypes")));
        s.on("/capi/complaint/business/save.json", r -> {
            store(r, r.need("businessId")); List<String> ids = Goods.ids(r, "complaintIdList");
            if (ids.isEmpty() && r.s("remark", "").isEmpty()) throw new StubServer.Err("请选择或填写投诉理由");
            for (String id : ids) r.st().get("complaintTypes", "id", id);
            r.st().add("complaints", obj("id", r.st().newId(), "userId", r.uid(), "businessId", r.s("businessId"), "complaintIdList", ids, "remark", r.s("remark", ""), "createTime", now()));
            return Login.ok();
        });
        s.on("/capi/favorite/business/favorite.json", r -> { favStore(r, true); return Login.ok(); });
        s.on("/capi/favorite/business/disFavorite.json", r -> { favStore(r, false); return Login.ok(); });
        s.on("/capi/favorite/business/list.json", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : r.st().where("favStores", "userId", r.uid())) { JsonObject b = r.st().find("stores", "businessId", str(f, "businessId")); if (b != null) l.add(Home.store(r, b)); }
            return page(l, r);
        });

        // service orders (store bookings)
        s.on("/capi/sorder/confirm.json", r -> {
            JsonObject b = store(r, r.need("serveUserId")); JsonArray svs = sServices(r, b, false);
            return obj("serveUserId", str(b, "businessId"), "serveUserType", str(b, "userType"), "serveUserName", str(b, "nickName"), "serveUserImg", str(b, "avatar"),
                    "serveFee", fee(svs), "serveHours", str(b.getAsJsonObject("businessInfo"), "businessHours"), "userAddress", Me.defaultAddress(r, r.uid()), "sorderService", svs);
        });
        s.on("/capi/sorder/create.json", r -> { // a booking names who comes; the pay screen's order does not
            if (r.s("userPhone", "").isEmpty()) throw new StubServer.Err("请填写联系电话");
            return obj("result", true, "sorderId", str(newServiceOrder(r), "sorderId"));
        });
        s.on("/cpay/payment/sorder/create.json", r -> {
            JsonObject o = r.s("orderNumber", "").isEmpty() ? null : r.st().find("serviceOrders", "orderNumber", r.s("orderNumber"));
            if (o == null || !r.uid().equals(str(o, "userId")) || !"1".equals(str(o, "statusType"))) o = newServiceOrder(r);
            JsonObject pay = payment(r, "serviceOrders", List.of(str(o, "sorderId")), num(o, "serveFee"), r.s("payTypeId", ""));
            return obj("orderId", str(o, "sorderId"), "orderNumber", str(o, "orderNumber"), "orderNum", str(o, "orderNumber"), "couponCode", str(o, "couponCode"), "paymentInfo", str(pay, "paymentInfo"));
        });
        s.on("/capi/sorder/paidSuccess.json", r -> {
            if (!Orders.paidCode(r)) throw new StubServer.Err("未支付");
            JsonObject o = sOrder(r, r.need("sorderId"));
            if (!"1".equals(str(o, "statusType"))) throw new StubServer.Err("订单状态已变化");
            o.addProperty("paidTime", System.currentTimeMillis());
            o.addProperty("isCouponCodeShow", "1"); o.addProperty("payType", r.s("payType", str(o, "payType"))); sStatus(o, "2"); return Login.ok();
        });
        s.on("/capi/sorder/list.json", r -> {
            String f = S_FILTERS.get(r.s("filterType", "1")); List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : r.st().where("serviceOrders", "userId", r.uid())) if (f == null || f.equals(str(o, "statusType"))) l.add(0, o);
            return page(l, r);
        });
        s.on("/capi/sorder/find/detail.json", r -> {
            JsonObject o = sOrder(r, r.need("sorderId")).deepCopy(); JsonObject b = r.st().find("stores", "businessId", str(o, "serveUserId"));
            JsonObject info = b == null ? new JsonObject() : b.getAsJsonObject("businessInfo").deepCopy();
            JsonObject area = b == null ? null : r.st().find("areas", "areaId", str(b, "areaId"));
            info.addProperty("areaId", str(b, "areaId")); info.addProperty("areaFull_Path", str(area, "fullPath")); info.remove("businessImg");
            o.add("businessInfo", info);
            JsonArray cc = new JsonArray();
            if (o.has("commentContent") && !str(o, "commentContent").isEmpty()) cc.add(obj("content", str(o, "commentContent"), "score", str(o, "userCommentScore")));
            o.add("sorderUserCommentContents", cc); o.add("businessCommentContents", arr(r.st().rows("storeCommentTags")));
            o.add("businessCommentDetails", o.has("commentTags") ? o.get("commentTags") : new JsonArray());
            return o;
        });
        s.on("/capi/sorder/aftersale/cancelOnPaid.json", r -> {
            JsonObject o = sOrder(r, r.need("sorderId"));
            if (!"2".equals(str(o, "statusType"))) throw new StubServer.Err("该订单不能退款");
            return obj("paidFee", num(o, "serveFee"), "refundFee", num(o, "serveFee"), "refundType", "原路退回", "refundPeriod", "1-3个工作日",
                    "refundDescription", "100", "couponCode", str(o, "couponCode"), "refundReason", r.st().t("refundReasons"));
        });
        s.on("/capi/sorder/aftersale/submitRefundInfo.json", r -> {
            JsonObject o = sOrder(r, r.need("sorderId"));
            if (!"2".equals(str(o, "statusType"))) throw new StubServer.Err("该订单不能退款");
            List<String> rs = Goods.ids(r, "reasonIdList"); if (rs.isEmpty()) throw new StubServer.Err("请选择退款原因");
            for (String id : rs) r.st().get("refundReasons", "id", id);
            JsonArray sch = new JsonArray(); sch.add(obj("serviceStatus", "提交退款申请", "defuseReason", r.s("description", ""), "createTime", System.currentTimeMillis()));
            o.add("refundSchedules", sch); o.add("refundReasonIds", new Gson().toJsonTree(rs)); sStatus(o, "3");
            return Login.ok();
        });
        s.on("/capi/sorder/aftersale/listRefundSchedule.json", r -> {
            JsonObject o = sOrder(r, r.need("sorderId"));
            if (!o.has("refundSchedules")) throw new StubServer.Err("该订单没有退款记录");
            return obj("serveFee", num(o, "serveFee"), "refundFee", num(o, "serveFee"), "serviceStatus", str(o, "status"), "refundPeriod", "1-3个工作日",
                    "refundType", "原路退回", "refundPayType", "2".equals(str(o, "payType")) ? "微信支付" : "支付宝", "refundSchedules", o.get("refundSchedules"));
        });
    }

    static JsonArray arr(List<JsonObject> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }

    /** Stores each uploaded file; the reply lists them as image records. */
    static Object uploads(StubServer.Req r) {
        JsonArray l = new JsonArray();
        for (Map.Entry<String, List<byte[]>> e : r.files.entrySet())
            for (int i = 0; i < e.getValue().size(); i++) {
                String url = r.st().store(r.fileNames.get(e.getKey()).get(i), e.getValue().get(i));
                l.add(obj("sourcePath", url, "thumbPath", url, "middlePath", url, "MiddlePath", url, "imgPath", url, "imgPathUrl", url, "sourcePathUrl", url,
                        "thumbPathUrl", url, "middlePathUrl", url, "fileType", "1", "isDelete", "0"));
            }
        if (l.size() == 0) throw new StubServer.Err("没有上传文件");
        return l;
    }

    /** Records a pay request for rows of a table; only the app's paid report marks them paid. */
    static JsonObject payment(StubServer.Req r, String table, List<String> ids, double amount, String channel) {
        String payId = "P" + r.st().newId();
        // WeChat app pay needs a sign computed with the merchant key over these fields. Here appid
        // and partnerid are fixed text and sign is just the pay id. The other channel gets a bare
        // out_trade_no/total_amount string, with none of the app_id, method or sign fields
        // Alipay's SDK expects. Neither string can start a real payment.
        String info = "2".equals(channel) ? obj("appid", "WX_APP_ID_PLACEHOLDER", "partnerid", "1000", "prepayid", payId, "noncestr", payId, // WeChat (channel 2): the JSON WxpayBiz reads
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", payId).toString() : "out_trade_no=" + payId + "&total_amount=" + money(amount);
        return r.st().add("payments", obj("payId", payId, "userId", r.uid(), "table", table, "orderIds", ids, "amount", money(amount), "channel", channel, "paid", false,
                "paymentInfo", Base64.getEncoder().encodeToString(info.getBytes(StandardCharsets.UTF_8))));
    }

    // ---- cars
    static List<JsonObject> cars(StubServer.Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : r.st().where("cars", "userId", r.uid())) l.add(view(r, c));
        l.sort(Comparator.comparing(c -> !"1".equals(str(c, "isDefault"))));
        return l;
    }
    static JsonObject car(StubServer.Req r, String id) {
        JsonObject c = r.st().find("cars", "userCarInfoId", id);
        if (c == null || !r.uid().equals(str(c, "userId"))) throw new StubServer.Err("车辆不存在");
        return c;
    }
    static JsonObject carByPlate(StubServer.Req r, String plate) {
        for (JsonObject c : r.st().where("cars", "userId", r.uid())) if (plate.equals(str(c, "licensePlate"))) return c;
        return null;
    }
    static void fillCar(StubServer.Req r, JsonObject c) {
        for (String k : CAR_KEYS) if (r.s(k) != null) c.addProperty(k, k.equals("licensePlate") ? r.s(k).toUpperCase() : r.s(k));
        if (r.s("enginNo") != null && r.s("engineNo") == null) c.addProperty("engineNo", r.s("enginNo"));
        if (r.s("insCityAreaId") != null) { JsonObject a = r.st().get("areas", "areaId", r.s("insCityAreaId")); c.addProperty("carInsCityAreaId", (int) num(a, "areaId")); c.addProperty("carInsCityAreaName", str(a, "areaName")); }
        if (str(c, "carInfoSpecId") != null && !str(c, "carInfoSpecId").isEmpty()) { // the chosen model fills the brand, series, engine and year the request leaves empty
            JsonObject sp = r.st().get("carSpecs", "carInfoSpecId", str(c, "carInfoSpecId")), y = r.st().get("carYears", "carInfoYearId", str(sp, "carInfoYearId")),
                    en = r.st().get("carEngines", "carInfoEngineId", str(y, "carInfoEngineId")), se = r.st().get("carSeries", "carInfoSeriesId", str(en, "carInfoSeriesId"));
            for (String[] k : new String[][]{{"carInfoYearId", str(y, "carInfoYearId")}, {"carInfoEngineId", str(en, "carInfoEngineId")},
                    {"carInfoSeriesId", str(se, "carInfoSeriesId")}, {"carInfoBrandId", str(se, "carInfoBrandId")}}) if (r.s(k[0], "").isEmpty()) c.addProperty(k[0], k[1]);
        }
        c.addProperty("updateTime", now());
    }
    /** A car as the screens read it: its model names looked up from the car model tables. */
    static JsonObject view(StubServer.Req r, JsonObject c) {
        if (c == null) return null;
        JsonObject v = c.deepCopy();
        JsonObject b = r.st().find("carBrands", "carInfoBrandId", str(c, "carInfoBrandId")), se = r.st().find("carSeries", "carInfoSeriesId", str(c, "carInfoSeriesId")),
                en = r.st().find("carEngines", "carInfoEngineId", str(c, "carInfoEngineId")), y = r.st().find("carYears", "carInfoYearId", str(c, "carInfoYearId")),
                sp = r.st().find("carSpecs", "carInfoSpecId", str(c, "carInfoSpecId")), t = r.st().find("carTypes", "carType", str(c, "carType"));
        v.addProperty("brandName", str(b, "brandName")); v.addProperty("brandIcon", str(b, "brandIcon")); v.addProperty("icon", str(b, "brandIcon"));
        v.addProperty("seriesName", str(se, "seriesName")); v.addProperty("seriesIcon", str(se, "seriesIcon")); v.addProperty("fctName", str(se, "fctName"));
        v.addProperty("displacement", str(en, "displacement")); v.addProperty("year", str(y, "year")); v.addProperty("yearType", str(y, "year")); v.addProperty("specName", str(sp, "specName"));
        v.addProperty("carInfoSpectId", str(c, "carInfoSpecId")); v.addProperty("carNo", str(c, "licensePlate")); v.addProperty("carTypeDesc", str(t, "typeName"));
        return v;
    }
    static void setDefault(StubServer.Req r, JsonObject c) { for (JsonObject o : r.st().where("cars", "userId", str(c, "userId"))) o.addProperty("isDefault", o == c ? "1" : "0"); }
    /** The user's default car (or first car), or null. */
    static JsonObject defaultCar(StubServer.Req r, String uid) {
        List<JsonObject> l = r.st().where("cars", "userId", uid);
        for (JsonObject c : l) if ("1".equals(str(c, "isDefault"))) return c;
        return l.isEmpty() ? null : l.get(0);
    }

    // ---- traffic violations
    /** The violation query: data.bCode 114 no car, 115 engine/frame number missing, 112 numbers don't fit the city, 110 none found, 0 found (the car form saves on 0 or 110). */
    static Object query(StubServer.Req r) {
        String uid = r.uid(); JsonObject c;
        String id = r.s("userCarInfoId", "");
        if (!id.isEmpty()) c = car(r, id);
        else if (r.s("carNo") != null) c = carByPlate(r, r.s("carNo").toUpperCase());
        else c = defaultCar(r, uid);
        JsonObject stored = c;
        if (r.s("carNo") != null) { // the numbers sent are queried as they are; the car form saves them afterwards
            c = c == null ? obj("carType", r.s("carType", "02")) : c.deepCopy();
            c.addProperty("licensePlate", r.s("carNo").toUpperCase());
            for (String[] k : new String[][]{{"enginNo", "engineNo"}, {"engineNo", "engineNo"}, {"frameNo", "frameNo"}, {"carType", "carType"}}) if (r.s(k[0]) != null) c.addProperty(k[1], r.s(k[0]));
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalDeductPoint", 0); d.addProperty("illegalCount", 0); d.addProperty("totalFineAmount", 0.0); d.addProperty("bMessage", "");
        if (c == null) { d.addProperty("bCode", 114); d.addProperty("bMessage", "请先添加车辆"); return d; }
        if (r.s("isIllegalSubscribed") != null && stored != null) stored.addProperty("isIllegalSubscribed", r.i("isIllegalSubscribed", 0));
        String plate = str(c, "licensePlate"), eng = str(c, "engineNo"), frame = str(c, "frameNo");
        d.add("userCarInfo", view(r, c)); d.addProperty("licensePlate", plate);
        if (eng == null || eng.isEmpty() || frame == null || frame.isEmpty()) { d.addProperty("bCode", 115); d.addProperty("bMessage", "请完善发动机号和车架号"); return d; }
        JsonObject city = null;
        for (JsonObject ct : r.st().rows("illegalCities")) if (plate.startsWith(str(ct, "cityShort"))) city = ct;
        if (city == null) { d.addProperty("bCode", 112); d.addProperty("bMessage", "暂不支持该地区车辆查询"); return d; }
        int el = (int) num(city, "engineLength"), fl = (int) num(city, "frameLength");
        if (el > 0 && eng.length() < el || fl > 0 && frame.length() < fl) {
            d.addProperty("bCode", 112); d.addProperty("bMessage", str(city, "cityName") + "查询需要发动机号后" + el + "位和车架号后" + fl + "位"); return d;
        }
        List<JsonObject> vs = new ArrayList<>();
        for (JsonObject v : r.st().where("violations", "licensePlate", plate)) {
            String vEng = str(v, "engineNo"), vFrame = str(v, "frameNo"); // a violation belongs to the car whose numbers end the same
            if (vEng != null && !vEng.endsWith(el > 0 ? eng.substring(eng.length() - el) : eng)) continue;
            if (vFrame != null && !vFrame.endsWith(fl > 0 ? frame.substring(frame.length() - fl) : frame)) continue;
            JsonObject x = v.deepCopy(); x.addProperty("userCarInfoId", str(c, "userCarInfoId")); x.addProperty("totalMoney", num(v, "fineAmount") + num(v, "overdueFine") + num(v, "serveFee"));
            x.addProperty("isDeleteAllowed", "0"); x.addProperty("agencyFee", num(v, "serveFee")); vs.add(x);
        }
        JsonObject t = totals(vs);
        for (String k : t.keySet()) d.add(k, t.get(k));
        d.addProperty("illegalCount", vs.size()); d.add("result", page(vs, 1, 1000));
        d.addProperty("bCode", vs.isEmpty() ? 110 : 0); d.addProperty("bMessage", vs.isEmpty() ? "暂无违章记录" : "");
        return d;
    }
    static List<JsonObject> violations(StubServer.Req r, List<String> ids) {
        if (ids.isEmpty()) throw new StubServer.Err("请选择违章记录");
        List<JsonObject> l = new ArrayList<>(); String plate = null;
        for (String id : ids) {
            JsonObject v = r.st().get("violations", "carIllegalInfoId", id);
            if (plate != null && !plate.equals(str(v, "licensePlate"))) throw new StubServer.Err("只能同时办理同一辆车的违章");
            plate = str(v, "licensePlate"); l.add(v);
        }
        return l;
    }
    static List<String> ids(JsonObject o) { List<String> l = new ArrayList<>(); for (JsonElement e : o.getAsJsonArray("carIllegalInfoIds")) l.add(e.getAsString()); return l; }
    static List<JsonObject> all(StubServer.Req r, List<JsonObject> orders) { List<JsonObject> l = new ArrayList<>(); for (JsonObject o : orders) l.addAll(violations(r, ids(o))); return l; }
    static JsonObject totals(List<JsonObject> vs) {
        double fine = 0, over = 0, serve = 0; int pts = 0;
        for (JsonObject v : vs) { fine += num(v, "fineAmount"); over += num(v, "overdueFine"); serve += num(v, "serveFee"); pts += (int) num(v, "deductPoint"); }
        return obj("totalFineAmount", fine, "totalOverDueFine", over, "totalServeFee", serve, "totalOrderFee", fine + over + serve, "totalPayFee", fine + over + serve, "totalDeductPoint", pts, "illegalCount", vs.size());
    }
    static JsonObject tOrder(StubServer.Req r, String id) {
        JsonObject o = r.st().find("trafficOrders", "orderId", id);
        if (o == null || !r.uid().equals(str(o, "userId"))) throw new StubServer.Err("订单不存在");
        return o;
    }
    static void tStatus(JsonObject o, int st) {
        o.addProperty("statusType", String.valueOf(st)); o.addProperty("orderStatus", String.valueOf(st)); o.addProperty("status", T_NAMES.get(st)); o.addProperty("statusName", T_NAMES.get(st));
        o.addProperty("isCancelEnable", st == T_PAY ? "1" : "0"); o.addProperty("isDeleteAllowed", st == T_CANCEL || st == T_DONE ? "1" : "0");
        JsonArray p = o.has("process") ? o.getAsJsonArray("process") : new JsonArray();
        p.add(obj("orderId", str(o, "orderId"), "status", String.valueOf(st), "currentStatus", T_NAMES.get(st), "remarks", T_NAMES.get(st), "createTime", System.currentTimeMillis(), "isCurrentStatusComplete", "1"));
        o.add("process", p);
    }
    /** A traffic order as list rows and the detail screens read it: its violations in items/orderList. */
    static JsonObject tView(StubServer.Req r, JsonObject o) {
        JsonObject v = o.deepCopy(); List<JsonObject> vs = new ArrayList<>();
        for (JsonObject x : violations(r, ids(o))) { JsonObject c = x.deepCopy(); c.addProperty("orderId", str(o, "orderId")); c.addProperty("orderNumber", str(o, "orderNumber"));
            c.addProperty("statusType", str(o, "statusType")); c.addProperty("totalMoney", num(x, "fineAmount") + num(x, "overdueFine") + num(x, "serveFee")); vs.add(c); }
        v.add("items", arr(vs)); v.add("orderList", arr(vs)); v.add("carIllegalInfoIds", new JsonPrimitive(String.join(",", ids(o))));
        v.addProperty("illegalCount", vs.size()); v.addProperty("totalIsNewVersion", 1); v.addProperty("isNeedDriverLicense", "0"); v.addProperty("orderType", "illegal");
        v.add("userAddress", r.st().find("addresses", "addressId", str(o, "userAddressId"))); v.add("userCarInfo", view(r, carByPlate(r, str(o, "licensePlate"))));
        v.addProperty("autoCancelTime", (long) num(o, "createTime") + 30 * 60 * 1000L); v.addProperty("bCode", 1); v.addProperty("bMessage", "");
        return v;
    }

    // ---- fuel cards
    /** The app's paid report for a recharge (it comes through the goods orders' paidSuccess). */
    static void fuelPaid(StubServer.Req r, JsonObject f) {
        if (!"待支付".equals(str(f, "status"))) throw new StubServer.Err("订单状态已变化");
        f.addProperty("status", "已支付"); f.addProperty("paidTime", String.valueOf(System.currentTimeMillis()));
        for (JsonObject p : r.st().where("payments", "table", "fuelOrders")) if (p.getAsJsonArray("orderIds").contains(new JsonPrimitive(str(f, "orderId")))) p.addProperty("paid", true);
    }
    static JsonObject fuelCard(StubServer.Req r, String id) {
        JsonObject c = r.st().find("fuelCards", "userFuelCardId", id);
        if (c == null || !r.uid().equals(str(c, "userId"))) throw new StubServer.Err("加油卡不存在");
        return c;
    }
    static JsonObject card(StubServer.Req r, JsonObject c) {
        JsonObject v = c.deepCopy(), t = r.st().find("fuelCardTypes", "chargeTypeId", str(c, "chargeTypeId"));
        v.addProperty("typeName", str(t, "typeName")); v.addProperty("typeIcon", str(t, "typeIcon"));
        v.add("chargeGoods", arr(r.st().where("fuelChargeGoods", "chargeTypeId", str(c, "chargeTypeId"))));
        return v;
    }

    // ---- stores and service orders
    static JsonObject store(StubServer.Req r, String id) { JsonObject b = r.st().find("stores", "businessId", id); if (b == null) throw new StubServer.Err("门店不存在"); return b; }
    static JsonObject storeDetail(StubServer.Req r, JsonObject b) {
        JsonObject v = Home.store(r, b); JsonObject info = v.getAsJsonObject("businessInfo");
        JsonArray imgs = new JsonArray();
        for (String k : new String[]{"facadeImage", "backsideImage"}) { String u = str(info, k); if (u != null) imgs.add(obj("sourcePath", u, "thumbPath", u, "middlePath", u, "sourcePathUrl", u, "thumbPathUrl", u, "middlePathUrl", u)); }
        // businessImages are the store's further photos, shown after the facade and backside (none seeded): the Java
        // screens read them as image records, the Kotlin store detail as URLs, so only an empty list suits both
        info.add("businessImg", imgs); v.add("businessImages", new JsonArray());
        JsonObject u = r.user();
        v.addProperty("myFavorite", u != null && r.st().where("favStores", "userId", str(u, "userId")).stream().anyMatch(f -> str(b, "businessId").equals(str(f, "businessId"))));
        v.addProperty("totalSaleCount", str(b, "saleCount")); v.addProperty("address", str(info, "address")); v.addProperty("phone", str(info, "phone")); v.addProperty("email", "");
        JsonObject area = r.st().find("areas", "areaId", str(b, "areaId"));
        v.add("userAddress", obj("address", str(info, "address"), "areaId", str(b, "areaId"), "fullAddress", str(area, "fullPath") + str(info, "address"), "userPhone", str(info, "phone")));
        return v;
    }
    /** A store's comments as the praise tabs ask for them: commentType 5 good, 3 middling, 1 bad, "" the comments' photos one a row. */
    static List<JsonObject> storeComments(StubServer.Req r) {
        String t = r.s("commentType", ""); List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : r.st().where("storeComments", "businessId", r.need("businessUserId"))) {
            double sc = num(c, "commentScore"); JsonArray imgs = c.has("images") ? c.getAsJsonArray("images") : new JsonArray();
            if (t.isEmpty()) { for (JsonElement i : imgs) l.add(i.getAsJsonObject().deepCopy()); continue; }
            if (t.equals("5") && sc < 4 || t.equals("3") && (sc < 2 || sc >= 4) || t.equals("1") && sc >= 2) continue;
            JsonObject x = c.deepCopy(); x.add("images", imgs); l.add(x);
        }
        return l;
    }
    static void favStore(StubServer.Req r, boolean on) {
        String uid = r.uid(), id = store(r, r.need("businessId")).get("businessId").getAsString();
        for (JsonObject f : r.st().where("favStores", "userId", uid)) if (id.equals(str(f, "businessId"))) { if (on) return; r.st().remove("favStores", f); }
        if (on) r.st().add("favStores", obj("userId", uid, "businessId", id, "time", now()));
    }
    /** The requested services of a store, priced by the store's service list. */
    static JsonArray sServices(StubServer.Req r, JsonObject b, boolean withIds) {
        JsonArray l = new JsonArray();
        JsonArray req = r.data.get("sorderServiceVOs") instanceof JsonArray ? r.data.getAsJsonArray("sorderServiceVOs") : new JsonArray();
        for (JsonElement e : req) {
            String id = e.isJsonObject() ? str(e.getAsJsonObject(), "serviceId") : e.getAsString();
            JsonObject sv = r.st().get("services", "serviceId", id);
            if (!Home.offers(r, b, id)) throw new StubServer.Err("该门店不提供" + str(sv, "serviceName"));
            JsonObject p = r.st().find("services", "serviceId", str(sv, "parentId"));
            JsonObject x = obj("serviceId", id, "serviceName", str(sv, "serviceName"), "parentId", str(sv, "parentId"), "parentName", str(p, "serviceName"),
                    "serviceSpec", str(sv, "serviceSpec"), "price", str(sv, "price"), "serveFee", num(sv, "price"), "sorderServeFee", str(sv, "price"));
            if (withIds) x.addProperty("sorderServiceId", r.st().newId());
            l.add(x);
        }
        if (l.size() == 0) throw new StubServer.Err("请选择服务项目");
        return l;
    }
    static double fee(JsonArray svs) { double f = 0; for (JsonElement e : svs) f += num(e.getAsJsonObject(), "serveFee"); return f; }
    static JsonObject newServiceOrder(StubServer.Req r) {
        JsonObject b = store(r, r.need("serveUserId")); JsonArray svs = sServices(r, b, true);
        String id = r.st().newId(); double fee = fee(svs);
        if (r.s("serveFee") != null && Math.abs(r.i("serveFee", 0) - (int) fee) > 1 && Math.abs(num(r.data, "serveFee") - fee) > 0.001) throw new StubServer.Err("订单金额已变化，请重新下单");
        for (JsonElement e : svs) e.getAsJsonObject().addProperty("sorderId", id);
        JsonObject o = r.st().add("serviceOrders", obj("sorderId", id, "orderNumber", "S" + id, "userId", r.uid(), "serveUserId", str(b, "businessId"),
                "serveUserType", str(b, "userType"), "serveUserName", str(b, "nickName"), "serveUserImg", str(b, "avatar"), "serveFee", fee, "orderRemarks", r.s("orderRemarks", ""),
                "createTime", System.currentTimeMillis(), "paidTime", 0, "expectServeTime", r.s("expectServeTime", "").matches("\\d+") ? Long.parseLong(r.s("expectServeTime")) : 0L,
                "couponCode", String.valueOf(10000000 + Math.abs(("S" + id).hashCode() % 90000000)), "isCouponCodeShow", "0", "commentStatus", "0",
                "userCommentScore", 0, "commentContent", "", "payType", r.s("payTypeId", ""),
                "sorderAddress", obj("sorderAddId", id, "userName", r.s("userName", ""), "userPhone", r.s("userPhone")), "sorderServices", svs));
        sStatus(o, "1");
        return o;
    }
    static JsonObject sOrder(StubServer.Req r, String id) {
        JsonObject o = r.st().find("serviceOrders", "sorderId", id);
        if (o == null || !r.uid().equals(str(o, "userId"))) throw new StubServer.Err("服务订单不存在");
        return o;
    }
    static void sStatus(JsonObject o, String st) { o.addProperty("statusType", st); o.addProperty("status", S_NAMES.get(st)); }
}
