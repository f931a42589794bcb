package cn.miritra.user.kt;

import static org.junit.Assert.assertTrue;

import com.miritra.welcome.MainActivity;
import com.miritra.welcome.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class KtWelcomeTest extends KtTestBase {

    @Test
    public void splashOpensMainWithTheHomeFeed() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = next();
        waitFor("the home feed", () -> texts(main.getWindow().getDecorView()).size() > 3);
        System.out.println("DBG " + texts(main.getWindow().getDecorView()));
    }
}
