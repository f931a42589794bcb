/*
 * Runs the login, registration and referral-code requests. Login and register post with a
 * DialogCallback tied to the activity and store the returned LoginInfo through LoginManager. Once
 * saving finishes, they post true to the caller's LiveData so the screen can react. One referral
 * call skips the code and ignores the reply, and the other hands the reply to a caller callback.
 */
package com.aldelia.ft.login.presenter

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.aldelia.comm.ft_login.bean.LoginInfo
import com.aldelia.comm.http.bean.AppRequestData
import com.aldelia.comm.http.bean.AppResponseData
import com.aldelia.comm.http.bean.ResponseHead
import com.aldelia.comm.http.bean.toRequestBean
import com.aldelia.comm.http.callback.AppCallback
import com.aldelia.comm.http.callback.DialogCallback
import com.aldelia.ft.login.bean.LoginData
import com.aldelia.ft.login.bean.ReferralCodeData
import com.aldelia.ft.login.bean.RegisterData
import com.aldelia.ft.login.comm.manager.LoginManager
import com.aldelia.retrofit.RetrofitPresenter
import com.aldelia.retrofit.callback.ICallback

object LoginPresenter {

    fun login(activity: Activity,data: LoginData,loginDataChange: MutableLiveData<Boolean>) {
        RetrofitPresenter.post(activity, "/capi/user/login/loginOnV2.json", data.toRequestBean(),object:
            DialogCallback<LoginInfo>(activity){
            override fun onSucceed(head: ResponseHead, loginData: LoginInfo) {
                // True is posted only inside saveLoginInfo's completion block, so observers fire
                // after the login info is stored, not when the response arrives.
                LoginManager.getInstance().saveLoginInfo(loginData){
                    loginDataChange.postValue(true)
                }
            }
        })
    }

    fun register(activity: Activity,data:RegisterData,loginDataChange: MutableLiveData<Boolean>) {
        RetrofitPresenter.post(activity, "/capi/user/regist/registOnInvite.json", data.toRequestBean(),object:
            DialogCallback<LoginInfo>(activity){
            override fun onSucceed(head: ResponseHead, loginData: LoginInfo) {
                LoginManager.getInstance().saveLoginInfo(loginData){
                    loginDataChange.postValue(true)
                }
            }
        })
    }

    fun passReferralCode() {
        // Passes a null activity and a default AppRequestData body, and the success handler is
        // empty, so the reply is ignored.
        RetrofitPresenter.post(null,"/capi/user/referralCode/update/onJump.json",AppRequestData().toRequestBean(),object:AppCallback<AppResponseData>(){
            override fun onSucceed(head: ResponseHead, t: AppResponseData) {
            }
        })
    }
    /**
     * Unlike passReferralCode, this leaves all handling of the response to the caller's callback.
     */
    fun commitReferralCode(activity: Activity,data: ReferralCodeData,callback:ICallback) {
        RetrofitPresenter.post(activity,"/capi/user/referralCode/update/onWrite.json",data.toRequestBean(),callback)
    }
}
