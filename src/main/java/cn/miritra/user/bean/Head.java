/*
 * Common request header whose values are set when it is constructed. The constructor reads the
 * stored user token, routing key and session id, the app and system versions and a device id. The
 * field initializers record the current time and derive a token from it.
 */
package cn.miritra.user.bean;

import android.os.Build;

import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.DeviceUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;

import com.aldelia.comm.utils.MD5;
import com.utils.CTSystemUtil;

public class Head {
    public int _device_type_ = 1;// 1:Android
    public String _dev_ = Build.MODEL;// 设备型号
    public String _user_token_; // 用户token
    public String _app_version_code_; // App版本号
    public String _key_;
    public int _channel_ = 1; // 渠道
    public int _platform_id_ = 2; //平台 1租赁 2 购物
    public String _system_version_no_;
    public String _xy_ = null;
    public String _routing_key_; // 极光推送
    public long _request_time_stamp_ = System.currentTimeMillis();
    /**
     * Field initializers run in textual order, so this hash uses the timestamp set just above;
     * moving this line above _request_time_stamp_ would hash 0 instead.
     */
    public String _request_token_ = MD5.getHexMD5("car-capi-" + _request_time_stamp_ + "-house");
    public String _session_id_;
    public String _device_id_;// 设备ID

    public Head() {
        _user_token_ = SPUtils.getString(Keys.userToken, "");
        // An empty stored token is kept as null, not as an empty string.
        if (StringUtils.isEmpty(_user_token_)) {
            _user_token_ = null;
        }
        _app_version_code_ = PhoneUtils.getVersionName(UIUtils.getContext());
        _system_version_no_=CTSystemUtil.getSystemVersion();
        _routing_key_ = SPUtils.getString(Keys.routingkey, null);
        _session_id_ = SPUtils.getString("_session_id_", null);
        _device_id_ = DeviceUtils.getUniqueId(UIUtils.getContext());
        LG.e("_user_token_=====" + (_user_token_ != null ? "***" : null) + ",_xy_===" + _xy_);
    }
}
