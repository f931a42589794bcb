/*
 * Shared constants: the login-required route extra flag and app domain.
 */
package com.aldelia.comm.arouter

object AConst {
    /**
     * 开启登录拦截器要加这个常量
     */
    const val EXTRA_LOGIN = 1

    /**
     * app主域名
     */
    const val DOMAIN = "app://main.example"
}
