package cn.miritra.user.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.util.List;

import cn.miritra.user.R;
import cn.miritra.user.activity.car.fuelcar.AddFuelCarAct;
import cn.miritra.user.activity.car.fuelcar.RechargeFuelCarAct;

public class FuelCardsTest extends CarTestBase {

    @Test
    public void addCardThenRechargeAnswersUnpaid() {
        login();
        AddFuelCarAct add = open(AddFuelCarAct.class, null);
        waitFor("the form", () -> add.findViewById(R.id.m_et_car) != null);
        type(add, R.id.m_et_nickname, "李四");
        type(add, R.id.m_et_phone, "13800000002");
        type(add, R.id.m_et_car, "1000113200009999999");
        tap(add, R.id.m_btn_commit);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor("the card added", () -> rows("fuelCards", "userId", "1001").size() == 2);
        waitFor("the recharge screen", () -> add.isFinishing());
        RechargeFuelCarAct recharge = next(add, RechargeFuelCarAct.class);
        waitText(recharge, "1000113200009999999");
        tapText(recharge.holder.mGvPrice, "100.00元");
        tap(recharge, R.id.m_btn_commit);
        assertEquals("请认真阅读《用户充值协议》", ShadowToast.getTextOfLatestToast());
        tap(recharge, R.id.m_cb_read);
        tap(recharge, R.id.m_btn_commit);
        waitToast("支付已取消");
        List<JsonObject> orders = rows("fuelOrders", "userId", "1001");
        assertEquals(1, orders.size());
        assertEquals("1000113200009999999", orders.get(0).get("cardNo").getAsString());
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
        type(add, R.id.m_et_car, "9000113200009999999");
        tap(add, R.id.m_btn_commit);
        assertEquals("中石化加油卡以100011开头的19位卡号", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("fuelCards", "userId", "1001").size());
    }
}
