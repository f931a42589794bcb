/*
 * Contract for the login service, looked up through ARouter as an IProvider, covering token, user
 * and login-state queries.
 */
package com.aldelia.comm.ft_login

import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.aldelia.comm.ft_login.bean.LoginInfo
import com.aldelia.comm.ft_login.bean.UserInfo

interface ILoginProvider : IProvider {
    fun getLoginInfo(): LoginInfo?
    fun getUserToken(): String?
    fun getUserInfo(): UserInfo?
    fun isLogin(): Boolean
    fun loginOut(loginStateChange: MutableLiveData<Boolean>)
}
