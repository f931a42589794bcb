/*
 * Fetches one device location with the Baidu location SDK and posts it to the shared
 * LocationService data of the given activity. The constructor configures the client and ties its
 * cleanup to that activity's destruction. startLocation asks for coarse and fine location
 * permission and starts the client only when permission is granted. On the first non-null fix, the
 * listener stops the client, turns the fix into LocationData and posts it.
 */
package com.miritra.map

import android.Manifest
import android.app.Activity

import cn.miritra.permission.XPermission
import cn.miritra.permission.callback.EmptyLifecycleCallbacks
import cn.miritra.permission.callback.PermissionListenerAdapter

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.aldelia.comm.lib_map.LocationData
import com.aldelia.comm.lib_map.LocationService

class LocationUtils(private val activity: Activity) {
    lateinit var locationClient: LocationClient
    private val needPermissions =
        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    private val locationListener = LocationListener()

    init {
        val option = LocationClientOption()
        //打开GPS
        option.setOpenGps(true)
        //设置定位模式
        //LocationMode.Hight_Accuracy：高精度；
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        //设置返回经纬度坐标类型
        //bd09ll：百度经纬度坐标；
        option.setCoorType("bd09ll")
        //设置发起定位请求的间隔，单位ms
        option.scanSpan = 1000

        //设置是否需要地址信息
        option.setIsNeedAddress(true)
        option.setOpenAutoNotifyMode()
        option.setOpenAutoNotifyMode(1000, 1, 1)
        locationClient = LocationClient(activity.applicationContext, option)
        locationClient.registerLocationListener(locationListener)
        activity.application.registerActivityLifecycleCallbacks(object : EmptyLifecycleCallbacks() {
            override fun onActivityDestroyed(activity1: Activity) {
                // Destroy events from other activities pass through. Only the owner's destroy
                // stops the client and removes this callback, so the cleanup runs at most once.
                if (activity1 == activity) {
                    locationClient.unRegisterLocationListener(locationListener)
                    stopLocation()
                    activity.application.unregisterActivityLifecycleCallbacks(this)
                }
            }
        })
    }

    fun startLocation() {
        XPermission.with(activity)
            .permissions(*needPermissions)
            .request(object : PermissionListenerAdapter() {
                override fun onSucceed() {
                    realStart()
                }
            })
    }

    private fun realStart() {
        locationClient.start()
    }

    fun stopLocation(){
        locationClient.stop()

    }

    inner class LocationListener : BDLocationListener {
        override fun onReceiveLocation(location: BDLocation?) {
            location?.run {
                // Stopping here turns the 1000 ms periodic scan into a one-shot request, and a
                // later startLocation call fetches a new fix.
                stopLocation()
                val data = LocationData()
                // Coordinates are stored as decimal strings in the bd09ll system set above, so
                // 31.23 becomes "31.23".
                data.latitude = location.latitude.toString()
                data.longitude = location.longitude.toString()
                data.address = location.addrStr
                data.country = location.country
                data.province = location.province
                data.city = location.city
                data.district = location.district
                data.street = location.street
                // postValue lets the SDK callback thread hand the result to observers on the main
                // thread.
                LocationService.shareData(activity)
                    .locationData.postValue(data)
            }
        }
    }
}
