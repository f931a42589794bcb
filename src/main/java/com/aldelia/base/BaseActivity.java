/*
 * Fixes the order of onCreate: the content is set before any hook runs, so initViews can find
 * views, and initNet runs last, after data and views exist. The four init hooks do nothing by
 * default.
 */
package com.aldelia.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity base: sets the content from getLayoutId(), then runs initLifecycle, initData, initViews
 * and initNet in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // AppActivity overrides this to wrap the layout under a title bar; the hooks still run after
    // it.
    initContentView();
    initLifecycle();
    initData();
    initViews();
    initNet();
  }

  public void initContentView() {
    setContentView(getLayoutId());
  }

  public abstract int getLayoutId();

  public void startActivity(Class<?> clazz) {
    startActivity(new Intent(this, clazz));
  }

  public AppCompatActivity getAppActivity() {
    return this;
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
