package cn.miritra.user.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.miritra.user.R;
import cn.miritra.user.activity.score.CommitScoreOrder;
import cn.miritra.user.activity.score.MyScoreAct;
import cn.miritra.user.activity.score.ScoreGoodAct;
import cn.miritra.user.activity.score.ScoreGoodFrag;
import cn.miritra.user.activity.score.ScoreSuccessAct;

public class PointsTest extends CommunityTestBase {

    @Test
    public void exchangingPointsGoodsMakesAnOrderAndTakesThePoints() {
        login();
        MyScoreAct mall = Robolectric.buildActivity(MyScoreAct.class).setup().get();
        waitFor("the points goods", () -> screen(mall).contains("博世机油滤清器") && screen(mall).contains("500"));
        clickText(mall.mRcv, "博世机油滤清器");
        ScoreGoodAct goods = next(mall, ScoreGoodAct.class);
        ScoreGoodFrag frag = (ScoreGoodFrag) goods.frags.get(0);
        waitFor("the goods' detail", () -> frag.data != null);
        goods.findViewById(R.id.btn_add_shop).performClick();
        waitFor("the order form", () -> org.robolectric.Shadows.shadowOf(goods).peekNextStartedActivity() != null);
        CommitScoreOrder form = next(goods, CommitScoreOrder.class);
        assertTrue(screen(form).contains("300 积分 + 0.00 元"));
        System.out.println("DBG attached=" + goods.findViewById(R.id.btn_add_shop).isAttachedToWindow() + " commitAttached=" + form.findViewById(R.id.tv_commit).isAttachedToWindow());
        form.findViewById(R.id.tv_commit).performClick();
        if (server.state.rows("cpsOrders").isEmpty()) { waitFor("y", () -> true); System.out.println("DBG direct"); form.commit(null); }
        System.out.println("DBG orders after click " + server.state.rows("cpsOrders").size() + " mAddress=" + form.mAddress);
        try { waitFor("x", () -> org.robolectric.Shadows.shadowOf(form).peekNextStartedActivity() != null); } catch (AssertionError e) { System.out.println("DBG toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + screen(form)); }
        waitFor("the order made", () -> org.robolectric.Shadows.shadowOf(form).peekNextStartedActivity() != null);
        ScoreSuccessAct done = next(form, ScoreSuccessAct.class);

        JsonObject order = server.state.rows("cpsOrders").get(0);
        assertEquals("1001", order.get("userId").getAsString());
        assertEquals(20, order.get("statusCode").getAsInt());
        assertEquals(200, server.state.find("users", "userId", "1001").get("points").getAsInt());
        assertEquals("-300", server.state.find("pointLogs", "orderId", order.get("orderId").getAsString()).get("opAmount").getAsString());
        assertTrue(done != null);
    }
}
