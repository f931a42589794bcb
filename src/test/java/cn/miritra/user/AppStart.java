package cn.miritra.user;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.miritra.user.activity.main.MainActivity;

/**
 * The README's start command: the app from its launcher against the backend stand-in, printing what each tab shows.
 * Not a test of its own (its name keeps it out of `mvn test`).
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() {
        MainActivity main = startApp();
        String[] tabs = {"home", "categories", "car aide", "stores", "me"};
        for (int tab = 0; tab < tabs.length; tab++) {
            if (tab > 0) main.mTabLayout.getTabAt(tab).view.performClick();
            waitFor("the server's replies", () -> false, 3000);
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View shown = pop != null && pop.isShowing() ? pop.getContentView() : main.getWindow().getDecorView();
            System.out.println("== tab " + tab + " (" + tabs[tab] + "): " + texts(shown));
            if (pop != null) pop.dismiss();
        }
    }
}
