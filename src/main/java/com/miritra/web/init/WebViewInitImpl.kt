package com.miritra.web.init

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.aldelia.comm.ft_web.event.JSEvent

/**
 * Sets up a WebView for the app's pages: JavaScript with the app bridge, links to other sites to the
 * browser, tel: links to the dialer, and the page title into the activity's title.
 */
class WebViewInitImpl(private val activity: Activity) {

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        webView.addJavascriptInterface(JSEvent(), JS_NAME)
    }

    fun initWebViewClient(): WebViewClient = object : WebViewClient() {
        @Deprecated("kept for the API level the app targets")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // a link within the page's own site stays here, with the app bridge; one to another site opens in the browser
                if (Uri.parse(url).host == Uri.parse(view.url ?: url).host) return false
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    // no browser on this device
                }
                return true
            }
            if (url.startsWith("tel:")) {
                try {
                    activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    // no dialer on this device
                }
            }
            return true
        }
    }

    fun initWebChromeClient(): WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String?) {
            (activity as? OnTitleListener)?.onWebTitle(title ?: "")
        }
    }

    /** An activity that shows the page's title. */
    interface OnTitleListener {
        fun onWebTitle(title: String)
    }

    companion object {
        const val JS_NAME = "appCarC"
    }
}
