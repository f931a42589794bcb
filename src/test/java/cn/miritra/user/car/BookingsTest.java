/*
 * Drives the car-service booking screens against the stub server by typing and tapping as a user
 * would, waiting for screens that load asynchronously, then checking both the shown texts and the
 * rows the server stored. The first test goes from the commit form to the result screen and then
 * the list, each taken from the intent the previous screen started. It then opens the coupon code
 * screen from a list item. The second test seeds a finished order straight into server state and
 * checks that a comment needs stars, then a tag, before the same order object is updated.
 */
package cn.miritra.user.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.miritra.user.R;
import cn.miritra.user.activity.BespeakCodeAct;
import cn.miritra.user.activity.BespeakListAct;
import cn.miritra.user.activity.BespeakResultAct;
import cn.miritra.user.activity.server_order.ServerOrderDetailActMdf;
import cn.miritra.user.activity.shop.ShopCommitActivity;
import cn.miritra.user.bean.BespeakListItems;
import cn.miritra.user.bean.store.CommitData;
import cn.miritra.user.bean.store.SorderServiceVOs;
import stubs.server.State;

public class BookingsTest extends CarTestBase {

    @Test
    public void bookAServiceTimeThenSeeResultListAndCode() {
        login();
        // The form is opened with provider 302 of type 3 and one service, id 21; the shop name and
        // service labels checked next appear only once the form has loaded them.
        CommitData data = new CommitData();
        data.serveUserId = "302";
        data.serveUserType = "3";
        SorderServiceVOs wash = new SorderServiceVOs();
        wash.serviceId = "21";
        data.sorderServiceVOs = new ArrayList<>(List.of(wash));
        ShopCommitActivity form = open(ShopCommitActivity.class, new Intent().putExtra("data", data));
        waitText(form, "武昌洗车美容店");
        assertTrue(screen(form).containsAll(List.of("美容", "洗车", "标准洗车", "9:00")));
        // An empty name is tried first so that the refusal toast is checked before the valid
        // fields are filled in.
        type(form, R.id.m_et_nickname, "");
        tap(form, R.id.m_btn_commit);
        assertEquals("称呼不能为空。", ShadowToast.getTextOfLatestToast());
        type(form, R.id.m_et_nickname, "张先生");
        type(form, R.id.m_et_phone, "13800000001");
        type(form, R.id.m_et_msg, "上午到店");
        tap(form, R.id.m_btn_commit);
        // The form finishes only after the booking is accepted, so reading the order row after
        // this wait does not race the request.
        waitFor("the booking made", () -> form.isFinishing());
        // get(0) expects user 1001 to have this single service order; the phone is stored inside
        // the nested sorderAddress object, not on the order itself.
        JsonObject order = rows("serviceOrders", "userId", "1001").get(0);
        assertEquals("302", order.get("serveUserId").getAsString());
        assertEquals("上午到店", order.get("orderRemarks").getAsString());
        assertEquals("13800000001", order.getAsJsonObject("sorderAddress").get("userPhone").getAsString());
        BespeakResultAct result = next(form, BespeakResultAct.class);
        tap(result, R.id.m_btn_see);
        BespeakListAct list = next(result, BespeakListAct.class);
        waitText(list, "武昌洗车美容店");
        assertTrue(screen(list).containsAll(List.of("待付款", "洗车", "￥30.00")));

        // The item comes from the list adapter's data rather than being built, so the code screen
        // gets the fields the list loaded, including the coupon code checked next.
        BespeakListItems item = list.mAdapter.getDatas().get(0);
        BespeakCodeAct code = open(BespeakCodeAct.class, new Intent().putExtra("item", item));
        assertTrue(screen(code).containsAll(List.of("武昌洗车美容店", order.get("couponCode").getAsString())));
        // Tapping the shop name starts a shop screen whose businessId extra must be the provider
        // 302 stored on the order.
        tapText(code.getWindow().getDecorView(), "武昌洗车美容店");
        assertEquals("302", org.robolectric.Shadows.shadowOf(code).getNextStartedActivity().getStringExtra("businessId"));
    }

    @Test
    public void commentAfterServiceNeedsStarsAndATag() {
        login();
        // Order 700 is seeded in the state the comment form needs: statusType 5, commentStatus 0,
        // one service line, owned by user 1001.
        JsonObject svc = State.obj("sorderServiceId", "7001", "sorderId", "700", "serviceId", "11", "serviceName", "小保养", "serveFee", 168.0);
        com.google.gson.JsonArray svcs = new com.google.gson.JsonArray();
        svcs.add(svc);
        JsonObject o = State.obj("sorderId", "700", "orderNumber", "S700", "userId", "1001", "serveUserId", "301", "serveUserType", "3", "serveUserName", "江汉汽车服务中心",
                "serveFee", 168.0, "createTime", System.currentTimeMillis(), "statusType", "5", "status", "待评价", "couponCode", "12345678", "commentStatus", "0");
        o.add("sorderServices", svcs);
        // The same object o is added to the server state, which is why the statusType check below
        // can read the server's change straight from o.
        server.state.add("serviceOrders", o);
        ServerOrderDetailActMdf detail = open(ServerOrderDetailActMdf.class, new Intent().putExtra("orderId", "700"));
        waitText(detail, "提交评价");
        tap(detail, R.id.m_btn);
        assertEquals("请选择标评分", ShadowToast.getTextOfLatestToast());
        // The fifth child of the rating bar is clicked, which sets five stars and gives the
        // commentScore of 5 asserted at the end.
        detail.mRbStars.getChildAt(4).performClick();
        tap(detail, R.id.m_btn);
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        tapText(detail.getWindow().getDecorView(), "服务专业");   // in the comment part the order shows
        type(detail, R.id.m_et_content, "师傅很细心");
        tap(detail, R.id.m_btn);
        waitToast("评价成功");
        // A successful comment moves the order from statusType 5 to 6 and stores exactly one
        // storeComments row for order 700.
        assertEquals("6", o.get("statusType").getAsString());
        List<JsonObject> comments = rows("storeComments", "sorderId", "700");
        assertEquals(1, comments.size());
        assertEquals("师傅很细心", comments.get(0).get("content").getAsString());
        assertEquals(5, comments.get(0).get("commentScore").getAsInt());
    }
}
