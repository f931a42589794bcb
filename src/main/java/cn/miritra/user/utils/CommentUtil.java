/*
 * Sets up a Tencent X5 WebView in one call. It turns on JavaScript and DOM storage, fits pages to
 * the width and keeps http links in the same view. A WebChromeClient passes loading progress, the
 * page title and file-chooser requests to the optional progress bar, title view and listener. Each
 * of these may be null, and then that part is skipped.
 */
package cn.miritra.user.utils;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import cn.miritra.user.view.TitleView;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Sets up the app's web pages: JavaScript on, links open in place, the progress bar follows loading,
 * the page title goes to titleView (when given), file choosers go to listener (when given).
 */
public class CommentUtil {
    /**
     * Each call fills just one of the two callbacks. uploadFile comes from the older single-file
     * hook and uploadFiles from onShowFileChooser. The other one is null.
     */
    public interface OpenFileChooserListener {
        void openFileChooser(ValueCallback<Uri> uploadFile, ValueCallback<Uri[]> uploadFiles);
    }

    public static void setLoadWebView(WebView webView, final ProgressBar progressBar, Activity act, final TitleView titleView,
                                      final OpenFileChooserListener listener) {
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        // Together with overview mode, this lays out a page at its full width and then zooms it
        // out to fit the screen.
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both http and https links load in this same view. Any other scheme returns
                // false, so the WebView deals with it itself.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // The bar stays visible while loading and hides once progress reaches 100.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty title is ignored, so the title view keeps the text it already had.
                if (titleView != null && !StringUtils.isEmpty(title)) titleView.setTitleText(title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                if (listener != null) listener.openFileChooser(uploadFile, null);
                else uploadFile.onReceiveValue(null);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> uploadFiles, FileChooserParams params) {
                // Returning false tells the WebView the chooser was not handled. Returning true
                // passes the duty to answer uploadFiles to the listener.
                if (listener == null) return false;
                listener.openFileChooser(null, uploadFiles);
                return true;
            }
        });
    }
}
