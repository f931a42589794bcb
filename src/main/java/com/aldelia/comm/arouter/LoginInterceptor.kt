/*
 * Gates routes whose postcard extra equals the login flag: without a login it opens the login
 * screen and interrupts that navigation, otherwise it continues the postcard unchanged. Priority 1
 * sets its order among interceptors.
 */
package com.aldelia.comm.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.aldelia.comm.ft_login.LoginProvider

@Interceptor(name = "登录拦截器", priority = 1)
class LoginInterceptor : IInterceptor {
    /**
     * Set by init; process uses it to open the login screen, so init must run before process.
     */
    private lateinit var context: Context
    override fun init(context: Context) {
        this.context = context
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        //  如果 当前路由设置了登录拦截器，并且没有登录，就进行拦截
        if (postcard.extra == AConst.EXTRA_LOGIN && !LoginProvider.isLogin()) {
            // The route is interrupted here, so the requested route does not continue.
            LoginProvider.startLoginActivity(context)
            callback.onInterrupt(RuntimeException("Login required"))
        } else {//  如果 当前路由没有设置登录拦截器，或者本地已经登录，则不拦截
            callback.onContinue(postcard)
        }
    }
}
