package com.miritra.web

import android.text.TextUtils
import android.webkit.WebView
import cn.miritra.titlebar.DefTitleBar
import cn.miritra.user.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldelia.base.AppActivity
import com.aldelia.comm.ft_web.WebData
import com.aldelia.comm.ft_web.WebProvider
import com.miritra.web.init.WebViewInitImpl

/**
 * Shows the page that WebProvider hands over as "mWebData"; with no title given, the page's own
 * title is shown.
 */
@Route(path = WebProvider.WEB_PATH)
class WebActivity : AppActivity(), WebViewInitImpl.OnTitleListener {
    lateinit var webView: WebView
    private val webData by lazy { intent.getSerializableExtra("mWebData") as WebData? }

    override fun getLayoutId() = R.layout.activity_web

    override fun initTitle(titleBar: DefTitleBar) {
        titleBar.setTitle(webData?.title ?: "")
    }

    override fun initViews() {
        webView = findViewById(R.id.webView)
        val impl = WebViewInitImpl(this)
        impl.initWebView(webView)
        webView.webViewClient = impl.initWebViewClient()
        webView.webChromeClient = impl.initWebChromeClient()
        webData?.url?.let { if (!TextUtils.isEmpty(it)) webView.loadUrl(it) }
    }

    override fun onWebTitle(title: String) {
        if (TextUtils.isEmpty(webData?.title)) titleBar.setTitle(title)
    }

    @Deprecated("Back goes through the page history first")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    override fun isNeedLoading() = false
}
