/*
 * Sets up app-wide settings once when the process starts. onCreate configures the title bar look,
 * logging, the network client, status pages, routing and activity tracking, in that order.
 */
package cn.miritra.user.application

import android.app.Application
import android.content.Context
import android.graphics.Color

import androidx.multidex.MultiDex

import cn.miritra.user.R
import cn.miritra.utils.ActivityUtils
import cn.miritra.utils.LogUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.aldelia.base.TitleBarConfig
import com.aldelia.comm.base.LoadingInit
import com.aldelia.retrofit.config.RestConfig

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // 标题配置
        TitleBarConfig.IC_TITLE_BACK = R.mipmap.img_back
        // parseColor turns the hex string into an ARGB int and throws on a malformed value, which
        // would stop startup.
        TitleBarConfig.TITLE_CONTENT_COLOR = Color.parseColor("#dd2828")
        TitleBarConfig.TITLE_RIGHT_TEXT_COLOR = Color.WHITE
        // 日志配置
        LogUtils.setDebug(false);
        // 网络配置
        RestConfig.baseUrl("https://api.autostore.example").debug(false).base64(true).register(this)
        // 状态页
        LoadingInit.init()
        // 路由
        ARouter.init(this)
        // && 其他
        ActivityUtils.register(this)
    }

    override fun attachBaseContext(base: Context?) {
        // MultiDex.install is called after super.attachBaseContext, so the base context is already
        // attached when the extra dex files are loaded.
        super.attachBaseContext(base)
        //解决4.x方法数不能超过65536问题
        MultiDex.install(this)
    }
}
