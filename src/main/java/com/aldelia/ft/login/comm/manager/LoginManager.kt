/*
 * Keeps the signed-in user's LoginInfo cached in memory and persisted through SPUtils as Gson JSON
 * under the class's simple name, loading it lazily on first read. Saving with a LoginInfo also
 * stores the raw token under "userToken". Clearing blanks both entries, drops the cache and sets
 * the separate "isLogin" flag to false. The token, user-info and third-party-account getters all
 * go through getLoginInfo, so they read storage only when the cache is empty.
 */
package com.aldelia.ft.login.comm.manager

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.miritra.utils.SPUtils
import com.aldelia.comm.ft_login.bean.LoginInfo
import com.aldelia.comm.ft_login.bean.UserInfo
import com.aldelia.comm.ft_login.bean.UserThirdAccount
import com.aldelia.retrofit.core.RestCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LoginManager  {
    companion object {
        /**
         * This is a lazy singleton; getInstance hands Java callers the same object, and the getter
         * is renamed so its JVM name does not clash with getInstance.
         */
        @get:JvmName("instanceValue") val instance by lazy { LoginManager() }
        @JvmStatic fun getInstance() = instance
    }

    private var loginInfo: LoginInfo? = null

    private val key = LoginInfo::class.simpleName

    /**
     * 保存登录信息
     */
    fun saveLoginInfo(){
        // There is nothing to write until a LoginInfo has been set or loaded.
        if (loginInfo==null) return
        GlobalScope.launch(Dispatchers.Main){
            async {
                SPUtils.putString(key,RestCreator.getGson().toJson(loginInfo))
            }
        }
    }


    /**
     * 保存登录信息
     */
    fun saveLoginInfo(loginInfo: LoginInfo,callback:()->Unit){
        this.loginInfo=loginInfo
        GlobalScope.launch(Dispatchers.Main){
            async {
                SPUtils.putString(key,RestCreator.getGson().toJson(loginInfo))
                // the Java screens' request head (bean/Head) reads the token under Keys.userToken
                SPUtils.putString("userToken", loginInfo._user_token_)
                // The callback runs after both writes, on the main dispatcher that async inherits.
                callback.invoke()
            }
        }
    }

    /**
     * 获取登录信息，内存中没有时从本地读取
     */
    fun getLoginInfo(): LoginInfo? {
        if (loginInfo == null) {
            val info = SPUtils.getString(key)
            // An empty string, as written by clearLoginInfo, counts as no stored login, so the
            // result stays null.
            if (!TextUtils.isEmpty(info)) {
                loginInfo = RestCreator.getGson().fromJson(info, LoginInfo::class.java)
            }
        }
        return loginInfo
    }


    fun getUserToken(): String? {
        return getLoginInfo()?._user_token_
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): UserInfo? {
        return getLoginInfo()?.userInfo
    }

    /**
     * 绑定第三方账户信息
     */
    fun getUserThirdAccount(): List<UserThirdAccount>? {
        return getLoginInfo()?.userThirdAccount
    }

    /**
     * 登录状态
     */
    fun isLogin(): Boolean {
        // This flag is kept apart from the stored LoginInfo and is written only through
        // changeLoginState.
        return SPUtils.getBoolean("isLogin", false)
    }

    /**
     * 改变登录状态
     */
    fun changeLoginState(isLogin: Boolean) {
        SPUtils.putBoolean("isLogin", isLogin)
    }


    /**
     * 清除登录信息
     */
    fun clearLoginInfo() {
        SPUtils.putString(key,"");
        SPUtils.putString("userToken", "")
        loginInfo = null
        changeLoginState(false)
    }


    /**
     * 更新 token 和 mobile
     */
    fun updateLoginInfo(_user_token_: String?, phone: String,callback:()->Unit) {
        // Loads from storage when nothing is cached; with no stored info the update and callback
        // are skipped.
        val loginInfo=getLoginInfo()
        if (loginInfo!=null){
            loginInfo.userInfo.mobile=phone
            loginInfo._user_token_=_user_token_
            saveLoginInfo(loginInfo,callback)
        }
    }

    fun loginOut(loginStateChange: MutableLiveData<Boolean>) {
        clearLoginInfo()
        // Observers receive false only after the local login data has already been cleared.
        loginStateChange.postValue(false)
    }


}
