/*
 * ARouter route strings for the login service and its pages; the service path must match the
 * @Autowired name used in LoginProvider.
 */
package com.aldelia.comm.ft_login

object LoginPath {
    /**
     * 服务路径的地址：不能随意混写
     */
    const val LOGIN_SERVICE = "/login/login_service"

    /**
     * 页面路径的地址：不能随意混写
     */
    const val LOGIN_ACTIVITY = "/login/login_activity"
    const val USER_INFO_ACTIVITY = "/login/user_info_activity"
    const val SETTING_ACTIVITY = "/login/setting_activity"

}
