/*
 * Builds the screen in code. initContentView inflates getLayoutId() and hands it to setRootView,
 * which puts it in a vertical LinearLayout set as the content, adds the title bar when
 * isNeedTitle() and creates a LoadingManager when isNeedLoading(). The show methods switch the
 * loading pages and do nothing when no manager was made. Subclasses can change the title through
 * initTitle and can react through the two listener callbacks.
 */
package com.aldelia.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.miritra.titlebar.DefTitleBar;

import com.aldelia.loading.LoadState;
import com.aldelia.loading.LoadingManager;

/**
 * Activity with the default title bar above its content and, when isNeedLoading(), a
 * LoadingManager over getLoadingParent() that starts on the loading page.
 */
public abstract class AppActivity extends BaseActivity implements LoadingManager.OnLoadingListener {
  private View rootView;
  private DefTitleBar titleBar;
  private LoadingManager loadingManager;

  @Override
  public void initContentView() {
    // Passing null as parent inflates the layout without a parent, so its root layout params are
    // not applied.
    setRootView(getLayoutInflater().inflate(getLayoutId(), null));
  }

  /** Puts the view under the title bar as this activity's content. */
  public void setRootView(View view) {
    rootView = view;
    // A view that still has a parent cannot be added to another one, so it is detached first.
    if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    // Height 0 with weight 1 gives the content whatever height the title bar leaves.
    root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    setContentView(root);
    // Runs after setContentView, so the title bar is built against the root that is already on
    // screen.
    if (isNeedTitle()) initTitleBar(root);
    if (isNeedLoading()) {
      // Created last, so by default it covers rootView only and leaves the title bar visible; the
      // content stays hidden until a subclass calls showContent.
      loadingManager = new LoadingManager(getLoadingParent(), this);
      loadingManager.showLoading();
    }
  }

  private void initTitleBar(LinearLayout root) {
    DefTitleBar.Builder builder = DefTitleBar.Builder.create(this, root);
    // A zero in TitleBarConfig means unset, so the builder's own icon or colour is kept.
    if (TitleBarConfig.IC_TITLE_BACK != 0) builder.setLeftRes(TitleBarConfig.IC_TITLE_BACK);
    if (TitleBarConfig.TITLE_CONTENT_COLOR != 0) builder.setBgColor(TitleBarConfig.TITLE_CONTENT_COLOR);
    titleBar = new DefTitleBar(builder);
    initTitle(titleBar);
  }

  public View getRootView() {
    return rootView;
  }

  public DefTitleBar getTitleBar() {
    return titleBar;
  }

  public void initTitle(DefTitleBar titleBar) {
  }

  public boolean isNeedTitle() {
    return true;
  }

  public boolean isNeedLoading() {
    return true;
  }

  /** The view (or Activity) the loading pages cover; the content below the title by default. */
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
    if (loadingManager != null) loadingManager.showNetOrDataError(this);
  }

  @Override
  public void onViewLoaded(LoadState state, View view) {
  }

  @Override
  public void onLoadingChanged(LoadState state, View view) {
  }
}
