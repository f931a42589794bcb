/*
 * Wraps the store screen's four POST requests to RetrofitPresenter, each turning its request data
 * into a bean with toRequestBean and passing the caller's callback through. The shop-list and
 * root-service requests use fixed paths, the city request takes its path from the caller, and the
 * child-service request builds its path from serviceId.
 */
package com.miritra.welcome.ui.store

import android.app.Activity
import com.miritra.welcome.bean.CarStoreRequestData
import com.miritra.welcome.bean.CityRequestData
import com.aldelia.comm.http.bean.AppRequestData
import com.aldelia.comm.http.bean.toRequestBean
import com.aldelia.retrofit.RetrofitPresenter
import com.aldelia.retrofit.callback.ICallback

object CarStorePresenter {
    fun getShopList(activity: Activity, data: CarStoreRequestData, callback: ICallback) {
        RetrofitPresenter.post(activity, "/capi/business/query.json", data.toRequestBean(), callback)
    }

    fun getCityList(activity: Activity, url: String, data: CityRequestData, callback: ICallback) {
        RetrofitPresenter.post(activity, url, data.toRequestBean(), callback)
    }

    fun getRootService(activity: Activity, callback: ICallback) {
        RetrofitPresenter.post(activity, "/capi/services/list/root.json", AppRequestData().toRequestBean(), callback)
    }

    /**
     * serviceId goes into the path as given; for example, "12" becomes
     * /capi/services/list/child/v2/12.json.
     */
    fun getServiceById(activity: Activity, serviceId: String, callback: ICallback) {
        val url = "/capi/services/list/child/v2/${serviceId}.json"
        RetrofitPresenter.post(activity, url, AppRequestData().toRequestBean(), callback)
    }
}
