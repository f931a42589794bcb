/*
 * UI tests of MainActivity's five bottom tabs, each starting the app through AppTestBase and
 * mostly reading expected names and ids from the StubServer's state or config. Tabs are switched
 * by clicking the tab views, then waitFor runs the main looper until the served data shows.
 * Screens opened by taps are checked through the next started intent and, where their content
 * matters, built from it with shown. Position 2 opens a popup instead of a page, and later tests
 * follow how a service or city chosen elsewhere carries over to the stores list.
 */
package cn.miritra.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.miritra.user.activity.BespeakListAct;
import cn.miritra.user.activity.CarShopFragment;
import cn.miritra.user.activity.car.CarChooseCity;
import cn.miritra.user.activity.car.TrafficSearchActivity;
import cn.miritra.user.activity.car.fuelcar.RechargeFuelCarAct;
import cn.miritra.user.activity.good.GoodsListActivity;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.activity.main.MainFmt01;
import cn.miritra.user.activity.main.MainFmt03;
import cn.miritra.user.activity.main.MainFmt04;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseDataParameter;
import cn.miritra.user.utils.SPUtils;
import stubs.server.StubServer;

public class MainTabsTest extends AppTestBase {
    /**
     * Only clicks; it does not wait, so each call is followed by a waitFor.
     */
    private static void tap(MainActivity main, int position) {
        main.mTabLayout.getTabAt(position).view.performClick();
    }

    private static boolean shows(MainActivity main, String text) {
        // True only when a visible TextView's whole text equals the given text, and only in the
        // activity window; popup content lives in another window and needs its own lookup.
        return texts(main.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void categoriesTabShowsServedRootCategories() {
        MainActivity main = startApp();
        tap(main, 1);
        // Root categories are those whose parentId is the empty string; the first one served must
        // appear once the tab has loaded.
        String first = server.state.where("goodsCats", "parentId", "").get(0).get("catName").getAsString();
        waitFor("root category " + first, () -> main.mPosition == 1 && shows(main, first));
        // a cell of the first root's children, tapped on its name, opens that category's goods
        JsonObject child = server.state.where("goodsCats", "parentId", "1").get(0);
        String name = child.get("catName").getAsString();
        CarShopFragment shop = (CarShopFragment) main.fragments.get(1);
        // More than one item is needed so that position 1 exists to scroll to.
        waitFor("the cells", () -> shop.mRightAdapter.getItemCount() > 1);
        shop.mLvRight.scrollToPosition(1);   // below the banner, as a user scrolls
        waitFor("child category " + name, () -> shows(main, name));
        // The tap goes to the cell holding the click listener, not to the TextView inside it.
        View cell = cellShowing(main.getWindow().getDecorView(), name);
        assertTrue("the cell shows its icon", cell.findViewById(R.id.id_iv_brand_icon) instanceof ImageView);
        cell.performClick();
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), goods.getComponent().getClassName());
        // The category id travels inside the BaseDataParameter in the extra "data" and is compared
        // as a string.
        assertEquals(child.get("catId").getAsString(), ((BaseDataParameter) goods.getSerializableExtra("data")).goodsCatId);
        // The goods screen is built from that very intent, so its list loads with the passed
        // category.
        GoodsListActivity list = shown(Robolectric.buildActivity(GoodsListActivity.class, goods));
        waitFor("goods of " + name, () -> !list.mAdapter.getDatas().isEmpty());
    }

    /** The innermost view with a click listener that shows the text, as a tap on the text reaches. */
    private static View cellShowing(View v, String text) {
        // Children are searched before the view itself, so the deepest match wins over the rows
        // containing it; invisible views never match because texts returns nothing for them.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = cellShowing(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return v.hasOnClickListeners() && texts(v).contains(text) ? v : null;
    }

    @Test
    public void carAideTabOpensThePopupWithServedServices() {
        MainActivity main = startApp();
        tap(main, 2);
        String title = server.state.config.getAsJsonArray("carSecretary").get(0).getAsJsonObject().get("title").getAsString();
        // The popup is looked up again on each pass, since it appears only after the tab click has
        // been handled.
        waitFor("car aide popup", () -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && texts(pop.getContentView()).contains(title);
        });
        assertEquals("the popup is not a page", 0, main.mPosition);
        // each tile, tapped on its name, opens its screen (they want a login)
        SPUtils.putString(Keys.userToken, "test-token-1001");
        SPUtils.putBoolean(Keys.IS_LOGIN, true);
        // Maps target_type to the screen its tile must start; a type missing from the map is
        // expected to switch to position 3 instead.
        Map<String, Class<?>> screens = Map.of("601", TrafficSearchActivity.class, "603", RechargeFuelCarAct.class, "100", BespeakListAct.class);
        for (JsonElement group : server.state.config.getAsJsonArray("carSecretary")) {
            for (JsonElement tile : group.getAsJsonObject().getAsJsonArray("childIndexTopicItems")) {
                String name = tile.getAsJsonObject().get("title").getAsString();
                PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                // When the popup is no longer showing, the tab is tapped again so the next tile
                // can be reached.
                if (!pop.isShowing()) tap(main, 2);
                waitFor("tile " + name, () -> texts(pop.getContentView()).contains(name));
                cellShowing(pop.getContentView(), name).performClick();
                Class<?> screen = screens.get(tile.getAsJsonObject().get("target_type").getAsString());
                if (screen == null) { waitFor(name + " on the stores tab", () -> main.mPosition == 3); continue; }   // the store tile (8)
                Intent opened = shadowOf(main).getNextStartedActivity();
                // The tile name is the assertion message, so a failure names the tile.
                assertEquals(name, screen.getName(), opened.getComponent().getClassName());
            }
        }
    }

    /** The stores near the device; then the car aide's store tile (target type 8) shows the tab for that service alone. */
    @Test
    public void storesTabListsStoresNearTheDevice() {
        MainActivity main = startApp();
        tap(main, 3);
        JsonObject store = server.state.find("stores", "businessId", "301");
        waitFor("store near the device", () -> main.mPosition == 3 && shows(main, store.get("nickName").getAsString()));
        MainFmt03 stores = (MainFmt03) main.fragments.get(3);
        // Exactly two rows are expected for the device fix that AppTestBase sets.
        waitFor("both Wuhan stores", () -> stores.mAdapter.getDatas().size() == 2);
        tap(main, 2);
        waitFor("the store tile", () -> texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("大保养"));
        // The exact-text label found here sits directly in the tile, whose ll_01 child carries the
        // click listener.
        View tile = (View) find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "大保养").getParent();
        tile.findViewById(R.id.ll_01).performClick();
        waitFor("the stores of 大保养", () -> main.mPosition == 3 && stores.mRb02.getText().toString().equals("大保养")
                && stores.mAdapter.getDatas().size() == 1 && shows(main, store.get("nickName").getAsString()));
        // The stores request itself must carry the chosen service id, not only the label.
        assertEquals("12", stores.request.serviceId);
    }

    /** The car aide's store tile as the first thing done: the stores tab it makes shows that service's stores. */
    @Test
    public void carAideStoreTileFiltersTheStoresTabItMakes() {
        MainActivity main = startApp();
        tap(main, 2);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the store tile", () -> texts(pop).contains("大保养"));
        tapText(pop, "大保养");
        waitFor("the stores of 大保养", () -> main.mPosition == 3 && ((MainFmt03) main.fragments.get(3)).mRb02.getText().toString().equals("大保养")
                && ((MainFmt03) main.fragments.get(3)).mAdapter.getDatas().size() == 1);
        assertEquals("12", ((MainFmt03) main.fragments.get(3)).request.serviceId);
    }

    private static View find(View v, String text) {
        // Unlike cellShowing, it matches a TextView's exact text with no click listener needed and
        // returns the first match depth-first, checking a parent before its children.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void meTabShowsItsMenu() {
        MainActivity main = startApp();
        tap(main, 4);
        // The labels come from the app's me_info string array, so the check follows whatever entry
        // 1 holds.
        String[] menu = main.getResources().getStringArray(R.array.me_info);
        waitFor("me tab", () -> main.mPosition == 4);
        MainFmt04 me = (MainFmt04) main.fragments.get(4);
        me.mRecyclerView.scrollToPosition(2);   // below the header, as a user scrolls
        waitFor("me menu", () -> shows(main, menu[1]));
    }

    @Test
    public void cityChosenOnHomeChangesHomeAndStores() {
        MainActivity main = startApp();
        tap(main, 3);
        waitFor("a store near the device", () -> shows(main, "江汉汽车服务中心"));
        tap(main, 0);
        MainFmt01 home = (MainFmt01) main.fragments.get(0);
        // The click only starts CarChooseCity; the test builds that screen from the started
        // intent.
        home.tv_city.performClick();
        CarChooseCity chooser = shown(Robolectric.buildActivity(CarChooseCity.class, shadowOf(main).getNextStartedActivity()));
        waitFor("the cities", () -> texts(chooser.mListView).contains("北京城区"));
        // Only rows currently laid out are children of the list view, so the city must be among
        // them; each matching row is clicked.
        for (int i = 0; i < chooser.mListView.getChildCount(); i++) {
            if (texts(chooser.mListView.getChildAt(i)).contains("北京城区")) chooser.mListView.getChildAt(i).performClick();
        }
        // Checked right after the click with no looper run, so the label must change within the
        // click itself.
        assertEquals("北京城区", home.tv_city.getText().toString());
        tap(main, 3);
        // The reload must both bring in the new city's store and drop the Wuhan one.
        waitFor("the stores of that city", () -> shows(main, "朝阳快修保养") && !shows(main, "江汉汽车服务中心"));
    }

    /** A service chosen on the stores tab stays in force when a city chosen on home reloads the stores. */
    @Test
    public void serviceChosenOnStoresTabHoldsForTheCityChosenOnHome() {
        MainActivity main = startApp();
        tap(main, 3);
        MainFmt03 stores = (MainFmt03) main.fragments.get(3);
        waitFor("both Wuhan stores", () -> stores.mAdapter.getDatas().size() == 2);
        tapText(main.getWindow().getDecorView(), "全部门店");
        waitFor("the services", () -> texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("美容"));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapText(pop, "美容");
        // Choosing a category shows its services in the same popup content, where the next tap
        // picks one.
        waitFor("its services", () -> texts(pop).contains("打蜡"));
        tapText(pop, "打蜡");
        waitFor("the store that waxes", () -> stores.mAdapter.getDatas().size() == 1 && shows(main, "武昌洗车美容店"));
        tap(main, 0);
        ((MainFmt01) main.fragments.get(0)).tv_city.performClick();
        CarChooseCity chooser = shown(Robolectric.buildActivity(CarChooseCity.class, shadowOf(main).getNextStartedActivity()));
        waitFor("the cities", () -> texts(chooser.mListView).contains("北京城区"));
        for (int i = 0; i < chooser.mListView.getChildCount(); i++) {
            if (texts(chooser.mListView.getChildAt(i)).contains("北京城区")) chooser.mListView.getChildAt(i).performClick();
        }
        tap(main, 3);
        // "暂无门店" is expected because the chosen service still filters the new city's stores.
        waitFor("no store that waxes in that city", () -> shows(main, "暂无门店"));
        assertEquals("打蜡", stores.mRb02.getText().toString());
        assertFalse(shows(main, "朝阳快修保养"));
    }

    @Test
    public void failedHomeCallShowsTheServersMessageAndNoRows() {
        // Registered before startApp so the very first home request fails with status 500 and the
        // given message.
        server.on("/capi/index/index.json", r -> {
            throw new StubServer.Err(500, "系统繁忙");
        });
        MainActivity main = startApp();
        waitFor("the error toast", () -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        MainFmt01 home = (MainFmt01) main.fragments.get(0);
        // The adapter exists but holds no rows after the failure.
        assertTrue(home.mAdapter.getDatas().isEmpty());
    }
}
