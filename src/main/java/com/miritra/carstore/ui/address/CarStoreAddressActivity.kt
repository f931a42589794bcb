/*
 * Shows a store's location on a Baidu map. initData takes the detail data from the shared view
 * model, and initViews centers the map on the store's coordinates and places an info window with
 * its address. Tapping that window opens a navigation dialog for the same place. The activity's
 * resume, pause and destroy calls are forwarded to the map view.
 */
package com.miritra.carstore.ui.address

import android.widget.TextView
import cn.miritra.titlebar.DefTitleBar
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.miritra.carstore.R
import com.miritra.carstore.alert.NavigationBean
import com.miritra.carstore.alert.NavigationDialog
import com.miritra.carstore.presenter.CarStorePresenter
import com.aldelia.base.AppActivity
import com.aldelia.comm.ft_carstore.BusinessInfo
import com.aldelia.comm.ft_carstore.CarStoreDetailData

class CarStoreAddressActivity : AppActivity() {

    lateinit var mapView: MapView
    lateinit var map: BaiduMap
    var data: CarStoreDetailData? = null
    override fun initTitle(titleBar: DefTitleBar) {
        titleBar.title = "门店地址"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_car_store_address
    }

    override fun initData() {
        // Reads the current value once; later updates to the LiveData are not observed here.
        data = CarStorePresenter.getShareData(getAppActivity()).data.value
    }

    override fun initViews() {
        mapView = findViewById(R.id.mapView)
        map = mapView.map
        // With no data, the map keeps its default view and no info window is shown.
        data?.let {
            val builder = MapStatus.Builder()
            val position = LatLng(it.businessInfo.mapLat, it.businessInfo.mapLng)
            builder.target(position)
            builder.zoom(19f)
            val mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build())
            map.setMapStatus(mapStatusUpdate)

            // Inflated against mapView without attaching it, because the InfoWindow displays the
            // view itself.
            val v = layoutInflater.inflate(R.layout.info_window_navigation, mapView, false)
            v.setOnClickListener { _ ->
                openNavigation(it.businessInfo)
            }
            val tv: TextView = v.findViewById(R.id.tvAddress)
            tv.text = it.businessInfo.address
            val infoWindow = InfoWindow(v, position, -47)
            map.showInfoWindow(infoWindow)
        }
    }

    private fun openNavigation(businessInfo: BusinessInfo) {
        val dialog = NavigationDialog(getAppActivity())
        val bean = NavigationBean(
            businessInfo.address,
            businessInfo.mapLat,
            businessInfo.mapLng
        )
        dialog.setLocation(bean)
        dialog.setTitle(businessInfo.address)
        dialog.show()
    }

    /**
     * The Baidu map SDK requires these lifecycle calls to be forwarded to MapView; mapView is
     * lateinit, so initViews must have run first.
     */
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

    override fun isNeedLoading(): Boolean {
        return false
    }
}
