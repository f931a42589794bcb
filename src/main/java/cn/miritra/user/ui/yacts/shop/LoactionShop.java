/*
 * Shows a shop's address, passed as the "location" extra, on a Baidu map and offers navigation to
 * it. Startup runs a callback chain through shared fields. A device fix is reverse-geocoded to
 * learn the current city, and the address is then geocoded in the saved home city or that city.
 * The found point gets a tappable info window, and a reverse lookup of it names the destination.
 * The flag field tells the shared reverse-geocode callback which lookup answered, and a tap hands
 * the route to the first installed external map app.
 */
package cn.miritra.user.ui.yacts.shop;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

public class LoactionShop extends TilteActivity implements OnGetGeoCoderResultListener {

    @Bind(R.id.bmapView)
    public MapView mMapView;

    /**
     * One geocoder serves both directions; its results come back to this activity's two callbacks.
     */
    GeoCoder mSearch = null; // 搜索模块
    BaiduMap mBaiduMap = null;


    private LocationClient mLocClient;

    /**
     * Latest device fix, used only as the route origin for the Tencent app.
     */
    private BDLocation startLL;
    /**
     * Shop coordinates from forward geocoding; every route uses them as the destination.
     */
    LatLng tarLL;
    // 地址
    private String address;
    private View view;
    private TextView tvAddr;
    private View popView;
    /**
     * Destination name for the Gaode and Baidu routes: the first POI near the shop, else the
     * reverse-geocoded address.
     */
    private String mBuilding;
    /**
     * City of the last successful reverse lookup; initgeo falls back to it.
     */
    String mCity;

    @Override
    public PagerState doOnLoadData() {
        // A missing or empty "location" extra yields EMPTY; address is assigned in setActTitle,
        // which must have run first.
        return StringUtils.isEmpty(address) ? PagerState.EMPTY : PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_change_address, null);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    protected String setActTitle() {
        address = getIntent().getStringExtra("location");
        return "门店地址";
    }

    @Override
    protected void onPause() {
        // mMapView is null before binding and after onDestroy, hence the checks in each lifecycle
        // hook.
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    /**
     * Releases the geocoder, stops location updates, turns off the location layer, then destroys
     * the map. Nulling mMapView makes the listener drop any fix that arrives later.
     */
    @Override
    protected void onDestroy() {
        // 释放检索实例
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }

        if (mMapView != null) {
            mMapView.onDestroy();
        }
        mMapView = null;
        super.onDestroy();
    }

    private void initView() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);

        mMapView.showZoomControls(false);  //用来隐藏地图上放大和缩小的按键
        // Zoom is limited to levels 4 through 19.
        mBaiduMap.setMaxAndMinZoomLevel(4, 19);//管理地图的缩放级

        // 创建一个popwindow
        popView = AppUtils.inflate(R.layout.map_popup_window);
        // The popup shows the passed address and is later rendered into a bitmap for the info
        // window.
        tvAddr = (TextView) popView.findViewById(R.id.tv_location);
        tvAddr.setText(address);

        // popwindow点击事件
        {
            popView.findViewById(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toGPS();
                }
            });

            popView.findViewById(R.id.tv_01).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toGPS();
                }
            });

            popView.findViewById(R.id.tv_location).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toGPS();
                }
            });
        }

        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        // Registers this activity for both forward and reverse results.
        mSearch.setOnGetGeoCodeResultListener(this);


        // 1.8获取当前位置
        initLocation();

    }

    //=============地址转经纬度=============

    private void initgeo() {
        // 1.9进行搜索,中国为市级行政区划
        String tCity = SPUtils.getString("homeCity", "");
        // Example: with no saved "homeCity", the search uses mCity, which the reverse lookup of
        // the device fix set just before calling here.
        if (StringUtils.isEmpty(tCity)) {
            tCity = mCity;
        }
        mSearch.geocode(new GeoCodeOption().city(tCity).address(address));

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // On failure only a toast is shown; the map, tarLL and flag stay as they were.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        } else {
            // 删除图层
            mBaiduMap.clear();

            // 目标的经纬度
            tarLL = new LatLng(result.getLocation().latitude, result.getLocation().longitude);

            // 2.0移动到地理位置
            MapStatus.Builder builder = new MapStatus.Builder();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            // Centres the map on the geocoded point after the status built from an empty builder
            // has been applied.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));

            // 创建一个指示器图层
            InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(popView), tarLL, -47, new InfoWindow.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick() {
                    toGPS();
                }
            });
            // The window is anchored at tarLL with a vertical offset; tapping it starts
            // navigation.
            mBaiduMap.showInfoWindow(mInfoWindow);
            // Set before the reverse lookup so its result is handled as the shop's, not the
            // device's.
            flag = 1;

            //2.1  根据坐标反查地址
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(tarLL));

        }
    }

    //=============经纬度转地址=============
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                // Shop lookup: mBuilding takes the first POI's name, or the plain address when
                // there are none.
                if (flag == 1) {
                    List<PoiInfo> poiList = result.getPoiList();
                    if(poiList!=null&&poiList.size()>0) {
                        PoiInfo poiInfo = result.getPoiList().get(0);
                        mBuilding = poiInfo.name;
                    }else{
                        mBuilding = result.getAddress();
                    }
                }

                // 当前的定位城市
                mCity = result.getAddressDetail().city;

                //去地址
                if (flag == 0) {
                    // Device lookup only: mCity was set just above, so initgeo can fall back to
                    // it.
                    initgeo();
                }
                // Once any reverse lookup yields an address, location updates stop; otherwise each
                // fix, every 1000 ms, would restart the chain.
                if(!StringUtils.isEmpty(result.getAddress())) {
                    // 反地址以后就关闭百度定位
                    mLocClient.stop();
                }
            } catch (Exception e) {
                // Any exception in this handler, for example from a missing address detail, is
                // printed and ignored.
                e.printStackTrace();
            }
        }
    }

    //======================百度定位=====================


    /**
     * 定位初始化
     * 1、获取LocationClient的实例，然后实例化BDLocationListener的实例
     * 2、配置定位参数
     * 3、注册监听器，开启监听
     */
    private void initLocation() {
        // 1、获取LocationClient的实例，然后实例化BDLocationListener的实例
        mLocClient = new LocationClient(this);
        // Registered before start so the first fix reaches the listener.
        mLocClient.registerLocationListener(new MyLocationListenner());
        // 2、配置定位参数
        LocationClientOption option = new LocationClientOption();

        //打开GPS
        option.setOpenGps(true);

        //返回的定位结果是百度经纬度
        option.setCoorType("bd09ll");

        //设置发起定位请求的间隔时间为1000ms
        option.setScanSpan(1000);


        mLocClient.setLocOption(option);

        // 3、开启监听
        mLocClient.start();
        mLocClient.requestLocation();

    }

    /**
     * Each fix restarts the chain by reverse-geocoding the device's position.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null mMapView means the activity was destroyed, so late fixes are ignored.
            if (location == null || mMapView == null) {
                return;
            }
            // Marks the coming reverse result as the device's, so that handler goes on to geocode
            // the shop.
            flag = 0;
            startLL = location;

            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    private int flag = 0;


    /**
     * Opens driving navigation to tarLL in an installed map app, detected by package name. tarLL
     * is set only by a successful geocode, so the routes rely on that having happened.
     */
    private void toGPS() {
        LG.print("点击");
        boolean installedGaode = PhoneUtils.isInstalled(this, "com.autonavi.minimap");
        boolean installedBaidu = PhoneUtils.isInstalled(this, "com.baidu.BaiduMap");
        boolean installedTencent = PhoneUtils.isInstalled(this, "com.tencent.map");
        LG.print("installedGaode=" + installedGaode
                + ",installedBaidu=" + installedBaidu
                + ",installedTencent=" + installedTencent);
        // With none of the three apps present, only a toast is shown.
        if (!installedBaidu && !installedGaode && !installedTencent) {
            TSUtil.show("请先安装一款地图软件");
        } else {
            Intent testIntent = new Intent();
            testIntent.setAction("android.intent.action.VIEW");

            // The blocks are chained, so with several apps installed only the first is started.
            if (installedGaode) {
                //高德
                try {
                    // Gaode route: destination tarLL, labelled with the URL-encoded mBuilding.
                    testIntent.setData(Uri.parse("androidamap://route?sourceApplication=softname&dlat=" + tarLL.latitude + "&dlon=" + tarLL.longitude + "&dname=" + Uri.encode(mBuilding) + "&dev=0&m=0&t=2"));
                    testIntent.setPackage("com.autonavi.minimap");
                    testIntent.setComponent(new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.SplashActivity"));
                    startActivity(testIntent);
                } catch (Exception e) {
                    // A failed launch is printed and no other app is tried.
                    e.printStackTrace();
                }
            } else if (installedBaidu) {
                //百度
                try {
                    // Baidu route: empty origin, destination tarLL, labelled with mBuilding.
                    testIntent.setData(Uri.parse("bdapp://map/direction?origin=&destination=latlng:" + tarLL.latitude + "," + tarLL.longitude + "|name=" + Uri.encode(mBuilding) + "&mode=driving&coord_type=wgs84"));
                    testIntent.setPackage("com.baidu.BaiduMap");
                    testIntent.setComponent(new ComponentName("com.baidu.BaiduMap", "com.baidu.baidumaps.WelcomeScreen"));
                    startActivity(testIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (installedTencent) {
                //腾讯
                try {
                    // Tencent route also needs startLL from a device fix; both the from and to
                    // labels use the passed address.
                    testIntent.setData(Uri.parse("sosomap://map/routeplan?&from=" + Uri.encode(address) + "&fromcoord=" + startLL.getLatitude() + "," + startLL.getLongitude() + "&type=drive&to=" + Uri.encode(address) + "&tocoord=" + tarLL.latitude + "," + tarLL.longitude + "&referer=dianping_client"));
                    testIntent.setPackage("com.tencent.map");
                    testIntent.setComponent(new ComponentName("com.tencent.map", "com.tencent.map.WelcomeActivity"));
                    startActivity(testIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
