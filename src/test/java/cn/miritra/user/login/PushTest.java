package cn.miritra.user.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import cn.miritra.user.activity.ChatActivity;
import cn.miritra.user.activity.WorkingAct;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.activity.home.ActivityAct;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.activity.main.MainActivity;

/** Push messages as the push service delivers them: a broadcast to JPushMessReceiver. */
public class PushTest extends LoginTestBase {

    private static void push(String action, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        waitFor("the push handled", () -> true);
    }

    /** A received popup message is kept and shown as the activity popup when the main screen next starts. */
    @Test
    public void receivedPopupShowsOnNextStart() {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED,
                "{\"msgKey\":\"msgPopup\",\"targetInfo\":\"[{\\\"msgId\\\":\\\"m1\\\",\\\"targetId\\\":\\\"101\\\",\\\"targetType\\\":\\\"T002\\\",\\\"msgImage\\\":\\\"\\\"}]\"}");
        MainActivity main = startApp();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ActivityAct popup = next(main, ActivityAct.class);
        assertEquals("101", popup.data.get(0).targetId);
    }

    /** An opened message goes through TargetInfoUtils: the main screen, then the target (a goods page). */
    @Test
    public void openedMessageOpensTarget() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"targetType\":\"1\",\"targetId\":\"101\"}");
        Application app = RuntimeEnvironment.getApplication();
        Intent target = shadowOf(app).getNextStartedActivity();   // the last started comes first
        assertEquals(GoodDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("101", target.getStringExtra("goodsId"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** An opened message with no target type still opens the main screen, then the fallback page. */
    @Test
    public void openedMessageWithoutTypeOpensMain() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"targetId\":\"101\"}");
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(WorkingAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A target that needs a user (points) goes to login when nobody is logged in. */
    @Test
    public void openedMessageNeedingLoginGoesToLogin() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"targetType\":\"60\",\"targetId\":\"1\"}");
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** An adviser's message opens the customer-service chat for that feedback; what the user sends carries it. */
    @Test
    public void adviserMessageOpensServiceChat() {
        EMClient.getInstance().logout(true);
        login();
        waitFor("the chat sign-in", () -> EMClient.getInstance().isLoggedInBefore());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"targetType\":\"100000\",\"targetId\":\"7\",\"msgtype\":\"feedback\"}");
        Application app = RuntimeEnvironment.getApplication();
        Intent chat = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && ChatActivity.class.getName().equals(i.getComponent().getClassName())) chat = i;
        assertEquals("service", chat.getStringExtra("userId"));
        View screen = shown(Robolectric.buildActivity(ChatActivity.class, chat)).getWindow().getDecorView();
        waitFor("the chat box", () -> withText(screen, "发送", false) != null);
        ((EditText) ((ViewGroup) withText(screen, "发送", false).getParent()).getChildAt(0)).setText("反馈的问题还没解决");
        withText(screen, "发送", false).performClick();
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("service").getAllMessages().get(0);
        assertEquals("feedback", sent.getStringAttribute("msgtype", ""));
        assertEquals("7", sent.getStringAttribute("objectId", ""));
    }
}
