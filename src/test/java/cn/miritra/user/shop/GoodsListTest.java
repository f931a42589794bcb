/*
 * Tests the goods list screen reached by home target types 2 (a category) and 3 (a brand). It
 * covers sorting by price, filtering by the category's brands, resetting, a search that finds
 * nothing, and paging. names reads the goods names in adapter order, so the tests compare order
 * and not just content.
 */
package cn.miritra.user.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.GoodsListActivity;
import cn.miritra.user.bean.GoodsBean;
import com.view.xrecycleview.BaseBean;

public class GoodsListTest extends ShopTestBase {
    /**
     * Casts each adapter item to GoodsBean; the list holds goods beans only.
     */
    private static List<String> names(GoodsListActivity a) {
        List<String> l = new ArrayList<>();
        for (BaseBean b : a.mAdapter.getDatas()) l.add(((GoodsBean) b).goodsName);
        return l;
    }

    @Test
    public void categoryListSortsByPriceFiltersByItsBrandsAndSearchFindsNothing() {
        GoodsListActivity a = openTarget(GoodsListActivity.class, "2", "1");   // 汽车保养: 机油 + 滤清器
        waitFor("goods of the category", () -> a.mAdapter.getDatas().size() == 4);
        assertTrue(texts(a.mListView).contains("壳牌全合成机油 5W-40 4L"));
        // Keeps the default order to compare with after the brand filter is reset.
        List<String> byDefault = names(a);

        tapText(a.getWindow().getDecorView(), "默认排序");
        ListView rows = latestPopup().getContentView().findViewById(R.id.lv_left);
        rows.getAdapter().getView(3, null, rows).performClick();    // 价格由低到高
        waitFor("sorted by price", () -> names(a).get(0).equals("博世机油滤清器"));
        assertEquals("壳牌全合成机油 5W-40 4L", names(a).get(3));

        tapText(a.getWindow().getDecorView(), "品牌");   // the brands of the category's goods
        waitFor("the category's brands", () -> latestPopup().isShowing() && texts(latestPopup().getContentView()).containsAll(List.of("壳牌", "博世")));
        // The brand pop-up lists only the brands of this category's goods, so brand 车享 is absent.
        assertFalse(texts(latestPopup().getContentView()).contains("车享"));
        tap(withText(latestPopup().getContentView(), "博世"));
        tapText(latestPopup().getContentView(), "保存");
        waitFor("the brand's goods", () -> names(a).equals(List.of("博世机油滤清器", "博世空气滤清器")));

        tapText(a.getWindow().getDecorView(), "博世");   // no brand: the default sort again, as the tab shows
        tapText(latestPopup().getContentView(), "重置");
        tapText(latestPopup().getContentView(), "保存");
        waitFor("all goods in the default sort", () -> names(a).equals(byDefault));
        assertTrue(texts(a.getWindow().getDecorView()).contains("默认排序"));

        a.mEtSearch.setText("没有这种东西");
        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        a.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the empty state", () -> texts(a.getWindow().getDecorView()).contains("暂无相关搜索"));
    }

    @Test
    public void scrollingLoadsTheNextPage() {
        // Adds 25 copies of the sixth goods row, with ids 90 to 924 and names 座垫0 to 座垫24, keeping
        // its other fields.
        for (int i = 0; i < 25; i++) {
            JsonObject g = server.state.rows("goods").get(5).deepCopy();
            g.addProperty("goodsId", "9" + i);
            g.addProperty("goodsName", "座垫" + i);
            server.state.add("goods", g);
        }
        GoodsListActivity a = openTarget(GoodsListActivity.class, "3", "203");   // brand 车享
        waitFor("first page", () -> a.mAdapter.getDatas().size() == 20);
        a.mListView.smoothScrollToPosition(a.mListView.getAdapter().getItemCount() - 1);
        // Brand 203 then has 27 goods: the 25 copies plus 2 seeded ones. The first page holds 20,
        // and scrolling to the last row loads the remaining 7.
        waitFor("second page", () -> a.mAdapter.getDatas().size() == 27);
    }
}
