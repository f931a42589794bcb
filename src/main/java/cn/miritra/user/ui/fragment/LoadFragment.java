/*
 * Base for fragments whose content is driven by a LoadingView. Subclasses supply doOnLoadData,
 * which returns a PagerState, and initSucceedView, which builds the content view. The LoadingView
 * is created once per fragment and returned again on later onCreateView calls, and onViewCreated
 * starts a load.
 */
package cn.miritra.user.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.loading.LoadingView;
import cn.miritra.user.view.loading.PagerState;

/**
 * 由LoadingView管理加载状态的Fragment基类
 */
public abstract class LoadFragment extends BaseFragment {

	private LoadingView mLoadingView;

	/**
	 * 处理逻辑
	 */
	public abstract PagerState doOnLoadData();

	protected abstract View initSucceedView();

	@Nullable
	@Override
	public View onCreateView(
			LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Kept across view recreation; on later calls it is detached from its old parent so it can
		// be returned again.
		if (mLoadingView == null) {
			mLoadingView = new LoadingView(getActivity()) {
				@Override
				protected View getSucceedView() {
					return initSucceedView();
				}

				@Override
				protected void afterSucceed() {
				}

				@Override
				public PagerState onLoadData() {
					// The subclass's result decides which state the LoadingView shows.
					return doOnLoadData();
				}
			};

		} else {
			AppUtils.removeParent(mLoadingView);
		}

		return mLoadingView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 开始加载
		loadData();
	}

	public void loadData() {
		// Null before the first onCreateView, in which case nothing is loaded.
		if (mLoadingView != null) {
			mLoadingView.loadData();
		}
		
	}
}
