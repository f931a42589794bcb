/*
 * Wraps a fragment's content in a LoadingView whose success view and load step come from the
 * subclass's initSucceedView and doOnLoadData, and starts a load each time the view is created.
 */
package cn.miritra.user.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingView;
import cn.miritra.user.view.loading.PagerState;

public abstract class LoadFragment extends BaseFragment {
	public LoadingView mLoadingView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// The LoadingView outlives view recreation. When reused, it is detached from its old
		// parent before being returned, since a view cannot be added to a second parent.
		if (mLoadingView == null) {
			mLoadingView = new LoadingView(getActivity()) {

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

		} else {
			UIUtils.removeParent(mLoadingView);
		}
		return mLoadingView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs on every view creation, including when the retained LoadingView is reused, so data
		// reloads each time.
		loadData();
	}

	public void loadData() {
		if (mLoadingView != null)
			mLoadingView.loadData();
	}

	public abstract View initSucceedView();

	public abstract PagerState doOnLoadData();

}
