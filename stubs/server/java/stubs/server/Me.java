// Stand-in for the app's backend server: Me endpoints, computed from the seeded state.
package stubs.server;

import com.google.gson.*;
import java.util.*;
import static stubs.server.State.*;

class Me {
    static void register(StubServer s) {
        s.on("/capi/user/address/list.json", r -> {
            List<JsonObject> l = r.st().where("addresses", "userId", r.uid());
            l.sort(Comparator.comparing(a -> !"1".equals(str(a, "isDefault"))));
            return obj("items", l);
        });
        s.on("/capi/user/address/add.json", r -> {
            JsonObject a = r.st().add("addresses", obj("addressId", r.st().newId(), "userId", r.uid(), "userType", "1", "status", "1", "createTime", System.currentTimeMillis()));
            fill(r, a); if (r.st().where("addresses", "userId", r.uid()).size() == 1 || r.i("isDefault", 0) == 1) setDefault(r, a);
            return obj("result", true, "addressId", str(a, "addressId"));
        });
        s.on("/capi/user/address/update.json", r -> { JsonObject a = address(r); fill(r, a); if (r.i("isDefault", 0) == 1) setDefault(r, a); return Login.ok(); });
        s.on("/capi/user/address/delete.json", r -> {
            JsonObject a = address(r); r.st().remove("addresses", a);
            List<JsonObject> rest = r.st().where("addresses", "userId", r.uid());
            if ("1".equals(str(a, "isDefault")) && !rest.isEmpty()) setDefault(r, rest.get(0));
            return Login.ok();
        });
        s.on("/capi/user/address/setDefault.json", r -> { setDefault(r, address(r)); return Login.ok(); });

        // messages
        s.on("/capi/message/cat/list.json", r -> {
            String uid = r.uid(); JsonArray l = new JsonArray();
            for (JsonObject c : r.st().rows("msgCats")) {
                List<JsonObject> ms = msgs(r, uid, str(c, "msgCatId")); int unread = 0;
                for (JsonObject m : ms) if (!"1".equals(str(m, "_readStatus"))) unread++;
                JsonObject x = c.deepCopy(); x.addProperty("_unReadCount", String.valueOf(unread)); x.add("_newestMessage", ms.isEmpty() ? null : ms.get(0));
                x.addProperty("createTime", ms.isEmpty() ? "" : str(ms.get(0), "createTime")); l.add(x);
            }
            return l;
        });
        s.on("/capi/message/listByMsgCat.json", r -> {
            List<JsonObject> l = new ArrayList<>(); String period = r.s("msgPeriodType", "");
            for (JsonObject m : msgs(r, r.uid(), r.need("msgCatId"))) if (period.isEmpty() || period.equals(str(m, "msgPeriodType"))) l.add(m);
            JsonObject p = page(l, r); JsonObject u = r.me();
            p.add("pointAccount", obj("userId", str(u, "userId"), "availableAmount", String.valueOf((int) num(u, "points")), "expiringDesc", "", "title", "我的积分"));
            return p;
        });
        s.on("/capi/message/readMsg.json", r -> {
            JsonObject m = r.st().find("messages", "msgId", r.need("msgId"));
            if (m == null || !r.uid().equals(str(m, "userId"))) throw new StubServer.Err("消息不存在");
            m.addProperty("_readStatus", "1"); return Login.ok();
        });
        s.on("/capi/message/readAllMsg.json", r -> { for (JsonObject m : msgs(r, r.uid(), r.s("msgCatId", ""))) m.addProperty("_readStatus", "1"); return Login.ok(); });
        s.on("/capi/message/user/pushinfo/save.json", r -> { r.me().addProperty("pushId", r.need("pushId")); return Login.ok(); });

        // feedback
        s.on("/capi/feedback/types.json", r -> r.st().t("feedbackTypes"));
        s.on("/capi/feedback/add.json", r -> {
            JsonObject u = r.me(); String content = r.need("content");
            JsonArray types = new JsonArray();
            for (String id : Goods.ids(r, "types")) { JsonObject t = r.st().get("feedbackTypes", "id", id).deepCopy(); t.addProperty("typeValue", (int) num(t, "id")); t.addProperty("createTime", System.currentTimeMillis()); types.add(t); }
            int fid = Integer.parseInt(r.st().newId()); JsonArray imgs = new JsonArray();
            if (r.data.get("images") instanceof JsonArray) for (JsonElement e : r.data.getAsJsonArray("images")) {
                String path = e.isJsonObject() ? str(e.getAsJsonObject(), "imgPath") != null ? str(e.getAsJsonObject(), "imgPath") : str(e.getAsJsonObject(), "sourcePath") : e.getAsString();
                imgs.add(obj("feedbackId", fid, "fimgId", Integer.parseInt(r.st().newId()), "imgPath", path, "createTime", System.currentTimeMillis(), "updateTime", System.currentTimeMillis()));
            }
            JsonObject f = r.st().add("feedbacks", obj("feedbackId", fid, "userId", (int) num(u, "userId"), "userName", str(u, "nickName"), "userType", 0, "contact", r.s("contact", ""),
                    "contactType", 1, "content", content, "createTime", System.currentTimeMillis(), "replyStatus", 0, "adminId", 0, "adminReply", "", "types", types, "images", imgs));
            return obj("feedbackId", fid, "userId", (int) num(f, "userId"), "userName", str(f, "userName"), "userType", 0, "contact", str(f, "contact"), "content", content);
        });
        s.on("/capi/feedback/list.json", r -> { List<JsonObject> l = r.st().where("feedbacks", "userId", r.uid()); Collections.reverse(l); return l; });
        s.on("/capi/feedback/image/upload/userType_0_userId_{userId}.json", r -> Car.uploads(r));
        // OSS direct upload: short-lived credentials for the caller; the client then PUTs the image to Keys.AliyunOssEndpoint (this server)
        s.on("/capi/ossPostPolicy/getOssPolicy/{imageId}.json", r -> {
            String uid = r.uid(), k = r.st().newId();
            JsonObject c = r.st().add("ossTokens", obj("AccessKeyId", "STS." + k, "AccessKeySecret", UUID.randomUUID().toString().replace("-", ""), "SecurityToken", UUID.randomUUID().toString(),
                    "Expiration", java.time.Instant.now().plusSeconds(3600).toString(), "userId", uid, "dir", "images/" + r.path("imageId") + "/" + uid + "/", "status", "200"));
            return c;
        });

        // coupons: filterType 10 usable, 20 used, 30 expired
        s.on("/capi/coupon/list.json", r -> {
            String f = r.s("filterType", "10"); List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : r.st().where("coupons", "ownerUserId", r.uid())) if (f.equals(couponState(c))) l.add(coupon(c));
            return page(l, r);
        });
        s.on("/capi/redeem/exchangeCuponRedeemCode.json", r -> {
            JsonObject code = redeemCode(r, "coupon"); JsonObject tpl = r.st().get("couponTemplates", "couponCatId", str(code, "couponCatId")).deepCopy();
            tpl.addProperty("couponId", r.st().newId()); tpl.addProperty("ownerUserId", r.uid()); tpl.addProperty("ownerUserType", "0"); tpl.addProperty("useStatus", "10");
            r.st().add("coupons", tpl); code.addProperty("usedBy", r.uid()); return Login.ok();
        });
        s.on("/capi/coupon/goods/list/orderConfirm.json", r -> {
            double total = 0;
            if (r.data.get("items") instanceof JsonArray) for (JsonElement e : r.data.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject(); total += num(Goods.attr(r, str(it, "goodsAttrId"))[1], "price") * Math.max(1, num(it, "quantity"));
            }
            List<String> sel = Goods.ids(r, "selectedCouponIdList"); JsonArray l = new JsonArray();
            for (JsonObject c : r.st().where("coupons", "ownerUserId", r.uid())) {
                if (!"10".equals(couponState(c))) continue;
                JsonObject x = coupon(c); boolean ok = total >= num(c, "consumption");
                x.addProperty("useable", ok); x.addProperty("reason", ok ? "" : "未满" + str(c, "consumption") + "元"); x.addProperty("isChecked", ok && sel.contains(str(c, "couponId")));
                l.add(x);
            }
            return l;
        });

        // after-sale
        s.on("/capi/order/afs/service/returnTypeList.json", r -> obj("items", r.st().t("afsReturnTypes")));
        s.on("/capi/order/afs/reason/list/serviceType/receiveStatus.json", r -> obj("items", r.st().t("afsReturnTypes")));
        s.on("/capi/order/afs/service/commentTags.json", r -> obj("items", r.st().t("afsCommentTags")));
        // one image a call (CommResBean: data.imgPath)
        s.on("/capi/order/afs/image/upload.json", r -> ((JsonArray) Car.uploads(r)).get(0));
        s.on("/capi/order/afs/service/listByOrderGoodsId.json", r -> {
            JsonObject[] og = orderGoods(r, r.need("orderGoodsId")); int left = (int) num(og[1], "goodsNum") - afsNum(r, og[1]);
            JsonArray refund = new JsonArray(); for (JsonObject t : r.st().rows("afsReturnTypes")) refund.add(obj("orderAfsRefundTypeId", str(t, "returnTypeId"), "orderAfsRefundTypeName", str(t, "returnTypeName")));
            JsonArray able = new JsonArray();
            for (String[] t : new String[][]{{"1", "退货退款"}, {"2", "换货"}, {"3", "仅退款"}}) able.add(obj("serviceType", t[0], "serviceName", t[1], "applyableNum", String.valueOf(left), "orderGoodsRefundTypes", refund));
            JsonObject it = og[1].deepCopy(); it.addProperty("goodsImg", str(og[1], "goodsThumb")); it.addProperty("afsAbleGoodsNum", String.valueOf(left));
            it.addProperty("orderId", str(og[0], "orderId")); it.add("orderAfsApplyable", able); JsonArray reasons = new JsonArray(); for (JsonObject t : r.st().rows("afsReturnTypes")) reasons.add(obj("orderAfsReturnTypeId", str(t, "returnTypeId"), "orderAfsReturnTypeName", str(t, "returnTypeName")));
            it.add("orderGoodsReturnTypes", reasons); it.addProperty("deliverFee", "0.00");
            return obj("items", it);
        });
        s.on("/capi/order/afs/apply/orderGoodsId_{orderGoodsId}.json", r -> {
            JsonObject[] og = orderGoods(r, r.path("orderGoodsId")); int st = (int) num(og[0], "status");
            if (st == Orders.WAIT_PAY || st == Orders.CANCELLED) throw new StubServer.Err("该订单不能申请售后");
            int n = r.i("goodsNum", 1), left = (int) num(og[1], "goodsNum") - afsNum(r, og[1]);
            if (n < 1 || n > left) throw new StubServer.Err("可申请数量为" + left);
            String id = r.st().newId(); long t = System.currentTimeMillis();
            JsonObject a = r.st().add("afterSales", obj("serviceId", id, "serviceNumber", "AS" + id, "userId", r.uid(), "orderId", str(og[0], "orderId"), "orderGoodsId", str(og[1], "orderGoodsId"),
                    "serviceType", r.s("serviceType", "1"), "returnTypeId", r.s("returnTypeId", r.s("reasonId", "")), "refundTypeId", r.s("refundTypeId", ""), "goodsNum", n,
                    "description", r.s("description", ""), "userAddressId", r.s("userAddressId", ""), "userName", r.s("userName", ""), "userPhone", r.s("userPhone", ""),
                    "images", r.data.has("images") ? r.data.get("images") : new JsonArray(), "serviceApplyTime", t, "isCommented", "0", "express", new JsonArray(),
                    "refundFee", num(og[1], "retailPrice") * n, "scheduleList", new JsonArray()));
            afsStatus(a, AFS_APPLIED, "提交申请", "您的服务单已提交，等待商家审核");
            return obj("result", "true", "serviceType", str(a, "serviceType"), "serviceId", id, "serviceApplyTime", t);
        });
        s.on("/capi/order/afs/service/scheduleList.json", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : r.st().where("afterSales", "userId", r.uid())) {
                JsonObject og = orderGoods(r, str(a, "orderGoodsId"))[1];
                l.add(0, obj("serviceId", str(a, "serviceId"), "serviceNumber", str(a, "serviceNumber"), "serviceStatus", str(a, "serviceStatus"), "serviceApplyTime", (long) num(a, "serviceApplyTime"),
                        "serviceType", str(a, "serviceType"), "isCommented", str(a, "isCommented"), "orderGoods", obj("goodsName", str(og, "goodsName"), "retailPrice", num(og, "retailPrice"),
                        "marketPrice", num(og, "marketPrice"), "supplyPrice", num(og, "retailPrice"), "totalGoodsFee", num(og, "retailPrice") * num(a, "goodsNum"), "goodsThumb", str(og, "goodsThumb"), "goodsNum", str(a, "goodsNum"))));
            }
            return page(l, r);
        });
        s.on("/capi/order/afs/service/scheduleDetail.json", r -> {
            JsonObject a = afs(r); return obj("serviceId", str(a, "serviceId"), "serviceNumber", str(a, "serviceNumber"), "serviceApplyTime", (long) num(a, "serviceApplyTime"), "scheduleList", a.get("scheduleList"));
        });
        s.on("/capi/order/afs/service/scheduleRefundDetail.json", r -> {
            JsonObject a = afs(r); int st = (int) num(a, "serviceStatus");
            return obj("serviceId", str(a, "serviceId"), "serviceApplyTime", (long) num(a, "serviceApplyTime"), "refundStatus", st == AFS_DONE ? "退款成功" : st == AFS_REJECTED ? "申请失败" : st == AFS_CANCELLED ? "已取消" : "申请中",
                    "deductDescription", "", "refundFee", num(a, "refundFee"), "refundActualFee", st == AFS_DONE ? num(a, "refundFee") : 0);
        });
        s.on("/capi/order/afs/service/cancelServiceApply.json", r -> {
            JsonObject a = afs(r); if (num(a, "serviceStatus") != AFS_APPLIED) throw new StubServer.Err("该服务单不能取消");
            afsStatus(a, AFS_CANCELLED, "服务单取消", "用户取消了售后申请"); return Login.ok();
        });
        s.on("/capi/order/afs/service/saveExpress.json", r -> {
            JsonObject a = afs(r); if (num(a, "serviceStatus") != AFS_APPROVED) throw new StubServer.Err("服务单未审核通过");
            JsonObject c = r.st().get("expressCompanies", "expressId", r.need("expressId")); long t = System.currentTimeMillis();
            a.getAsJsonArray("express").add(obj("serviceLogId", r.st().newId(), "expressId", str(c, "expressId"), "expressName", str(c, "expressName"), "expressNo", r.need("expressNo"),
                    "userName", r.s("userName", ""), "userPhone", r.s("userPhone", ""), "remarks", r.s("remarks", ""), "createTime", t,
                    "trace", List.of(obj("time", t, "context", "买家已寄出，" + str(c, "expressName") + " " + r.s("expressNo")))));
            afsStatus(a, AFS_SENT_BACK, "买家已寄回", str(c, "expressName") + " " + r.s("expressNo")); return Login.ok();
        });
        s.on("/capi/express/company/list.json", r -> r.st().t("expressCompanies"));
        s.on("/capi/order/afs/service/listExpress.json", r -> {
            JsonObject a = afs(r); String log = r.s("serviceLogId", "");
            for (JsonElement e : a.getAsJsonArray("express")) if (log.isEmpty() || log.equals(str(e.getAsJsonObject(), "serviceLogId"))) return parcel(r, a, e.getAsJsonObject());
            throw new StubServer.Err("暂无物流信息");
        });
        s.on("/capi/order/afs/service/listExpressNew.json", r -> {
            JsonObject a = afs(r); JsonArray l = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("express")) l.add(parcel(r, a, e.getAsJsonObject()));
            return l;
        });
        s.on("/capi/order/afs/service/confirm.json", r -> {
            JsonObject a = afs(r); if (num(a, "serviceStatus") != AFS_RETURNED) throw new StubServer.Err("卖家还未寄回");
            afsStatus(a, AFS_DONE, "已完成", "用户确认收货"); return Login.ok();
        });
        s.on("/capi/order/afs/service/comment.json", r -> {
            JsonObject a = afs(r); if (num(a, "serviceStatus") != AFS_DONE) throw new StubServer.Err("服务单还未完成");
            if ("1".equals(str(a, "isCommented"))) throw new StubServer.Err("已评价");
            a.addProperty("isCommented", "1"); a.add("comment", obj("commentScore", r.s("commentScore"), "serviceScore", r.s("serviceScore"), "commentTagIds", r.s("commentTagIds"), "content", r.s("content", "")));
            return Login.ok();
        });

        // wallet and bank cards
        s.on("/capi/my/wealth.json", r -> obj("totalAmount", money(num(r.me(), "balance")), "descWebTitle", "余额说明", "descWebUrl", r.st().baseUrl + "app.php/App/article/id/32"));   // the balance and withdrawal help page
        s.on("/capi/withdraw/queryTotalBalance.json", r -> {
            JsonObject u = r.me(); List<JsonObject> cards = r.st().where("userBanks", "userId", str(u, "userId"));
            return obj("userBank", cards.isEmpty() ? null : bank(r, cards.get(0)), "totalBalance", num(u, "balance"), "maxWithdrawAmount", Math.floor(num(u, "balance") / (1 + FEE) * 100) / 100, "notice", "提现手续费" + (int) (FEE * 100) + "%，1-3个工作日到账");
        });
        s.on("/capi/withdraw/withdrawPoundage.json", r -> withdraw(r, false));
        s.on("/capi/withdraw/withdrawBySMS.json", r -> withdraw(r, true));
        s.on("/capi/bank/list.json", r -> obj("items", r.st().where("banks", "bankType", "1")));
        s.on("/capi/bank/listAliBank.json", r -> obj("items", r.st().where("banks", "bankType", "10")));
        s.on("/capi/userBank/list.json", r -> { List<JsonObject> l = new ArrayList<>(); for (JsonObject b : r.st().where("userBanks", "userId", r.uid())) l.add(bank(r, b)); return page(l, 1, 100); });
        s.on("/capi/userBank/add.json", r -> {
            JsonObject b = r.st().get("banks", "bankId", r.need("bankId")); String no = r.need("cardNumber").replace(" ", "");
            if ("1".equals(str(b, "bankType")) && !no.matches("\\d{12,19}")) throw new StubServer.Err("银行卡号格式不正确");
            for (JsonObject x : r.st().where("userBanks", "userId", r.uid())) if (no.equals(str(x, "cardNumber"))) throw new StubServer.Err("该账户已添加");
            JsonObject x = r.st().add("userBanks", obj("userBankId", r.st().newId(), "userId", r.uid(), "userType", "0", "bankId", str(b, "bankId"), "bankType", str(b, "bankType"),
                    "userName", r.s("userName", ""), "cardNumber", no, "depositBank", r.s("depositBank", ""), "mobile", r.s("mobile", ""), "createTime", System.currentTimeMillis()));
            return obj("items", List.of(bank(r, x)), "result", true);
        });
        s.on("/capi/userBank/delete/idList.json", r -> {
            for (String id : Goods.ids(r, "userBankIdList")) { JsonObject b = r.st().find("userBanks", "userBankId", id); if (b == null || !r.uid().equals(str(b, "userId"))) throw new StubServer.Err("账户不存在"); r.st().remove("userBanks", b); }
            return Login.ok();
        });
        // rebates (fenli): the user's bills; type 1 rebate, 2 service, 3 withdrawal, 4 reward paid, 5 bounty
        s.on("/capi/bill/list.json", r -> {
            int type = r.i("type", 0); String m = r.s("month", ""), from = r.s("userId", "");
            String[] range = {r.s("beginDate", ""), r.s("endDate", "")};
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : bills(r)) {
                if (type != 0 && type != num(b, "type") || !m.isEmpty() && !m.equals(month(b))) continue;
                if (!from.isEmpty() && !from.equals(str(b, "fromUserId")) || !inRange(b, range)) continue;
                l.add(billRow(b));
            }
            return page(l, r);
        });
        s.on("/capi/bill/detail.json", r -> {
            JsonObject b = bill(r, r.need("id"));
            return obj("amount", str(b, "amount"), "title", str(b, "result"), "detail", b.get("detail"), "progress", b.has("progress") ? b.get("progress") : new JsonArray());
        });
        s.on("/capi/bill/order/detail.json", r -> {
            JsonObject b = bill(r, r.need("id")); List<JsonObject> goods = new ArrayList<>();
            if (b.get("orderGoods") instanceof JsonArray) for (JsonElement e : b.getAsJsonArray("orderGoods")) goods.add(e.getAsJsonObject());
            JsonObject p = page(goods, r); p.addProperty("amount", str(b, "amount")); p.addProperty("title", str(b, "result")); p.add("describe", b.get("detail"));
            return p;
        });
        s.on("/capi/bill/month.json", r -> {
            List<JsonObject> all = bills(r); List<String> months = new ArrayList<>();
            for (JsonObject b : all) if (!months.contains(month(b))) months.add(month(b));
            String m = r.s("month", months.isEmpty() ? "" : months.get(0));
            JsonArray recent = new JsonArray(), types = new JsonArray(); double total = 0;
            for (String x : months.subList(0, Math.min(5, months.size()))) { double[] io = sums(all, x, 0); recent.add(obj("month", x, "income", money(io[0]), "expenses", money(io[1]))); }
            for (JsonObject t : r.st().rows("billTypes")) {
                int ty = (int) num(t, "type"); double[] io = sums(all, m, ty);
                if (io[2] == 0) continue; total += io[0];
                JsonObject x = t.deepCopy(); x.addProperty("amount", money(io[0])); x.addProperty("expenses", money(io[1])); types.add(x);
            }
            return obj("list", months, "recent", recent, "types", types, "total", money(total));
        });
        // the team members whose orders earned the user rebates in a month (userType: 1 store, 0 car owner)
        s.on("/capi/bill/goods.json", r -> {
            String m = r.s("month", ""); int ut = r.i("userType", -1); Map<String, JsonObject> by = new LinkedHashMap<>();
            for (JsonObject b : bills(r)) {
                if (num(b, "type") != 1 || !m.isEmpty() && !m.equals(month(b))) continue;
                JsonObject mem = r.st().find("teamMembers", "memberId", str(b, "fromUserId"));
                if (mem == null || ut != -1 && ut != num(mem, "type")) continue;
                JsonObject x = by.computeIfAbsent(str(mem, "memberId"), k -> obj("id", Integer.parseInt(k), "name", str(mem, "name"), "avatar", str(mem, "image"), "type", (int) num(mem, "type"), "n", 0, "rebate", 0.0, "order", 0.0));
                x.addProperty("n", num(x, "n") + 1); x.addProperty("rebate", num(x, "rebate") + Math.abs(num(b, "amount"))); x.addProperty("order", num(x, "order") + num(b, "orderAmount"));
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : by.values()) l.add(obj("id", (int) num(x, "id"), "name", str(x, "name"), "avatar", str(x, "avatar"), "type", (int) num(x, "type"),
                    "rebateAmount", money(num(x, "rebate")), "orderAmount", money(num(x, "order")), "orderNumber", String.valueOf((int) num(x, "n"))));
            return page(l, r);
        });

        // team: members the user brought in (type 1 stores, 0 car owners)
        s.on("/capi/team/my.json", r -> {
            List<JsonObject> l = new ArrayList<>(); String type = r.s("type", "0");
            for (JsonObject m : r.st().where("teamMembers", "leaderId", r.uid())) if (type.equals(str(m, "type"))) {
                double total = 0; for (JsonObject b : bills(r)) if (num(b, "type") == 1 && str(m, "memberId").equals(str(b, "fromUserId"))) total += num(b, "amount");
                l.add(obj("id", str(m, "memberId"), "name", str(m, "name"), "image", str(m, "image"), "status", str(m, "status"), "type", str(m, "type"), "total", total));
            }
            return page(l, r);
        });
        s.on("/capi/team/member/{memberId}.json", r -> {
            JsonObject m = r.st().find("teamMembers", "memberId", r.path("memberId"));
            if (m == null || !r.uid().equals(str(m, "leaderId"))) throw new StubServer.Err("团队成员不存在");
            return obj("id", str(m, "memberId"), "name", str(m, "name"), "image", str(m, "image"), "phone", str(m, "phone"), "status", str(m, "status"),
                    "storeName", str(m, "storeName"), "businessHours", str(m, "businessHours"), "address", str(m, "address"));
        });
        s.on("/capi/customerService/customerServiceOrder.json", r -> {
            JsonObject sup = r.st().find("suppliers", "supplierId", r.s("objectId", "1"));
            return obj("customerServiceId", "kf" + str(sup == null ? r.st().rows("suppliers").get(0) : sup, "supplierId"), "customerServiceName", r.s("customerServiceName", "客服"));
        });
    }
    static final double FEE = 0.01;

    static List<JsonObject> msgs(StubServer.Req r, String uid, String cat) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : r.st().where("messages", "userId", uid)) if (cat.isEmpty() || cat.equals(str(m, "msgCatId"))) l.add(0, m);
        return l;
    }
    /** Adds a message for a user (other domains call this when something happens to the user's orders). */
    static void message(State st, String uid, String cat, String title, String content, String targetType, String targetId) {
        st.add("messages", obj("msgId", st.newId(), "userId", uid, "msgCatId", cat, "msgTitle", title, "msgContent", content, "targetType", targetType, "targetId", targetId,
                "msgPeriodType", "1", "isMsgImageExist", 0, "msgImage", "", "messageData", "", "createTime", System.currentTimeMillis(), "_readStatus", "0"));
    }

    /** The me tab's gift box: gifts the user gave away (a receiver named), has not given yet, and received. */
    static JsonObject giftCounts(State st, String uid) {
        int sent = 0, unsent = 0;
        for (JsonObject g : st.where("gifts", "userId", uid)) if (str(g, "receiverId") == null) unsent++; else sent++;
        return obj("sendGiftCount", sent, "unSendGiftCount", unsent, "receivedGiftCount", st.where("gifts", "receiverId", uid).size());
    }

    static String couponState(JsonObject c) {
        if (!"10".equals(str(c, "useStatus"))) return "20";
        return num(c, "couponEndTime") < System.currentTimeMillis() ? "30" : "10";
    }
    static JsonObject coupon(JsonObject c) {
        JsonObject x = c.deepCopy(); x.addProperty("useable", "10".equals(couponState(c))); x.addProperty("isChecked", false); x.addProperty("reason", "");
        return x;
    }
    static JsonObject redeemCode(StubServer.Req r, String kind) {
        JsonObject c = r.st().find("redeemCodes", "redeemCode", r.need("redeemCode").trim());
        if (c == null || !kind.equals(str(c, "kind"))) throw new StubServer.Err("兑换码无效");
        if (c.has("usedBy")) throw new StubServer.Err("兑换码已被使用");
        return c;
    }

    /** {order, orderGoods} of the caller's order goods row. */
    static JsonObject[] orderGoods(StubServer.Req r, String orderGoodsId) {
        for (JsonObject o : r.st().where("orders", "userId", r.uid()))
            for (JsonElement e : o.getAsJsonArray("orderGoods")) if (orderGoodsId.equals(str(e.getAsJsonObject(), "orderGoodsId"))) return new JsonObject[]{o, e.getAsJsonObject()};
        throw new StubServer.Err("订单商品不存在");
    }
    /** filterType of the after-sale order list (ASListAct): paid orders, each goods row with what is left to apply for. */
    static final int AFS_FILTER = 40;
    static JsonObject afsAble(StubServer.Req r, JsonObject o) {
        JsonObject c = o.deepCopy();
        for (JsonElement e : c.getAsJsonArray("orderGoods")) {
            JsonObject og = e.getAsJsonObject(); int left = (int) num(og, "goodsNum") - afsNum(r, og);
            og.addProperty("afsAbleGoodsNum", String.valueOf(left)); og.addProperty("applyableGoodsFee", num(og, "retailPrice") * left);
            og.addProperty("isOrderServiceAllowed", left > 0 ? "1" : "0");
        }
        return c;
    }
    static int afsNum(StubServer.Req r, JsonObject og) {
        int n = 0; for (JsonObject a : r.st().where("afterSales", "orderGoodsId", str(og, "orderGoodsId"))) if (num(a, "serviceStatus") != AFS_CANCELLED && num(a, "serviceStatus") != AFS_REJECTED) n += (int) num(a, "goodsNum");
        return n;
    }
    /** After-sale service states as the app reads them (ASPListAdater); 40, 70 and 80 are set by the merchant. */
    static final int AFS_APPLIED = 10, AFS_CANCELLED = 20, AFS_REJECTED = 30, AFS_APPROVED = 40, AFS_SENT_BACK = 60, AFS_RECEIVED = 70, AFS_RETURNED = 80, AFS_DONE = 100;
    /** A return parcel of a service (ASLogisListData / LogisItem shape), its trace newest first. */
    static JsonObject parcel(StubServer.Req r, JsonObject a, JsonObject x) {
        JsonObject c = r.st().get("expressCompanies", "expressId", str(x, "expressId")); JsonArray trace = new JsonArray();
        List<JsonElement> l = new ArrayList<>(); if (x.get("trace") instanceof JsonArray) x.getAsJsonArray("trace").forEach(l::add); Collections.reverse(l);
        for (JsonElement e : l) { JsonObject t = e.getAsJsonObject(); trace.add(obj("expressNo", str(x, "expressNo"), "time", (long) num(t, "time"), "ftime", String.valueOf((long) num(t, "time")), "context", str(t, "context"))); }
        boolean signed = num(a, "serviceStatus") >= AFS_RECEIVED;
        return obj("serviceLogId", str(x, "serviceLogId"), "expressNo", str(x, "expressNo"), "expressCompany", obj("expressId", str(c, "expressId"), "expressName", str(c, "expressName"), "telphone", str(c, "telphone")),
                "logisticsDetails", trace, "resultState", signed ? "已签收" : "在途中", "resultStateStr", signed ? "已签收" : "在途中", "isComplimentary", "0", "orderDeliverSplits", new JsonArray());
    }
    static JsonObject afs(StubServer.Req r) {
        JsonObject a = r.st().find("afterSales", "serviceId", r.need("serviceId"));
        if (a == null || !r.uid().equals(str(a, "userId"))) throw new StubServer.Err("服务单不存在");
        return a;
    }
    static void afsStatus(JsonObject a, int st, String name, String remark) {
        a.addProperty("serviceStatus", String.valueOf(st));
        a.getAsJsonArray("scheduleList").add(obj("createTime", System.currentTimeMillis(), "remark", remark, "scheduleName", name, "serviceStatus", st == AFS_REJECTED ? 0 : 1));
    }

    static JsonObject bank(StubServer.Req r, JsonObject b) {
        JsonObject x = b.deepCopy(), bk = r.st().find("banks", "bankId", str(b, "bankId"));
        x.add("bank", obj("bankId", (int) num(bk, "bankId"), "bankName", str(bk, "bankName"), "cardType", str(bk, "cardType"), "bankLogo", str(bk, "bankLogo"), "bgUrl", str(bk, "bgUrl")));
        return x;
    }
    /** Withdraw check (and with sms=true the withdrawal itself): amount, fee and the account are checked against the user's balance. */
    static Object withdraw(StubServer.Req r, boolean sms) {
        JsonObject u = r.me(), b = r.st().find("userBanks", "userBankId", r.need("userBankId"));
        if (b == null || !str(u, "userId").equals(str(b, "userId"))) throw new StubServer.Err("请选择提现账户");
        double v = num(r.data, "withDrawValue"), bal = num(u, "balance"), fee = Math.round(v * FEE * 100) / 100.0;
        String res = v <= 0 ? "请输入提现金额" : v + fee > bal ? "余额不足" : "";
        if (sms) {
            if (!res.isEmpty()) throw new StubServer.Err(res);
            Login.checkCode(r, str(u, "phone"), Login.code(r));
            u.addProperty("balance", Math.round((bal - v - fee) * 100) / 100.0);
            r.st().add("withdraws", obj("id", r.st().newId(), "userId", str(u, "userId"), "userBankId", str(b, "userBankId"), "amount", v, "poundage", fee, "status", "10", "createTime", now()));
            JsonObject bk = r.st().find("banks", "bankId", str(b, "bankId")); String no = str(b, "cardNumber");
            r.st().add("bills", obj("id", r.st().newId(), "userId", str(u, "userId"), "type", 3, "amount", money(-v - fee), "status", 2, "result", "处理中", "time", now(), "icon", str(bk, "bankLogo"),
                    "desc", "提现到" + str(bk, "bankName") + "(" + no.substring(Math.max(0, no.length() - 4)) + ")",
                    "detail", List.of(obj("key", "提现金额", "value", money(v)), obj("key", "手续费", "value", money(fee)), obj("key", "提现账户", "value", str(bk, "bankName") + " 尾号" + no.substring(Math.max(0, no.length() - 4)))),
                    "progress", List.of(obj("id", "1", "name", "提交申请", "desc", "", "time", System.currentTimeMillis(), "status", 1), obj("id", "2", "name", "处理中", "desc", "预计1-3个工作日到账", "time", System.currentTimeMillis(), "status", 2))));
            return Login.ok();
        }
        return obj("remainingAmount", Math.max(0, bal - v - fee), "withDrawValue", v, "validateResult", res.isEmpty() ? "1" : "0", "remark", res, "maxWithdrawAmount", Math.floor(bal / (1 + FEE) * 100) / 100, "poundageAmount", fee);
    }

    /** The caller's bills, newest first. */
    static List<JsonObject> bills(StubServer.Req r) {
        List<JsonObject> l = r.st().where("bills", "userId", r.uid());
        l.sort(Comparator.comparing((JsonObject b) -> str(b, "time")).reversed());
        return l;
    }
    static JsonObject bill(StubServer.Req r, String id) {
        JsonObject b = r.st().find("bills", "id", id);
        if (b == null || !r.uid().equals(str(b, "userId"))) throw new StubServer.Err("账单不存在");
        return b;
    }
    /** "2024-05-12 10:00:00" -> "2024年05月", as the screens group and send months. */
    static String month(JsonObject b) { String t = str(b, "time"); return t.substring(0, 4) + "年" + t.substring(5, 7) + "月"; }
    /** Begin/end days as the screens send them ("2024年05月1日"); empty or unparsable = no bound. */
    static boolean inRange(JsonObject b, String[] range) {
        int day = Integer.parseInt(str(b, "time").substring(8, 10));
        for (int i = 0; i < 2; i++) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("月(\\d+)日$").matcher(range[i]);
            if (m.find() && (i == 0 ? day < Integer.parseInt(m.group(1)) : day > Integer.parseInt(m.group(1)))) return false;
        }
        return true;
    }
    static JsonObject billRow(JsonObject b) {
        java.time.LocalDate d = java.time.LocalDate.parse(str(b, "time").substring(0, 10));
        return obj("id", (int) num(b, "id"), "type", (int) num(b, "type"), "month", month(b), "date", str(b, "time").substring(5, 10), "week", "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1),
                "amount", str(b, "amount"), "status", (int) num(b, "status"), "result", str(b, "result"), "desc", str(b, "desc"), "icon", str(b, "icon"), "success", num(b, "status") == 3);
    }
    /** {income, expenses, count} of a month's bills (type 0 = all types). */
    static double[] sums(List<JsonObject> all, String month, int type) {
        double[] io = new double[3];
        for (JsonObject b : all) if (month.equals(month(b)) && (type == 0 || type == num(b, "type"))) { double a = num(b, "amount"); if (a >= 0) io[0] += a; else io[1] -= a; io[2]++; }
        return io;
    }

    static JsonObject address(StubServer.Req r) {
        JsonObject a = r.st().find("addresses", "addressId", r.need("addressId"));
        if (a == null || !r.uid().equals(str(a, "userId"))) throw new StubServer.Err("地址不存在");
        return a;
    }
    static void fill(StubServer.Req r, JsonObject a) {
        for (String k : new String[]{"userName", "userPhone", "address", "areaId", "postCode", "email"}) if (r.s(k) != null) a.addProperty(k, r.s(k));
        if (r.s("sex") != null) a.addProperty("sex", "2".equals(r.s("sex")) ? "女士" : "先生"); // sent as 1/2, read back as the salutation
        if (str(a, "userPhone") == null || str(a, "areaId") == null) throw new StubServer.Err("请填写电话和地区");
        JsonObject area = r.st().find("areas", "areaId", str(a, "areaId"));
        String path = area == null ? "" : str(area, "fullPath");
        a.addProperty("area_full_path", path); a.addProperty("area_full_path_", path); a.addProperty("fullPath", path);
        a.addProperty("fullAddress", path + str(a, "address"));
        if (!a.has("isDefault")) a.addProperty("isDefault", 2);
    }
    static void setDefault(StubServer.Req r, JsonObject a) {
        for (JsonObject o : r.st().where("addresses", "userId", str(a, "userId"))) o.addProperty("isDefault", o == a ? 1 : 2);
    }

    /** The user's default address (or first), or null. */
    static JsonObject defaultAddress(StubServer.Req r, String uid) {
        List<JsonObject> l = r.st().where("addresses", "userId", uid);
        for (JsonObject a : l) if ("1".equals(str(a, "isDefault"))) return a;
        return l.isEmpty() ? null : l.get(0);
    }
}
