package cn.miritra.user.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.activity.good.GoodsListActivity;
import cn.miritra.user.activity.home.BrandActivity;
import cn.miritra.user.activity.home.EverydaySuggest;
import cn.miritra.user.activity.home.limit.LimitBuyAct;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseDataParameter;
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
        assertEquals("203", ((BaseDataParameter) list.getSerializableExtra("data")).brandIdList);

        EverydaySuggest daily = openTarget(EverydaySuggest.class, "520", "");
        View d = daily.getWindow().getDecorView();
        waitFor("the first category's goods", () -> texts(d).contains("汽车保养") && texts(d).contains("博世机油滤清器"));
        List<String> first = texts(daily.getSupportFragmentManager().getFragments().get(0).getView());   // tab 汽车保养
        assertTrue(first.contains("博世机油滤清器"));
        assertFalse(first.contains("四季通用座垫"));
    }

    @Test
    public void webPageLoadsAndItsJsBridgeOpensGoods() {
        login();
        String url = "http://127.0.0.1:" + server.port() + "/img/banner1.png";
        WebActivity web = openTarget(WebActivity.class, "4", url);
        android.webkit.WebView view = views(web.mWebView, android.webkit.WebView.class).get(0);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        AndroidJs js = (AndroidJs) shadowOf(view).getJavascriptInterface("appCarC");
        assertEquals(SPUtils.getString(Keys.userToken, ""), js.getUserToken());
        assertTrue(js.getUserToken().length() > 0);
        js.openGoodsDetails("101");
        waitFor("the goods page", () -> shadowOf(web).peekNextStartedActivity() != null);
        assertEquals(GoodDetailActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void limitedTimeBuyShowsTheCurrentBucketsGoods() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        LimitBuyAct limit = openTarget(LimitBuyAct.class, "510", "1");
        View v = limit.getWindow().getDecorView();
        boolean morning = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) < 12;
        String now = morning ? "博世机油滤清器" : "四季通用座垫";
        waitFor("x", () -> texts(v).contains(now), 8000); System.out.println("TEXTS " + texts(v));
        waitFor("the current bucket's goods", () -> texts(v).contains(now));
        List<String> shown = texts(v);
        assertTrue(shown.containsAll(List.of("00:00", "12:00", "进行中", "抢购中，先到先得…", "距结束")));
        assertTrue(shown.contains(morning ? "即将开始" : "已结束"));
        assertTrue(shown.contains("立即抢购"));
        assertFalse(texts(limit.mViewPager.getChildAt(0)).contains(morning ? "四季通用座垫" : "博世机油滤清器"));
        View row = withText(v, now);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        tap(row);
        Intent detail = shadowOf(limit).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(morning ? "103" : "105", detail.getStringExtra("goodsId"));
    }
}
