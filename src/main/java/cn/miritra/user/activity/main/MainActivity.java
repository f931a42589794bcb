/*
 * Runs the app's main tabbed screen. initData loads the tab items and registers for EventBus;
 * initViews needs those items and so must run after it. initViews builds the tab bar, shows tab 0,
 * and two seconds later runs the update check, the pending activity target and the login cache.
 * Tab 2 opens a popup; the other tabs are fragments created on first use and kept in fragments by
 * position. String events, onResume and onBackPressed switch tabs or open pages saved in SPUtils.
 */
package cn.miritra.user.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import cn.miritra.imageloader.ImageLoaderFactory;
import cn.miritra.titlebar.utils.TitleBarUtil;
import cn.miritra.user.R;
import cn.miritra.user.activity.CarShopFragment;
import cn.miritra.user.activity.home.ActivityAct;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.ActivitysData;
import cn.miritra.user.bean.JpushData;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.utils.GeneralUtils;
import cn.miritra.user.utils.LoginCacheUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.TargetInfoUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.pop.MainPop02;
import cn.miritra.views.tab.XTabLayout;
import cn.jpush.android.api.JPushInterface;

import com.miritra.welcome.MainTabAdapter;
import com.miritra.welcome.bean.BottomIconsBean;
import com.miritra.welcome.bean.BottomIconsItem;
import com.miritra.welcome.presenter.MainPresenter;
import com.google.analytics.tracking.android.EasyTracker;
import com.aldelia.base.BaseActivity;
import com.aldelia.base.utils.FragmentUtils;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

    public View mTabBg;
    public XTabLayout mTabLayout;
    public MainTabAdapter adapter;
    /**
     * Filled lazily by selectFragment; position 2 never gets an entry because that tab opens a
     * popup instead.
     */
    public Map<Integer, Fragment> fragments = new ArrayMap<>(4);
    /**
     * Starts at -1 so the first selectFragment(0) is not skipped by its same-position check.
     */
    public int mPosition = -1;

    public List<BottomIconsItem> tabItems;
    public String tabBg;


    /**
     * 退出时间
     */
    public long[] mHits = new long[2];

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_main;
    }

    @Override
    public void initData() {
        // 在activity中注册
        EventBus.getDefault().register(this);
        // 初始化 首页底部数据
        BottomIconsBean bottomIconsBean = MainPresenter.INSTANCE.getBottomIconsBean();
        // Server icons and their background are used only when the bean is marked to show;
        // otherwise tabBg stays null and no background image is loaded.
        if (bottomIconsBean != null && bottomIconsBean.isShow()) {
            tabBg = bottomIconsBean.getBackgroudImage();
            tabItems = bottomIconsBean.getBottomIcons();
        } else {
            tabItems = MainPresenter.INSTANCE.getBottomIcons(getAppActivity());
        }
        TitleBarUtil.setStatusTranslucent(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        mTabBg = findViewById(R.id.viewTabBg);
        mTabLayout = (XTabLayout) findViewById(R.id.tabLayout);
        adapter = new MainTabAdapter(getAppActivity(), tabItems);
        mTabLayout.setAdapter(adapter);

        mTabLayout.setOnItemClickListener((position, view) -> {
            // Tab 2 does not call selectFragment, so mPosition and the shown fragment stay
            // unchanged.
            if (position == 2) {
                openCarAide();
            } else {
                // 选中对应的item
                selectFragment(position);
            }
        });

        if (!TextUtils.isEmpty(tabBg)) ImageLoaderFactory.getInstance().displayImage(mTabBg, tabBg);

        // 初始化首页
        selectFragment(0);
        // 2s后处理其他
        mTabBg.postDelayed(new Runnable() {
            @Override
            public void run() {
                initDelay();
            }
        }, 2000);
    }

    private void initDelay() {
        updateApp();
        checkActivity();
        LoginCacheUtils.cache();
    }

    /**
     * 更新app
     */
    private void updateApp() {
        String userToken = SPUtils.getUserInfo().user_token;
        // The push registration id is sent only for a logged-in user; the update check runs either
        // way.
        if (!TextUtils.isEmpty(userToken)) {
            pushJpushId();
        }
        GeneralUtils.getInstance().updateApp(this, 1000, false);
    }

    private void pushJpushId() {
        String id = JPushInterface.getRegistrationID(this);
        if (!TextUtils.isEmpty(id)) {
            JpushData.sendPushId(id);
        }
    }

    /**
     * 检测是否开启
     */
    private void checkActivity() {
        // The saved item's target id and type are copied into both id fields and both type fields
        // of an IndexTopicItems before resolving the intent.
        if (SPUtils.getBoolean(Keys.is_click_activity, false)) {
            ActivitysData.DataBean.ItemsBean itemsData = SPUtils.getObject(Keys.activity_item, ActivitysData.DataBean.ItemsBean.class);
            if (itemsData != null) {
                IndexTopicItems items = new IndexTopicItems();
                items.target_global_id = items.targetId = itemsData.targetId;
                items.target_type = items.targetType = itemsData.targetType;

                if (TargetInfoUtils.isNeedLogin(items) && !StringUtils.isLogin()) {
                    // Returning here also skips the analytics tag and the home pop info below.
                    OPUtil.startActivity(LoginActivity.class);
                    return;
                }
                Intent intent = new Intent();
                TargetInfoUtils.getIntent(intent, items, this);
                // The page is started only if some activity can handle the built intent.
                if (TargetInfoUtils.isIntentAvailable(this, intent)) {
                    startActivity(intent);
                }
            }
        }
        EasyTracker.getInstance(this).set("&cd", "首页");
        // 处理首页弹出信息的跳转
        String info = SPUtils.getString(Keys.homePopInfo, "");
        if (StringUtils.isEmpty(info)) return;

        // 清空已处理的信息
        SPUtils.putString(Keys.homePopInfo, "");

        startActivity(new Intent(this, ActivityAct.class).putExtra("info", info));
    }

    /**
     * 选中对应的fragment
     */
    private void selectFragment(int position) {
        // Selecting the current tab again does nothing.
        if (mPosition == position) return;
        mPosition = position;
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new MainFmt01();
                    break;
                case 1:
                    fragment = new CarShopFragment();
                    // Only the position 1 fragment gets an argument bundle.
                    Bundle args = new Bundle();
                    args.putString("CarShopFragment", "CarShopFragment");
                    fragment.setArguments(args);
                    break;
                case 3:
                    fragment = new MainFmt03();
                    break;
                case 4:
                    fragment = new MainFmt04();
                    break;
            }
            // Later selections of this position reuse the same fragment instance.
            fragments.put(position, fragment);
        }
        FragmentUtils.changeFragment(getSupportFragmentManager(), R.id.flContainer, fragment);
    }

    /**
     * 弹出爱车小屋
     */
    private void openCarAide() {
        try {
            // 无网络时不打开
            if (!(NetworkUtils.isConnected(MainActivity.this))) {
                TSUtil.show("网络中断，请检查网络");
                return;
            }
            MainPop02 pop = new MainPop02(MainActivity.this);
            // On dismiss the tab bar's current item is moved back to adapter.getLastPosition().
            pop.setOnDismissListener(() -> mTabLayout.setCurrent(adapter.getLastPosition()));

            pop.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开详情对应的H5
     */
    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a goods id saved while another screen was on top opens on
        // return.
        openGoodIdH5();
    }

    private void openGoodIdH5() {
        String goods_h5_id = SPUtils.getString(Keys.goodsId_h5, "");
        if (!StringUtils.isEmpty(goods_h5_id)) {
            // 删除id
            SPUtils.putString(Keys.goodsId_h5, "");
            OPUtil.startGoodsDetail(getAppActivity(), goods_h5_id);
        }
    }


    @Override
    public void onBackPressed() {
        // Back on any other tab goes to tab 0 and does not count toward exiting.
        if (mPosition != 0) {
            updatePosition(0);
            return;
        }
        // 重写回退|非第一个页面需要跳转到第一页
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - 2000)) {
            UIUtils.exit();
        } else {
            TSUtil.show("再按一次退出爱车小屋");
        }
    }

    /**
     * Delivered on the main thread by EventBus for any posted String; unknown strings are ignored.
     */
    public void onEventMainThread(String event) {
        if ("mainCategory".equals(event)) {
            updatePosition(1);
        } else if ("openCarAide".equals(event)) {
            openCarAide();
        } else if ("mainStore".equals(event)) {
            // a tab made now applies the saved service itself; a second refresh would drop it
            boolean made = fragments.containsKey(3);
            updatePosition(3);
            // The cast relies on selectFragment storing a MainFmt03 under position 3.
            if (made) ((MainFmt03) fragments.get(3)).refreshData();
        }
    }

    private void updatePosition(int position) {
        // The tab bar highlight is moved first, then the fragment, because selectFragment alone
        // does not change the tab bar.
        mTabLayout.setCurrent(position);
        selectFragment(position);
    }

}
