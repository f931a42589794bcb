/*
 * Home-screen fragment that shows a two-column staggered feed. A refresh rebuilds the header rows
 * and resets paging, and each load-more appends one page of "also like" goods. Scroll deltas feed
 * totalDy, which fades the title bar in and shows a back-to-top button; tapping that button
 * scrolls to position 0 through smoothMoveToPosition, and the scroll listener finishes the move.
 * EventBus events update the city label, the saved home city and the cached car info. After the
 * first successful header load, the car-info popup is shown once. Registering in onCreate is
 * paired with unregistering in onDestroy.
 */
package cn.miritra.user.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.activity.SearchDiscAct;
import cn.miritra.user.activity.car.CarChooseCity;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.adapter.normal.Main01Adapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.AlsoLikeResponse;
import cn.miritra.user.bean.LocationBean;
import cn.miritra.user.bean.Main01Response;
import cn.miritra.user.bean.main01.AlsoLikeGoods;
import cn.miritra.user.bean.main01.QueryDatasUtils;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.presenter.CarPresenter;
import cn.miritra.user.presenter.base.CommNetListener;
import cn.miritra.user.utils.LocationManager;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.ScanUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.pop.MainHeadPop;

import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.XRecyclerView;

import contactpicker.Contact;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MainFmt01 extends BaseFragment implements View.OnClickListener {
    /**
     * Running sum of every dy reported by onScrolled, so it tracks the feed's offset from the top;
     * only the back-to-top tap resets it to 0.
     */
    public int totalDy = 0;
    /**
     * Pixel threshold for showing the back-to-top button, e.g. a 2000 px screen gives 8000 px.
     */
    public int h4;
    public RelativeLayout rl_head;
    public View mView;
    public TextView tv_city;
    public String city;
    /**
     * Stays true until the car-info popup has been requested once; a restored fragment starts
     * false so the popup is not shown again.
     */
    public boolean isFirst = true;
    public XRecyclerView mRcyView;
    public Main01Adapter mAdapter;
    public StaggeredGridLayoutManager mLayoutManager;
    public List<BaseBean> mDatas;
    public LoadingAndRetryManager mLoadingAndRetryManager;
    public CarInfoBean carInfoBean;
    /**
     * Height of the child measured on the first scroll; 0 until then, which makes the title bar
     * jump straight to full opacity.
     */
    public int lHeight;
    public View headView;
    public ImageView iv_top;
    /**
     * Cleared after the first delayed dismiss is posted, so at most one auto-dismiss timer is ever
     * scheduled.
     */
    public boolean isColosePop = true;
    public LocationManager mManager;
    /**
     * Page number kept as a string, in the form passed to getMoreAlsoLike; every header reload
     * resets it to "1".
     */
    public String nextPage = "1";
    public boolean hasNextPage = true;
    public CarPresenter carPresenter = new CarPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Checked before super.onCreate so the flag already reflects a restore when the rest of
        // the setup runs.
        if (savedInstanceState != null) {
            isFirst = false;
        }
        super.onCreate(savedInstanceState);
        // Subscribes the three onEventMainThread methods below; onDestroy must unregister, or the
        // bus keeps this fragment alive.
        EventBus.getDefault().register(this);
        mManager = new LocationManager(mContext);
        // 返回顶部按钮的显示阈值：屏幕高度的4倍
        h4 = PhoneUtils.getMobileHeight(UIUtils.getContext()) * 4;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept in mView because onViewCreated looks up every child through it rather
        // than through its parameter.
        return mView = ((UIUtils.inflate(R.layout.refresh_lv_layout)));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRcyView = mView.findViewById(R.id.xrecyce_view);
        rl_head = mView.findViewById(R.id.rl_head_tab);
        mView.findViewById(R.id.tv_left).setOnClickListener(this);
        mView.findViewById(R.id.tv_scan).setOnClickListener(this);
        mView.findViewById(R.id.tv_right).setOnClickListener(this);
        tv_city = mView.findViewById(R.id.tv_city);
        tv_city.setOnClickListener(this);
        iv_top = mView.findViewById(R.id.iv_top);
        setTitlePadding(rl_head);
        iv_top.setOnClickListener(this);
        initRecycView();
        // The header data is fetched each time the view is created, after the adapter and
        // listeners exist to receive it.
        fromNet();
    }

    private void initRecycView() {
        // 设置城市
        String homeCity = SPUtils.getString(Keys.homeCity, "");
        // With no saved home city, location is started and its result arrives later as a
        // LocationBean event; the chosen-city value is cleared at the same time.
        if (TextUtils.isEmpty(homeCity)) {
            mManager.startLocation();
            SPUtils.putString(Keys.chooseCity, "");
        } else {
            tv_city.setText(homeCity);
        }

        // On first creation mDatas is still null; rows reach the adapter later through clear and
        // addAll.
        mAdapter = new Main01Adapter(mDatas, getActivity());
        // Two vertical spans; the position lookups below return one entry per span, and only span
        // 0 is used.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(mLayoutManager);

        mRcyView.setPullLoadEnable(true);
        mRcyView.setAdapter(mAdapter);
        mRcyView.setOnRefreshHeaderLisenterHeight(new XRecyclerView.OnRefreshHeaderLisenterHeight() {
            @Override
            public void isRefreshHeaderShow(boolean shwo) {
                if (rl_head == null)
                    return;
                // The title bar is hidden while the pull-refresh header shows and restored
                // afterwards; visibility is only set when it actually changes.
                if (shwo) {
                    if (rl_head.getVisibility() == View.VISIBLE)
                        rl_head.setVisibility(View.GONE);
                } else {
                    if (rl_head.getVisibility() == View.GONE)
                        rl_head.setVisibility(View.VISIBLE);
                }
            }
        });
        mRcyView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-refresh reloads only the header request, and its success handler resets
                // paging.
                fromNet();
            }

            @Override
            public void onLoadMore() {
                // Requests the page stored by the last "also like" response, or "1" after a header
                // reload.
                ajson.getMoreAlsoLike(nextPage);
            }
        });
        mRcyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This is the second stage of smoothMoveToPosition. Once a scroll toward an
                // off-screen target stops, the target is on screen but not aligned, so the list is
                // scrolled by its top. For example, with mIndex 10 and first visible 7, child 3's
                // top is used.
                if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    move = false;
                    int mIndex = MainFmt01.this.mIndex;
                    int[] firstPositions = mLayoutManager.findFirstVisibleItemPositions(null);
                    int firstItem = firstPositions.length > 0 ? firstPositions[0] : -1;
                    if (firstItem != -1) {
                        int n = mIndex - firstItem;
                        if (0 <= n && n < mRcyView.getChildCount()) {
                            int top = mRcyView.getChildAt(n).getTop();
                            mRcyView.smoothScrollBy(0, top);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // For example, with h4 at 8000, the button appears once totalDy reaches 8000 and
                // hides again below it.
                if (totalDy >= h4) {
                    if (iv_top.getVisibility() != View.VISIBLE)
                        iv_top.setVisibility(View.VISIBLE);
                } else {
                    if (iv_top.getVisibility() != View.GONE)
                        iv_top.setVisibility(View.GONE);
                }
                if (headView == null) {
                    // 获取布局头高度
                    headView = recyclerView.getChildAt(2);
                    if (headView != null)
                        lHeight = headView.getHeight();
                }


                // title滑动改变透明色
                rl_head.setBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
                if (totalDy < lHeight) {
                    // Example: lHeight 600 and totalDy 150 give rate 0.25 and alpha 63; from 600
                    // on, alpha stays at 255.
                    float rate = new Float(totalDy) / new Float(lHeight);
                    int alpha = (int) (255 * rate);
                    rl_head.getBackground().setAlpha(alpha);
                } else {
                    rl_head.getBackground().setAlpha(255);
                }
                // At or above the top, a transparent drawable replaces the colour, overriding the
                // alpha set just before.
                if (totalDy <= 0) {
                    rl_head.setBackgroundResource(R.drawable.trans);
                }

            }
        });

        mRcyView.setBackgroundColor(getResources().getColor(R.color.bg_app));
        // 加载框和重试框
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(mRcyView, new OnLoadingAndRetryListener() {
            /**
             * 自定义错误布局中的子控件点击事件
             *
             * @param loadingAndRetryLayout
             */
            @Override
            public void setRetryEvent(View loadingAndRetryLayout) {
                // The retry button shows the loading view and then repeats the header request.
                View btn_retry = loadingAndRetryLayout.findViewById(R.id.id_btn_retry);
                btn_retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingAndRetryManager.showLoading();
                        fromNet();
                    }
                });
            }
        });

        // Content is shown immediately; the loading view appears only after a retry tap.
        mLoadingAndRetryManager.showContent();
    }

    private void fromNet() {
        // 获取数据
        ajson.indexIndex();
    }

    @Override
    public void netRequestFialed() {
        // On failure both indicators stop and load-more is disabled; the next success re-enables
        // it from hasNextPage.
        mRcyView.stopRefresh();// 获取数据后改变状态
        mRcyView.stopLoadMore();
        mRcyView.setPullLoadEnable(false);
    }

    public Main01Response mainRespBean;

    @Override
    public void netRequestSuccessed(String url, Object bean) {
        // onDestroy nulls mAdapter, so responses that arrive after teardown are dropped here.
        if (mAdapter == null)
            return;
        mLoadingAndRetryManager.showContent();
        if (bean instanceof Main01Response) {
            mainRespBean = (Main01Response) bean;
            // 头部数据
            mDatas = QueryDatasUtils.getHeadData(mainRespBean);
            mAdapter.clear();
            mAdapter.setRespBean(mainRespBean);
            nextPage = "1";
            hasNextPage = true;
            mAdapter.addAll(mDatas);
            // Car info is requested only on the first header load; later refreshes skip it.
            if (isFirst) {
                // 首页显示车的信息
                carPresenter.carInfoDetail(new CommNetListener<CarInfoBean>() {
                    @Override
                    public void onResponse(final CarInfoBean carInfoBean) {
                        MainFmt01.this.carInfoBean = carInfoBean;
                        final MainHeadPop pop = new MainHeadPop(getActivity(), carInfoBean);
                        pop.show(rl_head);
                        if (isColosePop) {
                            isColosePop = false;
                            UIUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pop.dismiss();
                                }
                            }, 3 * 1000L);
                        }
                        // The fetched car info is cached so other screens and later taps can reuse
                        // it.
                        SPUtils.saveObject(Keys.carInfoBean, carInfoBean);
                    }
                });
                isFirst = false;
            }

        } else if (bean instanceof AlsoLikeResponse) {
            AlsoLikeResponse bean1 = (AlsoLikeResponse) bean;
            AlsoLikeGoods goods = bean1.data.alsoLikeGoods;
            List<BaseBean> datas = QueryDatasUtils.handleData(goods);
            // 底部根据分页数据
            mAdapter.addAll(datas);

            // Stores the server's next page and more-pages flag, which the lines at the end of
            // this method apply.
            nextPage = goods.nextPage + "";
            hasNextPage = goods.hasNextPage;
        }
        // 显示完数据调用
        mRcyView.stopRefresh();// 获取数据后改变状态
        mRcyView.stopLoadMore();
        // Load-more stays enabled only while the last response reported further pages.
        mRcyView.setPullLoadEnable(hasNextPage);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_city:
                startActivity(new Intent(UIUtils.getContext(), CarChooseCity.class).putExtra("name", "data"));
                break;
            case R.id.tv_scan:
                ScanUtil.scanCode(getFragment());
                break;
            case R.id.tv_left:
                // 设置头部按钮是否要登录才能操作
                if (!StringUtils.isLogin()) {
                    // 去登录
                    OPUtil.startActivity(LoginActivity.class);
                    // Breaking inside the if leaves the switch, so a logged-out tap opens login
                    // and never shows the popup.
                    break;
                }
                // A cached carInfoBean is shown at once; otherwise it is fetched, cached and then
                // shown.
                if (carInfoBean != null) {
                    new MainHeadPop(getActivity(), carInfoBean).show(rl_head);
                } else {
                    carPresenter.carInfoDetail(new CommNetListener<CarInfoBean>() {
                        @Override
                        public void onResponse(CarInfoBean carInfoBean) {
                            MainFmt01.this.carInfoBean = carInfoBean;
                            SPUtils.saveObject(Keys.carInfoBean, carInfoBean);
                            new MainHeadPop(getActivity(), carInfoBean).show(rl_head);
                        }
                    });
                }
                break;
            case R.id.tv_right:
                intent = new Intent(getActivity(), SearchDiscAct.class);
                intent.putExtra("state", 1);
                if (mainRespBean != null) {
                    // The routing key is added only once a header response has arrived.
                    intent.putExtra(Keys.routingkey, mainRespBean.data.routingKey);
                }
                startActivity(intent);
                break;
            case R.id.iv_top:
                // Sets the target read by the scroll listener if smoothMoveToPosition needs a
                // second stage.
                mIndex = 0;
                mRcyView.stopScroll();
                smoothMoveToPosition(mIndex);
                iv_top.setVisibility(View.GONE);
                // Reset because the list is heading to the top; new deltas rebuild the value from
                // 0.
                totalDy = 0;
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the scan request code is parsed; other results go only to
        // super.
        if (requestCode == ScanUtil.SCANNIN_GREQUEST_CODE && resultCode == Activity.RESULT_OK) {
            //处理扫描结果
            ScanUtil.parseScan(mContext, data);
        }

    }

    /**
     * Target position of a pending move, and whether the scroll listener still has to align it
     * once scrolling stops.
     */
    public int mIndex = 0;
    public boolean move = false;

    private void smoothMoveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int[] firstVisiblePositionW = mLayoutManager.findFirstVisibleItemPositions(null);
        int[] lastVisiblePositionW = mLayoutManager.findLastVisibleItemPositions(null);
        int firstVisiblePosition = firstVisiblePositionW.length > 0 ? firstVisiblePositionW[0] : -1;
        int lastVisiblePosition = lastVisiblePositionW.length > 0 ? lastVisiblePositionW[0] : -1;
        //然后区分情况
        if (n <= firstVisiblePosition) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRcyView.smoothScrollToPosition(n);
        } else if (n <= lastVisiblePosition) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRcyView.getChildAt(n - firstVisiblePosition).getTop();
            mRcyView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRcyView.smoothScrollToPosition(n);
            // The target is only brought onto screen here; the flag asks the scroll listener to
            // align it when idle.
            move = true;
        }
    }

    // 首页定位
    public void onEventMainThread(LocationBean bean) {
        // Zero coordinates together with an empty city count as a failed fix; only the failure
        // flag is saved.
        if (bean.latitude == 0 && bean.longitude == 0 && StringUtils.isEmpty(bean.city)) {
            SPUtils.putBoolean(Keys.isLocationSucceed, false);
        } else {
            city = bean.city;
            tv_city.setText(city);
            String province = bean.province;
            // 设置城市
            SPUtils.putString(Keys.city, province + "." + city);
            SPUtils.putString(Keys.homeCity, city);
            SPUtils.putBoolean(Keys.isLocationSucceed, true);
        }
    }

    public void onEventMainThread(String msg) {
        // Only the "change" message refetches car info, which updates the field and the cache
        // without showing the popup; errors are ignored.
        if ("change".equals(msg)) {
            carPresenter.carInfoDetail(new CommNetListener<CarInfoBean>() {
                @Override
                public void onResponse(CarInfoBean carInfoBean) {
                    MainFmt01.this.carInfoBean = carInfoBean;
                    SPUtils.saveObject(Keys.carInfoBean, carInfoBean);
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }

    public void onEventMainThread(Contact carInfoBean) {
        // The contact's name becomes the home city and label, and its areaId becomes the
        // chosen-city value.
        SPUtils.putString(Keys.homeCity, carInfoBean.getName());
        tv_city.setText(carInfoBean.getName());
        SPUtils.putString(Keys.chooseCity, carInfoBean.areaId);
    }

    @Override
    public void initEasyTracker() {
        StringUtils.easyTracker(getActivity(), "首页");
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from touching views during teardown; nulling the
        // adapter also makes late responses return early.
        EventBus.getDefault().unregister(this);
        if (mManager != null) {
            mManager.stopLocation();
            mManager = null;
        }
        if (mAdapter != null && mAdapter instanceof Main01Adapter) {
            mAdapter.onDestroy();
            mAdapter = null;
        }
        super.onDestroy();
    }
}
