/*
 * Exercises the my-car screens: adding a car through the brand, series, engine, year and model
 * pickers, refusing a form with no engine number, setting a default and deleting in the car list,
 * and the car page opened from the me tab. User 1001 is seeded with car 601, shown as 2020款 1.5L
 * 自动舒适版 with plate A12345 and the violation reminder on. Most screens are started by the one
 * before them after their data loads, so the tests wait for a started intent before building it
 * with next(). The tests then read the server rows to see what was saved.
 */
package cn.miritra.user.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import com.ct.pickerview.OptionsPopupWindow;
import com.ct.pickerview.TimePopupWindow;
import com.google.gson.JsonObject;

import java.util.List;

import cn.miritra.user.R;
import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.activity.main.MainFmt04;
import cn.miritra.user.activity.car.CarBrandActivity;
import cn.miritra.user.activity.car.CarEmissionActivity;
import cn.miritra.user.activity.car.CarTypeActivity;
import cn.miritra.user.activity.car.CarYearActivity;
import cn.miritra.user.activity.car.EditCarActivity;
import cn.miritra.user.activity.car.MyCarActivity;
import cn.miritra.user.activity.car.MyCarListActivity;
import cn.miritra.user.activity.car.TrafficSearchActivity;
import cn.miritra.user.bean.mycar.CarInfoBean;
import stubs.server.State;

public class MyCarsTest extends CarTestBase {

    @Test
    public void addCarThroughBrandSeriesEngineYearModel() {
        login();
        MyCarListActivity list = open(MyCarListActivity.class, null);
        waitText(list, "2020款 1.5L 自动舒适版");
        // The list must show the seeded car before the add entry is tapped, so the flow starts
        // from a loaded list.
        tapText(list.getWindow().getDecorView(), "添加爱车");
        CarBrandActivity brand = next(list, CarBrandActivity.class);
        waitText(brand, "大众");
        tapText(brand.mListView, "大众");
        // A brand opens its series in a popup window, not a new screen; popup() returns the latest
        // one shown.
        waitFor("the series", () -> popup() != null && popup().isShowing());
        tapText(popup().getContentView(), "朗逸");
        // Each picker step starts its next screen only after loading the choices, so every step
        // waits for a started intent before next() reads it.
        waitFor("the engines", () -> org.robolectric.Shadows.shadowOf(brand).peekNextStartedActivity() != null);
        CarEmissionActivity engine = next(brand, CarEmissionActivity.class);
        tapText(engine.getWindow().getDecorView(), "1.5L");
        waitFor("the years", () -> org.robolectric.Shadows.shadowOf(engine).peekNextStartedActivity() != null);
        CarYearActivity year = next(engine, CarYearActivity.class);
        tapText(year.getWindow().getDecorView(), "2020");
        waitFor("the models", () -> org.robolectric.Shadows.shadowOf(year).peekNextStartedActivity() != null);
        CarTypeActivity model = next(year, CarTypeActivity.class);
        tapText(model.getWindow().getDecorView(), "2020款 1.5L 自动豪华版");
        EditCarActivity edit = next(model, EditCarActivity.class);
        // The car type dialog gets its buttons once its data has come; confirming it as shown
        // stores carType 02, as asserted at the end.
        tap(edit, R.id.tv_carType);
        waitFor("the car types", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定"));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tap(edit, R.id.tv_province);
        // The province 鄂 and the typed B54321 are joined into the plate 鄂B54321.
        tapText(popup().getContentView(), "鄂");
        type(edit, R.id.et_carNum, "B54321");
        type(edit, R.id.et_engineNum, "CSS123456");
        type(edit, R.id.et_frameNum, "LFV2A21K8L3123456");
        tap(edit, R.id.btn_save);
        waitFor("the car saved", () -> edit.isFinishing());
        List<JsonObject> cars = rows("cars", "userId", "1001");
        // The seeded car plus the new one makes 2 rows; index 1 is the new car, holding spec id
        // 11112 of the chosen model.
        assertEquals(2, cars.size());
        assertEquals("鄂B54321", cars.get(1).get("licensePlate").getAsString());
        assertEquals("11112", cars.get(1).get("carInfoSpecId").getAsString());
        assertEquals("02", cars.get(1).get("carType").getAsString());
    }

    @Test
    public void plateWithoutEngineNumberIsRefused() {
        login();
        // Only brand and series are set on the bean, so the form opens with engine, year and model
        // not yet chosen.
        CarInfoBean car = new CarInfoBean();
        car.carInfoBrandId = "1"; car.brandName = "大众"; car.carInfoSeriesId = "11"; car.seriesName = "朗逸";
        EditCarActivity edit = open(EditCarActivity.class, new Intent().putExtra(EditCarActivity.CAR_INFO, car));
        tap(edit, R.id.tv_carType);
        waitFor("the car types", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定"));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(edit, R.id.et_carNum, "B54321");
        // A plate is given but no engine number, so saving is refused with a toast and the seeded
        // car stays the only row.
        tap(edit, R.id.btn_save);
        assertEquals("请填写发动机号", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("cars", "userId", "1001").size());
    }

    @Test
    public void setDefaultThenDeleteACar() {
        login();
        // A second car 602 for user 1001, not the default; its ids point to the model shown as
        // 2021款 1.2T S-CVT精英版.
        server.state.add("cars", State.obj("userCarInfoId", "602", "userId", "1001", "carInfoBrandId", "2", "carInfoSeriesId", "21", "carInfoEngineId", "211",
                "carInfoYearId", "2111", "carInfoSpecId", "21111", "licensePlate", "鄂A66666", "isDefault", "0"));
        MyCarListActivity list = open(MyCarListActivity.class, null);
        waitText(list, "2021款 1.2T S-CVT精英版");
        // rowOf picks the list row by its shown text, not by position.
        View row = rowOf(list.lv, "2021款 1.2T S-CVT精英版");
        row.findViewById(R.id.iv_is_default).performClick();
        // Making 602 the default must also clear the flag on 601, as the next assertion checks.
        waitFor("the new default", () -> "1".equals(server.state.find("cars", "userCarInfoId", "602").get("isDefault").getAsString()));
        assertEquals("0", server.state.find("cars", "userCarInfoId", "601").get("isDefault").getAsString());
        waitText(list, "2020款 1.5L 自动舒适版");
        // Deleting goes through the row's swipe-delete view and a confirm dialog; the car leaves
        // the server first and the list after.
        rowOf(list.lv, "2020款 1.5L 自动舒适版").findViewById(R.id.tv_item_swipe_delete).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认删除");
        waitFor("the car deleted", () -> server.state.find("cars", "userCarInfoId", "601") == null);
        waitFor("the list without it", () -> !screen(list).contains("2020款 1.5L 自动舒适版"));
    }

    @Test
    public void meTabMyCarSavesTheEditedCarWithItsViolationSubscription() {
        login();
        MainActivity main = startApp();
        // Tab 4 holds the me fragment; its menu labels come from the me_info string array, and
        // entry 1 is the row opened here.
        main.mTabLayout.getTabAt(4).view.performClick();
        String row = main.getResources().getStringArray(R.array.me_info)[1];
        waitFor("me menu", () -> main.mPosition == 4);
        MainFmt04 me = (MainFmt04) main.fragments.get(4);
        waitFor("the row " + row, () -> {
            // The row lies below the header and may not be laid out yet, so the recycler is
            // scrolled on each check of the wait.
            me.mRecyclerView.scrollToPosition(2);   // below the header, as a user scrolls
            return screen(main).contains(row);
        });
        tapText(main.getWindow().getDecorView(), row);
        MyCarActivity car = next(main, MyCarActivity.class);
        // The page has loaded once the plate field shows the seeded A12345.
        waitFor("the car", () -> "A12345".equals(((EditText) car.findViewById(R.id.tv_carNum)).getText().toString()));
        type(car, R.id.et_engineNum, "EA211000001");
        tapText(car.getWindow().getDecorView(), "订阅违章");   // the subscription to violations, seeded on, sends the edit first
        // Both changes reach car 601: the typed engine number is saved, and the reminder that was
        // on is now 0.
        waitFor("the car saved", () -> "EA211000001".equals(server.state.find("cars", "userCarInfoId", "601").get("engineNo").getAsString()));
        waitFor("unsubscribed", () -> "0".equals(server.state.find("cars", "userCarInfoId", "601").get("isIllegalSubscribed").getAsString()));
    }

    /** The insurance reminder toggles on the car's page and changes only the insurance flag, not the violation reminder. */
    @Test
    public void insuranceReminderChangesOnlyItsFlag() {
        login();
        JsonObject car = server.state.find("cars", "userCarInfoId", "601");
        // An insurance city and the insurance reminder are set on car 601 before the page opens,
        // so the page shows 武汉市 and the toggle starts on.
        car.addProperty("carInsCityAreaName", "武汉市");
        car.addProperty("isCarInsSubscribed", 1);
        MyCarActivity page = open(MyCarActivity.class, null);
        waitText(page, "武汉市");
        tapText(page.getWindow().getDecorView(), "订阅车险");
        waitFor("the insurance reminder off", () -> car.get("isCarInsSubscribed").getAsInt() == 0);
        // The violation reminder keeps its seeded 1.
        assertEquals(1, car.get("isIllegalSubscribed").getAsInt());
    }

    /** Each entry of my car opens by a tap on its shown text; a city that takes insurance is taken and one that doesn't is
     *  refused; an engine and year chosen there are kept when the page is opened again. */
    @Test
    public void myCarFromTheMeTabOpensItsEntriesAndKeepsItsChanges() {
        login();
        MainActivity main = startApp();
        main.mTabLayout.getTabAt(4).view.performClick();
        MainFmt04 me = (MainFmt04) main.fragments.get(4);
        waitFor("the me menu", () -> {
            me.mRecyclerView.scrollToPosition(2);   // below the header, as a user scrolls
            return texts(me.mRecyclerView).contains("我的爱车");
        });
        tapText(me.mRecyclerView, "我的爱车");
        MyCarActivity car = next(main, MyCarActivity.class);
        // The page's car list holds its one seeded car once loading has finished.
        waitFor("the car", () -> car.carList.size() == 1);
        View page = car.getWindow().getDecorView();
        tapText(page, "行驶证参考图");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("行驶证参考图"));
        // The reference image dialog is closed with its close button before the next entry is
        // tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.m_iv_close).performClick();
        tapText(page, "2020-06-01");
        assertTrue(popup() instanceof TimePopupWindow && popup().isShowing());
        tapText(popup().getContentView(), "确定");   // this month
        // The month is formatted the same way the page shows it, so the last check holds whatever
        // day the test runs.
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        tapText(page, "12000");
        // Tapping the shown mileage focuses its edit field rather than opening a picker.
        assertTrue(car.findViewById(R.id.et_travel).isFocused());
        tapText(page, "投保城市");
        waitFor("the insurance cities", () -> popup() instanceof OptionsPopupWindow && popup().isShowing());
        tapText(popup().getContentView(), "确定");   // the first, 湖北省 武汉市
        waitText(car, "武汉市");
        // The first cities popup is kept so the wait below can tell when a new popup has replaced
        // it.
        android.widget.PopupWindow first = popup();
        tapText(page, "武汉市");
        // Child 1 of the new popup's content view holds the pickers; setting its first picker to
        // index 1 chooses a place the app refuses, so tv_city keeps 武汉市.
        waitFor("the cities again", () -> popup() != first);
        ((NumberPicker) ((ViewGroup) ((ViewGroup) popup().getContentView()).getChildAt(1)).getChildAt(0)).setValue(1);   // 北京市 北京城区
        tapText(popup().getContentView(), "确定");
        assertEquals("暂不支持北京城区", ShadowToast.getTextOfLatestToast());
        assertEquals("武汉市", ((android.widget.TextView) car.findViewById(R.id.tv_city)).getText().toString());
        // The class name is compared, since the web screen itself is never built.
        assertEquals(WebActivity.class.getName(), started(car, "查询车险"));
        // A choice made in the engine and year screens is carried back to the page, as the
        // reopened page later shows 1.4T and 2021.
        tapText(started(car, "1.5L", CarEmissionActivity.class).getWindow().getDecorView(), "1.4T");
        tapText(started(car, "暂无年份信息", CarYearActivity.class).getWindow().getDecorView(), "2021");
        assertEquals(TrafficSearchActivity.class.getName(), started(car, "查询违章"));   // sends the edits first
        // A fresh page instance must show the engine, year, insurance city and month chosen above,
        // not just the instance that made the changes.
        MyCarActivity again = open(MyCarActivity.class, null);
        waitText(again, "1.4T");
        assertTrue(screen(again).containsAll(List.of("2021", "武汉市", month)));
    }

    /** A mileage typed with a leading zero shows and is saved without it. */
    @Test
    public void mileageTypedWithALeadingZeroIsSavedWithoutIt() {
        login();
        MyCarActivity page = open(MyCarActivity.class, null);
        waitFor("the car", () -> page.carList.size() == 1);
        // 015000 is typed; the saved travelMileage is expected as 15000, with the leading zero
        // dropped.
        type(page, R.id.et_travel, "015000");
        tapText(page.getWindow().getDecorView(), "查询违章");   // sends the edits first
        // The query screen starts only after the save, so once an intent is waiting the car row
        // can be read.
        waitFor("the car saved", () -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("15000", server.state.find("cars", "userCarInfoId", "601").get("travelMileage").getAsString());
    }

    /** Opening a screen with no activity to open it from does nothing. */
    @Test
    public void openActivityWithNoActivityOpensNothing() {
        // A null activity must make openActivity return without starting anything, so the
        // application has no started intent to report.
        cn.miritra.user.utils.OPUtil.openActivity(null, WebActivity.class, new android.os.Bundle());
        assertNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Taps the shown text and returns the screen that the tap opens once its data came. */
    private static String started(MyCarActivity car, String text) {
        // Only the started class name is returned, and getNextStartedActivity consumes that
        // intent, for entries whose screen the test does not build.
        tapText(car.getWindow().getDecorView(), text);
        waitFor("the next screen", () -> org.robolectric.Shadows.shadowOf(car).peekNextStartedActivity() != null);
        return org.robolectric.Shadows.shadowOf(car).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Like the one above, but it builds and shows the started screen through next(), checking its
     * class, so the test can tap inside it.
     */
    private <T extends android.app.Activity> T started(MyCarActivity car, String text, Class<T> c) {
        tapText(car.getWindow().getDecorView(), text);
        waitFor("the next screen", () -> org.robolectric.Shadows.shadowOf(car).peekNextStartedActivity() != null);
        return next(car, c);
    }

    /**
     * Only rows currently laid out as children are searched; a row scrolled out of view fails with
     * no row.
     */
    private static View rowOf(android.widget.ListView lv, String text) {
        for (int i = 0; i < lv.getChildCount(); i++) if (texts(lv.getChildAt(i)).contains(text)) return lv.getChildAt(i);
        throw new AssertionError("no row " + text);
    }
}
