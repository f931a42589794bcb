/*
 * Shows a product's web content in one web view that is switched by three text tabs without a
 * pager. initData reads the position argument and builds three URLs by appending the hosting
 * GoodDetailActivity's goodId to three base addresses. initViews styles the tabs, finds the web
 * view and loads the first URL, so it relies on initData having run first. Selecting a tab reloads
 * the same web view with the matching URL. The web view also follows the fragment's pause, resume
 * and destroy.
 */
package cn.miritra.user.activity.good;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.miritra.user.R;
import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;

import com.miritra.web.init.WebViewInitImpl;
import com.aldelia.base.BaseFragment;
import com.utils.CTSlideItemWebView;
import com.view.tab.OnTabSelectListener;
import com.view.tab.SlidingTabLayout;

/**
 * 商品详情
 */
public class GoodsDetailFragment extends BaseFragment {
    public CTSlideItemWebView mWebView;
    public GoodDetailActivity mActivity;
    public SlidingTabLayout slidingTabLayout;
    public String url01;
    public String url02;
    public String url03;
    public String[] mTitles = {"商品介绍", "规格参数", "包装售后"};

    /**
     * Stays 0 unless arguments supply a value. A value of 1 changes how initViews lays out the web
     * view.
     */
    public int position = 0;

    /**
     * The bundle key used here must match the one read in initData.
     */
    public static GoodsDetailFragment getInstance(int position) {
        GoodsDetailFragment myOrderFragment = new GoodsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("GoodDetailFragment_position", position);
        myOrderFragment.setArguments(bundle);
        return myOrderFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_toptab_slideweb;
    }

    @Override
    public void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("GoodDetailFragment_position");
        }

        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        mActivity = (GoodDetailActivity) getAppActivity();

        // A null goodId still yields a non-empty URL ending in "null", so setWebView's empty check
        // does not stop it.
        url01 = Keys.URL01 + mActivity.goodId;
        url02 = Keys.URL02 + mActivity.goodId;
        url03 = Keys.URL03 + mActivity.goodId;
        StringUtils.easyTracker(getActivity(), "商品详情");
    }

    @Override
    public void initViews() {

        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.dip2px(38));

        slidingTabLayout.setLayoutParams(layoutParams);
        //Tab背景颜色
        slidingTabLayout.setBackgroundColor(Color.parseColor("#F3F3F3"));

        // 指示器的高度
        slidingTabLayout.setIndicatorHeight(0);
        //Tab内左右padding
        slidingTabLayout.setTabPadding(1);
        //Tab是否充满
        slidingTabLayout.setTabSpaceEqual(true);
        //Tab文字大小
        slidingTabLayout.setTextsize(12);
        //文字选择颜色
        slidingTabLayout.setTextSelectColor(Color.parseColor("#d7001d"));
        //非选择的颜色
        slidingTabLayout.setTextUnselectColor(Color.parseColor("#999999"));

        slidingTabLayout.setTitlesNoViewPager(mTitles);
        // The listener is registered before mWebView is assigned below. Any tab taps that come
        // later see the assigned field.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // This position is the tab's own parameter, which hides the fragment's position
                // field.
                switch (position) {
                    // 商品介绍
                    case 0:
                        setWebView(getActivity(), mWebView, url01);
                        break;
                    // 规格参数
                    case 1:
                        setWebView(getActivity(), mWebView, url02);
                        break;

                    // 包装售后
                    case 2:
                        setWebView(getActivity(), mWebView, url03);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mWebView = (CTSlideItemWebView) findViewById(R.id.web_view);
        // Position 1 is how GoodDetailActivity creates this fragment. The 150 bottom margin is in
        // raw pixels, because it is not passed through dip2px.
        if (position == 1) {
            mWebView.setSetLeftOrRight(true);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams1.bottomMargin = 150;
            mWebView.setLayoutParams(layoutParams1);
        }

        // The first tab's page is loaded directly, because setTitlesNoViewPager alone does not
        // trigger onTabSelect here.
        setWebView(getAppActivity(), mWebView, url01);
    }

    private void setWebView(Activity context, CTSlideItemWebView webView, String url) {
        // An empty URL, a null context or a null web view makes the load silently do nothing.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (context == null) {
            return;
        }
        if (webView == null) {
            return;
        }

        // Each load builds a new WebViewInitImpl and sets the web view's clients again.
        WebViewInitImpl impl = new WebViewInitImpl(context);
        impl.initWebView(webView);
        webView.setWebViewClient(impl.initWebViewClient());
        webView.setWebChromeClient(impl.initWebChromeClient());

        LG.e("URL:====" + url);
        webView.loadUrl(url);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // The cast assumes rootView is a ViewGroup. Its children are detached before the web view
        // is destroyed.
        if (rootView != null) {
            ((ViewGroup) rootView).removeAllViews();
        }
        if (mWebView != null) {
            mWebView.destroy();
            // Setting the field to null makes the null checks in onPause and onResume skip the
            // destroyed web view.
            mWebView = null;
        }
        super.onDestroy();

    }
}
