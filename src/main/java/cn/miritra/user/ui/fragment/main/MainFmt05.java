/*
 * Shows the "me" page through a MeHolder and hides the title bar. The holder's header is refreshed
 * when a "change" string arrives on EventBus or when the fragment becomes visible to the user.
 * refresh() asks the holder to show its message point.
 */
package cn.miritra.user.ui.fragment.main;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import cn.miritra.user.holder.me.MeHolder;
import cn.miritra.user.ui.fragment.TitleFragment;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

/**
 * 我的
 */
public class MainFmt05 extends TitleFragment {

	/**
	 * Null until initSucceedView runs, which is why each caller checks it first.
	 */
	private MeHolder mHolder;

	@Override
	public PagerState doOnLoadData() {
		return PagerState.SUCCEED;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy, this keeps the fragment subscribed for its
		// whole lifetime, even while its view is hidden.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected View initSucceedView() {
		mHolder = new MeHolder(getActivity());
		return mHolder.getRootView();
	}

	@Override
	protected void initDatas() {
		mTitleView.setVisibility(View.GONE);
	}

	/**
	 * greenrobot EventBus delivers posted String events to this method on the main thread because
	 * of its name; strings other than "change" do nothing.
	 */
	public void onEventMainThread(String event) {
		if ("change".equals(event)) {
			if (mHolder != null) {
				mHolder.setHeaderData();
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The header is reloaded before the super call, and only when the fragment turns visible.
		if (isVisibleToUser) {
			if (mHolder != null) {
				mHolder.setHeaderData();
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	public void refresh() {
		if (mHolder != null) {
			mHolder.showMessPoint();
		}

	}

}
