/*
 * Shows a store's address, passed as the "location" extra, on a Baidu map and offers navigation to
 * it in an external map app. The address is geocoded with the city saved under Keys.homeCity. When
 * no city is saved, the device is located, the fix is reverse-geocoded, and the city found there
 * is used for the geocode instead. A successful geocode stores tarLL, centres the map and shows an
 * info window drawn from popView; tapping it opens LocationPops, whose two choices launch
 * navigation apps to tarLL.
 */
package cn.miritra.user.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.miritra.user.R;
import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.pop.LocationPops;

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
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 门店地址
 */
public class LoactionShop extends AppCompatActivity implements
        OnGetGeoCoderResultListener {

    /**
     * Created in initgeo and reused by initMaps.
     */
    public GeoCoder mSearch = null;

    public TextView mTvTitle;

    // 定位相关
    public LocationClient mLocClient;
    public BaiduMap mBaiduMap = null;
    public MapView mMapView;
    /**
     * City from the latest reverse geocode; it stays null until the first location fix, so
     * initgeo's fallback to it finds nothing when the screen opens.
     */
    public String mCity;

    public String address;//要搜的位置，通过外部传入
    public String startAddr;//自己的位置通过系统定位
    /**
     * Store coordinates, set only by a successful geocode; both navigation intents read them.
     */
    public LatLng tarLL;

    /**
     * Inflated once in initMaps and reused as the info window image, so its address text is in
     * place before any geocode result arrives.
     */
    public View popView;
    public TextView tvAddr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_address);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("门店地址");
        // May be null; initgeo and the reverse-geocode path then skip geocoding entirely.
        address = getIntent().getStringExtra("location");
        // initgeo runs first because it creates mSearch, and initMaps then only re-registers the
        // listener on that instance.
        initgeo();
        initMaps();
    }

    @SuppressWarnings("deprecation")
    private void initMaps() {
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
        }
        mSearch.setOnGetGeoCodeResultListener(this);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // 删除地图缩放控件
        mMapView.showZoomControls(false);

        // Inflated without a parent because it is only rendered into a bitmap for the info window.
        popView = LayoutInflater.from(this).inflate(R.layout.map_popup_window, null);
        tvAddr = popView.findViewById(R.id.tv_location);
        tvAddr.setText(address);
        popView.findViewById(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    toGPS();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 地图定位
        initLocation();
    }

    /**
     * 初始化地理编码类
     */
    private void initgeo() {
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // The saved city takes priority. For example, a saved city plus an address geocodes at
        // once, while an empty saved city falls back to mCity and waits for the location path.
        String province = SPUtils.getString(Keys.homeCity, "");
        if (StringUtils.isEmpty(province))
            province = mCity;
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(address)) {
            LG.print("CITY==" + province + ",address=" + address);
            mSearch.geocode(new GeoCodeOption().city(
                    province).address(address));
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(LoactionShop.this, "抱歉，未能找到结果",
                    Toast.LENGTH_LONG).show();
        } else {
            try {
                // Clears earlier overlays so that a repeated geocode still shows a single window.
                mBaiduMap.clear();
                tarLL = new LatLng(result
                        .getLocation().latitude, result
                        .getLocation().longitude);
                LG.print("tarLL:::::latitude===" + result
                        .getLocation().latitude + ",longitude==" + result
                        .getLocation().longitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                // Animates to zoom 18 on the store; setMapStatus then centres on the same point
                // again.
                builder.target(tarLL).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
                mBaiduMap.setMapStatus(MapStatusUpdateFactory
                        .newLatLng(result.getLocation()));
                //构建InfoWindow
                InfoWindow infoWindow = new InfoWindow(
                        BitmapDescriptorFactory.fromView(popView),
                        tarLL, -47,
                        new InfoWindow.OnInfoWindowClickListener() {

                            @Override
                            public void onInfoWindowClick() {
                                LG.e("InfoWindow :  ============onInfoWindowClick");

                                toGPS();
                            }
                        });
                //显示InfoWindow
                mBaiduMap.showInfoWindow(infoWindow);
            } catch (Exception e) {
                // Any failure while drawing is printed, and the map is left as it was.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(LoactionShop.this, "抱歉，未能找到结果",
                    Toast.LENGTH_LONG).show();
            return;
        } else {
            // Stores the located city and street even when no geocode follows.
            mCity = result.getAddressDetail().city;
            startAddr = result.getAddressDetail().street;
            // Geocodes with the located city only when no target exists yet, no city is saved
            // (initgeo already handled that case), and both city and address are known.
            if (tarLL == null && StringUtils.isEmpty(SPUtils.getString(Keys.homeCity, ""))
                    && !TextUtils.isEmpty(mCity) && !TextUtils.isEmpty(address)) {
                mSearch.geocode(new GeoCodeOption().city(mCity).address(address));
            }
            // Location updates stop after the first successful reverse geocode. A failed one
            // returns early and leaves the client running, so the next fix retries.
            if (mLocClient.isStarted()) {
                mLocClient.stop();
            }
        }
    }

    private void initLocation() {
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new MyLocationListenner());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 10000 ms until onGetReverseGeoCodeResult stops the client.
        option.setScanSpan(10000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 唤出选择面板
     */
    private void toGPS() {
        // The popup's two callbacks keep their own names: onGralleryClick starts the
        // com.autonavi.minimap navigation URI and onCameraClick the com.baidu.BaiduMap one; each
        // first checks that the package is installed and otherwise shows a toast.
        LocationPops menuWindow = new LocationPops(LoactionShop.this, address);
        menuWindow.setOnServerClickLintener(new LocationPops.OnServerClickLintener() {

            @Override
            public void onGralleryClick() {
                if (PhoneUtils.isInstalled("com.autonavi.minimap")) {

                    try {
                        // The address is URI-encoded as poiname, and lat and lon come from tarLL.
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse("androidamap://navi?sourceApplication=" + UIUtils.getPackageName()
                                        + "&poiname=" + Uri.encode(address)
                                        + "&lat=" + tarLL.latitude
                                        + "&lon=" + tarLL.longitude + "&dev=0&style=2"));
                        intent.setPackage("com.autonavi.minimap");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    TSUtil.show("请先安装高德地图");
                }
            }

            @Override
            public void onCameraClick() {
                // 跳转到百度地图
                if (PhoneUtils.isInstalled("com.baidu.BaiduMap")) {
                    LG.e("tarLL.latitude===" + tarLL.latitude + ",tarLL.longitude==" + tarLL.longitude);
                    try {
                        // Intent.getIntent parses an intent: URI, which carries its own scheme and
                        // target package.
                        Intent intent = Intent.getIntent("intent://map/navi?location="
                                + tarLL.latitude + ","
                                + tarLL.longitude
                                + "&type=BLK&src=thirdapp.navi.demoapp." + UIUtils.getPackageName() + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    TSUtil.show("请先安装百度地图");
                }

            }
        });
        menuWindow.show();
    }

    @Override
    public void onPause() {
        // Map view lifecycle calls are forwarded only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDestroy() {
        // The location client and geocoder are released before the map view is destroyed.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // The slide animation is applied after every finish, including the one from the back
        // button.
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /**
     * Each fix is reverse-geocoded while the map view exists, and the results go to
     * onGetReverseGeoCodeResult.
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * 定位SDK监听函数
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;

            if (mMapView != null) {
                ReverseGeoCodeOption option = new ReverseGeoCodeOption()
                        .location(new LatLng(location
                                .getLatitude(), location
                                .getLongitude()));
                mSearch.reverseGeoCode(option);
            }
        }
    }

}
