package cn.miritra.user;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.activity.main.MainFmt01;
import cn.miritra.user.bean.main01.TopicItem;

public class AppStartTest extends AppTestBase {
    @Test
    public void launcherReachesMainScreenWithHomeFromServer() {
        MainActivity main = startApp();
        assertEquals(0, main.mPosition);
        MainFmt01 home = (MainFmt01) main.fragments.get(0);
        String topic = server.state.config.getAsJsonObject("home").getAsJsonObject("topics").getAsJsonArray("items")
                .get(0).getAsJsonObject().get("name").getAsString();
        waitFor("the served topic " + topic, () -> home.mAdapter != null && home.mAdapter.getDatas().stream()
                .anyMatch(row -> row instanceof TopicItem && topic.equals(((TopicItem) row).name)));
    }
}
