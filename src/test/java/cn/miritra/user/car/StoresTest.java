/*
 * Exercises the store screens: a service's store list, a store's detail with its service rows and
 * comments, its location, information and complaint screens, the stores' map, and the city
 * chooser. rowAt scrolls the detail's list one position at a time until a visible child carries
 * the wanted text. tapInList taps the text in that row, then sets ButterKnife's shared debounce
 * flag back on so the next tap in the same test is not dropped. The map-centring test adds a copy
 * of store 302 with zero coordinates to the server's state before logging in, so the list and the
 * map both receive it.
 */
package cn.miritra.user.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.util.List;

import cn.miritra.user.R;
import cn.miritra.user.activity.car.CarChooseCity;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.activity.main.MainFmt01;
import cn.miritra.user.activity.shop.LoactionShop;
import cn.miritra.user.activity.shop.ServerStoreAct;
import cn.miritra.user.activity.shop.ShopComplainActivity;
import cn.miritra.user.activity.shop.ShopDetailActivity;
import cn.miritra.user.activity.shop.ShopInformation;
import cn.miritra.user.activity.shop.ShopMapAct;
import cn.miritra.user.activity.shop.ShopMapFmt;
import cn.miritra.user.activity.shop.ShopPraiseActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.SPUtils;

public class StoresTest extends CarTestBase {

    @Test
    public void storesOfAServiceOpenDetailWithServicesAndComments() {
        login();
        ServerStoreAct list = open(ServerStoreAct.class, new Intent().putExtra("id", "12").putExtra("title", "大保养"));
        waitText(list, "江汉汽车服务中心");
        // Only the stores offering service 12 are listed: 江汉汽车服务中心 appears and 武昌洗车美容店 does not.
        assertFalse(screen(list).contains("武昌洗车美容店"));
        assertTrue(screen(list).contains("大保养"));
        tapText(list.getWindow().getDecorView(), "江汉汽车服务中心");
        ShopDetailActivity detail = next(list, ShopDetailActivity.class);
        waitFor("the services", () -> detail.tAdatper != null);
        // Detail rows show prices as "¥ 168.00", with a space, unlike the "￥168.00" of the pay
        // screen.
        assertTrue(texts(rowAt(detail, "小保养")).containsAll(List.of("小保养", "机油+机滤+工时", "¥ 168.00")));
        assertTrue(texts(rowAt(detail, "大保养")).contains("¥ 468.00"));
        tapInList(detail, "用户评价（1）");
        ShopPraiseActivity praise = next(detail, ShopPraiseActivity.class);
        waitText(praise, "保养很专业，价格透明");
        tap(praise, R.id.rb_03);
        // Tapping the third tab button moves the pager to index 2.
        assertEquals(2, praise.mViewPager.getCurrentItem());
    }

    @Test
    public void storeMapInformationAndLocation() {
        login();
        ServerStoreAct list = open(ServerStoreAct.class, new Intent().putExtra("id", "21").putExtra("title", "洗车"));
        waitText(list, "江汉汽车服务中心");
        tapText(list.getWindow().getDecorView(), "查看地图");
        ShopMapAct map = next(list, ShopMapAct.class);
        // Both stores of service 21 are handed to the map screen.
        assertEquals(2, map.datas.size());
        ShopDetailActivity detail = open(ShopDetailActivity.class, new Intent().putExtra("businessId", "301"));
        waitFor("the services", () -> detail.tAdatper != null);
        tapInList(detail, "建设大道101号");
        LoactionShop loc = next(detail, LoactionShop.class);
        assertEquals("建设大道101号", loc.getIntent().getStringExtra("location"));
        tapInList(detail, "商家详情");   // last: its scene transition leaves the list's other views hidden
        ShopInformation info = next(detail, ShopInformation.class);
        waitText(info, "建设大道101号");
        assertTrue(screen(info).toString(), screen(info).contains("营业时间：08:30-18:30"));
    }

    /** A store with no place set on the map gets no marker and leaves the map centred on the stores that have one. */
    @Test
    public void storeMapCentresOnTheStoresThatHaveAPlace() {
        // deepCopy keeps store 302's other fields for the new store while the id and names are
        // replaced, so store 302 itself is left unchanged.
        JsonObject unplaced = server.state.find("stores", "businessId", "302").deepCopy();
        unplaced.addProperty("businessId", "304");
        unplaced.addProperty("nickName", "汉口洗车店");
        unplaced.getAsJsonObject("businessInfo").addProperty("businessName", "汉口洗车店");
        // Zero latitude and longitude are how this store is given no place on the map.
        unplaced.getAsJsonObject("businessInfo").addProperty("mapLat", 0);
        unplaced.getAsJsonObject("businessInfo").addProperty("mapLng", 0);
        server.state.add("stores", unplaced);
        login();
        ServerStoreAct list = open(ServerStoreAct.class, new Intent().putExtra("id", "21").putExtra("title", "洗车"));
        waitText(list, "江汉汽车服务中心");
        tapText(list.getWindow().getDecorView(), "查看地图");
        ShopMapAct map = next(list, ShopMapAct.class);
        // All three stores reach the map screen, but only two markers are drawn.
        assertEquals(3, map.datas.size());
        ShopMapFmt fmt = (ShopMapFmt) map.getSupportFragmentManager().getFragments().get(0);
        waitFor("the markers", () -> fmt.mBaiduMap.getOverlays().size() == 2);
        // The centre is compared to within 1e-9, so the added store's zero coordinates must play
        // no part in it.
        assertEquals(30.575, fmt.mBaiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals(114.29, fmt.mBaiduMap.getMapStatus().target.longitude, 1e-9);
    }

    /** Scrolls the store's list to the row that shows the text. */
    static View rowAt(ShopDetailActivity a, String text) {
        // A ListView holds child views only for the rows on screen, so every position is selected
        // in turn and only the visible children are searched.
        android.widget.ListView lv = a.smoothListView;
        for (int p = 0; p < lv.getCount(); p++) {
            lv.setSelection(p);
            // The always-true wait lets the layout queued by setSelection run before the children
            // are read.
            waitFor("scrolled", () -> true);
            for (int i = 0; i < lv.getChildCount(); i++) if (texts(lv.getChildAt(i)).contains(text)) return lv.getChildAt(i);
        }
        // Reached only when no position brings the text into view.
        throw new AssertionError("no row " + text);
    }

    /** Scrolls the store's list to the row that shows the text and taps it there. */
    static void tapInList(ShopDetailActivity a, String text) {
        tapText(rowAt(a, text), text);
        debounceDone();
    }

    /** ButterKnife re-enables taps by a post on the tapped view, which waits while a list header is scrolled off. */
    static void debounceDone() {
        try {
            // The field is static, so set is given a null target. Setting it to true lets the next
            // tap through without waiting for ButterKnife's own reset.
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.set(null, true);
        } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
    }

    @Test
    public void complaintNeedsAReasonOrRemark() {
        login();
        ShopDetailActivity detail = open(ShopDetailActivity.class, new Intent().putExtra("businessId", "301"));
        waitFor("the services", () -> detail.tAdatper != null);
        tapText(detail.getWindow().getDecorView(), "更多");
        // The 投诉 entry sits in the popup that 更多 opens.
        tapText(popup().getContentView(), "投诉");
        ShopComplainActivity complain = next(detail, ShopComplainActivity.class);
        waitText(complain, "服务态度差");
        tap(complain, R.id.btn_complain);
        // With neither a reason picked nor a remark typed, the commit is refused with a toast.
        assertEquals("请选择或填写投诉理由", ShadowToast.getTextOfLatestToast());
        tapText(complain.lv, "服务态度差");
        type(complain, R.id.et, "等了两个小时");
        tap(complain, R.id.btn_complain);
        waitToast("已收到您的投诉，我们将尽快处理");
        List<JsonObject> rows = rows("complaints", "userId", "1001");
        assertEquals(1, rows.size());
        assertEquals("301", rows.get(0).get("businessId").getAsString());
        assertEquals("等了两个小时", rows.get(0).get("remark").getAsString());
        // The chosen reason is sent as a JSON array of ids, and 服务态度差 is sent as "1".
        assertEquals("[\"1\"]", rows.get(0).get("complaintIdList").toString());
    }

    /** The city already located, chosen from the chooser's location row, is kept with its province for the stores' city lookup. */
    @Test
    public void locatedCityChosenFromTheLocationRowKeepsItsProvince() {
        MainActivity main = startApp();
        MainFmt01 home = (MainFmt01) main.fragments.get(0);
        // The home tab shows 武汉市 once location has finished, and the chooser's 定位 row then offers
        // that same city.
        waitFor("the located city", () -> "武汉市".equals(home.tv_city.getText().toString()));
        home.tv_city.performClick();
        CarChooseCity chooser = next(main, CarChooseCity.class);
        waitFor("the location row", () -> texts(chooser.mListView).contains("定位"));
        tapText(chooser.mListView, "武汉市");   // the located city, under 定位
        // Choosing closes the chooser at once and stores the city as province and city joined by a
        // dot.
        assertTrue(chooser.isFinishing());
        assertEquals("湖北省.武汉市", SPUtils.getString(Keys.city, ""));
    }
}
