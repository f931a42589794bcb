/*
 * Singleton facade that forwards every ILoginProvider call to a login service injected by ARouter,
 * plus helpers that open the login, user-info and settings pages by route. Injection runs in the
 * object's init block on first access, so ARouter must already be initialized before any member is
 * touched; if no service is found, service stays unset and each forwarding call throws.
 */
package com.aldelia.comm.ft_login

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.aldelia.comm.ft_login.bean.LoginInfo
import com.aldelia.comm.ft_login.bean.UserInfo

@SuppressLint("StaticFieldLeak")
object LoginProvider : ILoginProvider {

    @SuppressLint("StaticFieldLeak")
    @Autowired(name = LoginPath.LOGIN_SERVICE)
    lateinit var service: ILoginProvider
    override fun init(context: Context?) {}

    init {
        // Runs once, when the object is first referenced, resolving service through its
        // LOGIN_SERVICE route.
        ARouter.getInstance().inject(this)
    }
    override fun getLoginInfo(): LoginInfo? = service.getLoginInfo()
    override fun getUserToken(): String?  = service.getUserToken()

    override fun getUserInfo(): UserInfo? = service.getUserInfo()

    override fun isLogin(): Boolean = service.isLogin()

    override fun loginOut(loginStateChange: MutableLiveData<Boolean>) {
        service.loginOut(loginStateChange)
    }

    fun startLoginActivity(context: Context) {
        ARouter.getInstance().build(LoginPath.LOGIN_ACTIVITY).navigation(context)
    }
    fun startUserInfoActivity(context: Context) {
        ARouter.getInstance().build(LoginPath.USER_INFO_ACTIVITY).navigation(context)
    }

    fun startSettingActivity(context: Context) {
        ARouter.getInstance().build(LoginPath.SETTING_ACTIVITY).navigation(context)
    }

}
