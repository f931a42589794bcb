// Stand-in for the app's backend server: the points account and its log, and the points mall's goods
// (goods with an integralPrice) and redeem codes, over the seeded tables.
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
            r.params.put("goodsId", str(g, "goodsId")); return Goods.detail(r);
        });
        s.on("/capi/redeem/checkRedeemCode.json", r -> { JsonObject c = Me.redeemCode(r, "points"); return obj("result", true, "redeemCode", str(c, "redeemCode")); });
    }

}
