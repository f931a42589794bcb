/*
 * Hosts a page in the Tencent X5 WebView and bridges it to native features. The page calls native
 * code through an AndroidJs object exposed as appCarC, for payment requests and for title and icon
 * changes. The activity calls into the page's jsBridge.page functions on pause, on resume and when
 * a payment completes. The intent supplies url, title, targetType and an optional json array of
 * title-bar actions. File picks requested by the page are held in uploadFile and uploadFiles until
 * onActivityResult answers them.
 */
package cn.miritra.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.bean.EventBean;
import cn.miritra.user.bean.html5.H5Action;
import cn.miritra.user.bean.html5.Title;
import cn.miritra.user.bean.html5.TitleData;
import cn.miritra.user.presenter.PayPresenter;
import cn.miritra.user.utils.AndroidJs;
import cn.miritra.user.utils.CommentUtil;
import cn.miritra.user.utils.GsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import com.tencent.smtt.sdk.WebView;
import com.view.xrecycleview.BitmapManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WebActivity extends TitleActivity implements AndroidJs.onJsListener {
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String TARGET_TYPE = "targetType";

    @Bind(R.id.wv)
    public WebView mWebView;
    @Bind(R.id.myProgressBar)
    public ProgressBar myProgressBar;

    /**
     * Callbacks handed over by the file-chooser listener in handleView. They are held until
     * onActivityResult delivers the picked Uri or null, then reset to null so each is answered
     * once.
     */
    public ValueCallback<Uri> uploadFile;
    public ValueCallback<Uri[]> uploadFiles;
    public LinearLayout mLLRight;
    /**
     * Page address from the URL extra, read in onCreateBefore; nothing is loaded when it is empty.
     */
    public String url;

    @Override
    public void onCreateBefore() {
        url = getIntent().getStringExtra(URL);
    }

    @Override
    public PagerState doOnLoadData() {
        // Paired with the unregister in onDestroy; it lets onEventMainThread receive EventBean
        // posts.
        EventBus.getDefault().register(this);
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = View.inflate(this, R.layout.act_web, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void afterSucceedView() {
        String targetType = getIntent().getStringExtra(TARGET_TYPE);
        // Target type "42" also hides the whole title bar.
        if ("42".equals(targetType)) {
            mTitleView.setVisibility(View.GONE);
        }
        // These target types require a logged-in user
        if ("42".equals(targetType) || "7001".equals(targetType)) {
            // Without a login the activity opens LoginActivity and finishes. It returns before
            // payPresenter and the web view are set up, so payPresenter stays null.
            if (!StringUtils.isLogin()) {
                openActivity(LoginActivity.class);
                finish();
                return;
            }
        }
        // Created before handleView because the JS pay listener there calls payPresenter. A
        // completed payment reports "1" to the page through payResult.
        payPresenter = new PayPresenter(this);
        payPresenter.setOnPayListener(new PayPresenter.OnPayListener() {
            @Override
            public void onCompleted() {
                payResult("1");
            }
        });

        handleView();
    }

    @Override
    public String setActTitle() {
        String title = getIntent().getStringExtra(TITLE);
        return StringUtils.isEmpty(title) ? "" : title;
    }

    private void handleView() {
        // Container for the action icons that setRightIcons fills.
        mLLRight = (LinearLayout) mTitleView.findViewById(R.id.m_ll_title_right);
        AndroidJs js = new AndroidJs(this);
        js.setOnJsListener(this);
        js.setOnPayListener(new AndroidJs.OnPayListener() {
            @Override
            public void pay(String payType, String info) {
                // payType "1" goes to alipay and "2" to wxPay, each with the info string. Other
                // types and an empty info are ignored, and any exception from the presenter is
                // only printed.
                if (!StringUtils.isEmpty(info)) {
                    try {
                        LG.e(info);
                        if ("1".equals(payType)) {
                            payPresenter.alipay(info);
                        } else if ("2".equals(payType)) {
                            payPresenter.wxPay(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Optional json extra: an array of H5Action entries parsed into right-side title icons.
        String json = getIntent().getStringExtra("json");
        if (!StringUtils.isEmpty(json)) {
            List<H5Action> list = GsonUtils.fromJsonArray(json, H5Action.class);
            setRightIcons(list);
        }

        String title = getIntent().getStringExtra(TITLE);
        // The title view is passed only when no title extra was given, otherwise null.
        // File-chooser requests from the page store their callbacks and launch the system picker.
        CommentUtil.setLoadWebView(mWebView, myProgressBar, this, StringUtils.isEmpty(title) ? mTitleView : null, new CommentUtil.OpenFileChooserListener() {
            @Override
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile, com.tencent.smtt.sdk.ValueCallback<Uri[]> uploadFiles) {
                WebActivity.this.uploadFile = uploadFile;
                WebActivity.this.uploadFiles = uploadFiles;
                openFileChooseProcess();
            }
        });
        // Registered before loadUrl, so the page's scripts can reach the bridge object under the
        // name appCarC from the first load.
        mWebView.addJavascriptInterface(js, "appCarC");
        if(!StringUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    private void setRightIcons(List<H5Action> list) {
        // A null or empty list returns without touching the layout, so existing icons remain;
        // otherwise all icons are replaced. Each icon is 20dp wide and full height, with a 15dp
        // right margin. A tap runs its action string as JavaScript, e.g. action "share()" loads
        // "javascript:share()".
        if (list != null && list.size() > 0) {
            mLLRight.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                final H5Action action = list.get(i);
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dip2px(20), ViewGroup.LayoutParams.MATCH_PARENT);
                params.rightMargin = UIUtils.dip2px(15);
                mLLRight.addView(iv, params);
                BitmapManager.displayImage(iv, "" + action.icon);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            mWebView.loadUrl("javascript:" + action.action);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        // Request code 0 is the one onActivityResult checks for.
        startActivityForResult(Intent.createChooser(i, "请选择"), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On success both pending callbacks get the picked Uri, the multi-file one as a
        // one-element array. On cancel both get null. Each callback is cleared after use, and
        // other result codes leave them pending.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (uploadFile != null) {
                    Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; only when there is none does the key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void mdfTitle(TitleData data) {
        Title title = data.title;
        if (mTitleView != null) {
            if (title != null) {
                if (!StringUtils.isEmpty(title.title)) {
                    mTitleView.setTitleText("" + title.title);
                }
                if (!StringUtils.isEmpty(title.titleColor) && title.titleColor.startsWith("#")) {
                    try {
                        mTitleView.getTvTitle().setTextColor(Color.parseColor(title.titleColor));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                if (!StringUtils.isEmpty(title.titleBgColor) && title.titleBgColor.startsWith("#")) {
                    try {
                        mFlTitle.setBackgroundColor(Color.parseColor(title.titleBgColor));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        setRightIcons(data.icons);
    }

    public PayPresenter payPresenter;

    private void payResult(String result) {
        // Calls the page's jsBridge.page.isPaySuccess with the result as a quoted string, e.g. "1"
        // gives isPaySuccess('1').
        mWebView.loadUrl("javascript:jsBridge.page.isPaySuccess('" + result + "')");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null check because onDestroy clears mWebView; the page is told of pause here and of
        // resume below.
        if (mWebView != null) {
            mWebView.loadUrl("javascript:jsBridge.page.onPause()");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.loadUrl("javascript:jsBridge.page.onResume()");
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Loads a blank page and stops before detaching and destroying the view. The field is
            // nulled afterwards so later callbacks skip it.
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(EventBean event) {
        // Each registered WebActivity receives the event, so an H5_FINISH_ALL post closes every
        // open instance.
        if (event != null && event.mEvent == EventBean.H5_FINISH_ALL) {
            finish();
        }
    }
}
