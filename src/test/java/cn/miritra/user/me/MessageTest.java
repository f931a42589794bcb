package cn.miritra.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.activity.main.MainFmt04;
import cn.miritra.user.activity.me.MyMessage;
import cn.miritra.user.activity.me.MyMessageDetail;

public class MessageTest extends MeTestBase {
    @Test
    public void categoriesThenOneCategoryReadAll() {
        login();
        MyMessage cats = open(MyMessage.class);
        waitFor("the categories", () -> cats.mLv.getChildCount() == 3);
        assertEquals("系统通知", texts(cats.mLv.getChildAt(0)).get(0));
        assertTrue(texts(cats.mLv.getChildAt(0)).toString(), texts(cats.mLv.getChildAt(0)).containsAll(List.of("感谢您注册成为车主会员", "2024-01-01")));
        cats.mLv.getChildAt(0).performClick();
        waitFor("all read", () -> "1".equals(server.state.find("messages", "msgId", "1101").get("_readStatus").getAsString()));
        assertEquals("0", server.state.find("messages", "msgId", "1102").get("_readStatus").getAsString());
        Intent next = shadowOf(cats).getNextStartedActivity();
        MyMessageDetail list = open(MyMessageDetail.class, next);
        waitFor("the category's messages", () -> list.lv != null && list.lv.getChildCount() == 1);
        assertTrue(texts(list.lv).toString(), texts(list.lv).contains("欢迎使用") && texts(list.lv).stream().anyMatch(t -> t.startsWith("2024-01-01 ")));
    }

    /** The me tab's header shows the unread messages; its gift box counts the gifts given, received and not given yet. */
    @Test
    public void meTabCountsUnreadMessagesAndGifts() {
        login();
        server.state.find("messages", "msgId", "1101").addProperty("_readStatus", "1");   // read in the message centre
        MainActivity main = startApp();
        main.mTabLayout.getTabAt(4).view.performClick();
        MainFmt04 me = (MainFmt04) main.fragments.get(4);
        waitFor("the unread count", () -> me.mIvPoint.getVisibility() == View.VISIBLE && "1".equals(me.mIvPoint.getText().toString()));
        View decor = main.getWindow().getDecorView();
        waitFor("the gift box's count", () -> Collections.indexOfSubList(texts(decor), List.of("礼物盒子", "4")) >= 0);
        View tab = find(decor, "礼物盒子");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        waitFor("each kind's count", () -> Collections.indexOfSubList(texts(decor), List.of("1", "送出的礼物", "1", "收到的礼物", "2", "未送出的礼物")) >= 0);
    }
}
