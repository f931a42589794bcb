/*
 * Tests message and user-record screens of the "me" area for user 1001: the message categories,
 * the points and insurance pages, and the badges and gift pages of the me tab. Web pages are
 * checked through userPage, which takes the URL the WebView loaded, adds the token that the page's
 * JS bridge would hand over, and fetches the HTML from the stub server. Several tests seed rows
 * for another user as well, so that the pages are seen to list only 1001's records.
 */
package cn.miritra.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.activity.main.MainFmt04;
import cn.miritra.user.activity.me.MyMessage;
import cn.miritra.user.activity.me.MyMessageDetail;
import cn.miritra.user.utils.AndroidJs;
import stubs.server.State;

public class MessageTest extends MeTestBase {
    @Test
    public void categoriesThenOneCategoryReadAll() {
        login();
        MyMessage cats = open(MyMessage.class);
        waitFor("the categories", () -> cats.mLv.getChildCount() == 3);
        // The first category row starts with its title, and its latest message and date follow.
        assertEquals("系统通知", texts(cats.mLv.getChildAt(0)).get(0));
        assertTrue(texts(cats.mLv.getChildAt(0)).toString(), texts(cats.mLv.getChildAt(0)).containsAll(List.of("感谢您注册成为车主会员", "2024-01-01")));
        // Opening a category marks its message 1101 read, while message 1102 stays unread.
        cats.mLv.getChildAt(0).performClick();
        waitFor("all read", () -> "1".equals(server.state.find("messages", "msgId", "1101").get("_readStatus").getAsString()));
        assertEquals("0", server.state.find("messages", "msgId", "1102").get("_readStatus").getAsString());
        Intent next = shadowOf(cats).getNextStartedActivity();
        MyMessageDetail list = open(MyMessageDetail.class, next);
        waitFor("the category's messages", () -> list.lv != null && list.lv.getChildCount() == 1);
        assertTrue(texts(list.lv).toString(), texts(list.lv).contains("欢迎使用") && texts(list.lv).stream().anyMatch(t -> t.startsWith("2024-01-01 ")));
    }

    /** The points category opens its page, which lists the user's own points-exchange messages. */
    @Test
    public void pointsCategoryPageListsTheUsersExchangeMessages() throws IOException {
        login();
        // Two points messages in category 3: one for 1001 and one for 1002. The page must show
        // S9001 and the seeded registration message, but not S9002.
        server.state.add("messages", State.obj("msgId", "9101", "userId", "1001", "msgCatId", "3", "msgTitle", "积分兑换成功", "msgContent", "订单S9001已提交", "createTime", 1704160800000L));
        server.state.add("messages", State.obj("msgId", "9102", "userId", "1002", "msgCatId", "3", "msgTitle", "积分兑换成功", "msgContent", "订单S9002已提交", "createTime", 1704160800000L));
        MainActivity main = startApp();
        // Tab index 4 is the me tab. Its fragment is taken from main.fragments at the same index.
        main.mTabLayout.getTabAt(4).view.performClick();
        MainFmt04 me = (MainFmt04) main.fragments.get(4);
        waitFor("the me tab", () -> me.mIvMsg.isShown());
        me.mIvMsg.performClick();
        MyMessage cats = open(MyMessage.class, shadowOf(main).getNextStartedActivity());
        waitFor("the categories", () -> cats.mLv.getChildCount() == 3);
        tapText(cats.mLv, "积分消息");
        String html = userPage(open(WebActivity.class, shadowOf(cats).getNextStartedActivity()));
        assertTrue(html, html.contains("<p>积分兑换成功</p><p>订单S9001已提交</p>") && html.contains("<p>注册赠送500积分已到账</p>"));
        assertFalse(html, html.contains("S9002"));
    }

    /** The me tab's 车险订单 row opens the user's insurance orders, or says there are none. */
    @Test
    public void insuranceOrdersPageListsTheUsersOrders() throws IOException {
        login();
        MainActivity main = startApp();
        main.mTabLayout.getTabAt(4).view.performClick();
        MainFmt04 me = (MainFmt04) main.fragments.get(4);
        View decor = main.getWindow().getDecorView();
        // The row sits further down the me tab's RecyclerView, so each check scrolls by 60 pixels
        // until the row is laid out and can be found.
        waitFor("the insurance orders row", () -> {
            me.mRecyclerView.scrollBy(0, 60);
            return find(decor, "车险订单") != null;
        });
        tapText(decor, "车险订单");
        WebActivity web = open(WebActivity.class, shadowOf(main).getNextStartedActivity());
        String html = userPage(web);
        assertTrue(html, html.contains("<li><p>鄂A12345 示例财险</p><p>保费 ¥3560.00</p><p>已出单</p></li>"));
        // Deleting the only insurance order and loading the page again must show the empty text.
        server.state.remove("insuranceOrders", server.state.find("insuranceOrders", "orderId", "1501"));
        assertTrue(userPage(web).contains("<p>暂无车险订单</p>"));
    }

    /** The page a browser shows of a user's records: its script asks the app's JS bridge for the user's token and loads the page with it. */
    private static String userPage(WebActivity web) throws IOException {
        android.webkit.WebView view = web.mWebView.getView();
        // The page's URL is set after the activity opens, so the wait ensures there is one to
        // read.
        waitFor("the page's address", () -> shadowOf(view).getLastLoadedUrl() != null);
        // appCarC is the name under which the app registered its AndroidJs bridge on the WebView,
        // and getUserToken is what the page's script asks for.
        AndroidJs bridge = (AndroidJs) shadowOf(view).getJavascriptInterface("appCarC");
        return page(shadowOf(view).getLastLoadedUrl() + "?token=" + bridge.getUserToken());
    }

    /** The me tab's header shows the unread messages; its service orders count a paid one as 待使用; its gift box counts the gifts
     * given, received and not given yet, and its pages list the gifts the user gives and those received. */
    @Test
    public void meTabCountsUnreadMessagesServiceOrdersAndGifts() throws IOException {
        login();
        // With 1101 marked read, the unread badge must show 1.
        server.state.find("messages", "msgId", "1101").addProperty("_readStatus", "1");   // read in the message centre
        // A paid service order with statusType 2 is the one counted under 待使用.
        server.state.add("serviceOrders", State.obj("sorderId", "9001", "userId", "1001", "statusType", "2", "status", "已付款"));
        MainActivity main = startApp();
        main.mTabLayout.getTabAt(4).view.performClick();
        MainFmt04 me = (MainFmt04) main.fragments.get(4);
        waitFor("the unread count", () -> me.mIvPoint.getVisibility() == View.VISIBLE && "1".equals(me.mIvPoint.getText().toString()));
        View decor = main.getWindow().getDecorView();
        View service = find(decor, "服务订单");
        while (!service.hasOnClickListeners()) service = (View) service.getParent();
        service.performClick();
        // indexOfSubList requires these texts in this order with nothing between them, so each
        // count sits right before its label. 待付款 has no count before it because its badge is 0 and
        // hidden.
        waitFor("the service orders' counts", () -> Collections.indexOfSubList(texts(decor), List.of("1", "全部", "1", "待使用", "待付款")) >= 0);   // a badge of 0 is hidden
        waitFor("the gift box's count", () -> Collections.indexOfSubList(texts(decor), List.of("礼物盒子", "4")) >= 0);
        View tab = find(decor, "礼物盒子");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        // The counts 1 given, 1 received and 2 not given yet add up to the gift box's 4.
        waitFor("each kind's count", () -> Collections.indexOfSubList(texts(decor), List.of("1", "送出的礼物", "1", "收到的礼物", "2", "未送出的礼物")) >= 0);
        tapText(decor, "送出的礼物");
        String given = userPage(open(WebActivity.class, shadowOf(main).getNextStartedActivity()));
        // The given page lists the gift sent to another owner and the one not sent yet, but not
        // the received oil.
        assertTrue(given, given.contains("<p>四季通用座垫</p><p>送给 第二位车主</p>") && given.contains("<p>博世机油滤清器</p><p>未送出</p>"));
        assertFalse(given, given.contains("壳牌"));
        tapText(decor, "收到的礼物");
        String received = userPage(open(WebActivity.class, shadowOf(main).getNextStartedActivity()));
        assertTrue(received, received.contains("<li><p>壳牌全合成机油 5W-40 4L</p><p>来自 第二位车主</p></li></ul>") && !received.contains("四季通用座垫"));
    }
}
