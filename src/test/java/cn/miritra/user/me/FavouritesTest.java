/*
 * Checks the favourites screen MyCollection for user 1001, with favourites seeded straight into
 * the server state. datas holds the page fragments, goods at index 0 and articles at index 1. The
 * goods test lists two items, deletes one through its row button and checks which server row
 * remains. The article test switches the pager and waits for the stored article's title.
 */
package cn.miritra.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.miritra.user.R;
import cn.miritra.user.activity.me.CollectionArticleFmt;
import cn.miritra.user.activity.me.CollectionGoodFmt;
import cn.miritra.user.activity.me.MyCollection;
import stubs.server.State;

public class FavouritesTest extends MeTestBase {
    @Test
    public void goodsAreListedAndRemoved() {
        login();
        // Goods 101 and 103 are added to the favourites; the delete below has to leave only 103.
        server.state.add("favGoods", State.obj("userId", "1001", "goodsId", "101", "time", State.now()));
        server.state.add("favGoods", State.obj("userId", "1001", "goodsId", "103", "time", State.now()));
        MyCollection a = open(MyCollection.class);
        CollectionGoodFmt f = (CollectionGoodFmt) a.datas.get(0);
        // The list has at least three children while the adapter holds two goods, so the goods
        // rows are not the list's only child.
        waitFor("two goods", () -> f.mAdapter.getCount() == 2 && f.mListView.getChildCount() >= 3);
        assertTrue(texts(f.mListView).toString(), texts(f.mListView).contains("壳牌全合成机油 5W-40 4L"));
        assertTrue(texts(f.mListView).toString(), texts(f.mListView).contains("￥ 299.00"));
        // Taps the delete button of the first goods row. The asserts show that this removes goods
        // 101 and keeps 103.
        f.mListView.getChildAt(1 + f.mListView.getFirstVisiblePosition()).findViewById(R.id.tv_del).performClick();
        waitFor("one goods left", () -> f.mAdapter.getCount() == 1);
        assertEquals(1, server.state.where("favGoods", "userId", "1001").size());
        assertEquals("103", server.state.where("favGoods", "userId", "1001").get(0).get("goodsId").getAsString());
    }

    @Test
    public void articlesAreListedOnTheSecondTab() {
        login();
        server.state.add("bbsFavs", State.obj("userId", "1001", "articleId", "2001", "createTime", System.currentTimeMillis()));
        MyCollection a = open(MyCollection.class);
        // Page 1 is the article favourites, and its adapter may still be unset until the page
        // loads, hence the null check in the wait.
        a.vp.setCurrentItem(1);
        CollectionArticleFmt f = (CollectionArticleFmt) a.datas.get(1);
        waitFor("the favourite article", () -> f.mAdapter != null && f.mAdapter.getCount() == 1 && texts(f.mListView).contains("冬季用车小贴士"));
    }
}
