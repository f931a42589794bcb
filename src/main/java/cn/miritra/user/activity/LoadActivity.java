package cn.miritra.user.activity;

import android.os.Bundle;
import android.view.View;

import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.view.loading.LoadingView;
import cn.miritra.user.view.loading.PagerState;

public abstract class LoadActivity extends BaseActivity {
	public LoadingView mLoadingView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loading view is built here and set as content. Subclasses provide the success view
		// and the load step.
		mLoadingView = new LoadingView(LoadActivity.this) {

			@Override
			public View getSucceedView() {
				return initSucceedView();
			}

			@Override
			public PagerState onLoadData() {
				return doOnLoadData();
			}

            @Override
			public void afterSucceed() {

			}
		};
		setContentView(mLoadingView);
	}

	/**
	 * Calls made before onCreate do nothing.
	 */
	public void loadData() {
		if (mLoadingView != null)
			mLoadingView.loadData();
	}

	public abstract View initSucceedView();

	public abstract PagerState doOnLoadData();
}
