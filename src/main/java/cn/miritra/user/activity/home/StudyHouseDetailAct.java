/*
 * Shows one study article: a WebView loads the article page with a JavaScript bridge, while a
 * separate POST fetches the article data that fills the title, the reply-count button and the
 * favorite state. initSucceedView runs initDatas, which registers with EventBus, resolves the id
 * and builds both URLs, and then initViews; afterSucceedView wires the buttons and starts both
 * loads. mListItem is shared state: it comes from the intent, is replaced by the fetched data, and
 * is changed by favorite taps and reply events. The EventBus registration made in initDatas is
 * undone in onDestroy.
 */
package cn.miritra.user.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.ArticleBean;
import cn.miritra.user.bean.StuListItem;
import cn.miritra.user.bean.ZYArticleReplyBean;
import cn.miritra.user.utils.AndroidJs;
import cn.miritra.user.utils.CommentUtil;
import cn.miritra.user.utils.GsonUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.utils.okhttp.StrCallback;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.InvoFrePop;

import com.tencent.smtt.sdk.WebView;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class StudyHouseDetailAct extends TitleActivity implements View.OnClickListener {
    public ProgressBar myProgressBar;
    public WebView mWebView;
    public View mView;
    /**
     * JSON endpoint that fromNet posts to for the article data.
     */
    public String mArticleUrl;
    public static final String ARTICLE_ID = "articleId";
    /**
     * Intent extra keys; StudyHouseCategoryFragement sends both.
     */
    public static final String LIST_ITEM = "listItem";
    public String articleId;
    public TextView mTvRight;
    /**
     * Article page URL, used both by the WebView and as the shared link.
     */
    public String mloadUrl;
    public TextView mTvPing;
    public TextView mTvCollect;
    public TextView mTvShare;
    public StuListItem mListItem;

    @Override
    public PagerState doOnLoadData() {
        // Reports success at once, with no loading work of its own.
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        // Runs before inflation so that the URLs exist by the time afterSucceedView calls initNet.
        initDatas();
        mView = View.inflate(this, R.layout.a_studes_des, null);
        initViews(mView);
        return mView;
    }

    @Override
    public void afterSucceedView() {
        initEvents();
        initNet();
    }


    public void initDatas() {
        EventBus.getDefault().register(this);
        articleId = getIntent().getStringExtra(ARTICLE_ID);
        mListItem = (StuListItem) getIntent().getSerializableExtra(LIST_ITEM);
        // The item's id wins over the plain extra; for example, extra "12" with item id "34" loads
        // article "34".
        if (mListItem != null) articleId = mListItem.articleId;
        // With an empty id both URLs stay null, so initNet loads no page and fromNet returns at
        // once.
        if (!StringUtils.isEmpty(articleId)) {
            mArticleUrl = Keys.BASE_URL + "/capi/bbsArticle/get/articleId_" + articleId + ".json";
            mloadUrl = Keys.AIRTICT_URL + articleId + "?uid=" + SPUtils.getUserInfo().userId + "&utype=0&status=true";
        }
    }


    public void initViews(View view) {
        if (view == null) return;

        mTvRight = mTitleView.getTvRight();
        myProgressBar = (ProgressBar) view.findViewById(R.id.myProgressBar);
        mWebView = (WebView) view.findViewById(R.id.wv);

        // 和网页js交互回来下
        mWebView.addJavascriptInterface(new AndroidJs(this), "appCarC");
        CommentUtil.setLoadWebView(mWebView, myProgressBar, this, null, null);

        mTvPing = (TextView) view.findViewById(R.id.m_tv_ping);
        mTvCollect = (TextView) view.findViewById(R.id.m_tv_collect);
        mTvShare = (TextView) view.findViewById(R.id.m_tv_share);
    }

    public void initEvents() {
        mTvPing.setOnClickListener(this);
        mTvCollect.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three buttons send a logged-out user to LoginActivity and do nothing else.
        if (!StringUtils.isLogin()) {
            OPUtil.startActivity(LoginActivity.class);
            return;
        }
        // 发表评论
        if (v == mTvPing) {
            // The comment screen needs the item's userId, so the tap is ignored while no item is
            // known.
            if (mListItem == null) return;
            startActivity(new Intent(this, ArticleReturnAct.class).putExtra("articleId", articleId).putExtra("userId", mListItem.userId).putExtra(LIST_ITEM, mListItem));

        } else if (v == mTvCollect) {// 收藏
            if (mListItem != null) {
                // The flag is flipped locally and the icon redrawn before the request's result is
                // known; for example, "1" becomes "0" and sends false.
                if ("1".equals(mListItem.myFavorite)) {
                    mListItem.myFavorite = "0";
                    ajson.bbsArticleFavorite(false, articleId);
                } else {
                    mListItem.myFavorite = "1";
                    ajson.bbsArticleFavorite(true, articleId);
                }
                setCollect();
            }

        } else if (v == mTvShare) {// 分享
            shareArticle();
        }
    }

    /**
     * 分享
     */
    private void shareArticle() {
        // Sharing needs both the item text and the page URL, so it does nothing until both are
        // set.
        if (mListItem != null && mloadUrl != null) {
            InvoFrePop.show(1, this, "", "", mListItem.title, mListItem.summary,
                    mListItem.thumbImg, mloadUrl);
        }
    }

    @Override
    public void initNet() {
        if (!StringUtils.isEmpty(mloadUrl)) mWebView.loadUrl(mloadUrl);
        fromNet();
    }

    /**
     * 从网络请求数据
     */
    private void fromNet() {
        if (StringUtils.isEmpty(mArticleUrl)) return;

        // Only a head code of "1" counts as success; the fetched data then replaces any item taken
        // from the intent.
        OkUtils.post(mArticleUrl, JsonUtils.getarticleDetail("1", "1", "1"), new StrCallback() {
            public void onSucceed(String result) {
                try {
                    ArticleBean bean = GsonUtils.json2Bean(result, ArticleBean.class);
                    if (bean != null && bean.head != null) {
                        if ("1".equals(bean.head.code)) {
                            if (bean.data != null) {
                                mListItem = bean.data;
                                // 加载完之后
                                setOtherData();
                            }
                        } else {
                            // Any other head code shows the server's message instead of updating
                            // the screen.
                            TSUtil.show(bean.head.message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onError(Call call, Exception e) {
                e.printStackTrace();
                TSUtil.show();
            }
        });
    }

    private void setOtherData() {
        // Skips the title-bar setup while no content view has been inflated.
        if (mView == null) return;
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setBackgroundResource(R.drawable.ic_study_detail_msg);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTvRight.getLayoutParams();
        lp.rightMargin = UIUtils.dip2px(15);
        mTvRight.setLayoutParams(lp);
        mTvRight.setTextSize(10);
        mTvRight.setTextColor(Color.parseColor("#DD2828"));
        // For example, 12 replies show "12 评论", while 1200 replies are capped to "999+ 评论" by the
        // check below.
        mTvRight.setText(mListItem.replyNum + " 评论");
        if (mListItem.replyNum > 999) {
            mTvRight.setText("999+ 评论");
        }
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the page's own jsBridge.page.toCmt function.
                mWebView.loadUrl("javascript:jsBridge.page.toCmt()");
            }
        });

        mTitleView.setTitleText(mListItem.title);
        // Redraws the favorite button from the freshly fetched myFavorite value.
        setCollect();
    }

    private void setCollect() {
        if (mListItem == null) return;
        if ("1".equals(mListItem.myFavorite)) {// 已经收藏
            mTvCollect.setTextColor(Color.parseColor("#FD6363"));
            UIUtils.setDrawableTop(mTvCollect, R.drawable.ct_wode_hui_shoucang2);
        } else {
            mTvCollect.setTextColor(UIUtils.getColor(R.color.c99));
            UIUtils.setDrawableTop(mTvCollect, R.drawable.ct_wode_hui_shoucang);
        }
    }

    @Override
    public String setActTitle() {
        // Starts empty; setOtherData later sets the article's title.
        return "";
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers ZYArticleReplyBean events here on the main thread; the count is raised
     * locally by one instead of being fetched again, so 999 becomes 1000 and shows "999+ 评论".
     */
    public void onEventMainThread(ZYArticleReplyBean bean) {
        if (bean == null) return;
        if (mListItem != null) {
            mListItem.replyNum++;
            mTvRight.setText(mListItem.replyNum + " 评论");
            if (mListItem.replyNum > 999) {
                mTvRight.setText("999+ 评论");
            }
        }
        // Runs even when mListItem is null, so the page still reloads its comment list.
        mWebView.loadUrl("javascript:jsBridge.page.reloadCmt()");
    }

}
