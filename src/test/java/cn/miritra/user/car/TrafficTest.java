package cn.miritra.user.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.gson.JsonObject;

import java.util.List;

import cn.miritra.user.activity.car.TrafficCommit;
import cn.miritra.user.bean.TrafficItem;
import cn.miritra.user.activity.car.TrafficSearchActivity;

public class TrafficTest extends CarTestBase {

    @Test
    public void queryDefaultCarListsViolationsAndOpensHandling() {
        login();
        TrafficSearchActivity search = open(TrafficSearchActivity.class, null);
        waitFor("the violations", () -> search.mAdapter.getDatas().size() == 3);
        assertEquals("机动车违反禁止标线指示的", search.mAdapter.getDatas().get(0).illegalName);
        assertTrue(screen(search).containsAll(List.of("550.00", "6", "3")));
        for (TrafficItem it : search.mAdapter.getDatas()) it.isChecked = true;
        search.mBtnHandle.performClick();
        idle();
        TrafficCommit commit = next(search, TrafficCommit.class);
        assertTrue(screen(commit).containsAll(List.of("鄂A12345", "超速行驶（超过规定时速20%以下）", "¥660.00", "(共3单 需扣分")));
    }

    @Test
    public void carWithoutFrameNumberAsksToCompleteIt() {
        login();
        JsonObject car = server.state.find("cars", "userCarInfoId", "601");
        car.addProperty("frameNo", "");
        TrafficSearchActivity search = open(TrafficSearchActivity.class, null);
        waitFor("the answer", () -> search.mTrafficData != null);
        assertEquals(115, search.mTrafficData.bCode);
        assertEquals(android.view.View.VISIBLE, search.mFlState.getVisibility());
        assertEquals(0, search.mAdapter.getDatas().size());
    }
}
