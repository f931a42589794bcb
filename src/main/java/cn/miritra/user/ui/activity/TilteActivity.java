/*
 * Base screen that builds a title bar over a content frame holding a LoadingView, then starts
 * loading as the last step of onCreate. Subclasses supply the title, a load method that returns a
 * PagerState, and the view for the loaded state. The anonymous LoadingView routes its hooks to
 * those methods and to optional empty and error replacements. onCreateBefore runs before anything
 * is built, so intent extras read there are ready when setActTitle is called.
 */
package cn.miritra.user.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.view.TitleView;
import cn.miritra.user.view.loading.LoadingView;
import cn.miritra.user.view.loading.PagerState;

public abstract class TilteActivity extends BaseActivity {

    protected Activity mContext;
    protected LayoutInflater mInflater;
    private View mRootView;

    // 初始化对象
    public LoadingView mLoadingView;
    protected TitleView mTitleView;

    protected abstract View initSucceedView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1、子类在创建布局之前的准备
        onCreateBefore();
        mContext = this;
        // 跟布局步骤
        // titile
        // loadingview
        // content

        // 跟布局
        mRootView = AppUtils.inflate(R.layout.base_title);
        FrameLayout mFlTitle = (FrameLayout) mRootView.findViewById(R.id.id_fl_title);
        FrameLayout mFlContent = (FrameLayout) mRootView.findViewById(R.id.id_fl_content);

        // 2、初始化LoadingView
        mLoadingView = new LoadingView(this) {

            @Override
            protected View getSucceedView() {
                return initSucceedView();
            }

            @Override
            public PagerState onLoadData() {
                return doOnLoadData();
            }

            @Override
            protected View getEmptyView() {
                return getMyEmptyView() == null ? super.getEmptyView() : getMyEmptyView();
            }

            @Override
            protected void afterSucceed() {
                afterSucceedView();
            }

            @Override
            protected View getErrorView() {
                return getMyErrorView() == null ? super.getErrorView() : getMyErrorView();
            }
        };

        // 3、TitleView
        mTitleView = new TitleView(this);
        mTitleView.setForActivity();
        mTitleView.setTitleText(setActTitle());

        mFlTitle.addView(mTitleView);
        mFlContent.addView(mLoadingView);

        // 4、初始化inflate
        mInflater = AppUtils.getInflater();

        // 5、设置布局并调用加载数据方法
        setContentView(mRootView);

        // Called only after mTitleView and mLoadingView exist, so subclass code reached from
        // loading can use the title bar.
        loadData();
    }

    protected abstract String setActTitle();

    protected void afterSucceedView() {
    }

    protected void onCreateBefore() {
    }

    public abstract PagerState doOnLoadData();

    public void loadData() {
        // Guards calls made before onCreate has built the loading view.
        if (mLoadingView != null) {
            mLoadingView.setPagerState(PagerState.REQEUSTING);
            mLoadingView.loadData();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is closed after the default back handling; subclasses that override
        // onBackPressed without calling super skip this step.
        KeyBoardUtils.closeKeybord(this);
    }

    public void removeSucceed() {
        mLoadingView.removeSecceedView();
    }

    /**
     * 如果需要替换，就能显示自定义的
     */
    protected View getMyEmptyView() {
        return null;
    }

    protected View getMyErrorView() {
        return null;
    }
}
