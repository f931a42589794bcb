/*
 * Home tab: a two-column RecyclerView of home data with pull-down refresh, paged load-more, a
 * back-to-top button, a city label and a car-info popup. The inherited loading flow calls
 * doOnLoadData to fill datas, then initSucceedView binds the views and sets up refresh, the list,
 * the listeners and the popup request. A refresh reloads datas and resets likeRes, the paging
 * cursor that load-more moves forward on pool threads. The city passes through the SPUtils keys
 * homeCity, chooseCity and CITY, which the geocode callback and the EventBus handler registered in
 * onCreate write.
 */
package cn.miritra.user.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.adapter.rcy.Main01Adapter;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.bean.main01.AlsoLikeGoods;
import cn.miritra.user.bean.main01.Main01ShowData;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.mycar.DeleteCarRequest;
import cn.miritra.user.bean.mycar.MyCarDetailResp;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.MyCarDetailPro;
import cn.miritra.user.ui.activity.SearchDiscAct;
import cn.miritra.user.ui.fragment.TitleFragment;
import cn.miritra.user.ui.yacts.car.CarChooseCity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.LocationManager;
import cn.miritra.user.utils.MyGrLienter;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.MainHeadPop;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import contactpicker.Contact;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MainFmt01 extends TitleFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, OnGetGeoCoderResultListener {

    protected RecyclerView mRcyView;
    protected BGARefreshLayout mRefresh;
    private BGAMeiTuanRefreshViewHolder mHolder;
    RcyQuickAdapter<BaseBean> mAdapter;

    private LocationManager manager;
    private TextView tv_city;
    private ImageView tv_left;
    private ImageView tv_Right;
    MainHeadPop pop;
    private RelativeLayout rl_head;
    private ImageView iv_top;

    int h4;

    @Override
    public PagerState doOnLoadData() {
        try {
            datas = Main01ShowData.getHeadData();
            return datas.size() == 0 ? PagerState.EMPTY : PagerState.SUCCEED;
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.refresh_lv_layout);
        mRcyView = (RecyclerView) mView.findViewById(R.id.id_rcyview);
        mRefresh = (BGARefreshLayout) mView.findViewById(R.id.id_refresh);
        rl_head = (RelativeLayout) mView.findViewById(R.id.rl_head_tab);

        tv_left = (ImageView) mView.findViewById(R.id.tv_left);
        tv_Right = (ImageView) mView.findViewById(R.id.tv_right);
        tv_city = (TextView) mView.findViewById(R.id.tv_city);
        iv_top = (ImageView) mView.findViewById(R.id.iv_top);
        // Scroll distance in pixels after which the back-to-top button appears: four times what
        // PhoneUtils.getMobileHeight returns, so 1920 gives 7680.
        h4 = PhoneUtils.getMobileHeight(getActivity()) * 4;

        // Order matters: the setup methods use the views found above, and the iv_top click handler
        // uses myGrLienter, which initListView creates.
        initRefresh();
        initListView();
        initLisenter();
        initPop();
        return mView;
    }

    MyGrLienter myGrLienter;

    /**
     * Posts a car-detail request as soon as the content view is built. On a response whose bcode
     * is 1, it shows the popup under the header row and schedules its dismissal three seconds
     * later.
     */
    public void initPop() {
        LG.print("first");
        OkUtils.post("http://capi.app-host.example/capi/user/carinfo/detail.json", JsonCyUtils.deleteCar(new DeleteCarRequest()),new BeanCallback<MyCarDetailResp>() {
            @Override
            public void onResponse(MyCarDetailResp data ) {
                if (data.head.bcode == 1) {
                    CarInfoBean bean = data.data;

                    // The popup is built once from the first response's car info; later calls
                    // reuse it and do not pass it the new bean.
                    if (pop == null) {
                        pop = new MainHeadPop(getActivity(), bean);
                    }
                    pop.show(rl_head);
                    // The three-second wait runs on a pool thread so the main thread is not
                    // blocked; the dismiss is posted back to the main thread because views must be
                    // changed there.
                    ThreadManager.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(3000);
                            AppUtils.runInMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    pop.dismiss();
                                }
                            });
                        }
                    });
                }
            }
        });
    }


    private void initLisenter() {

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches car details on a pool thread and shows a new popup, separate from the
                // one held in pop.
                getCarInfo();
            }
        });
        tv_Right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchDiscAct.class);
                intent.putExtra("state", 1);
                startActivity(intent);
            }
        });
        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the first item and resets totalDy. totalDy only sums relative deltas,
                // so without the reset the button would reappear at the wrong scroll distance.
                myGrLienter.scrollToPositionWithOffset(0, 0);
                iv_top.setVisibility(View.GONE);
                totalDy = 0;
            }
        });
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AppUtils.getContext(), CarChooseCity.class).putExtra("name", "data"));
            }
        });
    }


    /**
     * Loads car detail synchronously through MyCarDetailPro off the main thread, then shows a new
     * popup on the main thread when bcode is 1; failures are only printed.
     */
    private void getCarInfo() {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DeleteCarRequest request = new DeleteCarRequest();
                    MyCarDetailPro pro = new MyCarDetailPro(request);
                    final MyCarDetailResp data = pro.loadData();
                    AppUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (data.head.bcode == 1) {

                                MainHeadPop pop = new MainHeadPop(getActivity(), data.data);
                                pop.show(rl_head);
                            }

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void initRefresh() {
        // Uses the MeiTuan-style pull-down header, with the car_loding animation looked up by name
        // for both the release-to-refresh and refreshing states.
        mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
        mHolder.setPullDownImageResource(R.mipmap.anim01);
        mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));

        mRefresh.setRefreshViewHolder(mHolder);
        mRefresh.setIsShowLoadingMoreView(false);
        mRefresh.setDelegate(this);
        mRefresh.setPullDownRefreshEnable(true);
        // Starts the layout in its idle state.
        mRefresh.endRefreshing();
    }

    private List<BaseBean> datas;

    private void initListView() {

        // A saved home city is shown directly. Without one, location starts (manager comes from
        // initDatas) and chooseCity is cleared, and onGetReverseGeoCodeResult fills the label
        // later.
        String tCity = SPUtils.getString("homeCity", "");
        if (TextUtils.isEmpty(tCity)) {
            manager.startLocation();
            SPUtils.putString("chooseCity", "");
        } else {
            tv_city.setText(tCity);
        }
        // The adapter starts with datas from doOnLoadData; refresh and load-more change its
        // contents only through clear and addAll.
        mAdapter = new Main01Adapter(datas, null, getActivity());

        myGrLienter = new MyGrLienter(2, GridLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(myGrLienter);

        mRcyView.setAdapter(mAdapter);
        // A negative dy means scrolling past the top, which enables pull-down refresh and resets
        // totalDy. Overscroll the other way disables it, so pulling at the bottom does not start a
        // refresh.
        myGrLienter.setOverScrollListener(new MyGrLienter.OverScrollListener() {
            @Override
            public void overScrollBy(int dy) {
                if (dy < 0) {
                    totalDy = 0;

                    mRefresh.setPullDownRefreshEnable(true);
                } else {
                    mRefresh.setPullDownRefreshEnable(false);
                }
            }
        });

        mRcyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // totalDy sums signed deltas, so it approximates the distance from the top. For
                // example, with h4 at 7680, scrolling down 8000 shows the button, and then
                // scrolling up 500 leaves 7500 and hides it.
                totalDy += dy;

                if (totalDy >= h4) {
                    iv_top.setVisibility(View.VISIBLE);
                } else {
                    iv_top.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (mAdapter != null) {
            ThreadManager.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        datas = Main01ShowData.getHeadData();
                        AppUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.clear();
                                likeRes = null;
                                mAdapter.addAll(datas);
                                mRefresh.endRefreshing();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                mRefresh.endRefreshing();
                            }
                        });
                    }
                }
            });
        } else {
            mRefresh.endRefreshing();
        }
    }

    AlsoLikeGoods likeRes;

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (likeRes == null) {
                        likeRes = Main01ShowData.getNormaDatas("1");
                        getLoadMore();
                    } else {
                        if (Main01ShowData.isHasNext(likeRes)) {
                            likeRes = Main01ShowData.getNormaDatas(likeRes.nextPage);
                            getLoadMore();
                        }
                        endLoadMore();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    endLoadMore();
                }
            }
        });
        return true;
    }


    private void getLoadMore() {
        // handleData converts the page on the pool thread; only the adapter update and the end of
        // loading run on the main thread.
        final List<BaseBean> tDatas = Main01ShowData.handleData(likeRes);

        AppUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.addAll(tDatas);
                mRefresh.endLoadingMore();
            }
        });
    }

    private void endLoadMore() {
        AppUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                mRefresh.endLoadingMore();
            }
        });

    }

    String city;

    @Override
    protected void initDatas() {
        // The inherited title bar is hidden; this tab uses the header row from refresh_lv_layout
        // instead.
        mTitleView.setVisibility(View.GONE);
        // Passes this fragment as the geocode listener, so its reverse-geocode callbacks receive
        // the location results.
        manager = new LocationManager(getContext(), this);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null or failed result shows a toast and leaves location running.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(getActivity(), "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // A non-empty city is shown and location stops (only when the label exists). The city is
        // stored as homeCity, and province plus city go under CITY, so province P and city C give
        // "P.C".
        city = result.getAddressDetail().city;
        // 市
        if (!TextUtils.isEmpty(city)) {
            if (tv_city != null) {
                tv_city.setText(city);
                manager.stopLocation();
            }
            String province = result.getAddressDetail().province;
            SPUtils.putString("CITY", province + "." + city);
            SPUtils.putString("homeCity", city);
        } else {
            // Counts replies that have no city; location stops once the count passes three, that
            // is, on the fourth such reply.
            ++isFirstLo;

            if (isFirstLo > 3) {
                manager.stopLocation();
            }
        }
    }

    int isFirstLo = 0;
    /**
     * Accumulated vertical scroll in pixels, reset by the back-to-top click and by overscroll past
     * the top.
     */
    private int totalDy = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the subscription lasts the
        // fragment's whole life, including times when its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers Contact events here on the main thread. The contact's name becomes
     * homeCity and the label text, and its areaId is saved as chooseCity.
     */
    public void onEventMainThread(Contact contact) {
        SPUtils.putString("homeCity", contact.getName());
        tv_city.setText(contact.getName());
        LG.print("RES=========" + contact.areaId);
        SPUtils.putString("chooseCity",contact.areaId);

    }
}
