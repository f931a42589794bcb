/*
 * Base for screens with a title bar and a loading area. onCreate inflates base_title, places a
 * TitleView in the title frame and a LoadingView in the content frame, then starts loading. The
 * LoadingView calls back into the abstract and hook methods: doOnLoadData gives the load result,
 * initSucceedView the content, afterSucceedView runs afterwards, and getMyEmptyView and
 * getMyErrorView can replace the default views. Subclasses read intent data in onCreateBefore,
 * which runs before any of this is built.
 */
package cn.miritra.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.TitleView;
import cn.miritra.user.view.loading.LoadingView;
import cn.miritra.user.view.loading.PagerState;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * 带标题的页面
 *
 */
public abstract class TitleActivity extends BaseActivity {

    public LoadingView mLoadingView;
    public View mRootView;
    public LayoutInflater mInflater;
    public TitleView mTitleView;
    public FrameLayout mFlTitle;
    public FrameLayout mFlContent;
    public Activity mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before the title and loading view exist, so subclasses can
        // read extras that setActTitle or initSucceedView use.
        onCreateBefore();

        mRootView = UIUtils.inflate(R.layout.base_title);
        mFlTitle = (FrameLayout) mRootView.findViewById(R.id.id_fl_title);
        mFlContent = (FrameLayout) mRootView.findViewById(R.id.id_fl_content);

        // The empty and error views fall back to the LoadingView defaults whenever the subclass
        // hooks return null.
        mLoadingView = new LoadingView(this) {

            @Override
            public View getSucceedView() {
                return initSucceedView();
            }

            @Override
            public PagerState onLoadData() {
                return doOnLoadData();
            }

            @Override
            public View getEmptyView() {
                if (getMyEmptyView() == null) {
                    return super.getEmptyView();
                } else {
                    return getMyEmptyView();
                }
            }

            @Override
            public void afterSucceed() {
                afterSucceedView();
            }

            @Override
            public View getErrorView() {
                if (getMyErrorView() == null) {
                    return super.getErrorView();
                } else {
                    return getMyErrorView();
                }

            }
        };

        mTitleView = new TitleView(this);
        mTitleView.setForActivity();

        // setActTitle is called again here and in onStart; a null or empty title shows as an empty
        // string.
        if (TextUtils.isEmpty(setActTitle())) {
            mTitleView.setTitleText("");
        } else {
            mTitleView.setTitleText(setActTitle() + "");
        }

        mFlTitle.addView(mTitleView);
        mFlContent.addView(mLoadingView);

        mInflater = UIUtils.getInflater();
        setContentView(mRootView);
        // Loading starts last, once the title and content frames are in the content view.
        loadData();
    }

    /**
     * Override to supply an error view; returning null keeps the LoadingView default.
     */
    public View getMyErrorView() {
        return null;
    }

    public View getMyEmptyView() {
        return null;
    }

    @Override
    public void onDestroy() {
        // References are dropped on destroy, so loadData does nothing after this point and
        // removeSucceed would throw.
        if (mRootView != null) {
            mRootView = null;
        }
        if (mLoadingView != null) {
            mLoadingView = null;
        }
        if (mTitleView != null) {
            mTitleView = null;
        }
        if (mContext != null) {
            mContext = null;
        }
        super.onDestroy();
    }

    /**
     * 加载成功后调用
     */
    public void afterSucceedView() {
    }

    public void onCreateBefore() {
    }

    /**
     * 返回时关闭软键盘
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyBoardUtils.closeKeybord(this);
    }

    public void loadData() {
        if (mLoadingView != null) {
            // Subclasses can call this again to reload; each call first puts the view back in the
            // REQEUSTING state.
            mLoadingView.setPagerState(PagerState.REQEUSTING);
            mLoadingView.loadData();
        }
    }

    /**
     * 移除内容
     */
    public void removeSucceed() {
        mLoadingView.removeSucceedView();
    }

    @Override
    public void onStart() {
        // A null title skips the screen name; any other title, even an empty one, is set as the
        // tracker's "&cd" field.
        if (setActTitle() != null) {
            // send it to google anlysis
            EasyTracker.getInstance(this).set("&cd", setActTitle());
        }
        super.onStart();
    }

    public abstract String setActTitle();

    public abstract PagerState doOnLoadData();

    public abstract View initSucceedView();

}
