// Stand-in for the Tencent X5 (TBS) browser engine, which tests must not download: the X5 settings, applied to the system WebView's settings.
package com.tencent.smtt.sdk;

/**
 * Wraps the system WebView's settings and forwards most X5 setters to them, so no X5 engine is
 * configured; the app-cache and render-priority choices are only stored here.
 */
public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum RenderPriority { NORMAL, HIGH, LOW }

    private final android.webkit.WebSettings s;
    private boolean appCacheEnabled;
    private RenderPriority renderPriority = RenderPriority.NORMAL;

    WebSettings(android.webkit.WebSettings settings) {
        s = settings;
    }

    public void setJavaScriptEnabled(boolean b) { s.setJavaScriptEnabled(b); }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean b) { s.setJavaScriptCanOpenWindowsAutomatically(b); }

    public void setDomStorageEnabled(boolean b) { s.setDomStorageEnabled(b); }

    public void setDatabaseEnabled(boolean b) { s.setDatabaseEnabled(b); }

    /** The system WebView (API 33+) has no app cache; the choice is only kept. */
    public void setAppCacheEnabled(boolean b) { appCacheEnabled = b; }

    public boolean getAppCacheEnabled() { return appCacheEnabled; }

    public void setCacheMode(int mode) { s.setCacheMode(mode); }

    public void setAllowFileAccess(boolean b) { s.setAllowFileAccess(b); }

    public void setGeolocationEnabled(boolean b) { s.setGeolocationEnabled(b); }

    /** The system WebView ignores render priorities; the choice is only kept. */
    public void setRenderPriority(RenderPriority p) { renderPriority = p; }

    public RenderPriority getRenderPriority() { return renderPriority; }

    public void setBuiltInZoomControls(boolean b) { s.setBuiltInZoomControls(b); }

    public void setDisplayZoomControls(boolean b) { s.setDisplayZoomControls(b); }

    public void setSupportZoom(boolean b) { s.setSupportZoom(b); }

    public void setLayoutAlgorithm(LayoutAlgorithm a) { s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(a.name())); }

    public void setLoadWithOverviewMode(boolean b) { s.setLoadWithOverviewMode(b); }

    public void setUseWideViewPort(boolean b) { s.setUseWideViewPort(b); }

    public void setBlockNetworkImage(boolean b) { s.setBlockNetworkImage(b); }

    public void setDefaultTextEncodingName(String encoding) { s.setDefaultTextEncodingName(encoding); }
}
