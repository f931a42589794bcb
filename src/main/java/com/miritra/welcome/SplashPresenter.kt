/*
 * Posts the default request bean to the start-advertisement endpoint through RetrofitPresenter and
 * hands the response to the given callback.
 */
package com.miritra.welcome

import android.app.Activity
import com.aldelia.comm.http.bean.AppRequestData
import com.aldelia.comm.http.bean.toRequestBean
import com.aldelia.retrofit.RetrofitPresenter
import com.aldelia.retrofit.callback.ICallback

object SplashPresenter {

    fun advertisement(activity: Activity, callback: ICallback) {
        RetrofitPresenter.post(activity, "/capi/advertisement/start/adsListForGroupId.json", AppRequestData().toRequestBean(), callback)
    }
}
