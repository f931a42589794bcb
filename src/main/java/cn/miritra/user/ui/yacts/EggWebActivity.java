/*
 * Shows a web page in a WebView and hands the page a user token fetched over the network.
 * doOnLoadData stores the token data in mData, setActTitle sets the start address and a title-bar
 * action, and initSucceedView inflates the layout and calls handleView, which configures the
 * WebView and loads the address. The WebViewClient keeps every link inside this WebView, closes
 * the screen on a link ending in backhome, and after each page on the start address's scheme, host
 * and port calls getUser with the token. The WebChromeClient grants location requests, enlarges
 * storage quotas and swaps the WebView out for full-screen custom views.
 */
package cn.miritra.user.ui.yacts;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.bean.EggBean;
import cn.miritra.user.bean.EggData;
import cn.miritra.user.protocol.EggTokenPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.InvoFrePop;

public class EggWebActivity extends TilteActivity {

    @Override
    public PagerState doOnLoadData() {
        // Outcome of the token request: a bcode other than 1 shows the server's bmessage and
        // yields EMPTY, any exception yields ERROR, and only bcode 1 keeps the data and yields
        // SUCCEED.
        try {
            EggTokenPro eggPro = new EggTokenPro();
            EggBean eggBean = eggPro.loadData();
            if (eggBean.head.bcode != 1) {
                TSUtil.show(eggBean.head.bmessage);
                return PagerState.EMPTY;
            } else {
                mData = eggBean.data;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    /**
     * Token data from the last successful load; onPageFinished reads userToken from it.
     */
    EggData mData;
    /**
     * Start address; assigned only in setActTitle, and handleView and isActivityPage do nothing
     * with it while it is empty.
     */
    private String url;
    @Bind(R.id.wv)
    public WebView wv;


    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every navigation is handled here and true is returned, so the WebView never loads a
            // link on its own; an empty URL is therefore dropped without loading anything.
            if (!StringUtils.isEmpty(url)) {
                LG.print("URL=" + url);
                // A link whose URL ends in backhome closes the activity instead of being loaded.
                if (url.endsWith("backhome")) {
                    finish();
                } else {
                    wv.loadUrl(url);
                }

            }
            return true;
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            /**
             * JS里得到USERT_TOKEN
             */
            if (isActivityPage(url)) {
                LG.e("TOKEN===================" + mData.userToken);
                // Calls the page's getUser function with the token, placed inside a JavaScript
                // string literal.
                wv.loadUrl("javascript:getUser('" + mData.userToken + "');");
            }
            // Paired with the show in onPageStarted, so the dialog covers each page load from
            // start to finish.
            dialog.dismiss();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            dialog.show();
            super.onPageStarted(view, url, favicon);
        }
    };
    private WebSettings webSettings;

    /**
     * True only when the page has the same scheme and host as url, ignoring case, and the same
     * port; paths and queries are not compared. Uri.getPort gives -1 when no port is written, so a
     * page that spells out port 80 does not match a start address that leaves it out, because -1
     * differs from 80.
     */
    private boolean isActivityPage(String pageUrl) {
        if (StringUtils.isEmpty(pageUrl) || StringUtils.isEmpty(url)) {
            return false;
        }
        Uri home = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return home.getHost() != null && home.getHost().equalsIgnoreCase(page.getHost())
                && home.getScheme() != null && home.getScheme().equalsIgnoreCase(page.getScheme())
                && home.getPort() == page.getPort();
    }

    @Override
    protected View initSucceedView() {
        View inflate = mInflater.inflate(R.layout.web_act, null);
        // Binding must come before handleView, which dereferences wv.
        ButterKnife.bind(this, inflate);
        handleView();
        return inflate;
    }

    @Override
    protected String setActTitle() {
        // handleView loads this address only if it is already set when handleView runs.
        url = "http://admin.eggshop.example/activity.php/Home/GoldenEgg/index";
        mTitleView.setRightText("邀请好友");
        // Adds a right-hand title-bar action that opens InvoFrePop.
        mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InvoFrePop.show(mContext);
            }
        });
        return "砸金蛋";
    }

    private void handleView() {
        // 设置WebView属性，能够执行Javascript脚本
        webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置使用够执行JS脚本
        webSettings.setDomStorageEnabled(true);// 启用DOM存储API
        webSettings.setAppCacheEnabled(true);//应用缓存API是否可用
        // App cache and database files go into private app directories named cache and database;
        // the database directory is also used for geolocation data.
        String	mCacheDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(mCacheDir);//设置应用缓存路径
        // LOAD_NO_CACHE makes every load come from the network, even though the app cache path
        // above is configured.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setAllowFileAccess(true);//允许访问文件
        webSettings.setDatabaseEnabled(true);//设置数据库缓存
        String databaseDir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();//设置数据库路径
        webSettings.setDatabasePath(databaseDir);
        webSettings.setGeolocationEnabled(true);//启用定位
        webSettings.setGeolocationDatabasePath(databaseDir);//设置定位信息
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//优先高
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//js打开更多window
        // 设置是否可以缩放
        webSettings.setBuiltInZoomControls(true);
        // setDisplayZoomControls exists only from API 11, so older devices skip it; on newer ones
        // pinch zoom works without the on-screen zoom buttons.
        if (Build.VERSION.SDK_INT >= 11) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setSupportZoom(true);

        // 设置 排版布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);

        // 设置对网页事件的监听
        wv.setWebChromeClient(mChromeClient);
        // Both clients are field initializers, so they already exist when handleView runs.
        wv.setWebViewClient(mWebViewClient);

        /**
         * 加载网页
         */
        if (!StringUtils.isEmpty(url)) {
            wv.loadUrl(url);
        }
    }

    /**
     * 支持全屏播放
     */
    private WebChromeClient mChromeClient = new WebChromeClient() {
        // The full-screen view currently shown in place of wv and the callback to notify when it
        // closes; a non-null myCallback means a custom view is showing.
        private View myView = null;
        private CustomViewCallback myCallback = null;

        // 配置权限
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants location to every asking origin without remembering the choice, since the
            // last argument is false.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                                            long estimatedDatabaseSize, long totalQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Sets the database quota to twice the estimated size; an estimate of 5 MB becomes a
            // 10 MB quota.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
                                             WebStorage.QuotaUpdater quotaUpdater) {
            // The app cache quota likewise becomes twice the space needed.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // 如果一个视图已经存在，那么立刻终止
            if (myCallback != null) {
                // Only one custom view at a time: a second request is told at once that its view
                // is hidden.
                callback.onCustomViewHidden();
                return;
            }

            // Swaps wv out of its parent for the full-screen view; addView appends, so the new
            // view takes the last position among the parent's children.
            ViewGroup parent = (ViewGroup) wv.getParent();
            parent.removeView(wv);
            parent.addView(view);
            myView = view;
            myCallback = callback;
            mChromeClient = this;
        }

        @Override
        public void onHideCustomView() {
            if (myView != null) {

                if (myCallback != null) {
                    // Tells the WebView the custom view has closed, then clears the callback so a
                    // later custom view can be accepted.
                    myCallback.onCustomViewHidden();
                    myCallback = null;
                }

                // Puts wv back into the parent that held the custom view, again appended at the
                // end rather than at its earlier index.
                ViewGroup parent = (ViewGroup) myView.getParent();
                parent.removeView(myView);
                parent.addView(wv);
                myView = null;
            }

        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first; only when there is no history, or before
        // wv is bound, does the key get default handling.
        if (wv == null) {
            return super.onKeyDown(keyCode, event);
        } else {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
                wv.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
    }
}
