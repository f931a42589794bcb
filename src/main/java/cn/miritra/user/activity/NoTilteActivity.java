/*
 * Abstract base activity whose screen is the base_title layout with a LoadingView placed in its
 * content frame. The LoadingView's callbacks for the success view, the post-success step and the
 * data load are forwarded to hooks that subclasses implement. onCreate builds the layout, sets it
 * as content and then starts loadData, which marks the view as requesting before asking it to
 * load. onDestroy drops the held references before calling super; afterwards loadData and
 * removeSucceed do nothing.
 */
package cn.miritra.user.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.TitleView;
import cn.miritra.user.view.loading.LoadingView;
import cn.miritra.user.view.loading.PagerState;

public abstract class NoTilteActivity extends BaseActivity {

    public LoadingView mLoadingView;
    public TitleView mTitleView;
    public LayoutInflater mInflater;
    public View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //创建跟视图
        mRootView = UIUtils.inflate(R.layout.base_title);
        FrameLayout fl_title = mRootView.findViewById(R.id.id_fl_title);
        FrameLayout fl_content = mRootView.findViewById(R.id.id_fl_content);
        // Each override only forwards to a hook of this activity, so subclasses supply the content
        // view and the PagerState result without subclassing LoadingView themselves.
        mLoadingView = new LoadingView(this) {
            @Override
            public View getSucceedView() {
                return initSucceedView();
            }

            @Override
            public void afterSucceed() {
                afterSucceedView();
            }

            @Override
            public PagerState onLoadData() {
                return doOnLoadData();
            }
        };
        fl_content.addView(mLoadingView);
        setContentView(mRootView);
        // Assigned before loadData so that hooks reached from loading, such as an initSucceedView
        // that inflates its layout, already have an inflater.
        mInflater = UIUtils.getInflater();
        loadData();
    }

    public abstract PagerState doOnLoadData();

    public abstract View initSucceedView();

    /**
     * Default no-op; override to run code once the success view is in place.
     */
    public void afterSucceedView() {

    }

    @Override
    public void onDestroy() {
        if (mRootView != null) {
            mRootView = null;
        }
        if (mLoadingView != null) {
            mLoadingView = null;
        }
        if (mTitleView != null) {
            mTitleView = null;
        }

        if (mInflater != null) {
            mInflater = null;
        }
        super.onDestroy();
    }

    /**
     * Can be called again to reload, because it resets the state to REQEUSTING each time; it is
     * skipped once onDestroy has cleared mLoadingView.
     */
    public void loadData() {
        if (mLoadingView != null) {
            mLoadingView.setPagerState(PagerState.REQEUSTING);
            mLoadingView.loadData();
        }
    }

    public void removeSucceed() {
        if (mLoadingView != null) {
            mLoadingView.removeSucceedView();
        }
    }
}
