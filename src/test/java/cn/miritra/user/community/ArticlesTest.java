/*
 * Walks the forum from the find screen to one article: the category strip, the questions screen,
 * the article page, a favourite, a share to WeChat and a reply. The favourite and the reply are
 * checked as rows in the server's state, and the page, share and toast are checked in the app's
 * own views.
 */
package cn.miritra.user.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.miritra.user.R;
import cn.miritra.user.activity.home.ArticleReturnAct;
import cn.miritra.user.activity.home.StudyHouseDetailAct;
import cn.miritra.user.activity.home.ask.AskAndAnswersAct;
import cn.miritra.user.activity.main.FindActivity;
import cn.miritra.user.activity.main.MainFmt02;

public class ArticlesTest extends CommunityTestBase {

    @Test
    public void forumListsArticlesAndTheDetailTakesAFavouriteAndAReply() throws Exception {
        login();
        FindActivity find = shown(Robolectric.buildActivity(FindActivity.class));
        MainFmt02 forum = (MainFmt02) find.getSupportFragmentManager().getFragments().get(0);
        // The wait needs the adapter, at least one item and the article's title on screen, because
        // the list fills only after the server answers.
        waitFor("the articles", () -> forum.mListAdapter != null && forum.mListAdapter.getItemCount() > 0 && screen(find).contains("冬季用车小贴士"));
        assertEquals(2, forum.mRcyAdapter.getItemCount()); // the sub categories' strip
        // both categories show side by side in the strip, and 问答's opens the questions
        for (int i = 0; i < 2; i++) assertTrue(forum.mRcyView.getChildAt(i).getRight() <= forum.mRcyView.getWidth());
        // The loop finds the strip position whose catId is "11"; with no such category the index
        // runs past the data and get throws.
        int ask = 0;
        while (!"11".equals(forum.mRcyAdapter.getDatas().get(ask).catId)) ask++;
        // findViewByPosition gives a view only for a laid-out position, which holds because both
        // items fit the strip's width.
        forum.mRcyView.getLayoutManager().findViewByPosition(ask).performClick();
        next(find, AskAndAnswersAct.class);
        clickText(forum.mXRecyclerView, "冬季用车小贴士");
        StudyHouseDetailAct detail = next(find, StudyHouseDetailAct.class);
        waitFor("the article's data", () -> detail.mListItem != null && "1 评论".equals(detail.mTvRight.getText().toString()));
        // The page is fetched from the web view's last loaded URL, and its HTML must hold the
        // article's title and body.
        String html = page(org.robolectric.Shadows.shadowOf(detail.mWebView.getView()).getLastLoadedUrl());
        assertTrue(html, html.contains("<title>冬季用车小贴士</title>") && html.contains("天冷先热车再出发，胎压要常查。"));

        detail.mTvCollect.performClick();
        // The favourite shows up as a bbsFavs row for article 2001.
        waitFor("the favourite kept", () -> server.state.find("bbsFavs", "articleId", "2001") != null);

        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm"; // the device has the WeChat client
        // installPackage registers com.tencent.mm with Robolectric's package manager, so the app
        // finds the WeChat client present.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        detail.mTvShare.performClick(); // to WeChat through the ShareSDK stand-in; the sheet closes when it completes
        android.widget.PopupWindow sheet = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        tapText(sheet.getContentView(), "微信");
        waitFor("the share done", () -> !sheet.isShowing());

        detail.mTvPing.performClick();
        ArticleReturnAct reply = next(detail, ArticleReturnAct.class);
        ((EditText) reply.findViewById(R.id.m_et_ping)).setText("学到了");
        reply.mTitleView.getTvRight().performClick();
        // The reply screen finishes once its reply is sent; the reply is stored against article
        // 2001 and a toast confirms it.
        waitFor("the reply sent", reply::isFinishing);
        JsonObject x = server.state.find("bbsReplies", "content", "学到了");
        assertEquals("2001", x.get("articleId").getAsString());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }
}
