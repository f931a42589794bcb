/*
 * Drives the welcome module's MainActivity tab by tab. tab() builds the activity on its first call
 * and keeps it and its tab layout in fields, so every tab a test visits belongs to one activity.
 * The category tab shows root categories and the children of the chosen one. Tab 2 opens a dialog
 * rather than a page, and closing it goes back to the last shown tab. The stores tab, after
 * location is granted, lists the located city's stores and is filtered by service, sort and
 * district. A new location fix selects the city again. The Me tab offers login, then shows the
 * user and opens settings.
 */
package cn.miritra.user.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Dialog;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldelia.ft.login.LoginActivity;
import com.aldelia.ft.login.ui.setting.SettingActivity;
import com.aldelia.comm.ft_carstore.CarStoreItem;
import com.baidu.mapapi.map.MapView;
import com.miritra.map.LocationUtils;
import com.miritra.carstore.ui.map.CarStoreMapActivity;
import com.miritra.welcome.MainActivity;
import com.miritra.welcome.R;
import com.miritra.welcome.ui.category.CategoryFragment;
import com.miritra.welcome.ui.me.MeFragment;
import com.miritra.welcome.ui.store.CarStoreFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.miritra.views.tab.XTabLayout;

/** The welcome module's own tabs: Category, the car-aide dialog (tab 2), the stores list with its filters, Me. */
public class KtWelcomeTabsTest extends KtTestBase {

    /**
     * Null until the first tab() call; JUnit makes a new test instance per test, so each test gets
     * its own MainActivity.
     */
    MainActivity main;
    XTabLayout tabs;

    <T extends Fragment> T tab(int position, Class<T> type) {
        if (main == null) {
            main = shown(Robolectric.buildActivity(MainActivity.class));
            tabs = main.findViewById(R.id.tabLayout);
        }
        // Tapping the tab's view selects it. The first visible fragment of the asked type is then
        // returned; Fragment.class matches any visible fragment.
        tabs.getTabAt(position).view.performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        // Reached when no visible fragment has the asked type.
        return null;
    }

    /** The user let the app locate the device, once asked. */
    static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Taps a view that opens a screen (the main screen's own start asks for storage first: that request is left aside). */
    static <T extends Activity> T open(View v) {
        // Pending started intents are dropped first, so next() takes the screen this tap starts
        // and not one queued earlier by MainActivity's start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(v);
        return next();
    }

    /** The stores the list holds, in its order (a row is taller than a quarter of the screen). */
    static List<String> shown(CarStoreFragment stores) {
        List<String> out = new java.util.ArrayList<>();
        // Reads the adapter's data rather than the laid-out rows, so stores scrolled out of view
        // still count, in adapter order.
        for (CarStoreItem s : stores.adapter.getData()) out.add(s.getBusinessInfo().getBusinessName());
        return out;
    }

    /**
     * Collects the texts of the view with the given id in each laid-out row; rows without that
     * view are skipped, and rows not laid out are not seen.
     */
    static List<String> names(RecyclerView list, int id) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) out.addAll(texts(v));
        }
        return out;
    }

    @Test
    public void categoryTabShowsRootsAndTheChosenCategorysChildren() {
        CategoryFragment category = tab(1, CategoryFragment.class);
        RecyclerView left = category.requireView().findViewById(R.id.rvLeft), right = category.requireView().findViewById(R.id.rvRight);
        // Two root categories; the right list holds the first root's children and brands before
        // any choice is made.
        waitFor("the categories", () -> names(left, R.id.tvName).equals(Arrays.asList("汽车保养", "汽车装饰"))
                && names(right, R.id.tvName).containsAll(Arrays.asList("机油", "滤清器", "壳牌", "博世")));
        // Choosing the second root replaces the right list with only its two children.
        click(left.getChildAt(1));
        waitFor("the second category's children", () -> names(right, R.id.tvName).equals(Arrays.asList("座垫", "车享")));
    }

    @Test
    public void carAideTabOpensTheSecretaryAndClosingGoesBackToTheShownTab() {
        // The stores tab is shown first so that closing the car-aide dialog has a tab to return
        // to.
        tab(3, CarStoreFragment.class);
        tab(2, Fragment.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        waitFor("the car aide items", () -> texts(list).containsAll(Arrays.asList("用车服务", "违章查询", "加油充值")));
        click(dialog.findViewById(R.id.ivCancel));
        assertFalse(dialog.isShowing());
        // Tab 3, the stores tab, is expected to be selected again after the dialog closes.
        waitFor("the stores tab selected again", () -> tabs.getSelectedTabPosition() == 3);
    }

    @Test
    public void storesTabLocatesTheCityAndListsItsStoresThenTheMap() {
        allowLocation();
        CarStoreFragment stores = tab(3, CarStoreFragment.class);
        // The located city fills tvOne and its stores load; both must hold before the checks
        // below.
        waitFor("the stores of the located city", () -> "武汉市".equals(stores.binding.tvOne.getText().toString())
                && stores.recyclerView.getChildCount() > 0);
        // the first service (保养) is chosen: of Wuhan's stores only 301 offers it
        assertEquals("保养", stores.binding.tvTwo.getText().toString());
        assertEquals(Arrays.asList("江汉汽车服务中心"), shown(stores));
        // The row's distance, 1.11km, is measured from the located position to the store.
        assertTrue(texts(stores.recyclerView.getChildAt(0)).containsAll(Arrays.asList("小保养", "大保养", "洗车", "1.11km")));

        CarStoreMapActivity map = open(stores.binding.ivLocation);
        // One overlay on the map, matching the single store listed.
        assertEquals(1, ((MapView) map.findViewById(com.miritra.carstore.R.id.mapView)).getMap().getOverlays().size());
    }

    @Test
    public void storesAreFilteredByCityServiceAndSort() {
        allowLocation();
        CarStoreFragment stores = tab(3, CarStoreFragment.class);
        waitFor("the stores", () -> stores.recyclerView.getChildCount() > 0);

        // service: 美容 on the left, then 洗车 on the right
        click(stores.binding.llTwo);
        Dialog service = ShadowDialog.getLatestDialog();
        RecyclerView left = service.findViewById(R.id.leftRv), right = service.findViewById(R.id.rightRv);
        waitFor("the root services", () -> names(left, R.id.tvName).equals(Arrays.asList("保养", "美容")));
        // The second root, 美容, fills the right list; picking its first child, 洗车, closes the
        // dialog and filters the list.
        click(left.getChildAt(1));
        waitFor("美容's services", () -> names(right, R.id.tvName).equals(Arrays.asList("洗车", "打蜡")));
        click(right.getChildAt(0));
        assertFalse(service.isShowing());
        waitFor("the car-wash stores, nearest first", () -> shown(stores).equals(Arrays.asList("江汉汽车服务中心", "武昌洗车美容店")));

        click(stores.binding.llThree);
        Dialog sort = ShadowDialog.getLatestDialog();
        RecyclerView sorts = sort.findViewById(R.id.recyclerView);
        waitFor("the sort choices", () -> names(sorts, R.id.tvName).contains("价格低到高"));
        // The row is found by the sort name's index, so the test does not depend on where that
        // choice sits in the list.
        click(sorts.getChildAt(names(sorts, R.id.tvName).indexOf("价格低到高")));
        waitFor("the cheapest first", () -> shown(stores).equals(Arrays.asList("武昌洗车美容店", "江汉汽车服务中心")));
        assertEquals("价格低到高", stores.binding.tvThree.getText().toString());

        click(stores.binding.llOne);
        Dialog city = ShadowDialog.getLatestDialog();
        RecyclerView cities = city.findViewById(R.id.recyclerView);
        waitFor("the city and its districts", () -> names(cities, R.id.tvName).equals(Arrays.asList("武汉市", "江汉区", "武昌区")));
        // Each row's count is its number of stores: the city's 2 is its two districts' 1 and 1
        // together.
        assertEquals(Arrays.asList("2", "1", "1"), names(cities, R.id.tvNum));
        // Row 2 is 武昌区, the third name checked above.
        click(cities.getChildAt(2));
        waitFor("the stores of 武昌区", () -> shown(stores).equals(Arrays.asList("武昌洗车美容店")));
        assertEquals("武昌区", stores.binding.tvOne.getText().toString());

        // a new fix selects the located city again; 武昌区 can still be chosen in the dialog
        new LocationUtils(main).startLocation();
        waitFor("the located city again", () -> "武汉市".equals(stores.binding.tvOne.getText().toString()));
        click(stores.binding.llOne);
        // cities and city come from the first opening, so these checks rely on the fragment
        // showing that same dialog again.
        waitFor("the city list again", () -> names(cities, R.id.tvName).equals(Arrays.asList("武汉市", "江汉区", "武昌区")));
        click(cities.getChildAt(2));
        waitFor("武昌区 again", () -> "武昌区".equals(stores.binding.tvOne.getText().toString()) && !city.isShowing());
    }

    @Test
    public void meTabAsksToLogInThenShowsTheUserAndOpensSettings() {
        // Signed out, the first row of the Me list is the login entry and opens LoginActivity.
        MeFragment me = tab(4, MeFragment.class);
        RecyclerView list = me.requireView().findViewById(R.id.recyclerView);
        waitFor("the me page", () -> texts(list).containsAll(Arrays.asList("登录/注册", "服务订单", "商品订单", "财富中心")));
        assertTrue(open(list.getChildAt(0)) instanceof LoginActivity);

        // login() clears the screens it started, so the Me list is then expected to show the
        // user's nickname and ivSet opens settings.
        login("13800000001", "123456");
        waitFor("the user", () -> texts(list).contains("测试车主"));
        assertTrue(open(me.requireView().findViewById(R.id.ivSet)) instanceof SettingActivity);
    }
}
