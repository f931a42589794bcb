package cn.miritra.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.activity.main.MainFmt01;

public class AppStartTest extends AppTestBase {
    static void dump(android.view.View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount() && ind.length() < 40; i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void launcherReachesMainScreenWithHomeFromServer() {
        MainActivity main = startApp();
        MainFmt01 home = (MainFmt01) main.fragments.get(0);
        waitFor("home rows", () -> home.mAdapter != null && home.mAdapter.getItemCount() > 0);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        System.out.println("RCY " + home.mRcyView.getChildCount() + " h=" + home.mRcyView.getHeight() + " items=" + home.mAdapter.getItemCount()+" adapter="+home.mRcyView.getAdapter().getItemCount());
        dump(main.getWindow().getDecorView(), "");
        System.out.println(texts(main.getWindow().getDecorView()));
        assertTrue(texts(main.getWindow().getDecorView()).size() > 0);
        assertEquals(0, main.mPosition);
    }
}
