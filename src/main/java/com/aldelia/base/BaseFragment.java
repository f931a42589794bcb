package com.aldelia.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Fragment base: the root comes from getRootView(container); initLifecycle, initData, initViews
 * and initNet run once the view is created.
 */
public abstract class BaseFragment extends Fragment {
  protected View rootView;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    rootView = getRootView(container);
    return wrapRootView(rootView);
  }

  /** Lets a subclass put the root into another view before it is returned. */
  protected View wrapRootView(View root) {
    return root;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initLifecycle();
    initData();
    initViews();
    initNet();
  }

  public View getRootView(@Nullable ViewGroup container) {
    return getLayoutInflater().inflate(getLayoutId(), container, false);
  }

  public View getRootView() {
    return rootView;
  }

  public abstract int getLayoutId();

  public <T extends View> T findViewById(int id) {
    return rootView.findViewById(id);
  }

  public AppCompatActivity getAppActivity() {
    return (AppCompatActivity) requireActivity();
  }

  public void initLifecycle() {
  }

  public void initData() {
  }

  public void initViews() {
  }

  public void initNet() {
  }
}
