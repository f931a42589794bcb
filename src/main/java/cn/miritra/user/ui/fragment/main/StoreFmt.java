/*
 * Shows a store list filtered by area and by service. The user's area comes from a saved
 * preference or, when none is saved, from a device location fix turned into a province and city by
 * reverse geocoding. doOnLoadData fetches the area list and the service list once each, keeps them
 * in fields, then fetches the store list for the selected area through one shared ShopListRequest.
 * The two tabs open popups whose picks rewrite that request and reload the list asynchronously
 * through changeListNet, while getMoreData pages forward from the last response. refresh resets
 * the selections and the cached areas and loads again.
 */
package cn.miritra.user.ui.fragment.main;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.bean.store.CityItem;
import cn.miritra.user.bean.store.ShopData;
import cn.miritra.user.bean.store.ShopLeftData;
import cn.miritra.user.bean.store.ShopListRequest;
import cn.miritra.user.bean.store.ShopListResponse;
import cn.miritra.user.bean.store.ShopServiceTabResp;
import cn.miritra.user.bean.store.StoreItem;
import cn.miritra.user.bean.store.TabCityRequest;
import cn.miritra.user.bean.store.TabCityResponse;
import cn.miritra.user.holder.main.Main04Holder;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.ShopCityProtecal;
import cn.miritra.user.protocol.ShopListProtecal;
import cn.miritra.user.protocol.ShopServiceTabPro;
import cn.miritra.user.ui.fragment.TitleFragment;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.ShopMainPop;
import cn.miritra.user.view.pop.ShopServicePop;
import cn.miritra.user.view.tab.CommonTabLayout;
import cn.miritra.user.view.tab.OnTabSelectListener;
import cn.miritra.user.view.tab.entity.TabEntity;
import cn.miritra.user.view.tab.lisenter.CustomTabEntity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StoreFmt extends TitleFragment implements OnGetGeoCoderResultListener, Main04Holder.MoreLisenter {
    @Bind(R.id.fl_empty)
    public FrameLayout fl_empty;
    @Bind(R.id.commontablayout)
    public CommonTabLayout tabLayout;

    private boolean isCity = true;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"全部门店", "所有服务"};
    /**
     * Areas from the area endpoint, loaded only while null or empty, so refresh clearing it forces
     * a refetch; selectedCity indexes into it.
     */
    List<CityItem> cityDatas;
    private int[] mIconUnselectIds = {
            R.mipmap.mendian01, R.mipmap.mendian01, R.mipmap.mendian01};
    private int[] mIconSelectIds = {
            R.mipmap.hongsanjiao_xia, R.mipmap.hongsanjiao_xia, R.mipmap.hongsanjiao_xia};
    /**
     * Index into cityDatas; doOnLoadData and showCityPop both read the area at this index, so it
     * must stay below the list size.
     */
    int selectedCity = 0;
    int selectedService = 0;
    /**
     * Right-hand index in the service popup; -1 means no right-hand item has been picked, which
     * onDismessToDo uses to reset selectedService to 0.
     */
    int selectedServiceR = -1;
    @Bind(R.id.fl_content)
    public FrameLayout fl_content;
    /**
     * One request object shared by the first load, both popups, paging and refresh; it is created
     * lazily in doOnLoadData, so the popups and refresh rely on a load having reached that point.
     */
    ShopListRequest re;
    Main04Holder holder;
    List<StoreItem> datas;
    List<ShopLeftData> services;
    /**
     * Latest list response from any source; getMoreData reads hasNextPage and nextPage from it, so
     * paging continues from whichever list was loaded last.
     */
    ShopListResponse listResponse;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleTitle();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The location client is created before the base view is built, so it already exists when
        // doOnLoadData may call mLocClient.start().
        initLocation();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public PagerState doOnLoadData() {
        // CITY holds the located "province.city" text and chooseCity an area id; an empty CITY
        // means no location has been stored yet.
        String selectedCityCode = SPUtils.getString("chooseCity", "");
        mPc = SPUtils.getString("CITY", "");
        if (TextUtils.isEmpty(mPc)) {
            // With no stored city the load stops at REQEUSTING; onGetReverseGeoCodeResult later
            // stores CITY and calls loadData() so this method runs again.
            mLocClient.start();
            mLocClient.requestLocation();
            return PagerState.REQEUSTING;
        } else {
            try {
                if (cityDatas == null || cityDatas.size() == 0) {
                    String url = null;
                    TabCityRequest request = new TabCityRequest();
                    // A chosen area id wins over the located name: with chooseCity set the lookup
                    // is by id, otherwise by path, e.g. a fix with province P and city C queries
                    // the path P.C.
                    if (TextUtils.isEmpty(selectedCityCode)) {
                        request.areaNamePath = mPc;
                        url = "/capi/area/findThisAndChildrenByAreaNamePath.json";
                    } else {
                        request.areaId = selectedCityCode;
                        url = "/capi/area/findThisAndChildrenByAreaId.json";
                    }
                    ShopCityProtecal protecal = new ShopCityProtecal(request, url);
                    TabCityResponse response = protecal.loadData();
                    if (response.head.bcode != 1) {
                        return PagerState.ERROR;
                    } else if (response.data == null || response.data.size() == 0) {
                        LG.print("区数据为空");
                        return PagerState.EMPTY;
                    } else {
                        cityDatas = response.data;
                    }
                }
                // The service list is fetched once and kept; refresh does not clear it, so it is
                // reused across refreshes.
                if (services == null || services.size() == 0) {
                    ShopServiceTabPro pro = new ShopServiceTabPro();
                    ShopServiceTabResp r = pro.loadData();
                    if (r.head.bcode != 1) {
                        LG.print("服务列表出错");
                        return PagerState.ERROR;
                    } else if (r.data == null || r.data.size() == 0) {
                        LG.print("服务列表为空");
                        return PagerState.EMPTY;
                    } else {
                        services = r.data;
                    }
                }
                if (re == null) re = new ShopListRequest();
                // The list always targets the area at selectedCity, which is 0 on the first load
                // and after refresh.
                re.areaId = cityDatas.get(selectedCity).areaId;
                ShopListProtecal listProtecal = new ShopListProtecal(re);
                listResponse = listProtecal.loadData();
                if (listResponse.head.bcode != 1) {
                    return PagerState.ERROR;
                } else {
                    datas = listResponse.data.items;
                    if (datas == null || datas.size() == 0) {
                        LG.print("门店列表为空");
                        return PagerState.EMPTY;
                    } else {
                        // holder is only created in initSucceedView, so on the first successful
                        // load it is still null and the items reach the view through the datas
                        // field read in handleView instead.
                        AppUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (holder != null) {
                                    holder.setData(datas);
                                }
                            }
                        });
                        return PagerState.SUCCEED;
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                TSUtil.show("您关闭了定位权限");
                return PagerState.EMPTY;
            } catch (Exception e) {
                return PagerState.ERROR;
            }
        }
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.main_fmt04);
        // Views must be bound before handleView touches tabLayout and fl_content, and initData
        // must run first because handleView reads mTabEntities and holder.
        ButterKnife.bind(this, mView);
        initData();
        handleView();
        return mView;
    }

    private void initData() {
        holder = new Main04Holder(AppUtils.getContext(),this);
        holder.setMoreLisenter(this);
        // The loop is bounded by mTitles, so only the first two entries of each icon array are
        // used; mTabEntities is not cleared here, so each call appends two more entries.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i],
                    mIconSelectIds[i], mIconUnselectIds[i]));
        }
    }

    private void handleTitle() {
        mTitleView.setTitleText("门店");
        mTitleView.setIvLeft01Hide();
    }

    private int selectedTab = 0;

    private void handleView() {
        tabLayout.setTabData(mTabEntities);
        tabLayout.setCurrentTab(selectedTab);
        // Selecting and reselecting do the same thing: tab 0 opens the area popup and any other
        // tab the service popup, so tapping the current tab reopens its popup.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) showCityPop();
                else shopServicePop();
            }

            @Override
            public void onTabReselect(int position) {
                if (position == 0) showCityPop();
                else shopServicePop();
            }
        });
        // datas holds the items from the load that just succeeded; fl_content hosts the holder's
        // list view.
        holder.setData(datas);
        fl_content.addView(holder.getRootView());
    }

    private LocationClient mLocClient;
    private GeoCoder mBaiduSearch;

    private void initLocation() {
        MyLocationListenner myListener = new MyLocationListenner();
        mBaiduSearch = GeoCoder.newInstance();
        mBaiduSearch.setOnGetGeoCodeResultListener(this);
        mLocClient = new LocationClient(getActivity());
        //注册监听函数
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Coordinates are requested as bd09ll and passed unchanged to the reverse geocoder in
        // MyLocationListenner.
        option.setCoorType("bd09ll");
        // Requests a fix every 1000 ms until stop() is called in onGetReverseGeoCodeResult or
        // onDestroyView.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
    }

    @Override
    public void onDestroyView() {
        // Stops any repeating location requests still running and releases the geocoder before the
        // view goes away.
        mLocClient.stop();
        mBaiduSearch.destroy();
        super.onDestroyView();
    }

    /**
     * Counts reverse-geocode results that came back without a province; only refresh sets it back
     * to 0.
     */
    private int isFirstLocation = 0;
    private String mPc;

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A failed reverse geocode only shows a toast; the location client keeps running, so the
        // next fix tries again.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            TSUtil.show("抱歉，未能找到结果");
        } else {
            String province = result.getAddressDetail().province;
            String city = result.getAddressDetail().city;
            LG.print("城市：" + province + ",========" + city);
            String addr = result.getAddress();

            // With a province, "province.city" is kept in mPc and stored under CITY so later loads
            // skip locating, then the fix loop stops and the load runs again.
            if (!StringUtils.isEmpty(province)) {
                mPc = province + "." + city;
                SPUtils.putString("CITY", province + "." + city);
                mLocClient.stop();
                loadData();
            } else {
                // Each result without a province raises the counter; on the fourth (4 > 3) a toast
                // is shown and locating stops, while results one to three are ignored silently.
                isFirstLocation++;
                if (isFirstLocation > 3) {
                    TSUtil.show("您关闭了定位功能，无法获取到当前位置及服务");
                    mLocClient.stop();
                }
            }
        }
    }

    @Override
    public List<StoreItem> getMoreData() {
        // Returns null when there is no next page, when the server code is not 1 or when anything
        // throws, so callers must treat null as no more items.
        List<StoreItem> more = null;
        try {
            ShopData data = listResponse.data;
            if (data.hasNextPage) {
                // Mutates the shared request, so later list loads start from this page until
                // refresh() or a new city or service sets it back to "1".
                re.page = data.nextPage;
                ShopListProtecal lp = new ShopListProtecal(re);
                ShopListResponse response = lp.loadData();
                // listResponse is replaced even when bcode is not 1, so the next call reads its
                // paging fields from this reply.
                listResponse = response;
                if (response.head.bcode == 1) {
                    more = response.data.items;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return more;
    }

    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each fix, about once per second while the client runs, becomes one reverse-geocode
            // request whose answer arrives in onGetReverseGeoCodeResult; null fixes are skipped.
            if (location != null) {
                mBaiduSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(new LatLng(location.getLatitude(), location
                                .getLongitude())));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    private void showCityPop() {
        final ShopMainPop pop = new ShopMainPop(getActivity(), cityDatas);
        pop.setSelectedItem(selectedCity);
        pop.setOnItemClickLinstener(new ShopMainPop.OnItemClickLinstener() {
            @Override
            public void itemClicked(int pos) {
                // Picking an area renames tab 0 after it, points the shared request at that area
                // from page 1 and reloads the list; the service filter already in re is kept.
                selectedCity = pos;
                TabEntity tabEntity = (TabEntity) mTabEntities.get(0);
                tabEntity.setTabTitle(cityDatas.get(pos).areaName);
                tabLayout.notifyDataSetChanged();
                re.areaId = cityDatas.get(pos).areaId;
                re.page = "1";
                changeListNet(re);
                pop.dismiss();
            }
        });
        pop.show(tabLayout);
    }

    private void changeListNet(ShopListRequest re) {
        // The dialog is dismissed on every path (items, no items or error), so each call ends with
        // it hidden once a callback fires.
        dialog.show();
        String url = "http://capi.shop-api.example/capi/business/query.json";
        String json = JsonCyUtils.getShopList(re);
        OkUtils.post(url, json, new BeanCallback<ShopListResponse>() {
            @Override
            public void onResponse(ShopListResponse response) {
                listResponse = response;
                // An empty reply only shows the fl_empty overlay; the holder keeps its previous
                // items underneath.
                if (response.data == null || response.data.items == null || response.data.items.size() == 0) {
                    fl_empty.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                } else {
                    fl_empty.setVisibility(View.GONE);
                    holder.setData(response.data.items);
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                super.onError(request, e);
                dialog.dismiss();
            }
        });
    }

    private void shopServicePop() {
        final ShopServicePop pop = new ShopServicePop(getActivity()) {
            @Override
            protected void onDismessToDo() {
                // Closing the popup without a right-hand pick resets the left index to 0, so
                // browsing the left side alone is not remembered.
                if (selectedServiceR == -1) selectedService = 0;
            }
        };
        pop.setDatas(services);
        pop.setSelectedItem(selectedService, selectedServiceR);
        pop.setOnItemClickLinstener(new ShopServicePop.OnItemClickLinstener() {
            @Override
            public void itemClicked(ShopLeftData item, int lPos, int rPos) {
                // lPos and rPos are saved so the next popup opens on this pair; re keeps its area
                // while serviceId changes and paging restarts at 1.
                selectedService = lPos;
                selectedServiceR = rPos;
                TabEntity tabEntity = (TabEntity) mTabEntities.get(1);
                tabEntity.setTabTitle(item.serviceName);
                tabLayout.notifyDataSetChanged();
                re.serviceId = item.serviceId;
                re.page = "1";
                changeListNet(re);
                pop.dismiss();
            }
        });
        pop.show(tabLayout);
    }


    public void refresh() {
        // Clearing cityDatas makes the next doOnLoadData fetch areas again; services and the CITY
        // preference are kept, so no new location fix is requested while CITY is set.
        if (cityDatas != null) cityDatas.clear();
        if (mTabEntities != null && mTabEntities.size() > 0) {
            ((TabEntity) mTabEntities.get(0)).setTabTitle("全部门店");
            ((TabEntity) mTabEntities.get(1)).setTabTitle("所有服务");
            tabLayout.setCurrentTab(0);
            tabLayout.notifyDataSetChanged();
        }
        if (fl_empty != null) fl_empty.setVisibility(View.GONE);
        LG.print("RE==" + (re == null));
        // Reloading happens only once re exists, that is after a load has reached the list
        // request; the area index returns to 0, selectedServiceR to -1 and selectedService to -1
        // before loadData runs with the loading view shown.
        if (re != null) {
            re.page = "1";
            re.serviceId = null;
            isFirstLocation = 0;
            selectedCity = 0;
            selectedServiceR = -1;
            selectedService = -1;
            mLoadingView.setPagerState(PagerState.REQEUSTING);
            loadData();
        }
    }
}
