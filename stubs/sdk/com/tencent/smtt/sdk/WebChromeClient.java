// Stand-in for the Tencent X5 (TBS) browser engine, which tests must not download: browser-UI callbacks, fed by the system WebView.
package com.tencent.smtt.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebChromeClient {
    public static class FileChooserParams {
        private final android.webkit.WebChromeClient.FileChooserParams p;

        FileChooserParams(android.webkit.WebChromeClient.FileChooserParams params) {
            p = params;
        }

        public String[] getAcceptTypes() { return p.getAcceptTypes(); }

        public boolean isCaptureEnabled() { return p.isCaptureEnabled(); }

        public Intent createIntent() { return p.createIntent(); }
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    /** False: the page's file chooser is not handled (the callback is not kept). */
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        return false;
    }

    /** The single-file chooser of old engines; the system WebView asks through onShowFileChooser instead. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }
}
