/*
 * Posts to the category endpoints through RetrofitPresenter with a fresh AppRequestData body.
 * leftData fetches root categories, and rightData fetches the children of one category by putting
 * its catId in the path.
 */
package com.miritra.welcome.ui.category

import android.app.Activity

import com.aldelia.comm.http.bean.AppRequestData
import com.aldelia.comm.http.bean.toRequestBean
import com.aldelia.retrofit.RetrofitPresenter
import com.aldelia.retrofit.callback.ICallback

object CategoryPresenter {
    const val leftUrl = "/capi/goods/cat/root.json"

    fun leftData(activity: Activity, callback: ICallback) {
        RetrofitPresenter.post(activity, leftUrl, AppRequestData().toRequestBean(), callback)
    }

    fun rightData(activity: Activity, catId: String, callback: ICallback) {
        // catId is inserted as given, so "12" gives /capi/goods/cat/children/12.json.
        val url = "/capi/goods/cat/children/$catId.json"
        RetrofitPresenter.post(activity, url, AppRequestData().toRequestBean(), callback)
    }
}
