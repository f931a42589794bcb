/*
 * Base for screens that first load data and then show a content view. onCreate installs a
 * LoadingView whose data step calls doOnLoadData and whose content step calls initSucceedView.
 * loadData asks that view to run again.
 */
package cn.miritra.user.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.view.loading.LoadingView;
import cn.miritra.user.view.loading.PagerState;

/**
 * 带LoadingView的Activity
 */
public abstract class LoadActivity extends BaseActivity {

    private LoadingView mLoadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingView = new LoadingView(this) {
            @Override
            protected View getSucceedView() {
                return initSucceedView();
            }

            @Override
            protected void afterSucceed() { }

            @Override
            public PagerState onLoadData() {
                return doOnLoadData();
            }
        };
        setContentView(mLoadingView);
    }

    /**
     * 加载数据成功，初始化View
     */
    protected abstract View initSucceedView();

    /**
     * 加载各种状态的数据
     * <p/>
     * 判断数据是否为null，或者Size等情况
     */
    public abstract PagerState doOnLoadData();

    /**
     * Does nothing if called before onCreate has created the LoadingView.
     */
    public void loadData() {
        if (mLoadingView != null) {
            mLoadingView.loadData();
        }
    }

}
