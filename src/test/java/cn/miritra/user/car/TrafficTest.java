/*
 * Tests the traffic violation flow: querying the default car, completing a car that lacks its
 * frame number, the handling order, paying, cancelling and browsing order records. Most tests
 * check all three violations returned for the default car, press handle, and commit the order with
 * a driver phone and licence number; commitOrder does this and returns the pay screen. Server
 * state is read and changed directly through server.state. That lets a test blank a frame number,
 * seed fifty-one orders or mark an order paid. The last test calls TrafficPresenter directly with
 * two listeners: a concrete class and an anonymous subclass of it.
 */
package cn.miritra.user.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.util.List;

import cn.miritra.user.R;
import cn.miritra.user.ShadowPayTask;
import cn.miritra.user.activity.car.TrafficCarActivity;
import cn.miritra.user.activity.car.TrafficCommit;
import cn.miritra.user.activity.car.TrafficDetailAct;
import cn.miritra.user.activity.car.TrafficDetailAct2;
import cn.miritra.user.activity.car.TrafficPayActivity;
import cn.miritra.user.activity.car.TrafficPayResultActivity;
import cn.miritra.user.activity.car.TrafficRecordActivity;
import cn.miritra.user.activity.car.TrafficRecordFmt;
import cn.miritra.user.activity.car.TrafficRefundDetailActivity;
import cn.miritra.user.bean.CommRspBean;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.TrafficData;
import cn.miritra.user.bean.TrafficItem;
import cn.miritra.user.presenter.TrafficPresenter;
import cn.miritra.user.presenter.base.OnNetListener;
import cn.miritra.user.activity.car.TrafficSearchActivity;

public class TrafficTest extends CarTestBase {

    @Test
    public void queryDefaultCarListsViolationsAndOpensHandling() {
        login();
        TrafficSearchActivity search = open(TrafficSearchActivity.class, null);
        waitFor("the violations", () -> search.mAdapter.getDatas().size() == 3);
        assertEquals("机动车违反禁止标线指示的", search.mAdapter.getDatas().get(0).illegalName);
        assertTrue(screen(search).containsAll(List.of("550.00", "6", "3")));
        // The checks are set on the beans directly instead of by tapping rows, and handle then
        // takes every checked one.
        for (TrafficItem it : search.mAdapter.getDatas()) it.isChecked = true;
        search.mBtnHandle.performClick();
        // Lets the work posted by the click run before the handling screen is taken.
        idle();
        TrafficCommit commit = next(search, TrafficCommit.class);
        // The handling screen shows the plate, the violation names, the ¥660.00 total and the
        // count of 3 orders.
        waitFor("the handling order", () -> screen(commit).containsAll(List.of("鄂A12345", "超速行驶（超过规定时速20%以下）", "¥660.00", "(共3单 需扣分")));
    }

    @Test
    public void carWithoutFrameNumberAsksToCompleteIt() {
        login();
        JsonObject car = server.state.find("cars", "userCarInfoId", "601");
        // An empty frame number makes the query answer with bCode 115. The state layout is then
        // shown and the list stays empty.
        car.addProperty("frameNo", "");
        TrafficSearchActivity search = open(TrafficSearchActivity.class, null);
        waitFor("the answer", () -> search.mTrafficData != null);
        assertEquals(115, search.mTrafficData.bCode);
        assertEquals(android.view.View.VISIBLE, search.mFlState.getVisibility());
        assertEquals(0, search.mAdapter.getDatas().size());
    }

    @Test
    public void chooseProvinceShowsTheCitysNumbersThenSavesAndQueries() {
        login();
        JsonObject car = server.state.find("cars", "userCarInfoId", "601");
        car.addProperty("frameNo", "");
        TrafficSearchActivity search = open(TrafficSearchActivity.class, null);
        waitFor("the answer", () -> search.mTrafficData != null);
        // mTvEvpi opens the car form that completes the missing numbers.
        search.mTvEvpi.performClick();
        idle();
        TrafficCarActivity form = next(search, TrafficCarActivity.class);
        // The province popup is used only after the form's city list has loaded.
        waitFor("the cities", () -> form.mCitys != null);
        tap(form, R.id.iv_carNum);
        // Each province sets the required lengths: 京 asks for the last 17 frame digits, 鄂 for the
        // last 6 of both engine and frame.
        tapText(popup().getContentView(), "京");
        assertEquals("请输入车架号后17位", form.etChassisNum.getHint().toString());
        tap(form, R.id.iv_carNum);
        tapText(popup().getContentView(), "鄂");
        assertEquals("请输入发动机号后6位", form.etEngineNum.getHint().toString());
        assertEquals("请输入车架号后6位", form.etChassisNum.getHint().toString());
        assertEquals("大众", form.tvCarName.getText().toString());   // the city goes to its own field, not over the brand
        assertEquals("鄂A", form.tv_city.getText().toString());
        tap(form, R.id.btn_commit);
        // With both number fields empty, the engine number's toast is the one shown.
        assertEquals("请输入发动机号后6位", ShadowToast.getTextOfLatestToast());
        type(form, R.id.tv_engineNum, "567890");
        type(form, R.id.tv_chassisNum, "123456");
        tap(form, R.id.btn_commit);
        // The save writes both numbers into car 601's server record. The form then finishes and
        // reopens search, which now lists the three violations.
        waitFor("the car saved", () -> "123456".equals(car.get("frameNo").getAsString()));
        assertEquals("567890", car.get("engineNo").getAsString());
        waitFor("the search", () -> form.isFinishing());
        TrafficSearchActivity again = next(form, TrafficSearchActivity.class);
        waitFor("the violations", () -> again.mAdapter.getDatas().size() == 3);
    }

    @Test
    public void recordsPagePastTheFirstPage() {
        login();
        // Fifty-one unpaid orders for user 1001 are one more than the first page of 50 holds, so
        // exactly one is left for the second page.
        for (int i = 0; i < 51; i++) server.state.add("trafficOrders", stubs.server.State.obj("orderId", "90" + i, "orderNumber", "W90" + i, "userId", "1001",
                "licensePlate", "鄂A12345", "carIllegalInfoIds", List.of("701"), "createTime", 0, "statusType", "10", "status", "待付款"));
        TrafficRecordActivity records = open(TrafficRecordActivity.class, null);
        TrafficRecordFmt list = (TrafficRecordFmt) records.getSupportFragmentManager().getFragments().get(0);
        waitFor("the first page", () -> list.mAdapter.getCount() == 50);
        waitFor("the end of the list", () -> {
            list.mListView.setSelection(list.mAdapter.getCount());   // the last row, scrolled to as a user does
            // 查看更多 appears only when the end of the list is in view, so each poll repeats the
            // scroll.
            return texts(list.mListView).contains("查看更多");
        });
        tapText(list.mListView, "查看更多");
        // The second page adds the single remaining order.
        waitFor("the second page", () -> list.mAdapter.getCount() == 51);
    }

    /** Queries the default car, takes all its violations to handling, fills the licence data and commits the order. */
    private TrafficPayActivity commitOrder() {
        TrafficSearchActivity search = open(TrafficSearchActivity.class, null);
        waitFor("the violations", () -> search.mAdapter.getDatas().size() == 3);
        for (TrafficItem it : search.mAdapter.getDatas()) it.isChecked = true;
        search.mBtnHandle.performClick();
        idle();
        TrafficCommit commit = next(search, TrafficCommit.class);
        type(commit, R.id.m_et_driver_phone, "13800000009");
        type(commit, R.id.m_et_license_no, "420103199001011234");
        tap(commit, R.id.btn_commit);
        // The pay screen starts only after the order is answered, so the helper waits for a queued
        // activity.
        waitFor("the pay screen", () -> org.robolectric.Shadows.shadowOf(commit).peekNextStartedActivity() != null);
        return next(commit, TrafficPayActivity.class);
    }

    @Test
    public void handlingOrderNeedsDriverLicenceThenPayAnswersUnpaid() {
        login();
        TrafficSearchActivity search = open(TrafficSearchActivity.class, null);
        waitFor("the violations", () -> search.mAdapter.getDatas().size() == 3);
        for (TrafficItem it : search.mAdapter.getDatas()) it.isChecked = true;
        search.mBtnHandle.performClick();
        idle();
        TrafficCommit commit = next(search, TrafficCommit.class);
        tap(commit, R.id.btn_commit);
        // An empty phone is refused first, and then a missing 18-digit licence number. Neither
        // commit creates an order row.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(commit, R.id.m_et_driver_phone, "13800000009");
        tap(commit, R.id.btn_commit);
        assertEquals("请填写18位驾驶证号", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("trafficOrders", "userId", "1001").isEmpty());

        TrafficPayActivity pay = commitOrder();
        JsonObject order = rows("trafficOrders", "userId", "1001").get(0);
        assertEquals("420103199001011234", order.get("driverLicenseNo").getAsString());
        // The stored order carries a driverLicenseFileNo of 420100123456 beside the licence number
        // typed.
        assertEquals("420100123456", order.get("driverLicenseFileNo").getAsString());
        assertEquals("10", order.get("statusType").getAsString());
        assertTrue(screen(pay).containsAll(List.of("鄂A12345", "¥660.00")));
        tap(pay, R.id.btn_commit1);
        // Without ShadowPayTask the payment fails: a single unpaid payment row is kept and the
        // order stays at statusType "10".
        waitToast("支付失败");
        assertEquals(false, rows("payments", "table", "trafficOrders").get(0).get("paid").getAsBoolean());
        assertEquals("660.00", rows("payments", "table", "trafficOrders").get(0).get("amount").getAsString());   // the order once, not once a violation
        assertEquals("10", order.get("statusType").getAsString());
    }

    @Test
    @Config(shadows = ShadowPayTask.class)
    public void paidOrderShowsResultAndRecords() {
        login();
        TrafficPayActivity pay = commitOrder();
        tap(pay, R.id.btn_commit1);
        waitFor("the result", () -> pay.isFinishing());
        TrafficPayResultActivity result = next(pay, TrafficPayResultActivity.class);
        JsonObject order = rows("trafficOrders", "userId", "1001").get(0);   // paid: the payment channel tells the server, not the app
        // statusType and orderStatus "50" with isCancelEnable "0" put the order in the state where
        // the detail screen shows the pay type and no cancel button.
        for (String k : List.of("statusType", "orderStatus")) order.addProperty(k, "50");
        order.addProperty("isCancelEnable", "0");
        order.addProperty("paidTime", System.currentTimeMillis());
        order.addProperty("payType", "支付宝");
        tap(result, R.id.tv_to_detail);
        TrafficRecordActivity records = next(result, TrafficRecordActivity.class);
        waitText(records, "鄂A12345");
        tapText(((TrafficRecordFmt) records.getSupportFragmentManager().getFragments().get(0)).mListView, "鄂A12345");
        // A paid order's row opens TrafficDetailAct2, an unpaid one opens TrafficPayActivity and a
        // cancelled one opens TrafficDetailAct.
        TrafficDetailAct2 detail = next(records, TrafficDetailAct2.class);
        waitText(detail, "¥660.00");
        assertTrue(screen(detail).contains("支付宝") && !screen(detail).contains("取消订单"));
    }

    @Test
    public void cancelUnpaidOrderFromRecordsThenSeeRefundDetail() {
        login();
        TrafficPayActivity first = commitOrder();
        TrafficRecordActivity records = open(TrafficRecordActivity.class, null);
        waitText(records, "待付款");
        // The row shows the plate, the total, the count of 3 and the 6 points.
        assertTrue(screen(records).toString(), screen(records).containsAll(List.of("鄂A12345", "¥660.00", "3", "6", "6分")));   // the order's row shows its points
        tapText(((TrafficRecordFmt) records.getSupportFragmentManager().getFragments().get(0)).mListView, "鄂A12345");
        // An unpaid order's row opens its pay screen only after a request, so the test waits for
        // it to start.
        waitFor("the order", () -> org.robolectric.Shadows.shadowOf(records).peekNextStartedActivity() != null);
        TrafficPayActivity pay = next(records, TrafficPayActivity.class);
        tap(pay, R.id.btn_cancel);
        // Cancel asks in a dialog, and the test presses its commit button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit).performClick();
        waitToast("取消成功");
        JsonObject order = rows("trafficOrders", "userId", "1001").get(0);
        // Cancelling sets the order's statusType to "20" and violation 701's status to "2". The
        // records screen, still open, then shows 已取消.
        assertEquals("20", order.get("statusType").getAsString());
        assertEquals("2", server.state.find("violations", "carIllegalInfoId", "701").get("status").getAsString());
        waitText(records, "已取消");
        tapText(((TrafficRecordFmt) records.getSupportFragmentManager().getFragments().get(0)).mListView, "鄂A12345");
        TrafficDetailAct detail = next(records, TrafficDetailAct.class);
        waitText(detail, "已取消");
        tap(detail, R.id.btn_return);
        TrafficRefundDetailActivity refund = next(detail, TrafficRefundDetailActivity.class);
        // The refund screen of a cancelled unpaid order shows ¥0.00 and no refund due.
        waitText(refund, "订单未支付，无需退款");
        assertTrue(screen(refund).containsAll(List.of("¥0.00", "无需退款")));
    }

    /** A listener that implements OnNetListener itself, or extends such a concrete class, gets a successful reply as data. */
    @Test
    public void listenerOfItsOwnClassGetsTheReply() {
        login();
        // new Own() {} is an anonymous subclass whose own declaration does not name OnNetListener,
        // and each listener runs the same checks in turn.
        for (Own l : List.of(new Own(), new Own() {})) {
            new TrafficPresenter().orderList(0, "1", List.of("", ""), l);
            // done is set by onAfter and by both onError forms, so a failure also ends the wait
            // and then shows up in error.
            waitFor("the reply", () -> l.done);
            assertNull(l.error);
            assertNotNull(l.data);
        }
    }

    /**
     * Records what the presenter delivers. data comes only from the one-argument onResponse, since
     * the two-argument form is left empty, and error takes the message from either onError.
     */
    static class Own implements OnNetListener<TrafficData> {
        TrafficData data;
        String error;
        boolean done;
        public void onBefore() {}
        public void onResponse(TrafficData d) { data = d; }
        public void onResponse(CommRspBean<TrafficData> t, TrafficData d) {}
        public void onError(String des) { error = des; done = true; }
        public void onError(RHead h, String des) { error = des; done = true; }
        public void onAfter() { done = true; }
    }
}
