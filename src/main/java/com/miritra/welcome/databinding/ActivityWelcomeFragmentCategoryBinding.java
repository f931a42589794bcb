/*
 * Exposes the six views of the activity_welcome_fragment_category layout as public final fields: a
 * search box, a scan icon, two containers and two lists. It declares no bindable variables, so it
 * offers typed view access only. The inflate and bind factories pass the layout resource id to
 * ViewDataBinding and return the binding typed as this class.
 */
package com.miritra.welcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miritra.welcome.R;

public abstract class ActivityWelcomeFragmentCategoryBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final RecyclerView rvRight;

  public ActivityWelcomeFragmentCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, FrameLayout flContainer, FrameLayout flTitle,
      ImageView ivScan, RecyclerView rvLeft, RecyclerView rvRight) {
    // Each field is stored as received; the subclass supplies them from the views it maps out of
    // the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.flContainer = flContainer;
    this.flTitle = flTitle;
    this.ivScan = ivScan;
    this.rvLeft = rvLeft;
    this.rvRight = rvRight;
  }

  @NonNull
  public static ActivityWelcomeFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil; with attachToRoot false, root only
    // supplies layout parameters and does not become the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeFragmentCategoryBinding>inflateInternal(inflater, R.layout.activity_welcome_fragment_category, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view starts with no container layout parameters.
    return ViewDataBinding.<ActivityWelcomeFragmentCategoryBinding>inflateInternal(inflater, R.layout.activity_welcome_fragment_category, null, false, component);
  }

  public static ActivityWelcomeFragmentCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeFragmentCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result to this class, so the view is expected to be the root of this
    // same layout.
    return (ActivityWelcomeFragmentCategoryBinding)bind(component, view, R.layout.activity_welcome_fragment_category);
  }
}
