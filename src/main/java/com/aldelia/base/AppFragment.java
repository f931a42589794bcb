package com.aldelia.base;

import android.view.View;

import com.aldelia.loading.LoadState;
import com.aldelia.loading.LoadingManager;

/**
 * Fragment with a LoadingManager over getLoadingParent() when isNeedLoading(), starting on the
 * loading page, and onFragmentVisible calls as it is shown or hidden.
 */
public abstract class AppFragment extends BaseFragment implements LoadingManager.OnLoadingListener {
  private LoadingManager loadingManager;

  @Override
  protected View wrapRootView(View root) {
    if (!isNeedLoading()) return root;
    loadingManager = new LoadingManager(getLoadingParent(), this);
    loadingManager.showLoading();
    // When the root itself is covered, the frame around it becomes the fragment's view.
    return getLoadingParent() == root ? loadingManager.getLayout() : root;
  }

  public boolean isNeedLoading() {
    return true;
  }

  public Object getLoadingParent() {
    return rootView;
  }

  public LoadingManager getLoadingManager() {
    return loadingManager;
  }

  public void showLoading() {
    if (loadingManager != null) loadingManager.showLoading();
  }

  public void showContent() {
    if (loadingManager != null) loadingManager.showContent();
  }

  public void showEmpty() {
    if (loadingManager != null) loadingManager.showEmpty();
  }

  public void showNetOrDataError() {
    if (loadingManager != null) loadingManager.showNetOrDataError(requireContext());
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!isHidden()) onFragmentVisible(true);
  }

  @Override
  public void onPause() {
    super.onPause();
    if (!isHidden()) onFragmentVisible(false);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    onFragmentVisible(!hidden);
  }

  public void onFragmentVisible(boolean isVisible) {
  }

  @Override
  public void onViewLoaded(LoadState state, View view) {
  }

  @Override
  public void onLoadingChanged(LoadState state, View view) {
  }
}
