/*
 * Sends the home screen's two POST requests through RetrofitPresenter, passing the caller's
 * Activity and callback straight through. index posts a default AppRequestData for the full page,
 * and getMoreAlsoLike posts the MoreData page state, converted by toRequestBean, for the next
 * batch of extra items.
 */
package com.miritra.welcome.ui.home

import android.app.Activity

import com.miritra.welcome.bean.MoreData
import com.aldelia.comm.http.bean.AppRequestData
import com.aldelia.comm.http.bean.toRequestBean
import com.aldelia.retrofit.RetrofitPresenter
import com.aldelia.retrofit.callback.ICallback

object HomePresenter {

    /**
     * 主页请求
     */
    fun index(activity: Activity, callback: ICallback) {
        RetrofitPresenter
            .post(
                activity,
                "/capi/index/index.json",
                AppRequestData().toRequestBean(),
                callback
            )
    }

    /**
     * 主页 更多 分页请求
     */
    fun getMoreAlsoLike(activity: Activity, data: MoreData, callback: ICallback) {
        RetrofitPresenter
            .post(
                activity,
                "/capi/index/moreAlsoLike.json",
                data.toRequestBean(),
                callback
            )
    }

}
