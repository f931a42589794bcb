/*
 * Base screen that puts a subclass's content into a LoadingView inside the base_title layout.
 * onCreate builds the loading view, which takes its success view from initSucceedView and loads
 * through doOnLoadData, and then calls loadData at once. Subclasses must therefore be ready for
 * both calls before this onCreate returns.
 */
package cn.miritra.user.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.TitleView;
import cn.miritra.user.view.loading.LoadingView;
import cn.miritra.user.view.loading.PagerState;

public abstract class NoTilteActivity extends BaseActivity {
	private LoadingView mLoadingView;
	protected TitleView mTitleView;
	private View mRootView;
	protected LayoutInflater mInflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 添加title
		mRootView = AppUtils.inflate(R.layout.base_title);
		FrameLayout layout = (FrameLayout) mRootView.findViewById(R.id.id_fl_title);
		FrameLayout mFlContent = (FrameLayout) mRootView.findViewById(R.id.id_fl_content);
		mLoadingView = new LoadingView(NoTilteActivity.this) {
			@Override
			protected View getSucceedView() {
				return initSucceedView();
			}

			@Override
			protected void afterSucceed() {

			}

			@Override
			public PagerState onLoadData() {
				return doOnLoadData();
			}
		};
		mFlContent.addView(mLoadingView);
		setContentView(mRootView);
		// 初始化ui

		mInflater = AppUtils.getInflater();

		// 加载数据
		loadData();
	}

	protected abstract View initSucceedView();

	public abstract PagerState doOnLoadData();

	public void loadData() {
		if (mLoadingView != null) {
			// Puts the view back into the requesting state before each load, so loadData can be
			// called again to reload.
			mLoadingView.setPagerState(PagerState.REQEUSTING);
			mLoadingView.loadData();
		}

	}

	public void removeSucceed() {
		if (mLoadingView != null) {
			mLoadingView.removeSecceedView();
		}

	}
}
