/*
 * Opens the home page's special screens through their targets and checks what each lists and where
 * a tap leads. The screens are the brand hall, daily suggestions, a web page with its JS bridge,
 * limited-time buys, the specials and boutique tabs, new-car essentials, an activity page, the
 * study house and the city chooser. Most tests reach a screen through openTarget with a target
 * type and id, then follow a tapped row to the intent it starts. Rows are tapped by climbing from
 * a label to the first ancestor with a click listener, because the label itself often has none.
 */
package cn.miritra.user.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.activity.good.GoodsListActivity;
import cn.miritra.user.activity.home.AbroadBoutiqueAct;
import cn.miritra.user.activity.home.ActivityAct;
import cn.miritra.user.activity.home.BrandActivity;
import cn.miritra.user.activity.home.EverydaySuggest;
import cn.miritra.user.activity.home.NewCarNecessaryAct;
import cn.miritra.user.activity.home.SpecialAct;
import cn.miritra.user.activity.home.StudyHouseCategoryActivity;
import cn.miritra.user.activity.home.limit.LimitBuyAct;
import cn.miritra.user.activity.home.limit.LimitBuyFragment;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseDataParameter;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.utils.AndroidJs;
import cn.miritra.user.utils.SPUtils;

/** Home specials reached by their home targets. A tall screen, so the pages lay out their rows. */
@Config(qualifiers = "w360dp-h4000dp")
public class HomeSpecialsTest extends ShopTestBase {
    @Test
    public void brandHallOpensABrandsGoodsAndDailySuggestionHasCategoryTabs() {
        BrandActivity brands = openTarget(BrandActivity.class, "80", "");
        View b = brands.getWindow().getDecorView();
        waitFor("the brands", () -> texts(b).containsAll(List.of("壳牌", "博世", "车享")));
        View brand = withText(b, "车享");
        while (!brand.hasOnClickListeners()) brand = (View) brand.getParent();
        tap(brand);
        Intent list = shadowOf(brands).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        // The brand id travels as brandIdList inside the serializable data extra, here 203 for
        // brand 车享.
        assertEquals("203", ((BaseDataParameter) list.getSerializableExtra("data")).brandIdList);

        EverydaySuggest daily = openTarget(EverydaySuggest.class, "520", "");
        View d = daily.getWindow().getDecorView();
        waitFor("the first category's goods", () -> texts(d).contains("汽车保养") && texts(d).contains("博世机油滤清器"));
        // The first fragment is the first category tab, and its view must hold that category's
        // goods only.
        List<String> first = texts(daily.getSupportFragmentManager().getFragments().get(0).getView());   // tab 汽车保养
        assertTrue(first.contains("博世机油滤清器"));
        assertFalse(first.contains("四季通用座垫"));
    }

    @Test
    public void webPageLoadsAndItsJsBridgeOpensGoods() {
        login();
        // The URL points at the stub server, so the web view's loaded URL can be compared exactly.
        String url = "http://127.0.0.1:" + server.port() + "/img/banner1.png";
        WebActivity web = openTarget(WebActivity.class, "4", url);
        android.webkit.WebView view = views(web.mWebView, android.webkit.WebView.class).get(0);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The bridge is registered under the name appCarC; calling its methods directly does what
        // page script would.
        AndroidJs js = (AndroidJs) shadowOf(view).getJavascriptInterface("appCarC");
        // The token the bridge hands out must equal the stored userToken and, after login, must
        // not be empty.
        assertEquals(SPUtils.getString(Keys.userToken, ""), js.getUserToken());
        assertTrue(js.getUserToken().length() > 0);
        js.openGoodsDetails("101");
        waitFor("the goods page", () -> shadowOf(web).peekNextStartedActivity() != null);
        assertEquals(GoodDetailActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void limitedTimeBuyShowsTheCurrentBucketsGoods() {
        LimitBuyAct limit = openTarget(LimitBuyAct.class, "510", "1");
        View v = limit.getWindow().getDecorView();
        boolean morning = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) < 12;   // seeded buckets: 00-12 and 12-24
        // Goods 103, 博世机油滤清器, sells in the morning bucket and goods 105 in the afternoon one, as
        // the goodsId check at the end confirms.
        String now = morning ? "博世机油滤清器" : "四季通用座垫";
        waitFor("the current bucket's goods", () -> texts(v).contains(now));
        // Both bucket start times show. The other bucket reads 即将开始 before noon and 已结束 after.
        assertTrue(texts(v).containsAll(List.of("00:00", "12:00", "进行中", morning ? "即将开始" : "已结束", "抢购中，先到先得…", "距结束")));
        LimitBuyFragment page = null;
        for (androidx.fragment.app.Fragment f : limit.getSupportFragmentManager().getFragments())
            if (((LimitBuyFragment) f).bucketId.equals(morning ? "31" : "32")) page = (LimitBuyFragment) f;
        // The lambda below needs an effectively final copy of page.
        LimitBuyFragment shown = page;
        waitFor("the bucket's goods and the recommended ones", () -> texts(shown.getView()).containsAll(List.of(now, "立即抢购", "猜你喜欢")));
        // Goods listed before the 猜你喜欢 heading belong to the bucket itself.
        List<String> goods = texts(page.getView());
        assertFalse(goods.subList(0, goods.indexOf("猜你喜欢")).contains(morning ? "四季通用座垫" : "博世机油滤清器"));   // recommended goods follow a short list
        View row = withText(page.getView(), now);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        tap(row);
        Intent detail = shadowOf(limit).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(morning ? "103" : "105", detail.getStringExtra("goodsId"));
    }

    @Test
    public void limitedTimeBuyAfterTodaysSalesEndedOpensTheLastBucket() {
        // Start and end hour both set to 0 leave every bucket with an empty window, so all of
        // today's sales count as ended.
        for (com.google.gson.JsonObject b : server.state.rows("flashBuckets")) { b.addProperty("startHour", 0); b.addProperty("endHour", 0); }   // no bucket is current
        LimitBuyAct limit = openTarget(LimitBuyAct.class, "510", "1");
        waitFor("the buckets", () -> texts(limit.getWindow().getDecorView()).contains("已结束"));
        // With the two seeded buckets, item 1 is the last one, and the screen selects it when no
        // bucket is current.
        assertEquals(1, limit.mViewPager.getCurrentItem());
    }

    @Test
    public void specialsAndBoutiqueListEachCategorysGoods() {
        // Runs the same checks for targets 503 and 504; t[2] is the title each screen shows.
        for (Object[] t : new Object[][]{{SpecialAct.class, "503", "特惠"}, {AbroadBoutiqueAct.class, "504", "海外精品"}}) {
            // The unchecked cast lets one loop open both screen types.
            androidx.fragment.app.FragmentActivity page = openTarget((Class<androidx.fragment.app.FragmentActivity>) t[0], (String) t[1], "1");
            View v = page.getWindow().getDecorView();
            waitFor("the goods of " + t[2], () -> texts(v).containsAll(List.of("博世机油滤清器", "亚麻座垫 五座")));
            assertTrue(texts(v).containsAll(List.of(t[2], "汽车保养", "汽车装饰")));
            List<androidx.fragment.app.Fragment> tabs = page.getSupportFragmentManager().getFragments();
            // Tab 0 holds goods 103 and not the seat cushion, while tab 1 holds the cushion, goods
            // 105.
            assertTrue(texts(tabs.get(0).getView()).contains("博世机油滤清器"));
            assertFalse(texts(tabs.get(0).getView()).contains("四季通用座垫"));
            assertTrue(texts(tabs.get(1).getView()).contains("四季通用座垫"));
            View row = withText(tabs.get(1).getView(), "四季通用座垫");
            while (!row.hasOnClickListeners()) row = (View) row.getParent();
            tap(row);
            // The detail intent is read from the application's started activities.
            Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("105", detail.getStringExtra("goodsId"));
        }
    }

    /** The specials grid refreshed again keeps one margin between its goods. */
    @Test
    public void specialsGridRefreshedAgainKeepsOneMargin() {
        SpecialAct page = openTarget(SpecialAct.class, "503", "1");
        waitFor("the goods", () -> texts(page.getWindow().getDecorView()).contains("博世机油滤清器"));
        cn.miritra.user.activity.BindFmt tab = (cn.miritra.user.activity.BindFmt) page.getSupportFragmentManager().getFragments().get(0);
        tab.holder.refreshUI(new java.util.ArrayList<>(tab.items.subList(1, tab.items.size())));   // the first page again, its header left out
        // A second refresh must not add another item decoration, so the count stays 1.
        assertEquals(1, tab.holder.getRcyView().getItemDecorationCount());
    }

    /** A category tab rebuilt with its screen (rotation, process restore) loads its category's goods again. */
    @Test
    public void specialsTabRebuiltWithItsScreenLoadsItsCategorysGoods() {
        IndexTopicItems item = new IndexTopicItems();
        item.targetType = "503";
        item.targetId = "1";
        Intent intent = new Intent();
        // TargetInfoUtils fills the intent the same way a home item with target 503 and id 1
        // would.
        cn.miritra.user.utils.TargetInfoUtils.getIntent(intent, item, RuntimeEnvironment.getApplication());
        // setup() drives the activity to resumed; recreate() then rebuilds it, and its tabs come
        // back from the fragment manager.
        org.robolectric.android.controller.ActivityController<SpecialAct> page = org.robolectric.Robolectric.buildActivity(SpecialAct.class, intent).setup();
        waitFor("the goods", () -> texts(page.get().getWindow().getDecorView()).contains("博世机油滤清器"));
        page.recreate();
        cn.miritra.user.activity.BindFmt tab = (cn.miritra.user.activity.BindFmt) page.get().getSupportFragmentManager().getFragments().get(1);
        waitFor("the second category's goods", () -> tab.items != null);
        // The rebuilt second tab must hold its own category's cushion and none of the first
        // category's goods.
        assertTrue(tab.items.stream().anyMatch(g -> "四季通用座垫".equals(g.goodsName)));
        assertFalse(tab.items.stream().anyMatch(g -> "博世机油滤清器".equals(g.goodsName)));
    }

    @Test
    public void newCarEssentialsFiltersByBrand() {
        NewCarNecessaryAct page = openTarget(NewCarNecessaryAct.class, "211", "1");
        View v = page.getWindow().getDecorView();
        waitFor("the goods", () -> texts(v).containsAll(List.of("壳牌全合成机油 5W-40 4L", "四季通用座垫")));
        // 所有品牌 labels the brand tab before any brand is chosen, and tapping it opens the brand
        // pop-up.
        View tab = withText(v, "所有品牌");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tap(tab);
        waitFor("the brand list", () -> latestPopup() != null && latestPopup().isShowing());
        View brand = withText(latestPopup().getContentView(), "博世");
        while (!brand.hasOnClickListeners()) brand = (View) brand.getParent();
        tap(brand);
        // Choosing 博世 drops the goods of other brands and shows the brand name on the tab.
        waitFor("the brand's goods", () -> !texts(v).contains("四季通用座垫"));
        assertTrue(texts(v).containsAll(List.of("博世", "博世机油滤清器", "博世空气滤清器")));
        assertFalse(texts(v).contains("壳牌全合成机油 5W-40 4L"));
    }

    @Test
    public void activityPageOpensItsTargetsAndStudyHouseCategoryListsArticles() {
        login();   // activity pages (target 1000) are for logged-in users
        cn.miritra.user.bean.main01.IndexTopicItems item = new cn.miritra.user.bean.main01.IndexTopicItems();
        item.targetType = "1000";
        // Two topic entries: one opens goods 101 (target 1), the other the specials screen (target
        // 503, id 1). The pager and the dot row each get one child per entry.
        item.targetInfo = "[{\"msgId\":\"m1\",\"targetId\":\"101\",\"targetType\":\"1\",\"msgImage\":\"@/img/topic.png\"},"
                + "{\"msgId\":\"m2\",\"targetId\":\"1\",\"targetType\":\"503\",\"msgImage\":\"@/img/topic.png\"}]";
        Intent intent = new Intent();
        cn.miritra.user.utils.TargetInfoUtils.getIntent(intent, item, RuntimeEnvironment.getApplication());
        ActivityAct act = shown(org.robolectric.Robolectric.buildActivity(ActivityAct.class, intent));
        assertEquals(2, act.mVp.getAdapter().getCount());
        assertEquals(2, act.llPoint.getChildCount());
        act.mVp.setCurrentItem(1, false);
        // Idling the main looper lets the pager lay out item 1 before its image is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(((View) act.mVp.getChildAt(1)).findViewById(cn.miritra.user.R.id.iv));
        Intent special = shadowOf(act).getNextStartedActivity();
        assertEquals(SpecialAct.class.getName(), special.getComponent().getClassName());
        assertTrue(act.isFinishing());   // the page closes once a target opens

        // subCats is an inner class, so it is created through an instance of the outer bean.
        cn.miritra.user.bean.BBsArticleTypesListBean.subCats cat = new cn.miritra.user.bean.BBsArticleTypesListBean().new subCats();
        cat.catId = "12";
        cat.catName = "用车心得";
        StudyHouseCategoryActivity house = shown(org.robolectric.Robolectric.buildActivity(StudyHouseCategoryActivity.class,
                new Intent().putExtra("child", cat)));
        View h = house.getWindow().getDecorView();
        waitFor("the category's articles", () -> texts(h).contains("冬季用车小贴士"));
        assertTrue(texts(h).containsAll(List.of("用车心得", "天冷先热车再出发", "2024年01月01日")));
        View article = withText(h, "冬季用车小贴士");
        while (!article.hasOnClickListeners()) article = (View) article.getParent();
        tap(article);
        Intent detail = shadowOf(house).getNextStartedActivity();
        assertEquals(cn.miritra.user.activity.home.StudyHouseDetailAct.class.getName(), detail.getComponent().getClassName());
        // Article id 2001 is the id the stub serves for the tapped article in category 12.
        assertEquals("2001", detail.getStringExtra("articleId"));
    }

    @Test
    public void cityChooserListsTheCitiesAndTheHomeTakesTheChosenOne() {
        // startApp returns the main screen, and its fragment 0 is the home page holding the city
        // label.
        cn.miritra.user.activity.main.MainFmt01 home = (cn.miritra.user.activity.main.MainFmt01) startApp().fragments.get(0);
        tap(home.tv_city);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        cn.miritra.user.activity.car.CarChooseCity chooser = shown(org.robolectric.Robolectric.buildActivity(cn.miritra.user.activity.car.CarChooseCity.class, next));
        View v = chooser.getWindow().getDecorView();
        waitFor("the cities", () -> texts(v).containsAll(List.of("武汉市", "北京城区")));
        View city = withText(v, "北京城区");
        while (!city.hasOnClickListeners()) city = (View) city.getParent();
        tap(city);
        // The chosen city is written back to the home label, and the chooser closes.
        assertEquals("北京城区", home.tv_city.getText().toString());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void theLocationRowChoosesNoCityBeforeTheDeviceIsLocated() {
        // Clearing the last known location leaves the device unlocated.
        com.baidu.location.LocationClient.setLastKnownLocation(null);
        cn.miritra.user.activity.main.MainFmt01 home = (cn.miritra.user.activity.main.MainFmt01) startApp().fragments.get(0);
        tap(home.tv_city);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        cn.miritra.user.activity.car.CarChooseCity chooser = shown(org.robolectric.Robolectric.buildActivity(cn.miritra.user.activity.car.CarChooseCity.class, next));
        View v = chooser.getWindow().getDecorView();
        waitFor("the location row", () -> texts(v).contains("定位"));
        tapText(v, "定位");
        // Tapping the location row then neither closes the chooser nor stores a city under
        // Keys.city.
        assertFalse(chooser.isFinishing());
        assertEquals("", SPUtils.getString(Keys.city, ""));
    }
}
