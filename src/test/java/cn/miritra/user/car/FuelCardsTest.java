/*
 * Covers the fuel card screens: adding a card under its number rules, choosing a recharge amount,
 * editing and deleting cards, and paying. Each test logs in as user 1001, seeded with one card
 * 1000113200001234567 (id 801) and no fuel orders, and checks the server state rows as well as the
 * shown texts. Without ShadowPayTask the payment ends in the cancelled toast and the order stays
 * unpaid; with it, payV2 answers resultStatus 9000 and the paid path goes on through the result
 * and record screens.
 */
package cn.miritra.user.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.util.List;

import cn.miritra.user.R;
import cn.miritra.user.ShadowPayTask;
import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.activity.car.fuelcar.AddFuelCarAct;
import cn.miritra.user.activity.car.fuelcar.EditorFuelCarAct;
import cn.miritra.user.activity.car.fuelcar.RechargeRecordAct;
import cn.miritra.user.activity.car.fuelcar.RechargeSucceedAct;
import cn.miritra.user.activity.car.fuelcar.RechargeFuelCarAct;

public class FuelCardsTest extends CarTestBase {

    @Test
    public void addCardThenRechargeAnswersUnpaid() throws Exception {
        login();
        AddFuelCarAct add = open(AddFuelCarAct.class, null);
        // The form's fields appear only after it has loaded, so the test waits for the card number
        // field before typing.
        waitFor("the form", () -> add.findViewById(R.id.m_et_car) != null);
        type(add, R.id.m_et_nickname, "李四");
        type(add, R.id.m_et_phone, "13800000002");
        // 19 digits beginning with 100011, which the default card type accepts; the next test
        // shows the numbers it refuses.
        type(add, R.id.m_et_car, "1000113200009999999");
        tap(add, R.id.m_btn_commit);
        // Commit first asks for confirmation in a dialog; the card is sent only once its 确定 button
        // is tapped.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The seeded card plus the new one gives 2 rows for user 1001.
        waitFor("the card added", () -> rows("fuelCards", "userId", "1001").size() == 2);
        waitFor("the recharge screen", () -> add.isFinishing());
        RechargeFuelCarAct recharge = next(add, RechargeFuelCarAct.class);
        waitText(recharge, "1000113200009999999");
        tap(recharge, R.id.id_iv_tab_right);   // 充值说明
        WebActivity help = next(recharge, WebActivity.class);
        // The last URL loaded into the web view is turned into its HTML through page(), so the
        // title and text of the help can be checked.
        String html = page(org.robolectric.Shadows.shadowOf(help.mWebView.getView()).getLastLoadedUrl());
        assertTrue(html, html.contains("<title>充值说明</title>") && html.contains("24小时内到账"));
        tapText(recharge.holder.mGvPrice, "100.00元");
        // Without the agreement box ticked the commit is refused with a toast; the commit after
        // tapping m_cb_read goes through.
        tap(recharge, R.id.m_btn_commit);
        assertEquals("请认真阅读《用户充值协议》", ShadowToast.getTextOfLatestToast());
        tap(recharge, R.id.m_cb_read);
        tap(recharge, R.id.m_btn_commit);
        // No payment shadow is installed here, so paying ends in the cancelled toast, yet the
        // order already exists: one fuelOrders row marked 待支付 and a payments row with paid false.
        waitToast("支付已取消");
        List<JsonObject> orders = rows("fuelOrders", "userId", "1001");
        assertEquals(1, orders.size());
        assertEquals("1000113200009999999", orders.get(0).get("cardNo").getAsString());
        // Picking the 100.00元 tile gives a paidFee of 98.00, below the face value; the paid test
        // below likewise charges 490 for 500.00元.
        assertEquals("98.00", orders.get(0).get("paidFee").getAsString());
        assertEquals("待支付", orders.get(0).get("status").getAsString());
        assertEquals(false, rows("payments", "table", "fuelOrders").get(0).get("paid").getAsBoolean());
    }

    @Test
    public void sinopecCardMustStartWith100011() {
        login();
        AddFuelCarAct add = open(AddFuelCarAct.class, null);
        waitFor("the form", () -> add.findViewById(R.id.m_et_car) != null);
        type(add, R.id.m_et_phone, "13800000002");
        // Also 19 digits, but starting with 9 instead of 100011, so the default card type refuses
        // it for its prefix.
        type(add, R.id.m_et_car, "9000113200009999999");
        tap(add, R.id.m_btn_commit);
        assertEquals("中石化加油卡以100011开头的19位卡号", ShadowToast.getTextOfLatestToast());
        // With the type switched, the same number does start with 9 but has 19 digits instead of
        // 16, so it is refused again; both refusals leave only the seeded card.
        tapText(add.getWindow().getDecorView(), "中石油");   // the other card type, by its shown word
        tap(add, R.id.m_btn_commit);
        assertEquals("中石油加油卡以9开头的16位卡号", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("fuelCards", "userId", "1001").size());
    }

    @Test
    public void editCardsDeleteOneAndChooseAnother() {
        login();
        // The seeded card 801 is deep-copied so the copy can be changed without touching the
        // original; it becomes card 802 of type 2, 16 digits starting with 9, not the default.
        server.state.add("fuelCards", server.state.find("fuelCards", "userFuelCardId", "801").deepCopy());
        // Index 1 is the copy just added, since the seeded card comes first.
        JsonObject second = rows("fuelCards", "userId", "1001").get(1);
        second.addProperty("userFuelCardId", "802");
        second.addProperty("cardNo", "9030000012345678");
        second.addProperty("chargeTypeId", "2");
        second.addProperty("isDefault", "0");
        RechargeFuelCarAct recharge = open(RechargeFuelCarAct.class, null);
        waitText(recharge, "1000113200001234567");
        // Tapping the shown card number opens the editor that lists both cards.
        tapText(recharge.getWindow().getDecorView(), "1000113200001234567");
        EditorFuelCarAct edit = next(recharge, EditorFuelCarAct.class);
        waitText(edit, "9030000012345678");
        assertTrue(screen(edit).contains("1000113200001234567"));
        // Row 0 is the seeded card; deleting it leaves only card 802, first on the server and then
        // on screen.
        edit.holder.mListView.getChildAt(0).findViewById(R.id.m_ll_del).performClick();
        waitFor("the card deleted", () -> rows("fuelCards", "userId", "1001").size() == 1);
        waitFor("the row gone", () -> !screen(edit).contains("1000113200001234567"));
        assertTrue(edit.flag);
        // Tapping the remaining card picks it and closes the editor at once, and the still-open
        // recharge screen then shows that card.
        tapText(edit.holder.mListView, "9030000012345678");
        assertTrue(edit.isFinishing());
        waitText(recharge, "9030000012345678");
        tapText(recharge.holder.mGvPrice, "100.00元");   // from the price list the screen loaded
        tap(recharge, R.id.m_cb_read);
        tap(recharge, R.id.m_btn_commit);
        waitToast("支付已取消");
        // The order is made for the card chosen in the editor, not the one the screen started
        // with.
        assertEquals("9030000012345678", rows("fuelOrders", "userId", "1001").get(0).get("cardNo").getAsString());
    }

    /** The current card deleted, then the network drops: closing the edit screen reloads the card and tells the user that failed. */
    @Test
    public void reloadAfterDeletingTheCardReportsFailure() {
        login();
        RechargeFuelCarAct recharge = open(RechargeFuelCarAct.class, null);
        waitText(recharge, "1000113200001234567");
        tapText(recharge.getWindow().getDecorView(), "1000113200001234567");
        // The editor is built with a controller instead of next(), so the test can pause, stop and
        // destroy it by hand after pressing back.
        ActivityController<EditorFuelCarAct> edit = Robolectric.buildActivity(EditorFuelCarAct.class, shadowOf(recharge).getNextStartedActivity()).setup();
        waitText(edit.get(), "1000113200001234567");
        edit.get().holder.mListView.getChildAt(0).findViewById(R.id.m_ll_del).performClick();
        waitFor("the row gone", () -> !screen(edit.get()).contains("1000113200001234567"));
        // Stopping the stub server between the delete and closing the editor makes the reload
        // fail, which the awaited network error toast then reports.
        server.stop();   // the network drops
        edit.get().onBackPressed();
        edit.pause().stop().destroy();
        waitToast("网络访问失败，请检查网络设备");
    }

    /** A card added opens its recharge; deleting that card in the edit screen shows the user's other card there again. */
    @Test
    public void deletingTheAddedCardShowsTheOtherCard() {
        login();
        AddFuelCarAct add = open(AddFuelCarAct.class, null);
        type(add, R.id.m_et_phone, "13800000002");
        type(add, R.id.m_et_car, "1000113200009999999");
        tap(add, R.id.m_btn_commit);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor("the recharge screen", () -> add.isFinishing());
        RechargeFuelCarAct recharge = next(add, RechargeFuelCarAct.class);
        waitText(recharge, "1000113200009999999");
        tapText(recharge.getWindow().getDecorView(), "1000113200009999999");
        ActivityController<EditorFuelCarAct> edit = Robolectric.buildActivity(EditorFuelCarAct.class, shadowOf(recharge).getNextStartedActivity()).setup();
        waitText(edit.get(), "1000113200009999999");
        // Row 1 is the newly added card and row 0 the seeded one, so after this delete the
        // recharge screen falls back to 1000113200001234567 and stays open.
        edit.get().holder.mListView.getChildAt(1).findViewById(R.id.m_ll_del).performClick();
        waitFor("the row gone", () -> !screen(edit.get()).contains("1000113200009999999"));
        edit.get().onBackPressed();
        edit.pause().stop().destroy();
        waitText(recharge, "1000113200001234567");
        assertFalse(recharge.isFinishing());
    }

    @Test
    @Config(shadows = ShadowPayTask.class)
    public void paidRechargeShowsResultAndRecord() {
        login();
        RechargeFuelCarAct recharge = open(RechargeFuelCarAct.class, null);
        waitText(recharge, "1000113200001234567");
        // The result screen shows the last four digits 4567 of the seeded card and ￥490.0 for this
        // 500.00元 tile.
        tapText(recharge.holder.mGvPrice, "500.00元");
        tap(recharge, R.id.m_cb_read);
        tap(recharge, R.id.m_btn_commit);
        // The shadowed payment answers paid, and the test waits until a screen has been started
        // before next() reads its intent.
        waitFor("the result", () -> org.robolectric.Shadows.shadowOf(recharge).peekNextStartedActivity() != null);
        RechargeSucceedAct result = next(recharge, RechargeSucceedAct.class);
        assertTrue(screen(result).toString(), screen(result).containsAll(List.of("4567", "￥490.0")));
        JsonObject order = rows("fuelOrders", "userId", "1001").get(0);
        // The paid status may arrive after the result screen is up, so the test waits on the order
        // object instead of asserting at once.
        waitFor("the recharge paid", () -> "已支付".equals(order.get("status").getAsString()));
        assertTrue(screen(result).contains(order.get("orderId").getAsString()));
        tap(result, R.id.m_btn_record);
        RechargeRecordAct records = next(result, RechargeRecordAct.class);
        // The record row shows order number, card, amount 490.00, the channel 支付宝 and the paid
        // status.
        waitText(records, order.get("orderNumber").getAsString());
        assertTrue(screen(records).containsAll(List.of("1000113200001234567", "490.00", "支付宝", "已支付")));
    }
}
