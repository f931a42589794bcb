package cn.miritra.user;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import butterknife.internal.DebouncingOnClickListener;

import com.aldelia.retrofit.config.RestConfig;
import com.aldelia.retrofit.core.RestCreator;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.activity.welcome.SplashActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.utils.UIUtils;
import stubs.server.StubServer;

/** Starts the backend stand-in and points the app at it through its own server setting, as IPSetActivity does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    /** One port for the whole run: classes that keep Keys.BASE_URL in a static field when first loaded (ScarNumBiz, PayBiz) still reach the stand-in. */
    private static int port;

    @Before
    public void startServer() throws Exception {
        // ButterKnife drops taps until a view's post runs; one left pending by the last test must not swallow this one's
        Field tapLock = DebouncingOnClickListener.class.getDeclaredField("enabled");
        tapLock.setAccessible(true);
        tapLock.setBoolean(null, true);
        // screens of the last test never close: they must not hear this test's events (a new process has no subscribers)
        Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = new StubServer(port).start();
        port = server.port();
        String url = "http://127.0.0.1:" + server.port();
        UIUtils.init(RuntimeEnvironment.getApplication());
        SPUtils.putString(Keys.URL_KEY, url);
        Keys.change(-1);
        Keys.AliyunOssEndpoint = url;   // image uploads through the OSS SDK go to the stand-in too
        RestConfig.INSTANCE.baseUrl(url + "/");
        deviceAt(30.59, 114.27);
        // hosts written into the code (images, PHP and H5 pages) reach the stand-in too, as through a proxy
        InetSocketAddress stand_in = new InetSocketAddress("127.0.0.1", server.port());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, stand_in));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

    /** Where the device is: a fix in Wuhan, where the seeded stores are (the location SDK is a device stand-in). */
    protected static void deviceAt(double lat, double lng) {
        BDLocation fix = new BDLocation();
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setCountry("中国");
        fix.setProvince("湖北省");
        fix.setCity("武汉市");
        fix.setDistrict("江汉区");
        fix.setStreet("建设大道");
        fix.setAddrStr("湖北省武汉市江汉区建设大道");
        LocationClient.setLastKnownLocation(fix);
    }

    /** Starts the app from its launcher as a user does: splash, privacy dialog accepted, then the main screen. */
    protected MainActivity startApp() {
        SplashActivity splash = shown(Robolectric.buildActivity(SplashActivity.class));
        waitFor("the privacy dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapText(dialog.getWindow().getDecorView(), "继续使用");
        Intent next = shadowOf(splash).getNextStartedActivity();
        return shown(Robolectric.buildActivity(MainActivity.class, next));
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        // replies still on their way land in this test, not in the next one's main looper
        Object images = field(field(com.bumptech.glide.Glide.get(RuntimeEnvironment.getApplication()), "engine"), "engineJobFactory");
        ThreadPoolExecutor imageSource = (ThreadPoolExecutor) field(images, "sourceService"), imageDisk = (ThreadPoolExecutor) field(images, "diskCacheService");
        waitFor("requests in flight", () -> settled() && idle(imageSource) && idle(imageDisk), 5000);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // the next test's stand-in listens on the same port: no kept-alive connection to this one may be reused
        OkHttpUtils.getInstance().getOkHttpClient().connectionPool().evictAll();
        RestCreator.getClient().connectionPool().evictAll();
    }

    /** The activity built and shown, once the requests and loads it starts are done: screens build their views on a loader
     * thread, and the start's user refresh clears and rewrites the saved user on one. */
    protected static <T extends android.app.Activity> T shown(org.robolectric.android.controller.ActivityController<T> screen) {
        T activity = screen.setup().get();
        waitFor("what the screen loads", AppTestBase::settled);
        return activity;
    }

    /** No request in flight, and no screen loading on its own thread. */
    private static boolean settled() {
        return OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && RestCreator.getClient().dispatcher().runningCallsCount() == 0 && idle((ThreadPoolExecutor) ThreadManager.getNormalPool());
    }

    private static boolean idle(ThreadPoolExecutor pool) { return pool.getActiveCount() == 0 && pool.getQueue().isEmpty(); }

    /** A private field of a library object (Glide's image loaders). */
    private static Object field(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Runs the main looper until the condition holds: replies come back on OkHttp's threads. */
    protected static void waitFor(String what, BooleanSupplier done) {
        if (!waitFor(what, done, 10000)) fail("timed out waiting for " + what);
    }

    /** Runs the main looper for up to the given time, until the condition holds; a view not made yet counts as not yet. */
    protected static boolean waitFor(String what, BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));   // also draws frames
            try {
                if (done.getAsBoolean()) return true;
            } catch (NullPointerException notYet) {
                // the screen has not built that part yet
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /** What a browser gets at an address the app opens, through the same proxy; the H5 site's root page loads its "#route" by path. */
    protected static byte[] fetch(String url) throws IOException {
        try (java.io.InputStream in = URI.create(url.replaceFirst("#/?", "")).toURL().openStream()) {
            return in.readAllBytes();
        }
    }

    protected static String page(String url) throws IOException {
        return new String(fetch(url), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Taps the innermost clickable view under root that shows the text. */
    protected static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no tappable '" + text + "' in " + texts(root));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { View f = find(g.getChildAt(i), text); if (f != null) return f; }
        }
        return v.hasOnClickListeners() && texts(v).contains(text) ? v : null;
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
