package cn.miritra.user;

import org.junit.Test;

import cn.miritra.user.activity.main.MainActivity;

public class MainTabsTest extends AppTestBase {
    private void tap(MainActivity main, int position) {
        main.mTabLayout.getTabAt(position).view.performClick();
        waitFor("tab " + position, () -> true);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    @Test
    public void eachTabOpens() {
        MainActivity main = startApp();
        for (int p = 1; p <= 4; p++) {
            tap(main, p);
            System.out.println("TAB " + p + " pos=" + main.mPosition + " " + texts(main.getWindow().getDecorView()));
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("DIALOG " + d);
            android.widget.PopupWindow pw = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            System.out.println("POP " + pw + (pw != null ? " " + texts(pw.getContentView()) : ""));
        }
    }
}
