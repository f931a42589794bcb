package cn.miritra.user.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h4000dp")
public class ProbeTest extends ShopTestBase {
    private void probe(Class<? extends Activity> c, Intent i) {
        try {
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            waitFor("x", () -> true);
            System.out.println("PROBE " + c.getSimpleName() + " " + texts(a.getWindow().getDecorView()));
        } catch (Throwable t) {
            System.out.println("PROBE " + c.getSimpleName() + " FAILED " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void probeAll() {
        login();
        probe(cn.miritra.user.activity.home.AbroadBoutiqueAct.class, new Intent().putExtra("targetGlobalId", "5"));
        probe(cn.miritra.user.activity.home.NewCarNecessaryAct.class, new Intent().putExtra("targetGlobalId", "6").putExtra("title", "新车必备"));
        probe(cn.miritra.user.activity.home.TodaySpecial.class, new Intent());
        probe(cn.miritra.user.activity.home.DaySuggest.class, new Intent());
        probe(cn.miritra.user.activity.home.limit.LimitBuyAct.class, new Intent().putExtra("flash_id", "1"));
    }
}
