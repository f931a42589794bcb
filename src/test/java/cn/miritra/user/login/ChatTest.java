/*
 * Tests the Java app's customer-service chat. A login signs the IM client in with the user's IM
 * account, and the chat kit then shows that user by the IM nickname the server gave. From the Me
 * tab, the contact item opens a popup whose online-service entry starts ChatActivity. A sent
 * message is kept in the service conversation with the nickname as an attribute, and its row shows
 * the sender's name and avatar. The conversation list then shows that conversation. A second test
 * logs out in the settings and expects the chat to be signed out too, so the next login signs in
 * as the second user's IM account.
 */
package cn.miritra.user.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import easeui.controller.EaseUI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.miritra.user.R;
import cn.miritra.user.activity.ChatActivity;
import cn.miritra.user.activity.ConversationListAct;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.activity.me.SetActivity;
import cn.miritra.user.activity.main.MainFmt04;
import cn.miritra.user.application.Keys;

/** Customer-service chat through the chat stand-in, signed in with the user's IM account from the server. */
public class ChatTest extends LoginTestBase {

    @Test
    public void contactServiceFromMeTab() {
        // Any earlier chat session is ended first, so the wait below can only pass through this
        // login.
        EMClient.getInstance().logout(true);
        login();
        waitFor("the chat sign-in", () -> "im1001".equals(EMClient.getInstance().getCurrentUser()));
        MainActivity main = startApp();
        // the chat helper started with the app: the chat kit shows the user by the IM nickname the server gave
        assertEquals("测试车主", EaseUI.getInstance().getUserProfileProvider().getUser("im1001").getNick());
        // Tab 4 is Me; fragments holds its page, MainFmt04, at the same index.
        main.mTabLayout.getTabAt(4).view.performClick();
        View decor = main.getWindow().getDecorView();
        MainFmt04 me = (MainFmt04) main.fragments.get(4);
        waitFor("the service item", () -> {
            // Each check scrolls the list down 60 pixels, until the service item has been laid
            // out.
            me.mRecyclerView.scrollBy(0, 60);
            return withText(decor, "联系客服", true) != null;
        });
        withText(decor, "联系客服", true).performClick();
        // The popup the contact item opened is the latest one.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(pop.getContentView(), "在线客服", true).performClick();
        ChatActivity chat = next(main, ChatActivity.class);
        View screen = chat.getWindow().getDecorView();
        waitFor("the chat box", () -> withText(screen, "发送", false) != null);
        // The input box is the first child of the send button's parent.
        EditText input = (EditText) ((ViewGroup) withText(screen, "发送", false).getParent()).getChildAt(0);
        input.setText("你好，我的订单什么时候发货？");
        ((Button) withText(screen, "发送", false)).performClick();
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("service").getAllMessages();
        // Exactly one message, the one just sent, is in the service conversation.
        assertEquals(1, sent.size());
        // The nickname attribute defaults to an empty string when missing, so a missing attribute
        // fails this check.
        assertEquals("测试车主", sent.get(0).getStringAttribute(Keys.nickName, ""));
        // the row shows the sender as the app's profile provider gives them: the IM nickname and the stored avatar
        waitFor("the sent row", () -> texts(screen).contains("测试车主: 你好，我的订单什么时候发货？"));
        ViewGroup row = (ViewGroup) withText(screen, "测试车主: 你好，我的订单什么时候发货？", false).getParent();
        // The row's first child is the avatar image, filled after the row appears.
        waitFor("the sender's avatar", () -> ((ImageView) row.getChildAt(0)).getDrawable() != null);

        ConversationListAct list = open(ConversationListAct.class, null);
        waitFor("the conversation row", () -> withText(list.getWindow().getDecorView(), "service", false) != null);
    }

    /** Logging out in the settings signs out of the chat too, so the next user chats as themself. */
    @Test
    public void logoutSignsOutOfChat() {
        EMClient.getInstance().logout(true);
        login();
        waitFor("the chat sign-in", () -> "im1001".equals(EMClient.getInstance().getCurrentUser()));
        SetActivity settings = open(SetActivity.class, null);
        waitFor("the log-out button", () -> settings.findViewById(R.id.btn_save) != null);
        settings.findViewById(R.id.btn_save).performClick();
        // The chat sign-out has already happened when the log-out click returns.
        assertEquals(null, EMClient.getInstance().getCurrentUser());
        LoginActivity login = open(LoginActivity.class, null);
        waitFor("the password form", () -> login.findViewById(R.id.id_et_pwd) != null);
        // The first login fragment is the password form, filled here for the second user.
        View form = login.mFmts.get(0).getView();
        type(form, R.id.id_et_phone, "13800000002");
        type(form, R.id.id_et_pwd, "123456");
        tap(form, R.id.m_btn_login);
        waitFor("the second user's chat sign-in", () -> "im1002".equals(EMClient.getInstance().getCurrentUser()));
    }
}
