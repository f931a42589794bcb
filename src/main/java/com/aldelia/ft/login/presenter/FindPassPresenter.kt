/*
 * Posts a forgot-password request for one phone number.
 */
package com.aldelia.ft.login.presenter

import android.app.Activity

import com.aldelia.comm.http.bean.toRequestBean
import com.aldelia.ft.login.bean.FindPassData
import com.aldelia.retrofit.RetrofitPresenter
import com.aldelia.retrofit.callback.ICallback

object FindPassPresenter {
    /**
     * The phone goes into the URL path, not the body, and the response goes to the caller's
     * callback.
     */
    fun findPass(activity: Activity,phone:String,data: FindPassData,callback: ICallback) {
        RetrofitPresenter.post(activity, "/capi/user/forgetLoginPass/${phone}.json", data.toRequestBean(), callback)
    }
}
