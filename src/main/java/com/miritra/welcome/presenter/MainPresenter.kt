/*
 * Builds the bottom tab list from local drawables, and fetches and caches server data for the
 * bottom bar and the car secretary section. Responses are turned into JSON with the shared Gson
 * instance and saved in key-value storage, keyed by the request path. Later reads parse that
 * cached JSON back. The car secretary flow reads its cache first and then requests fresh data. Its
 * callback fires at most once per call, either from the cache or from the response. Secretary data
 * is flattened into title rows, each followed by its child rows.
 */
package com.miritra.welcome.presenter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import cn.miritra.utils.SPUtils
import com.miritra.welcome.bean.BottomIconsBean
import com.miritra.welcome.bean.BottomIconsItem
import com.miritra.welcome.bean.HomeItem
import com.google.gson.reflect.TypeToken
import com.aldelia.comm.http.bean.AppRequestData
import com.aldelia.comm.http.bean.ResponseHead
import com.aldelia.comm.http.bean.toRequestBean
import com.aldelia.comm.http.callback.AppCallback
import com.aldelia.retrofit.RetrofitPresenter
import com.aldelia.retrofit.core.RestCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object MainPresenter {
    const val appBottomUrl = "/capi/index/appBottom.json"

    private val tabNames = listOf(
        "首页",
        "分类",
        "车小秘",
        "门店",
        "我的",
    )

    fun  getBottomIcons(context: Context): List<BottomIconsItem> {
        val list= mutableListOf<BottomIconsItem>()
        // The tab index picks drawables ic_welcome_home_tab_bg0 through ic_welcome_home_tab_bg4.
        // getIdentifier returns 0 when no such drawable exists, and that 0 is stored as the icon
        // id.
        tabNames.forEachIndexed { index, name ->
            val resId =context.resources.getIdentifier(
                "ic_welcome_home_tab_bg$index",
                "drawable",
                context.packageName
            )
            list.add(BottomIconsItem(resId, name))
        }
        return list
    }
    //获取底部图标
    fun bottomIcons() {
        val bean = AppRequestData().toRequestBean()
        // Posts with no context. On success the response is stored as JSON under the request path,
        // which getBottomIconsBean reads back.
        RetrofitPresenter.post(
            null,
            "/capi/index/appBottom.json",
            bean,
            object : AppCallback<BottomIconsBean>() {
                override fun onSucceed(head: ResponseHead, data: BottomIconsBean) {
                    //缓存
                    GlobalScope.launch(Dispatchers.Main) {
                         // The inner async inherits the main dispatcher from launch, so the
                         // storage write runs on the main thread.
                         async {
                             SPUtils.putString("/capi/index/appBottom.json", RestCreator.gson.toJson(data))
                         }
                    }
                }
            })

    }

    fun getBottomIconsBean(): BottomIconsBean? {
        // The empty default makes a missing key return null without parsing. A non-empty string
        // that is not valid JSON would make Gson throw.
        val string =SPUtils.getString("/capi/index/appBottom.json","")
        if (!TextUtils.isEmpty(string)){
            return RestCreator.gson.fromJson(string,BottomIconsBean::class.java)
        }
        return null
    }

    /**
     * @param call 有缓存时立即回调一次，否则只在请求成功后回调
     */
    fun carSecretary(activity: Activity, call: ((List<HomeItem>) -> Unit)? = null) {
        //取出缓存
        val string = SPUtils.getString("/capi/index/carSecretary.json")
        if (!TextUtils.isEmpty(string)) {
            // A TypeToken is used because List<HomeItem> loses its element type at runtime, and
            // Gson needs the element type to build HomeItem objects.
            val type = object : TypeToken<List<HomeItem>>() {}.type
            val list: List<HomeItem> = RestCreator.gson.fromJson(string, type)
            // Cached data is delivered synchronously, before the request is sent.
            call?.invoke(handleSecretData(list))
        }

        RetrofitPresenter.post(
            activity,
            "/capi/index/carSecretary.json",
            AppRequestData().toRequestBean(),
            object : AppCallback<List<HomeItem>>() {
                override fun onSucceed(head: ResponseHead, list: List<HomeItem>) {
                    //开始缓存
                    GlobalScope.launch() {
                        async {
                                    SPUtils.putString(
                                        "/capi/index/carSecretary.json",
                                        RestCreator.gson.toJson(list)
                                    )
                                }
                    }
                    // string is the cache read taken before the request. If it was non-empty, the
                    // caller already got the cached data, so the fresh data is only stored for the
                    // next call.
                    if (string.isNullOrEmpty()){
                        call?.invoke(handleSecretData(list))
                    }
                }
            })
    }

    /**
     * Sets layout_key on each input item in place, then returns one flat list in order. Example:
     * two topics with 2 and 1 children give title, item, item, title, item, which is five rows.
     */
    internal fun handleSecretData(list1: List<HomeItem>):List<HomeItem> {
        val list = mutableListOf<HomeItem>()
        list1.forEach { item ->
            item.layout_key = "layoutTitle"
            list.add(item)
            item.childIndexTopicItems.forEach {
                it.layout_key = "layoutItem"
                list.add(it)
            }
        }
        return list
    }
}
