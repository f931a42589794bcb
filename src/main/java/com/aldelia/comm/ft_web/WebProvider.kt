/*
 * Opens the web screen through the ARouter route WEB_PATH, passing a WebData as a Serializable
 * extra under the key mWebData; the url overload builds that WebData first.
 */
package com.aldelia.comm.ft_web

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter

object WebProvider {

    fun startWebActivity(context: Context, webData: WebData) {
        ARouter.getInstance().build(WEB_PATH).withSerializable("mWebData", webData).navigation(context)
    }

    fun startWebActivity(context: Context, url: String, title: String = "") {
        val webData = WebData()
        webData.title = title
        webData.url = url
        startWebActivity(context, webData)
    }


    const val WEB_PATH = "/web/web_activity"
}
