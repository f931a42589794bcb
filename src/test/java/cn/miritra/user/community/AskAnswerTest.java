/*
 * Drives the question-and-answer screens under Robolectric and checks both what they show and the
 * rows the test server keeps in server.state. Each test logs in through login(), then builds
 * screens with shown or follows them with next, clicks views or text, and waits on screen text,
 * toasts or state rows before asserting. Calling login again with "test-token-1002" and 1002
 * replaces the stored token and user, so screens built after that call act as user 1002, the asker
 * of question 2002.
 */
package cn.miritra.user.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.miritra.user.R;
import cn.miritra.user.activity.home.ask.AnswerDetailAct;
import cn.miritra.user.activity.home.ask.AskAA_SquereFmt;
import cn.miritra.user.activity.home.ask.AskPayAct;
import cn.miritra.user.activity.home.ask.CommitAnswerAct;
import cn.miritra.user.activity.home.ask.AskAndAnswersAct;
import cn.miritra.user.activity.home.ask.CommitQuestionAct;
import cn.miritra.user.activity.home.ask.QuestPayActivity;

public class AskAnswerTest extends CommunityTestBase {

    @Test
    public void squareListsQuestionsAndAskingOneWithARewardGoesToAnUnpaidPayment() {
        login();
        AskAndAnswersAct ask = shown(Robolectric.buildActivity(AskAndAnswersAct.class));
        // rb_03 selects the square tab, and the square fragment is then read from index 1 of
        // fragments; the wait below needs its adapter to be filled.
        ask.findViewById(R.id.rb_03).performClick();
        AskAA_SquereFmt square = (AskAA_SquereFmt) ask.fragments[1];
        // The wait asks for more than one item, not merely a non-empty list.
        waitFor("square questions", () -> square.mAdapter != null && square.mAdapter.getItemCount() > 1);
        waitFor("question shown", () -> screen(ask).contains("机油多久换一次？"));

        // The title's right icon opens the question form, and next() asserts that
        // CommitQuestionAct is the activity started.
        ask.mTitleView.mIvRight.performClick();
        CommitQuestionAct form = next(ask, CommitQuestionAct.class);
        // The type picker is opened only after askTypes is loaded, so the dialog has types to
        // confirm.
        waitFor("question types", () -> form.askTypes != null);
        ((EditText) form.findViewById(R.id.et_content)).setText("刹车异响怎么办？");
        form.findViewById(R.id.tv_quest_type).performClick();
        // Confirms the dialog's preselected type without choosing one.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        form.findViewById(R.id.btn_add_shop).performClick();
        QuestPayActivity[] pay = new QuestPayActivity[1];
        // next() asserts that an activity was started, so the test first waits for submission to
        // start the pay screen.
        waitFor("the pay screen", () -> org.robolectric.Shadows.shadowOf(form).peekNextStartedActivity() != null);
        pay[0] = next(form, QuestPayActivity.class);

        // The question is stored before any payment: userId is the 1001 set by login(), and no
        // amount was typed, so the 10.0 comes from the form rather than from input.
        JsonObject q = server.state.find("articles", "content", "刹车异响怎么办？");
        assertEquals("1001", q.get("userId").getAsString());
        assertEquals(10.0, q.get("rewardAmount").getAsDouble(), 0);
        // The pay screen shows that same reward with two decimals.
        assertTrue(screen(pay[0]).contains("¥10.00"));
        pay[0].findViewById(R.id.btn_add_shop).performClick();
        // This payment answers with the "支付失败" toast, and the pay screen must stay open
        // afterwards.
        waitFor("the pay stand-in's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay[0].isFinishing() == false);
    }

    @Test
    public void answeringPraisingAndAdoptingSolveTheQuestion() {
        login();
        // Opens question 2002 by its articleId extra as user 1001, who is not its asker.
        AnswerDetailAct detail = shown(Robolectric.buildActivity(AnswerDetailAct.class, new Intent().putExtra("articleId", 2002)));
        waitFor("the question", () -> screen(detail).contains("机油多久换一次？"));
        tapText(detail.getWindow().getDecorView(), "回答");
        CommitAnswerAct answer = next(detail, CommitAnswerAct.class);
        ((EditText) answer.findViewById(R.id.et_des)).setText("一般5000公里换一次");
        // mIvRight2 sends the answer; the form finishing marks that the send completed.
        answer.mTitleView.mIvRight2.performClick();
        waitFor("the answer sent", answer::isFinishing);
        // The stored reply carries the logged-in userId.
        JsonObject reply = server.state.find("bbsReplies", "content", "一般5000公里换一次");
        assertEquals("1001", reply.get("userId").getAsString());

        // The detail screen is handed request and result code 110 directly, and the new answer is
        // then awaited on screen.
        detail.onActivityResult(110, 110, null);
        waitFor("the answer shown", () -> screen(detail).contains("一般5000公里换一次"));
        // findViewById returns the first tv_praise in the list; the count checked below must then
        // read "1", matching the single bbsPraises row.
        detail.mListView.findViewById(R.id.tv_praise).performClick();
        waitFor("the praise kept", () -> server.state.rows("bbsPraises").size() == 1);
        waitFor("the praise counted", () -> "1".equals(((android.widget.TextView) detail.mListView.findViewById(R.id.tv_praise)).getText().toString()));
        AskAndAnswersAct ask = shown(Robolectric.buildActivity(AskAndAnswersAct.class));   // 我的 lists it under my replies
        // User 1001 has no questions, so the mine tab shows "暂无数据" until "我回复的" is tapped.
        waitFor("no questions of my own", () -> screen(ask).contains("暂无数据"));
        tapText(ask.mineFmt.getView(), "我回复的");
        waitFor("the question I answered", () -> screen(ask).contains("机油多久换一次？"));

        login("test-token-1002", 1002); // the asker adopts the answer
        AnswerDetailAct mine = shown(Robolectric.buildActivity(AnswerDetailAct.class, new Intent().putExtra("articleId", 2002)));
        waitFor("the answer to adopt", () -> screen(mine).contains("采纳"));
        // The first click hits the answer row's "采纳"; the second, in the dialog, confirms it.
        clickText(mine.mListView, "采纳");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "采纳");
        // bizStatus 100 is what state holds for a solved question, and the screen then shows "已完成"
        // and "被采纳".
        waitFor("the question solved", () -> server.state.find("articles", "articleId", "2002").get("bizStatus").getAsInt() == 100);
        waitFor("solved shown", () -> screen(mine).contains("已完成") && screen(mine).contains("被采纳"));
        AskAndAnswersAct asked = shown(Robolectric.buildActivity(AskAndAnswersAct.class)); // 我的提问 lists it solved, too
        waitFor("my solved question", () -> screen(asked).contains("机油多久换一次？") && screen(asked).contains("已完成"));
        clickText(mine.mListView, "打赏"); // a lone decimal point is no reward
        AskPayAct reward = next(mine, AskPayAct.class);
        ((EditText) reward.findViewById(R.id.et_money)).setText(".");
        reward.findViewById(R.id.btn_add_shop).performClick();
        waitFor("the amount refused", () -> "请先选择悬赏金额".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aQuestionNeedsContentAndNobodyAnswersTheirOwnQuestion() {
        login();
        // Opened directly with artCatId "11" and showType "add", not through the square.
        CommitQuestionAct form = shown(Robolectric.buildActivity(CommitQuestionAct.class, new Intent().putExtra("artCatId", "11").putExtra("showType", "add")));
        waitFor("question types", () -> form.askTypes != null);
        // Submitting before any content is typed is refused with a toast.
        form.findViewById(R.id.btn_add_shop).performClick();
        waitFor("the empty content refused", () -> "请输入问题内容".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.et_content)).setText("刹车异响怎么办？");
        form.findViewById(R.id.tv_quest_type).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((EditText) form.findViewById(R.id.et_money)).setText("."); // no number
        form.findViewById(R.id.btn_add_shop).performClick();
        waitFor("the amount refused", () -> "请先选择悬赏金额".equals(ShadowToast.getTextOfLatestToast()));
        // Two rows are the articles state already held, so neither refused submit stored anything.
        assertEquals(2, server.state.rows("articles").size());

        login("test-token-1002", 1002); // the asker of question 2002
        AnswerDetailAct detail = shown(Robolectric.buildActivity(AnswerDetailAct.class, new Intent().putExtra("articleId", 2002)));
        // Waits for item to load instead of screen text, since only the answer button is needed.
        waitFor("the question", () -> detail.item != null);
        tapText(detail.getWindow().getDecorView(), "回答");
        CommitAnswerAct answer = next(detail, CommitAnswerAct.class);
        ((EditText) answer.findViewById(R.id.et_des)).setText("我自己答");
        answer.mTitleView.mIvRight2.performClick();
        // The refusal comes from the server as a toast, and no reply row with that content is
        // kept.
        waitFor("the server's refusal", () -> "不能回答自己的问题".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state.rows("bbsReplies").stream().noneMatch(x -> "我自己答".equals(x.get("content").getAsString())));
    }
}
