/*
 * Shows a list of stores that can be filtered by city, service and sort order, starting from the
 * device location. The location comes either from saved preferences or as an EventBus
 * LocationBean, and it leads to a city-list request through ajson. That response fills the shared
 * ShopListRequest with the first city, the coordinates and the service id, then starts a refresh;
 * store pages come back as CarServiceBean and fill the adapter page by page. The three filter tabs
 * open popups that edit the same request and refresh again. A side location bar relocates on tap,
 * slides into view, and slides back out after a three-second scheduled countdown.
 */
package cn.miritra.user.activity.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.activity.car.carservice.OnItemClickLinstener;
import cn.miritra.user.activity.shop.ServerStoreAct;
import cn.miritra.user.activity.shop.ShopMapAct;
import cn.miritra.user.adapter.normal.Main04Adapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.LocationBean;
import cn.miritra.user.bean.store.CarServiceBean;
import cn.miritra.user.bean.store.CarServiceItem;
import cn.miritra.user.bean.store.CityItem;
import cn.miritra.user.bean.store.ShopLeftData;
import cn.miritra.user.bean.store.ShopListRequest;
import cn.miritra.user.bean.store.ShopServiceTabResp;
import cn.miritra.user.bean.store.TabCityResponse;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.LocationManager;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.pop.ServiceSortPop;
import cn.miritra.user.view.pop.ShopMainPop;
import cn.miritra.user.view.pop.ShopServicePop;

import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.XRecyclerView;

import contactpicker.Contact;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainFmt03 extends BaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener {
    public Activity mContext;
    /**
     * Index of the highlighted city in cityList; the city popup opens on it, and refresh puts it
     * back to 0.
     */
    public int selectedCity = 0;
    /**
     * Index into sorts for the chosen sort order; 0 also lets the city-list response apply sort
     * type 10.
     */
    public int selectedSort = 0;
    /**
     * lSePo and rSePo hold the left and right positions last picked in the service popup so it can
     * reopen on them; they start at -1, and refresh sets them back to -1.
     */
    public int lSePo = -1;
    public int rSePo = -1;
    public List<CityItem> cityList;
    /**
     * The one request object that the city, service and sort choices and the paging all edit
     * before each store-list call; initDatas creates it only when it is still null.
     */
    public ShopListRequest request;
    public Main04Adapter mAdapter;
    public CarServiceBean shopBean;
    /**
     * Cached service tree; while it is null or empty, clicking the service tab fetches it again
     * instead of opening the popup.
     */
    public List<ShopLeftData> services;

    public View mHeadLoca;
    public XRecyclerView mRcv;
    public TextView mRb01;
    public TextView mRb02;
    public TextView mRb03;
    public LinearLayout mLL01;
    public LinearLayout mLL02;
    public LinearLayout mLL03;
    public String mapLat;
    public String mapLon;
    public String address;
    public String[] sorts;
    public FrameLayout mFLContent;
    public TextView mTvLeft;
    public LoadingAndRetryManager mLoadingAndRetryManager;
    public String serviceId;
    public String title;
    public ImageView mIvLocationInfo;
    /**
     * True while the location bar is slid into view; it picks the text and branch used by the
     * location-bar click and its animation.
     */
    public boolean isShowAll = false;
    /**
     * Makes only the first successful location result load the city list; later fixes just update
     * the coordinates and address.
     */
    public boolean isFirstLocation = true;
    public TextView mTvLocationInfo;
    public ObjectAnimator rotateAni;
    public LinearLayout mLlocation;
    public int mScreenWidth;
    /**
     * Stays true until the switch-city dialog has been shown once, so a later fix can still offer
     * the switch if the cities matched before.
     */
    public boolean isFirstClick = true;
    /**
     * Runs the delayed hide of the location bar; each shutDownLocation replaces it, so only the
     * newest countdown can fire.
     */
    public ScheduledExecutorService mPool;
    /**
     * Delay in seconds before the shown location bar slides back out.
     */
    public static final int TIME = 3;
    public ShotDownLocaRunnable mTask;
    public boolean isFirst = true;
    public LocationManager manager;

    @Override
    public void initEasyTracker() {
        StringUtils.easyTracker(getActivity(), "门店");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for the onEventMainThread handlers below to receive location and
        // city-chooser events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        manager = new LocationManager(mContext);
        // Starts locating early only when no earlier fix has been recorded and the network is up;
        // initDatas makes the same check again later.
        if (!SPUtils.getBoolean(Keys.isLocationSucceed, false) && PhoneUtils.isNetworkConnected(mContext)) {
            manager.startLocation();
        }
    }

    /**
     * Runs on the scheduler's worker thread, so it touches no views and only sends an empty
     * message for the handler to do the hiding.
     */
    public class ShotDownLocaRunnable implements Runnable {
        @Override
        public void run() {
            LG.e("执行");
            handler.obtainMessage().sendToTarget();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.main_shop_v4, null);
        findViews(mRoot);
        return mRoot;
    }

    /**
     * Built with the no-argument constructor, so it works on the looper of the thread that creates
     * the fragment; any message it gets marks the bar hidden and slides it out.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isShowAll = false;
            showLocation(false);
        }
    };


    /**
     * Binds the tab, list and location-bar views and routes all their clicks to onClick; the
     * pull-to-refresh and load-more callbacks come back to onRefresh and onLoadMore.
     */
    private void findViews(View mRoot) {
        setTitlePadding(mRoot.findViewById(R.id.m_fl_title));
        mLlocation = (LinearLayout) mRoot.findViewById(R.id.ll_location);
        mTvLocationInfo = (TextView) mRoot.findViewById(R.id.tv_location_info);
        mIvLocationInfo = (ImageView) mRoot.findViewById(R.id.iv_location_info);
        mHeadLoca = mRoot.findViewById(R.id.iv_location);
        mRcv = (XRecyclerView) mRoot.findViewById(R.id.id_rcyview);
        mRb01 = (TextView) mRoot.findViewById(R.id.tv_01);
        mRb02 = (TextView) mRoot.findViewById(R.id.tv_02);
        mRb03 = (TextView) mRoot.findViewById(R.id.tv_03);
        mLL01 = (LinearLayout) mRoot.findViewById(R.id.ll_01);
        mLL02 = (LinearLayout) mRoot.findViewById(R.id.ll_02);
        mLL03 = (LinearLayout) mRoot.findViewById(R.id.ll_03);
        mFLContent = (FrameLayout) mRoot.findViewById(R.id.fm_content);
        mTvLeft = (TextView) mRoot.findViewById(R.id.tv_left);
        mLL01.setOnClickListener(this);
        mLL02.setOnClickListener(this);
        mLL03.setOnClickListener(this);
        mHeadLoca.setOnClickListener(this);
        mLlocation.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mRcv.setLoadingListener(this);

        // The back button is shown only when this fragment sits inside ServerStoreAct, where
        // tv_left finishes that activity.
        if (mContext instanceof ServerStoreAct) {
            mTvLeft.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initDatas() {
        // The countdown task is created here, so shutDownLocation relies on initDatas having run
        // first.
        mTask = new ShotDownLocaRunnable();
        // 创建请求参数对象
        if (request == null) {
            request = new ShopListRequest();
        }
        mScreenWidth = PhoneUtils.getMobileWidth(getContext());

        // 加载的视图管理
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(mRcv, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                ((TextView) retryView.findViewById(R.id.m_tv_name)).setText("获取数据失败," + "点击屏幕刷新");
                View tvRetry = retryView.findViewById(R.id.id_btn_retry);
                tvRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!PhoneUtils.isNetworkConnected(mContext))
                            return;

                        if (SPUtils.getBoolean(Keys.isLocationSucceed, false)) {
                            mapLat = SPUtils.getLocationInfo().latitude + "";
                            mapLon = SPUtils.getLocationInfo().longitude + "";
                            address = SPUtils.getLocationInfo().address;
                            ajson.getCityList();
                        } else {
                            manager.startLocation();
                        }

                    }
                });

            }

            @Override
            public View generateEmptyLayout() {
                View inflate = View.inflate(mContext, R.layout.act_order_empty, null);
                TextView tvContent = (TextView) inflate.findViewById(R.id.id_tv_content);
                tvContent.setText("暂无门店");
                ImageView ivLoading = (ImageView) inflate.findViewById(R.id.id_iv_loading);
                ivLoading.setImageResource(R.drawable.null_data_pic2x);
                return inflate;
            }

        });
        mLoadingAndRetryManager.showLoading();
        // The adapter starts with no data and is filled by addAll when store pages arrive.
        mAdapter = new Main04Adapter(null, R.layout.item_main04_v1, mContext);
        mAdapter.setAct(mContext);
        mRcv.setLayoutManager(new LinearLayoutManager(mContext));
        mRcv.setAdapter(mAdapter);
        // 允许加载
        mRcv.setPullLoadEnable(true);
        sorts = UIUtils.getStringArray(R.array.servicesort);
        mRb02.setText("全部门店");
        mRb03.setText("离我最近");
        // Runs after the adapter and list are set up because refreshData may start a list refresh
        // at once.
        refreshData();
        // A zero-duration animation moves the location bar almost off the right edge at once,
        // leaving a strip of about 55 dp showing as its starting hidden state.
        ObjectAnimator ani = ObjectAnimator.ofFloat(mLlocation, "translationX", 0F, mScreenWidth - UIUtils.dip2px(55));
        ani.setDuration(0);
        ani.start();
        // Shows retry without network but does not return, so the location or city-list step below
        // still runs.
        if (!PhoneUtils.isNetworkConnected(mContext)) {
            mLoadingAndRetryManager.showRetry();
        }
        if (SPUtils.getBoolean(Keys.isLocationSucceed, false)) {
            mapLat = SPUtils.getLocationInfo().latitude + "";
            mapLon = SPUtils.getLocationInfo().longitude + "";
            address = SPUtils.getLocationInfo().address;
            ajson.getCityList();
        } else {
            manager.startLocation();
        }
    }

    public void refreshCity() {
        ajson.getCityList();
    }

    /**
     * A city chosen in the city chooser. Home, registered before this tab, has already saved it
     * as the chosen city, so the reloaded city list starts from it.
     */
    public void onEventMainThread(Contact contact) {
        refreshCity();
    }

    /**
     * Applies a service filter handed over through preferences: the stored id and title are used
     * once and cleared, and the list reloads only when the id differs from the current one. When
     * no id is waiting, any service filter still set on the request is dropped and the list
     * reloads; a new request with no service id reloads nothing.
     */
    public void refreshData() {
        // 1.获取缓存的
        String tempServiceId = SPUtils.getString("shop_serviceId", "");
        title = SPUtils.getString("shop_serviceTitle", "");
        if (mRb02 != null) {
            mRb02.setText("全部门店");
            if (!StringUtils.isEmpty(title)) {
                mRb02.setText(title);
            }
        }
        // Resets all tabs to their idle look before a possible reload.
        initTab();
        //1.优先显示 分类跳进来的
        if (!TextUtils.isEmpty(tempServiceId)) {
            SPUtils.putString("shop_serviceId", "");
            SPUtils.putString("shop_serviceTitle", "");
            if (request != null && !tempServiceId.equals(serviceId)) {
                serviceId = tempServiceId;
                request.serviceId = tempServiceId;
                mRcv.autoRefresh(UIUtils.dip2px(50));
            }
        } else {
            if (request != null && !TextUtils.isEmpty(request.serviceId)) {
                serviceId = "";
                request.serviceId = "";
                mRcv.autoRefresh(UIUtils.dip2px(50));
            }
        }
    }

    /**
     * 定位结果
     */
    public void onEventMainThread(LocationBean bean) {
        // A result with both coordinates at 0 and no city counts as a failed fix, which records
        // the failure and shows the retry view.
        if (bean.latitude == 0 && bean.longitude == 0 && StringUtils.isEmpty(bean.city)) {
            SPUtils.putBoolean(Keys.isLocationSucceed, false);
            mLoadingAndRetryManager.showRetry();
        } else {
            SPUtils.putBoolean(Keys.isLocationSucceed, true);
            mapLat = bean.latitude + "";
            mapLon = bean.longitude + "";
            // The city key is stored as province and city joined by a dot, for example province P
            // and city C give "P.C".
            SPUtils.putString(Keys.city, bean.province + "." + bean.city);
            SPUtils.putString(Keys.homeCity, bean.city);
            address = bean.address;
            if (isFirstLocation) {
                ajson.getCityList();
                isFirstLocation = false;
            }
            //第一次定位成功，弹出是否切换
            if (isFirstClick) {
                String locationCity = SPUtils.getString(Keys.homeCity, "");
                String chooseCity = SPUtils.getString(Keys.chooseUsedCity, "");
                LG.e("locationCity=================" + locationCity);
                LG.e("chooseCity=================" + chooseCity);
                // The dialog appears only when both the located city and the chosen city are known
                // and differ; if they are equal, isFirstClick stays true and a later fix checks
                // again.
                if (!StringUtils.isEmpty(locationCity) && !StringUtils.isEmpty(chooseCity) && !locationCity.equals(chooseCity)) {
                    new NormalDialg(mContext, "", "切换", "不切换") {
                        @Override
                        public void afterOkClick() {
                            // Choosing to switch clears both stored chosen-city values before
                            // reloading the city list.
                            SPUtils.putString(Keys.chooseCity, "");
                            SPUtils.putString(Keys.chooseUsedCity, "");
                            ajson.getCityList();
                        }

                        @Override
                        public SpannableString setDialogTitleSpannable() {
                            SpannableString spannableString = new SpannableString("您当前位置为" + locationCity + ",是否切换到当前位置");
                            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            return spannableString;
                        }

                        @Override
                        public SpannableString setExtraTitleSpannable() {
                            SpannableString spannableString = new SpannableString("切换城市");
                            spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            return spannableString;
                        }
                    }.show();
                    isFirstClick = false;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click first resets the three tabs, so only the tab just clicked is drawn in the
        // primary color with the other arrow; each popup resets them again when dismissed.
        initTab();
        switch (v.getId()) {
            case R.id.ll_01://选择城市
                showImg(mRb01, R.mipmap.hongsanjiao_xia);
                setTextColor(mRb01, R.color.colorPrimary);
                showCitys();
                break;
            case R.id.ll_02://选择服务
                showImg(mRb02, R.mipmap.hongsanjiao_xia);
                setTextColor(mRb02, R.color.colorPrimary);
                if (services != null && services.size() != 0) {
                    showServices();
                } else {
                    ajson.getRootService();
                }
                break;
            case R.id.ll_03://选择排序方式
                showImg(mRb03, R.mipmap.hongsanjiao_xia);
                setTextColor(mRb03, R.color.colorPrimary);
                showSorts();
                break;
            case R.id.iv_location://查看地图
                // Passes the stores loaded so far to the map screen under the extra key "data".
                ArrayList<CarServiceItem> datas = (ArrayList<CarServiceItem>) mAdapter.getDatas();
                Intent intent = new Intent(mContext, ShopMapAct.class);
                intent.putExtra("data", datas);
                startActivity(intent);
                break;
            case R.id.ll_location:
                // When the bar is already shown, its pending hide is cancelled. mPool is always
                // set by then, because the bar only becomes shown through showLocation(true),
                // which calls shutDownLocation. When the bar is hidden, the location manager is
                // given the context again if it has lost it.
                if (isShowAll) {
                    canleShutDown();
                } else {
                    if (manager.getContext() == null)
                        manager.reInit(mContext);
                }
                //先启动定位
                manager.startLocation();
                //再自转
                rotateAni = ObjectAnimator.ofFloat(mIvLocationInfo, "rotation", 0F, 90F, 180F, 270F, 360F);
                rotateAni.setDuration(1000);
                rotateAni.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mLlocation.setEnabled(false);
                        if (isShowAll) {
                            mTvLocationInfo.setText("当前地址：定位中...");
                        } else {
                            mTvLocationInfo.setText("当前地址：" + (StringUtils.isEmpty(address) ? "请检查是否联网或开启定位权限" : address));
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (isShowAll) {
                            //执行完动画设置新的文字
                            mTvLocationInfo.setText("当前地址：" + (StringUtils.isEmpty(address) ? "请检查是否开启定位权限" : address));
                            mLlocation.setEnabled(true);
                            shutDownLocation();
                        } else {
                            isShowAll = true;
                            showLocation(true);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                rotateAni.start();
                break;
            case R.id.tv_left:
                mContext.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出全部的城市
     */
    private void showCitys() {
        if (cityList == null || cityList.size() == 0) {
            TSUtil.show("请求出错，请稍后再试");
            return;
        }
        ShopMainPop mainPop = new ShopMainPop(mContext, cityList) {
            @Override
            public void onDismissTodo() {
                initTab();
            }
        };
        mainPop.setSelectedItem(selectedCity);
        mainPop.setOnItemClickLinstener(new OnItemClickLinstener() {
            @Override
            public void itemClicked(int position) {
                selectedCity = position;
                mRb01.setText(cityList.get(position).areaName);
                request.areaId = cityList.get(position).areaId;
                mRcv.autoRefresh(UIUtils.dip2px(50));
            }
        });
        mainPop.show(mLL01);
    }

    /**
     * 弹出全部的服务
     */
    private void showServices() {
        ShopServicePop servicePop = new ShopServicePop(mContext) {
            @Override
            public void onDismessToDo() {
                initTab();
            }
        };
        servicePop.setDatas(services);
        servicePop.setOnItemClickLinstener(new ShopServicePop.OnItemClickLinstener() {
            @Override
            public void itemClicked(ShopLeftData bean1, int leftPosition, int rightPosition) {
                initTab();
                lSePo = leftPosition;
                rSePo = rightPosition;
                mRb02.setText(bean1.serviceName);
                mAdapter.setIsShowPric(leftPosition != 0);
                serviceId = bean1.serviceId;
                request.serviceId = bean1.serviceId;
                mRcv.autoRefresh(UIUtils.dip2px(50));
            }
        });
        servicePop.setSelectedItem(lSePo, rSePo);
        servicePop.show(mLL01);
    }

    /**
     * 弹出排序方式
     */
    private void showSorts() {
        if (request == null) {
            TSUtil.show("请求出错，请稍后再试");
            return;
        }
        ServiceSortPop sortPop = new ServiceSortPop(mContext, sorts) {
            @Override
            public void onDismessTodo() {
                initTab();
            }
        };
        sortPop.setCurrentItem(selectedSort);
        sortPop.setOnItemClickLinstener(new OnItemClickLinstener() {
            @Override
            public void itemClicked(int position) {
                mRb03.setText(sorts[position]);
                selectedSort = position;
                switch (position) {
                    case 0:
                        request.sortType = 10;
                        break;
                    case 1:
                        request.sortType = 20;
                        break;
                    case 2:
                        request.sortType = 50;
                        break;
                    case 3:
                        request.sortType = 40;
                        break;
                    case 4:
                        request.sortType = 60;
                        break;
                }
                mRcv.autoRefresh(UIUtils.dip2px(50));

            }
        });
        sortPop.show(mLL01);
    }

    /**
     * Resets all filters for a new entry: serviceId and title come from bean.weather and bean.des,
     * and the request drops its service and goes back to page 1. The new serviceId is applied when
     * the city list arrives, which happens at once from a saved location or else after a new fix.
     */
    public void refresh(BaseBean bean) {
        serviceId = bean.weather;
        title = bean.des;
        if (request != null) {
            request.serviceId = null;
            request.page = "1";
        }
        selectedCity = 0;
        selectedSort = 0;
        lSePo = -1;
        rSePo = -1;
        if (SPUtils.getBoolean(Keys.isLocationSucceed, false)) {
            mapLat = SPUtils.getLocationInfo().latitude + "";
            mapLon = SPUtils.getLocationInfo().longitude + "";
            // ajson may not be set yet when this is called before the fragment has set up its
            // data, so one is created here.
            if (ajson == null) {
                ajson = new Ajson(this);
            }
            ajson.getCityList();
        } else {
            if (manager != null && PhoneUtils.isNetworkConnected(mContext))
                manager.startLocation();
        }

        if (mRb02 != null && !StringUtils.isEmpty(title))
            mRb02.setText(title);

    }

    /**
     * Handles each response by its type: city list, store page, service tree, or a Boolean that is
     * reported only as an error toast.
     */
    @Override
    public void netRequestSuccessed(String method, Object object) {
        // 城市数据
        if (object instanceof TabCityResponse) {
            TabCityResponse tabResp = (TabCityResponse) object;
            // An empty city list shows the empty view and keeps the previous cityList and request
            // unchanged.
            if (tabResp.data.size() == 0) {
                mLoadingAndRetryManager.showEmpty();
                return;
            }
            cityList = tabResp.data;
            // The first city is the default area; coordinates, default sort 10 (unless a sort was
            // chosen) and the pending serviceId are applied here together.
            request.areaId = cityList.get(0).areaId;
            request.mapLat = mapLat;
            request.mapLng = mapLon;
            if (selectedSort == 0) {
                request.sortType = 10;
            }
            request.serviceId = serviceId;
            mRcv.autoRefresh(UIUtils.dip2px(50));
            // The tab shows the first city, but selectedCity is left as it is.
            mRb01.setText(cityList.get(0).areaName);

        } else if (object instanceof CarServiceBean) { // 汽车服务门店
            shopBean = (CarServiceBean) object;

            // Both loading indicators are stopped before any early return, so neither keeps
            // spinning when a page comes back empty.
            mRcv.stopLoadMore();
            mRcv.stopRefresh();
            if (shopBean.data == null ||
                    shopBean.data.items == null ||
                    shopBean.data.items.size() == 0) {
                // An empty first page means no stores; an empty later page only turns off further
                // loading. For example, if page "1" brings 10 items with hasNextPage true, the
                // adapter is cleared and then holds those 10, and load-more stays on.
                if ("1".equals(request.page)) {
                    mLoadingAndRetryManager.showEmpty();
                } else {
                    mRcv.setPullLoadEnable(false);
                }
                return;
            }

            if ("1".equals(request.page)) {
                mLoadingAndRetryManager.showContent();
                mAdapter.clear();
            }
            mRcv.setPullLoadEnable(shopBean.data.hasNextPage);
            mAdapter.addAll(shopBean.data.items);

        } else if (object instanceof ShopServiceTabResp) { //服务条目集合
            // An empty service list is kept, so the next tab click requests it again.
            services = ((ShopServiceTabResp) object).data;
            if (services.size() == 0) {
                TSUtil.show("请求出错，请稍后再试");
                return;
            }
            showServices();

        } else if (object instanceof Boolean) {
            TSUtil.show("请求出错，请稍后再试");
        }
    }

    @Override
    public void netRequestFialed() {
        mLoadingAndRetryManager.showRetry();
    }

    // 下拉刷新
    public void onRefresh() {
        request.page = "1";
        ajson.getShopList(request);
    }

    // 上拉加载
    public void onLoadMore() {
        request.page = shopBean.data.nextPage;
        ajson.getShopList(request);
    }

    /**
     * 恢复tab原样
     */
    private void initTab() {
        showImg(mRb01, R.mipmap.xiasanjiao);
        showImg(mRb02, R.mipmap.xiasanjiao);
        showImg(mRb03, R.mipmap.xiasanjiao);

        setTextColor(mRb01, R.color.c33);
        setTextColor(mRb02, R.color.c33);
        setTextColor(mRb03, R.color.c33);
    }

    /**
     * 给Text View 设置图片
     */
    private void showImg(TextView textView, int sr) {
        if (textView == null) return;
        Drawable drawable = getResources().getDrawable(sr);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /*
    给Text View 设置颜色
    */
    private void setTextColor(TextView textView, int sr) {
        try {
            textView.setTextColor(getResources().getColor(sr));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示是执行的动画和隐藏时执行的动画，公用代码
     * false隐藏，true展示
     */
    private void showLocation(boolean isShow) {
        ObjectAnimator ani;
        if (isShow) {
            ani = ObjectAnimator.ofFloat(mLlocation, "translationX", mScreenWidth - UIUtils.dip2px(50), 0F);
            //执行定时器
            shutDownLocation();
        } else {
            ani = ObjectAnimator.ofFloat(mLlocation, "translationX", 0F, mScreenWidth - UIUtils.dip2px(50));
        }
        ani.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                LG.e("onAnimationStart===");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLlocation.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ani.setDuration(300);
        ani.start();
    }

    /**
     * 执行定时，恢复原样
     */
    private void shutDownLocation() {
        if (mPool != null) {
            mPool.shutdownNow();
        }
        mPool = Executors.newSingleThreadScheduledExecutor();
        mPool.schedule(mTask, TIME, TimeUnit.SECONDS);

    }

    /**
     * 取消定时器
     */
    private void canleShutDown() {
        // Skips the shutdown when the pool is already stopped.
        if (!mPool.isShutdown())
            mPool.shutdownNow();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops any pending countdown so the hide task does not fire after the fragment is gone.
        if (mPool != null) {
            mPool.shutdownNow();
        }
        super.onDestroy();
    }
}
