/*
 * Starts the app's third-party libraries in a coroutine on the main thread and then reports back
 * through a callback. Four init steps each run in their own async child, and their elapsed times
 * are summed and logged before the callback fires. Only after the callback does the rest run: a
 * crash handler, HTTP timeouts, sending the push id for a signed-in user, clearing the stored
 * location and city values, and loading city data.
 */
package cn.miritra.user.application

import android.app.Application
import android.text.TextUtils

import cn.miritra.user.bean.JpushData
import cn.miritra.user.bean.LocationBean
import cn.miritra.user.biz.LoginBiz
import cn.miritra.user.biz.city.CityUtil
import cn.miritra.user.utils.LG
import cn.miritra.user.utils.SPUtils
import cn.miritra.user.utils.UIUtils
import cn.jpush.android.api.JPushInterface

import com.baidu.mapapi.SDKInitializer
import com.mob.MobSDK
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.QbSdk
import com.view.xrecycleview.BitmapManager
import com.zhy.http.okhttp.OkHttpUtils

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class InitScope {


    /**
     * 初始化耗时操作
     */
    fun init(application: Application, callback: () -> Unit) {
        // 初始化
        UIUtils.init(application)
        // The children inherit Dispatchers.Main and none of the steps suspends, so they run one
        // after another on the main thread, not in parallel.
        GlobalScope.launch(Dispatchers.Main) {
            val result1 = async {
                val startTime = System.currentTimeMillis()
                initOne(application)
                System.currentTimeMillis() - startTime
            }
            val result2 = async {
                val startTime = System.currentTimeMillis()
                initTwo(application)
                System.currentTimeMillis() - startTime
            }
            val result3 = async {
                val startTime = System.currentTimeMillis()
                initThree(application)
                System.currentTimeMillis() - startTime
            }
            val result4 = async {
                val startTime = System.currentTimeMillis()
                initFour(application)
                System.currentTimeMillis() - startTime
            }
            // Because the steps run back to back, the sum is close to the whole startup time; for
            // example 120, 300, 80 and 50 ms log as 550.
            val sum = result1.await() + result2.await() + result3.await() + result4.await()
            LG.e("INIT", sum.toString())
            // The callback runs only after all four awaits return, so the caller can count on
            // these SDK calls having been made, but not on initOther or initExtend.
            callback()

            // This work starts after the callback, also on the main thread, and nothing awaits its
            // result.
            async {
                initOther()
                initExtend(application)
            }
        }
    }

    /**
     * 原生加载图片
     */
    private fun initOne(application: Application) {
        // 初始化加载图片底层
        BitmapManager.init(application)
    }

    /**
     * 百度地图SDK
     */
    private fun initTwo(application: Application) {
        try {
            // Only Exception is caught here, while the other steps catch Throwable.
            SDKInitializer.initialize(application)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * MobSDK、极光推送与环信
     */
    private fun initThree(application: Application) {
        // 初始化MobSDK
        try {
            MobSDK.init(application, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET")
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // 极光接口
        try {
            JPushInterface.setDebugMode(false)
            JPushInterface.init(application)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // 环信: 用户资料、通知与连接监听
        DemoHelper.getInstance().init(application)
    }


    /**
     * 初始化腾讯官网提供的第三方库sdk
     */
    private fun initFour(application: Application) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例并注册
        WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID", true).registerApp("YOUR_WECHAT_APP_ID")

        // 腾讯X5内核
        try {
            QbSdk.initX5Environment(application, object : QbSdk.PreInitCallback {
                override fun onCoreInitFinished() {
                }

                override fun onViewInitFinished(success: Boolean) {
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * 设置未捕获异常处理与网络超时
     */
    private fun initOther() {
        // 设置未捕获异常
        val currentThread = Thread.currentThread()
        // This code runs on Dispatchers.Main, so the handler is set for the main thread only.
        currentThread.uncaughtExceptionHandler = MyUncaughtExceptionHandler()

        // The connect, read and write timeouts are each set to 60 seconds on the shared
        // OkHttpUtils instance.
        OkHttpUtils.getInstance().setConnectTimeout(60L, TimeUnit.SECONDS)
        OkHttpUtils.getInstance().setReadTimeout(60L, TimeUnit.SECONDS)
        OkHttpUtils.getInstance().setWriteTimeout(60L, TimeUnit.SECONDS)
    }

    /**
     * 其他一些扩展API
     */
    private fun initExtend(application: Application) {
        //极光推送
        val userInfo = SPUtils.getUserInfo()
        // The push id is sent only when a user token is stored and the push SDK already returns a
        // non-empty registration id.
        if (!TextUtils.isEmpty(userInfo.user_token)) {
            val registrationId = JPushInterface.getRegistrationID(application)
            if (!TextUtils.isEmpty(registrationId)) {
                JpushData.sendPushId(registrationId)
            }
        }
        // 定位相关的
        SPUtils.putBoolean(Keys.isLocationSucceed, false)
        // Each startup resets the location flag, the location record and the three city keys, so
        // no location data from an earlier run is reused.
        SPUtils.saveLocationInfo(LocationBean())
        SPUtils.putString(Keys.homeCity, "")
        SPUtils.putString(Keys.chooseCity, "")
        SPUtils.putString(Keys.city, "")
        // 登录相关的
        LoginBiz.updateUserInfo()
        // 范围城市
        CityUtil.getInstance().initData()
    }

    companion object {

        /**
         * Kotlin's lazy is synchronized by default, so the instance is created on first access and
         * every caller gets the same one.
         */
        val newInstance: InitScope by lazy { InitScope() }

    }

}
