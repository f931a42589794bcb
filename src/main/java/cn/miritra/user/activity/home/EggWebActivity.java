/*
 * Shows one web page in a Tencent X5 WebView and passes it the user's token. doOnLoadData fetches
 * the token into mData, setActTitle sets url and the invite button, and afterSucceedView
 * configures the view, installs both clients and loads url. The WebViewClient keeps every
 * navigation inside wv and calls the page's getUser with the token when a page on url's scheme and
 * host finishes. The chrome client answers geolocation prompts, swaps in fullscreen video and
 * drives the progress bar.
 */
package cn.miritra.user.activity.home;

import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.EggBean;
import cn.miritra.user.bean.EggData;
import cn.miritra.user.protocol.EggTokenPro;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.InvoFrePop;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class EggWebActivity extends TitleActivity {

    public EggData mData;
    public String url;

    @Bind(R.id.wv)
    public WebView wv;

    @Bind(R.id.myProgressBar)
    public ProgressBar myProgressBar;
    public WebSettings webSettings;

    @Override
    public PagerState doOnLoadData() {
        try {
            EggBean response = new EggTokenPro().loadData();
            // A bcode of 1 means success; any other code shows the server's bmessage and gives
            // EMPTY, while any exception, including one from a null response or head, gives ERROR.
            if (response.head.bcode == 1) {
                mData = response.data;
            } else {
                TSUtil.show(response.head.bmessage);
                return PagerState.EMPTY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }


    @Override
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.act_web, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void afterSucceedView() {
        handleView();
    }

    @Override
    public String setActTitle() {
        // The only assignment of url: handleView loads it, and isOwnPage compares every finished
        // page and geolocation origin against its scheme and host.
        url = "http://admin.shop.example/activity.php/Home/GoldenEgg/index";
        mTitleView.setRightText("邀请好友");
        mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InvoFrePop.show(mContext);
            }
        });
        return "砸金蛋";
    }

    private void handleView() {
        // JavaScript must stay on for the getUser call in onPageFinished, and LOAD_NO_CACHE below
        // makes each load go to the network instead of the cache.
        webSettings = wv.getSettings();
        //如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        /*设置缓存模式*/
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);

        wv.setWebChromeClient(mChromeClient);
        wv.setWebViewClient(mWebViewClient);

        if (!StringUtils.isEmpty(url)) {
            wv.loadUrl(url);
        }

    }


    public WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every url stops the WebView's own handling, so each navigation is
            // loaded explicitly into wv; a url ending in backhome closes the activity instead, and
            // an empty url loads nothing.
            if (!StringUtils.isEmpty(url)) {
                if (url.endsWith("backhome")) {
                    finish();
                } else if (wv != null)
                    wv.loadUrl(url);
            }
            return true;
        }

        // Only pages on url's scheme and host get the token, so pages reached elsewhere through
        // the navigation above never see it.
        @Override
        public void onPageFinished(WebView view, String url) {
            //把用户token传给页面的getUser方法
            if (wv != null && isOwnPage(url))
                wv.loadUrl("javascript:getUser('" + mData.userToken + "');");
            super.onPageFinished(view, url);
        }

    };
    public WebChromeClient mChromeClient = new WebChromeClient() {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissionsCallback callback) {
            // Location is granted only to an origin matching url's scheme and host, and the final
            // false keeps the answer from being remembered, so each later prompt is decided again.
            callback.invoke(origin, isOwnPage(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);

        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) { // 全屏播放
            // A non-null myCallback means a custom view is already showing, so the new request is
            // refused at once by reporting it hidden.
            if (myCallback != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The fullscreen view takes wv's place in the same parent; onHideCustomView reverses
            // the swap.
            ViewGroup parent = (ViewGroup) wv.getParent();
            parent.removeView(wv);
            parent.addView(view);
            myView = view;
            myCallback = callback;
            mChromeClient = this;

        }

        @Override
        public void onHideCustomView() {
            //退出全屏播放
            if (myView != null) {
                // Tells the page fullscreen has ended before wv returns, and clears the callback
                // so the next onShowCustomView is accepted.
                if (myCallback != null) {
                    myCallback.onCustomViewHidden();
                    myCallback = null;
                }
                ViewGroup parent = (ViewGroup) myView.getParent();
                parent.removeView(myView);
                parent.addView(wv);
                myView = null;
            }
        }


        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (myProgressBar != null) {
                // At 100 the bar leaves the layout; below 100 it is shown if INVISIBLE and given
                // the value, e.g. 40 sets its progress to 40.
                if (progress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(progress);
                }
            }
            super.onProgressChanged(view, progress);
        }

        // State shared by onShowCustomView and onHideCustomView: the view shown fullscreen and the
        // callback to notify when it ends.
        public View myView = null;
        public IX5WebChromeClient.CustomViewCallback myCallback = null;
    };


    /**
     * Compares only scheme and host, ignoring case and path, and empty input gives false; for
     * example, a page on url's host loaded over https while url uses http gives false.
     */
    private boolean isOwnPage(String pageUrl) {
        if (StringUtils.isEmpty(pageUrl) || StringUtils.isEmpty(url)) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(page.getScheme());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView's own history first and falls to the activity's default only when
        // there is none.
        if (wv != null && (keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
            wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Blanks and stops the page and detaches wv before destroying it; nulling wv makes later
        // client callbacks skip their wv != null branches.
        if (wv != null) {
            wv.loadUrl("about:blank");
            wv.stopLoading();
            ViewGroup parent = (ViewGroup) wv.getParent();
            if (parent != null) {
                parent.removeView(wv);
            }
            wv.destroy();
            wv = null;
        }
        super.onDestroy();
    }
}
