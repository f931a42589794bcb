/*
 * Shows a list of shops on a Baidu map and opens a ShopDetailPop when one of their markers is
 * tapped. newInstance puts the list into the arguments Bundle under "data", and onCreate reads it
 * back into shopItems. initView takes the map from the MapView and sets zoom 14. handleData needs
 * initView to have run first, since it uses mTvBack and mBaiduMap; it places the markers and the
 * click listener. The MapView's pause, resume and destroy calls are forwarded from the fragment's
 * own callbacks on API 21 and above.
 */
package cn.miritra.user.activity.shop;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.activity.base.BaseCyFragment;
import cn.miritra.user.bean.store.BusinessInfoBean;
import cn.miritra.user.bean.store.CarServiceItem;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.pop.ShopDetailPop;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.utils.CTRatingBar;
import com.view.xrecycleview.BitmapManager;

import java.util.ArrayList;

public class ShopMapFmt extends BaseCyFragment {

    public MapView mMapView;
    public BaiduMap mBaiduMap;
    public FrameLayout mTvBack;
    /**
     * Shop list from the arguments; both the marker extras and the locations array index into it.
     */
    public ArrayList<CarServiceItem> shopItems;
    /**
     * Parallel to shopItems and of the same length; a slot stays null for a shop skipped because
     * its latitude or longitude is zero.
     */
    public LatLng[] locations;
    /**
     * Screen width in pixels, used by showItemPop to size the card content.
     */
    public int screenWidth;
    public InfoWindow mInfoWindow;

    /**
     * The list travels as a Serializable in the arguments, so onCreate can read it back, including
     * after the fragment is recreated.
     */
    public static ShopMapFmt newInstance(ArrayList<CarServiceItem> shopItems) {

        Bundle args = new Bundle();
        args.putSerializable("data", shopItems);

        ShopMapFmt fragment = new ShopMapFmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs arguments set by newInstance; without them getArguments() returns null and this
        // line throws.
        shopItems = (ArrayList<CarServiceItem>) getArguments().getSerializable("data");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_shop_map;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mMapView = (MapView) view.findViewById(R.id.map_view);
        mBaiduMap = mMapView.getMap();
        // Zoom 14 is set here only; initOverlay later moves the centre and leaves the zoom as it
        // is.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(msu);

        mMapView.showZoomControls(false);

        mTvBack = (FrameLayout) view.findViewById(R.id.fl_action_back);

        screenWidth = PhoneUtils.getMobileWidth(mActivity);
    }

    @Override
    public void handleData() {
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
        // Markers are added before the click listener is set; both use the map taken in initView.
        initOverlay();
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LatLng ll = marker.getPosition();
                // Each marker carries its shop index; findLocation is only a fallback.
                Bundle extra = marker.getExtraInfo();
                // For a shop at list index 2 the extra holds 2, so shopItems.get(2) is shown.
                // Without the extra, findLocation compares exact positions and returns 0 when
                // nothing matches.
                int location = extra != null && extra.containsKey("index") ? extra.getInt("index") : findLocation(ll);
                CarServiceItem item = shopItems.get(location);
                String businessId = item.businessId;
                new ShopDetailPop(mActivity, item).show();
                // Returning true reports the click as handled.
                return true;
            }
        });
    }

    /**
     * 添加多个位置点
     */
    private void initOverlay() {
        // With no shops, only a toast appears; no markers are added, so the click listener set
        // afterwards never fires.
        if (shopItems == null || shopItems.size() == 0) {
            TSUtil.show("暂无数据");
            return;
        }
        locations = new LatLng[shopItems.size()];
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boolean hasPoint = false;
        for (int i = 0; i < shopItems.size(); i++) {
            CarServiceItem item = shopItems.get(i);
            BusinessInfoBean info = item.businessInfo;
            // A zero latitude or longitude counts as missing: that shop gets no marker, its
            // locations slot stays null, and it is left out of the bounds.
            if (info.mapLat == 0 || info.mapLng == 0) {
                continue;
            }
            LatLng ll = new LatLng(item.businessInfo.mapLat, item.businessInfo.mapLng);
            locations[i] = ll;
            boundsBuilder.include(ll);
            hasPoint = true;
            Bundle extra = new Bundle();
            // The list index goes into the marker so the click handler can map back to the shop
            // without comparing coordinates.
            extra.putInt("index", i);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.location_point);
            MarkerOptions options = new MarkerOptions().position(ll).icon(bitmap).zIndex(14).draggable(true).extraInfo(extra);
            Marker marker = (Marker) mBaiduMap.addOverlay(options);
        }
        // Every shop that got a marker forms the bounds; with none, the centre is left as is.
        if (!hasPoint) {
            return;
        }
        // For example, shops at (30.0, 120.0) and (30.2, 120.4) give bounds whose centre is (30.1,
        // 120.2), and that point becomes the map centre.
        LatLngBounds latLngBounds = boundsBuilder.build();
        // 表示地图中心移动到指定点
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLngBounds.getCenter());
        mBaiduMap.setMapStatus(mapStatusUpdate);
    }

    /**
     * Fills a shop card with image, name, distance, sales, score, address and width. It uses three
     * separate try blocks, so a failure in a later block leaves the fields set by earlier blocks
     * in place.
     */
    private void showItemPop(CarServiceItem item, View view) {
        ImageView imageView = view.findViewById(R.id.iv);
        try {
            // 门店图片
            if (item.businessInfo != null && !StringUtils.isEmpty(item.businessInfo.facadeImage) && !item.businessInfo.facadeImage.endsWith("/none.png")) {
                BitmapManager.displayImage(imageView, item.businessInfo.facadeImage, R.mipmap.shop_none);
            } else {
                BitmapManager.displayImage(imageView, R.mipmap.shop_none);
            }
        } catch (Exception e) {
            BitmapManager.displayImage(imageView, R.mipmap.shop_none);
            e.printStackTrace();
        }

        try {
            TextView nameView = view.findViewById(R.id.tv_name);
            // 门店名字
            if (item.businessInfo != null && !StringUtils.isEmpty(item.businessInfo.businessName)) {
                nameView.setText(item.businessInfo.businessName);
            } else if (!StringUtils.isEmpty(item.nickName)) {
                nameView.setText(item.nickName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // 距离
            TextView disView = view.findViewById(R.id.tv_distance);
            // distance is divided by 1000 before formatting, so 2500 becomes 2.5 and then has "km"
            // appended.
            disView.setText((StringUtils.format(item.distance / 1000d)) + "km");

            // 销量
            TextView saleCountView = view.findViewById(R.id.tv_sale_count);
            if (StringUtils.isEmpty(item.saleCount)) {
                saleCountView.setText("0人购买");
            } else {
                saleCountView.setText(item.saleCount + "人购买");
            }
            // 评分
            TextView tvScore = view.findViewById(R.id.tv_score);
            tvScore.setText(item.commentScore + "分");

            CTRatingBar ratingbar = view.findViewById(R.id.ratingbar);
            // The cast truncates the score, so 4.8 selects 4 stars.
            ratingbar.setCountSelected((int) item.commentScore);

            // 地址
            TextView addView = view.findViewById(R.id.tv_addr);
            // The empty string joins the area path and the street address with no separator.
            addView.setText(item.businessInfo.area._area_full_path_ + "" + item.businessInfo.address);

            // 宽度为屏幕宽度减去左右边距
            View contentView = view.findViewById(R.id.ll_content);
            LinearLayout.LayoutParams contentLp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            // On a 1080 px wide screen at density 3, dip2px(30) is 90, so the content width
            // becomes 990 px.
            contentLp.width = screenWidth - UIUtils.dip2px(15 * 2);
            contentView.setLayoutParams(contentLp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找点击的坐标属于哪一个门店，找不到时返回 0
     */
    private int findLocation(LatLng point) {
        // Positions must be exactly equal. The first match wins, so two shops at the same point
        // resolve to the lower index, and null slots never match.
        if (locations == null || locations.length == 0) {
            return 0;
        }
        for (int i = 0; i < locations.length; i++) {
            LatLng temp = locations[i];
            if (point.equals(temp)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onPause() {
        // Below API 21 the MapView is not paused, resumed or destroyed by this fragment.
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

    @Override
    public void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }
}
