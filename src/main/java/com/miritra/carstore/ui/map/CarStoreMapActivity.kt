/*
 * Shows each store from the provider's city data as a marker on a Baidu map and centers the view
 * on them. initViews makes the status bar translucent and adds one marker for each store that has
 * business info. It records each marker's store in markerData and moves the map to the center of
 * those points. A marker click looks its store back up through markerData. The activity's resume,
 * pause and destroy calls are passed on to the MapView, which initViews must assign first.
 */
package com.miritra.carstore.ui.map

import android.widget.ImageView

import androidx.collection.ArrayMap

import cn.miritra.titlebar.utils.TitleBarUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.miritra.carstore.R
import com.aldelia.base.BaseActivity
import com.aldelia.comm.ft_carstore.CarStoreItem
import com.aldelia.comm.ft_carstore.CarStoreProvider

@Route(path = "/carstore/map_activity")
class CarStoreMapActivity : BaseActivity() {
    lateinit var map: BaiduMap
    lateinit var mapView: MapView
    /**
     * It is keyed by the Marker that addOverlay returns, so a clicked marker leads back to the
     * store it was built from.
     */
    val markerData = ArrayMap<Marker, CarStoreItem>()

    override fun getLayoutId() = R.layout.activity_car_store_map

    override fun initViews() {
        TitleBarUtil.setStatusTranslucent(appActivity)
        TitleBarUtil.setMStateBarFontColor(appActivity, true)
        TitleBarUtil.setTitlePadding(findViewById(R.id.flTitle))
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

        mapView = findViewById(R.id.mapView)
        map = mapView.getMap()
        // The !! throws if the provider's city list has not been set yet.
        val dataList = CarStoreProvider.getCarStoreData(appActivity).cities.value!!
        val builder = LatLngBounds.Builder()
        for (data in dataList) {
            // Stores without businessInfo get no marker and do not move the center.
            data.businessInfo?.run {
                val latLng = LatLng(mapLat, mapLng)
                builder.include(latLng) // 纳入到一个区域里~
                val icon = BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_car_store_location_point)
                val option = MarkerOptions().position(latLng).icon(icon).zIndex(14).draggable(false)

                val overlay = map.addOverlay(option)
                val marker = overlay as Marker
                markerData[marker] = data
            }
        }
        val bounds = builder.build()
        // 中心点
        val status = MapStatus.Builder()
        val update = MapStatusUpdateFactory
            .newMapStatus(status.target(bounds.center).zoom(13f).build())
        map.setMapStatus(update)

        //监听点击事件
        map.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker?): Boolean {
                val data = markerData[marker]
                showPop(data!!)
                // Returning true reports the click as handled.
                return true
            }
        })
    }

    private fun showPop(data: CarStoreItem) {
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }
}
