package com.aldelia.loading;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

/**
 * Wraps a content view (or an Activity's content) in a frame that shows one of the loading, retry,
 * data error and empty pages, or the content. Each page is inflated on first use from the BASE_*
 * layout ids.
 */
public class LoadingManager {
  public static int BASE_LOADING_LAYOUT_ID;
  public static int BASE_RETRY_LAYOUT_ID;
  public static int BASE_DATA_ERROR_LAYOUT_ID;
  public static int BASE_EMPTY_LAYOUT_ID;

  public interface OnLoadingListener {
    /** A state page was inflated for the first time. */
    void onViewLoaded(LoadState state, View view);

    /** A state page (or the content for CONTENT) is now shown. */
    void onLoadingChanged(LoadState state, View view);
  }

  private final FrameLayout layout;
  private final View content;
  private final OnLoadingListener listener;
  private final Map<LoadState, View> pages = new EnumMap<>(LoadState.class);
  private LoadState state = LoadState.CONTENT;

  public LoadingManager(Object target, OnLoadingListener listener) {
    this.listener = listener;
    if (target instanceof Activity) {
      ViewGroup contentParent = ((Activity) target).findViewById(android.R.id.content);
      content = contentParent.getChildAt(0);
    } else {
      content = (View) target;
    }
    layout = new FrameLayout(content.getContext());
    ViewGroup parent = (ViewGroup) content.getParent();
    if (parent != null) {
      int index = parent.indexOfChild(content);
      ViewGroup.LayoutParams lp = content.getLayoutParams();
      parent.removeView(content);
      parent.addView(layout, index, lp);
    }
    layout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }

  /** The frame that now stands where the content stood. */
  public View getLayout() {
    return layout;
  }

  public LoadState getState() {
    return state;
  }

  public void showLoading() {
    show(LoadState.LOADING);
  }

  public void showContent() {
    show(LoadState.CONTENT);
  }

  public void showEmpty() {
    show(LoadState.EMPTY);
  }

  public void showRetry() {
    show(LoadState.RETRY);
  }

  public void showDataError() {
    show(LoadState.DATA_ERROR);
  }

  /** No connection shows the retry page, otherwise the data error page. */
  public void showNetOrDataError(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    if (info != null && info.isConnected()) showDataError();
    else showRetry();
  }

  public void show(LoadState newState) {
    state = newState;
    View shown = newState == LoadState.CONTENT ? content : page(newState);
    content.setVisibility(newState == LoadState.CONTENT ? View.VISIBLE : View.INVISIBLE);
    for (View page : pages.values()) page.setVisibility(page == shown ? View.VISIBLE : View.GONE);
    if (listener != null && shown != null) listener.onLoadingChanged(newState, shown);
  }

  private View page(LoadState s) {
    View page = pages.get(s);
    if (page != null) return page;
    int id = s == LoadState.LOADING ? BASE_LOADING_LAYOUT_ID : s == LoadState.RETRY ? BASE_RETRY_LAYOUT_ID
        : s == LoadState.DATA_ERROR ? BASE_DATA_ERROR_LAYOUT_ID : BASE_EMPTY_LAYOUT_ID;
    if (id == 0) return null;
    page = LayoutInflater.from(layout.getContext()).inflate(id, layout, false);
    layout.addView(page);
    pages.put(s, page);
    if (listener != null) listener.onViewLoaded(s, page);
    return page;
  }
}
