package cn.miritra.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import cn.miritra.user.activity.me.MyMessage;
import cn.miritra.user.activity.me.MyMessageDetail;

public class MessageTest extends MeTestBase {
    @Test
    public void categoriesThenOneCategoryReadAll() {
        login();
        MyMessage cats = open(MyMessage.class);
        waitFor("the categories", () -> cats.mLv.getChildCount() == 3);
        assertEquals("系统通知", texts(cats.mLv.getChildAt(0)).get(0));
        assertTrue(texts(cats.mLv.getChildAt(0)).toString(), texts(cats.mLv.getChildAt(0)).contains("感谢您注册成为车主会员"));
        cats.mLv.getChildAt(0).performClick();
        waitFor("all read", () -> "1".equals(server.state.find("messages", "msgId", "1101").get("_readStatus").getAsString()));
        assertEquals("0", server.state.find("messages", "msgId", "1102").get("_readStatus").getAsString());
        Intent next = shadowOf(cats).getNextStartedActivity();
        MyMessageDetail list = open(MyMessageDetail.class, next);
        waitFor("the category's messages", () -> list.lv != null && list.lv.getChildCount() == 1);
        assertTrue(texts(list.lv).toString(), texts(list.lv).contains("欢迎使用"));
    }
}
