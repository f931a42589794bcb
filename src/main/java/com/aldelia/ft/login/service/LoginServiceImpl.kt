/*
 * Exposes the login state kept by LoginManager to other modules through ILoginProvider. The class
 * is registered with ARouter under a route path, so callers can look it up without depending on
 * this module. Each method forwards straight to the LoginManager singleton, so all state lives
 * there and this class holds none.
 */
package com.aldelia.ft.login.service

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldelia.comm.ft_login.ILoginProvider
import com.aldelia.comm.ft_login.bean.LoginInfo
import com.aldelia.comm.ft_login.bean.UserInfo
import com.aldelia.ft.login.comm.manager.LoginManager

@Route(path = "/login/login_service")
class LoginServiceImpl : ILoginProvider {
    override fun getLoginInfo(): LoginInfo? {
        return LoginManager.getInstance().getLoginInfo()
    }

    override fun getUserToken(): String? {
        return LoginManager.getInstance().getUserToken()
    }

    override fun getUserInfo(): UserInfo? {
        return LoginManager.getInstance().getUserInfo()
    }

    override fun isLogin(): Boolean {
        return LoginManager.getInstance().isLogin()
    }

    override fun loginOut(loginStateChange: MutableLiveData<Boolean>) {
        LoginManager.getInstance().loginOut(loginStateChange)
    }

    /**
     * Does nothing, since every other method reaches LoginManager through getInstance() on its own
     * call.
     */
    override fun init(context: Context?) {
    }
}
