package cn.miritra.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.miritra.user.activity.ChatActivity;
import cn.miritra.user.activity.ConversationListAct;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.application.Keys;

/** Customer-service chat through the chat stand-in, signed in with the user's IM account from the server. */
public class ChatTest extends LoginTestBase {

    /** The view showing this text, or the nearest parent that reacts to a tap. */
    private static View withText(View root, String text, boolean clickable) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text, clickable);
            if (v != null) return clickable && !v.hasOnClickListeners() && root.hasOnClickListeners() ? root : v;
        }
        return null;
    }

    @Test
    public void contactServiceFromMeTab() {
        EMClient.getInstance().logout(true);
        login();
        waitFor("the chat sign-in", () -> "im1001".equals(EMClient.getInstance().getCurrentUser()));
        MainActivity main = startApp();
        main.mTabLayout.getTabAt(4).view.performClick();
        View decor = main.getWindow().getDecorView();
        waitFor("the service item", () -> withText(decor, "联系客服", true) != null);
        withText(decor, "联系客服", true).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(pop.getContentView(), "在线客服", true).performClick();
        ChatActivity chat = next(main, ChatActivity.class);
        View screen = chat.getWindow().getDecorView();
        waitFor("the chat box", () -> withText(screen, "发送", false) != null);
        EditText input = (EditText) ((ViewGroup) withText(screen, "发送", false).getParent()).getChildAt(0);
        input.setText("你好，我的订单什么时候发货？");
        ((Button) withText(screen, "发送", false)).performClick();
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("service").getAllMessages();
        assertEquals(1, sent.size());
        assertEquals("测试车主", sent.get(0).getStringAttribute(Keys.nickName, ""));
        assertTrue(texts(screen).contains("你好，我的订单什么时候发货？"));

        ConversationListAct list = open(ConversationListAct.class, null);
        waitFor("the conversation row", () -> withText(list.getWindow().getDecorView(), "service", false) != null);
    }
}
