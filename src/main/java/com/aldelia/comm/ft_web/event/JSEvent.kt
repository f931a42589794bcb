/*
 * Answers calls from a WebView page. The page sends execute a JSON string naming an action, and
 * execute returns a JSON reply written with Gson. The reply is built by getReturnData and wrapped
 * with the same action in ReturnParamsData. The getters are exposed to JavaScript directly and are
 * also reused by getReturnData.
 */
package com.aldelia.comm.ft_web.event

import android.webkit.JavascriptInterface

import cn.miritra.utils.AppUtils
import cn.miritra.utils.LogUtils

import com.aldelia.comm.ft_login.LoginProvider
import com.aldelia.retrofit.core.RestCreator

import java.lang.reflect.Type

import org.json.JSONObject

class JSEvent : IEvent {

    /**
     * If the JSON is malformed or has no action, the exception is caught and the page gets an
     * empty string. For example, {"action":"getUserId"} returns a reply whose data has only userId
     * set.
     */
    @JavascriptInterface
    override fun execute(params: String): String {
        LogUtils.e(params)

        return try {
            val obj = JSONObject(params)
            val action = obj.getString("action")
            val result = ReturnParamsData<ReturnData>(action)
            result.data = getReturnData(action)

            RestCreator.gson.toJson(result)
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    private fun getReturnData(action: String): ReturnData {
        val data = ReturnData()
        // Each branch sets exactly one field. An unknown action matches no branch, so the reply
        // still holds a ReturnData with every field null.
        when (action) {
            "getUserToken" -> data.userToken = getUserToken()
            "getUserType" -> data.userType = getUserType()
            "getUserId" -> data.userId = getUserId()
            "getReferralCode" -> data.referralCode = getReferralCode()
            "getAdminIMId" -> data.adminIMId = LoginProvider?.getLoginInfo()?.adminIMInfo?.adminUserName

            "getVersionCode" -> {
                data.versionCode = AppUtils.getVersionCode().toString()
            }
        }
        return data
    }

    @JavascriptInterface
    fun getUserToken(): String? {
        return LoginProvider?.getUserToken()
    }

    @JavascriptInterface
    fun getUserId(): String? {
        return LoginProvider?.getUserInfo()?.userId
    }

    @JavascriptInterface
    fun getReferralCode(): String? {
        return LoginProvider?.getUserInfo()?.referralCode
    }

    /**
     * Builds ParamsData<clazz> as a runtime parameterized type so that Gson reads data as the
     * given class instead of a generic map, then returns only data.
     */
    private fun <T> parseJson(clazz: Class<*>, json: String): T? {
        val type = ParamsTypeImpl(ParamsData::class.java, arrayOf<Type>(clazz))
        return RestCreator.gson.fromJson<ParamsData<T>>(json, type).data
    }

    @JavascriptInterface
    fun getUserType(): String {
        return "1"
    }

    @JavascriptInterface
    fun openImage(imageUrl: String?) {
    }
}
