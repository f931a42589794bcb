/*
 * Runs the after-sale screens under Robolectric for the seeded user 1001 and checks both the
 * screen text and the stub server's rows that the screens write. Data is seeded through the app's
 * own request class. receivedOrder creates an order and gives it status 90, and applied files a
 * service request and returns its serviceId. Each test logs in first, opens an activity, then
 * walks the fragments that the after-sale activities swap into R.id.fl_comment, fetching each one
 * with top. merchantSets changes a service's status by writing the server row directly, and the
 * app picks that status up on its next load.
 */
package cn.miritra.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cn.miritra.user.R;
import cn.miritra.user.activity.me.LogisticActivity;
import cn.miritra.user.activity.me.MyAddress;
import cn.miritra.user.activity.me.aftersale.ASApplyAct;
import cn.miritra.user.activity.me.aftersale.ASApplyFmt;
import cn.miritra.user.activity.me.aftersale.ASBackFmt;
import cn.miritra.user.activity.me.aftersale.ASListAct;
import cn.miritra.user.activity.me.aftersale.ASPraiseFmt;
import cn.miritra.user.activity.me.aftersale.ASProgressAct;
import cn.miritra.user.activity.me.aftersale.ASProgressFmt;
import cn.miritra.user.activity.me.aftersale.ASSucceessFmt;
import cn.miritra.user.activity.me.aftersale.CommitLogisFmt;
import cn.miritra.user.base.cy.BaseCyFmtActivity;
import cn.miritra.user.bean.ZYAfterSaleData;
import cn.miritra.user.modelJsonRequest.Ajson;

public class AfterSaleTest extends MeTestBase {
    /** A received order of two oils, created through the app's own order call; the seller then shipped it and the user received it. */
    private JsonObject receivedOrder() {
        // Two units of goods 101 (attribute 1011) is where the apply screen's "（可申请数量2）" comes
        // from in the apply test.
        return receivedOrder("101", "1011", 2);
    }

    /**
     * Builds a create-order request with one goods line and address 501 and sends it through
     * orderCreate. It waits until the orders table has exactly one more row, then takes that row
     * by index. The status is written on the row object taken from the state's list, and that row
     * is returned so tests can read its orderNumber, createTime and orderGoods.
     */
    private JsonObject receivedOrder(String goodsId, String attrId, int quantity) {
        cn.miritra.user.bean.car.OrderConfirmQeq q = new cn.miritra.user.bean.car.OrderConfirmQeq();
        cn.miritra.user.bean.GoodItemReq item = new cn.miritra.user.bean.GoodItemReq();
        item.goodsId = goodsId;
        item.goodsAttributeId = attrId;
        item.quantity = quantity;
        q.goodsItems.add(item);
        // Address 501 is the one the return-address step later picks and the apply test asserts.
        q.userAddressId = "501";
        // The new row is found by its index rather than by a field. With one order already stored,
        // before is 1 and the created order is read from get(1).
        int before = server.state.rows("orders").size();
        new Ajson(null).orderCreate(q);
        waitFor("the order", () -> server.state.rows("orders").size() == before + 1);
        JsonObject o = server.state.rows("orders").get(before);
        // Status 90 is set after creation, so the app sees the order with this status the next
        // time it loads the list.
        o.addProperty("status", 90);
        return o;
    }

    @Test
    public void aSearchKeepsItsKeywordOnRefresh() {
        // The search below has to keep its keyword across a refresh, not just filter once.
        login();
        receivedOrder();
        ASListAct list = open(ASListAct.class);
        waitFor("the order row", () -> list.mAdapter.getItemCount() == 1);
        // The keyword matches neither goods of the first order, so the list shows its empty text.
        list.etSearch.setText("滤清器");
        list.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("no order with it", () -> texts(list.getWindow().getDecorView()).contains("暂无相关订单"));
        // A second order, of goods 103, arrives after the search. If the refresh dropped the
        // keyword, it would list two rows instead of the one that matches.
        JsonObject filter = receivedOrder("103", "1031", 1);
        list.mListView.autoRefresh();
        waitFor("only the filter's order", () -> list.mAdapter.getItemCount() == 1
                && texts(list.mListView).contains(filter.get("orderNumber").getAsString()));
    }

    /**
     * After-sale requests point at an order's goods line, not at the order, so this reads the id
     * of the first line in orderGoods.
     */
    private static String orderGoodsId(JsonObject order) {
        return order.getAsJsonArray("orderGoods").get(0).getAsJsonObject().get("orderGoodsId").getAsString();
    }

    /**
     * Waits until the fragment in R.id.fl_comment is of class c and has created its view, then
     * returns it. The unchecked cast holds because the wait has just checked isInstance, and
     * waiting for the view lets callers use findViewById and view fields at once.
     */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F top(BaseCyFmtActivity a, Class<F> c) {
        waitFor(c.getSimpleName(), () -> c.isInstance(a.getSupportFragmentManager().findFragmentById(R.id.fl_comment)) && a.getSupportFragmentManager().findFragmentById(R.id.fl_comment).getView() != null);
        return (F) a.getSupportFragmentManager().findFragmentById(R.id.fl_comment);
    }

    @Test
    public void applyForAnOrderItemWithReasonTypeAndImage() throws Exception {
        login();
        JsonObject order = receivedOrder();
        ASListAct list = open(ASListAct.class);
        // The wait also requires the apply button text, so the tap below finds a bound row rather
        // than an empty one.
        waitFor("the order row", () -> list.mAdapter.getItemCount() == 1 && find(list.mListView, "申请售后") != null);
        assertTrue(texts(list.mListView).toString(), texts(list.mListView).containsAll(java.util.List.of(order.get("orderNumber").getAsString(),
                order.get("createTime").getAsString().substring(0, 16))));   // its number and the day it was ordered
        tapText(list.mListView, "申请售后");
        ASApplyAct act = open(ASApplyAct.class, shadowOf(list).getNextStartedActivity());
        ASApplyFmt apply = top(act, ASApplyFmt.class);
        // The three children are the service types offered. Nothing is chosen yet, which the next
        // commit relies on.
        waitFor("the service types", () -> apply.mRcv.getChildCount() == 3);
        // Commits with no type chosen, then with a type but no description, so each validation
        // toast shows in turn.
        apply.getView().findViewById(R.id.btn_commit).performClick();
        waitToast("请选择售后申请类型");
        tapText(apply.mRcv, "退货退款");
        // The quantity limit shown comes from the 2 units of the default received order.
        assertEquals("（可申请数量2）", apply.tvTotalNum.getText().toString());
        // Asking for 1 of the 2 units is what goodsNum 1 asserts below.
        apply.etNum.setText("1");
        apply.getView().findViewById(R.id.btn_commit).performClick();
        waitToast("请填写问题描述");
        apply.etDes.setText("机油包装破损漏油");
        // A real 8x8 PNG is written to a temp file so the upload has actual image bytes to send.
        File photo = File.createTempFile("afs", ".png");
        try (FileOutputStream o = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        // Request code 233 and the SELECTED_PHOTOS list stand for the photo picker's reply.
        // Delivering the result directly skips the gallery screen.
        apply.onActivityResult(233, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        apply.getView().findViewById(R.id.btn_commit).performClick();

        // The commit on the apply form moves on to the return-address step. That step has its own
        // validation, seen in the toast when no address is chosen.
        ASBackFmt back = top(act, ASBackFmt.class);
        back.btnCommit.performClick();
        waitToast("请选择收货地址");
        back.mTvChoose.performClick();
        // Choosing an address opens MyAddress as a separate activity. Tapping its one row sends
        // the choice back, and the address block becomes visible.
        MyAddress addresses = open(MyAddress.class, shadowOf(act).getNextStartedActivity());
        waitFor("the address row", () -> addresses.lv.getChildCount() == 1);
        addresses.lv.getChildAt(0).performClick();
        waitFor("the chosen address", () -> back.mLLAddr.getVisibility() == View.VISIBLE);
        back.btnCommit.performClick();
        // The success fragment appearing means the service was submitted, so the server row can be
        // read next.
        top(act, ASSucceessFmt.class);

        // Index 0 is the only after-sale row this test has created.
        JsonObject afs = server.state.rows("afterSales").get(0);
        assertEquals(orderGoodsId(order), afs.get("orderGoodsId").getAsString());
        // The 退货退款 type tapped above is stored as serviceType 1.
        assertEquals("1", afs.get("serviceType").getAsString());
        assertEquals("1", afs.get("returnTypeId").getAsString());   // the goods' reason: 商品质量问题
        assertEquals("机油包装破损漏油", afs.get("description").getAsString());
        assertEquals("501", afs.get("userAddressId").getAsString());
        assertEquals(1, afs.get("goodsNum").getAsInt());
        String img = afs.getAsJsonArray("images").get(0).getAsJsonObject().get("imgPath").getAsString();
        // The stored image path must end with a key of the uploaded files, so the upload reached
        // the stub server before the service record was written.
        assertTrue(img, server.state.files.keySet().stream().anyMatch(p -> img.endsWith(p)));
        // A newly submitted service is stored with serviceStatus 10.
        assertEquals("10", afs.get("serviceStatus").getAsString());
    }

    /**
     * Files a service request on the order's first goods line through commitASData, with reason 2,
     * one unit and address 501. It waits for exactly one new afterSales row and returns that row's
     * serviceId, so several calls on the same order each get their own id.
     */
    private String applied(JsonObject order, String type) {
        ZYAfterSaleData d = new ZYAfterSaleData();
        d.serviceType = type;
        d.returnTypeId = "2";
        d.goodsNum = "1";
        d.description = "发错货了";
        d.userAddressId = "501";
        int before = server.state.rows("afterSales").size();
        new Ajson(null).commitASData(d, orderGoodsId(order));
        waitFor("the service", () -> server.state.rows("afterSales").size() == before + 1);
        return server.state.rows("afterSales").get(before).get("serviceId").getAsString();
    }

    /**
     * Writes the status straight into the server row, as the seller side would. The app sees it
     * only on its next load or refresh.
     */
    private static void merchantSets(JsonObject afs, String status) {
        afs.addProperty("serviceStatus", status);
    }

    @Test
    @Config(qualifiers = "w360dp-h4000dp")   // the reason tags list under the rating form is laid out on a tall screen
    public void progressReturnLogisticsConfirmAndComment() {
        login();
        JsonObject order = receivedOrder();
        // Two services on the same order: the first, of type 1, is later cancelled; the second, of
        // type 2, is approved with status 40.
        String cancelled = applied(order, "1"), id = applied(order, "2");
        JsonObject afs = server.state.find("afterSales", "serviceId", id);
        merchantSets(afs, "40");
        ASProgressAct act = open(ASProgressAct.class);
        ASProgressFmt progress = top(act, ASProgressFmt.class);
        waitFor("two services", () -> progress.mRcv.getChildCount() == 2);
        // the newest first: approved (fill in logistics), then the waiting one (cancel)
        assertTrue(texts(progress.mRcv).toString(), texts(progress.mRcv.getChildAt(0)).contains("审核通过"));
        // Row 1 is the older service, still waiting, so it offers cancelling.
        tapText(progress.mRcv.getChildAt(1), "取消申请");
        confirmDialog();
        // Cancelling moves that service to status 20.
        waitFor("the cancelled service", () -> "20".equals(server.state.find("afterSales", "serviceId", cancelled).get("serviceStatus").getAsString()));

        waitFor("the reloaded rows", () -> texts(progress.mRcv).contains("已取消"));
        // Row 0 is the approved service, which now asks for the return parcel's logistics.
        tapText(progress.mRcv.getChildAt(0), "填写物流");
        CommitLogisFmt logis = top(act, CommitLogisFmt.class);
        // The courier list loads asynchronously, so the company picker is only used once mCompanys
        // is set.
        waitFor("the companies", () -> logis.mCompanys != null);
        logis.btnCommit.performClick();
        waitToast("请选择物流公司");
        logis.tvCompany.performClick();
        // The company dropdown is the latest popup window of the application.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor("the company rows", () -> find(pop.getContentView(), "顺丰速运") != null);
        ((View) find(pop.getContentView(), "顺丰速运").getParent()).performClick();
        assertEquals("顺丰速运", logis.tvCompany.getText().toString());
        logis.mLoNum.setText("SF1234567890");
        logis.mName.setText("测试车主");
        logis.mPhone.setText("13800000001");
        logis.btnCommit.performClick();
        waitToast("提交成功");
        // Submitting logistics moves the service to 60 and stores the tracking number under
        // express.
        assertEquals("60", afs.get("serviceStatus").getAsString());
        assertEquals("SF1234567890", afs.getAsJsonArray("express").get(0).getAsJsonObject().get("expressNo").getAsString());

        // After the submit the activity shows the progress fragment again, so it is fetched anew
        // rather than reusing progress.
        ASProgressFmt again = top(act, ASProgressFmt.class);
        waitFor("the sent-back row", () -> texts(again.mRcv.getChildAt(0)).contains("买家已寄回"));
        tapText(again.mRcv.getChildAt(0), "查看物流");
        LogisticActivity look = open(LogisticActivity.class, shadowOf(act).getNextStartedActivity());
        waitFor("the parcel", () -> texts(look.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("SF1234567890")));

        merchantSets(afs, "80");   // the seller sends the exchanged goods back
        // The list is refreshed by hand because the status change to 80 happened only in the
        // server row.
        again.onRefresh(again.mRefresh);
        waitFor("confirm receipt", () -> find(again.mRcv.getChildAt(0), "确认收货") != null);
        tapText(again.mRcv.getChildAt(0), "确认收货");
        confirmDialog();
        // Confirming receipt takes the service to 100, and the row then offers a rating.
        waitFor("done", () -> "100".equals(afs.get("serviceStatus").getAsString()) && find(again.mRcv.getChildAt(0), "去评价") != null);
        tapText(again.mRcv.getChildAt(0), "去评价");
        ASPraiseFmt praise = top(act, ASPraiseFmt.class);
        // Committing with no stars is refused with a toast first.
        praise.btnCommit.performClick();
        waitToast("请先对售后和服务打分");
        // Child 4 is the fifth star and child 3 the fourth, which the asserts below read back as
        // commentScore 5 and serviceScore 4.
        praise.mStar.getChildAt(4).performClick();
        praise.mServiceStar.getChildAt(3).performClick();
        waitFor("the reason tags", () -> texts(praise.mLv).contains("处理及时"));
        // Picking the 处理及时 tag is stored as commentTagIds "1".
        tapText(praise.mLv, "处理及时");
        praise.mDes.setText("换货很快");
        praise.btnCommit.performClick();
        waitToast("评价成功");
        assertEquals("1", afs.getAsJsonObject("comment").get("commentTagIds").getAsString());
        assertEquals("1", afs.get("isCommented").getAsString());
        assertEquals("5", afs.getAsJsonObject("comment").get("commentScore").getAsString());
        assertEquals("4", afs.getAsJsonObject("comment").get("serviceScore").getAsString());
    }
}
