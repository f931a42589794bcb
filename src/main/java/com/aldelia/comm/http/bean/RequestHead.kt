package com.aldelia.comm.http.bean

import android.os.Build
import android.provider.Settings
import cn.miritra.utils.AppUtils
import cn.miritra.utils.ContextUtils
import cn.miritra.utils.SPUtils
import com.aldelia.comm.ft_login.LoginProvider
import com.aldelia.comm.utils.MD5

/**
 * The common request head, with the fields of the app's Head; every field is read when the head
 * is built.
 */
class RequestHead {
    var _device_type_ = 1 // 1:Android
    var _dev_: String? = Build.MODEL
    var _user_token_: String? = LoginProvider.getUserToken()
    var _app_version_code_: String? = AppUtils.getVersionName()
    var _key_: String? = null
    var _channel_ = 1
    var _platform_id_ = 2 // 1租赁 2 购物
    var _system_version_no_: String? = Build.VERSION.RELEASE
    var _xy_: String? = null
    var _routing_key_: String? = SPUtils.getString("routingkey")
    var _request_time_stamp_ = System.currentTimeMillis()
    var _request_token_: String = MD5.getHexMD5("car-capi-$_request_time_stamp_-house")
    var _session_id_: String? = SPUtils.getString("_session_id_")
    var _device_id_: String? =
        Settings.Secure.getString(ContextUtils.getContext().contentResolver, Settings.Secure.ANDROID_ID)
}
