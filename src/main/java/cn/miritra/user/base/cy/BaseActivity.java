/*
 * The static register here is also used by the fragment bases, so the activity and its fragments
 * subscribe the same way. Each of them drops its subscription in onDestroy.
 */
package cn.miritra.user.base.cy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * Activity基类: 依次调用 initData → 布局(getLayout) → initTitle → initView → initNet，
 * 并为子类的 onEvent* 方法注册 EventBus。
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * getLayout() 给出的内容视图，已放进 Activity 的内容区。
     */
    public View mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing comes first so that events posted from the init steps below reach this
        // activity's handlers.
        register(this);
        initData();
        Object layout = getLayout();
        // getLayout must return a View or an Integer layout id; anything else fails this cast. The
        // content frame is passed as parent only to resolve the layout's params, and
        // setContentView does the attaching.
        mContentView = layout instanceof View ? (View) layout
                : getLayoutInflater().inflate((Integer) layout, (ViewGroup) findViewById(android.R.id.content), false);
        setContentView(mContentView);
        initTitle();
        initView(savedInstanceState);
        initNet();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 注册 EventBus；没有 onEvent* 方法的页面 EventBus 不接受，不订阅即可。
     */
    public static void register(Object subscriber) {
        try {
            // EventBus throws on a second register and on a subscriber with no onEvent methods;
            // the check avoids the first and the catch swallows the second.
            if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            // 无订阅方法
        }
    }

    /**
     * 布局 id (Integer) 或 View
     */
    public abstract Object getLayout();

    /**
     * 布局之前读取 Intent 等数据
     */
    public void initData() {
    }

    public abstract void initTitle();

    public abstract void initView(Bundle savedInstanceState);

    /**
     * 视图就绪后请求网络
     */
    public void initNet() {
    }

    public AppCompatActivity getAppActivity() {
        return this;
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * bundle 作为 Intent 的 extras
     */
    public void startActivity(Class<?> clazz, Bundle bundle) {
        startActivity(new Intent(this, clazz).putExtras(bundle));
    }
}
