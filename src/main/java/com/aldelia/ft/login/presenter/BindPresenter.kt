/*
 * Sends the third-party account bind, phone bind and unbind requests. Each method turns its data
 * bean into a request body with toRequestBean and posts it through RetrofitPresenter.post. The
 * caller's ICallback receives the response, and the activity is passed on with the request.
 */
package com.aldelia.ft.login.presenter

import android.app.Activity

import com.aldelia.comm.http.bean.toRequestBean
import com.aldelia.ft.login.bean.BindData
import com.aldelia.ft.login.bean.LoginData
import com.aldelia.ft.login.bean.UnBindData
import com.aldelia.retrofit.RetrofitPresenter
import com.aldelia.retrofit.callback.ICallback

object BindPresenter {

    fun bindThirdAccount(activity: Activity,data: LoginData,callback: ICallback){
        RetrofitPresenter.post(activity,"/capi/user/third/account/bind.json",data.toRequestBean(),callback)
    }

    fun bindPhone(activity: Activity,data: BindData,callback: ICallback){
        RetrofitPresenter.post(activity,"/capi/user/phone/save/onBind/V2.json",data.toRequestBean(),callback)
    }
    /**
     * Despite the name, this posts to the third-party account unbind endpoint.
     */
    fun unBindPhone(activity: Activity,data: UnBindData,callback: ICallback){
        RetrofitPresenter.post(activity,"/capi/user/third/account/unbund.json",data.toRequestBean(),callback)
    }
}
