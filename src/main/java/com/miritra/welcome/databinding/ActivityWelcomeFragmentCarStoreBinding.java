/*
 * Exposes the views of the activity_welcome_fragment_car_store layout as public final fields,
 * alongside two bindable variables: a CarStoreViewModel and a CarStoreFragment.CarStoreClick
 * handler. The inflate and bind factories pass the layout resource id to ViewDataBinding, which
 * builds the view tree and returns the binding typed as this class. Subclasses implement setVm and
 * setClick, so callers should set the two variables through those methods rather than the fields.
 * The getters only read back whatever was last stored.
 */
package com.miritra.welcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miritra.refresh.AppRefreshLayout;
import com.miritra.welcome.R;
import com.miritra.welcome.ui.store.CarStoreFragment;
import com.miritra.welcome.ui.store.CarStoreViewModel;

public abstract class ActivityWelcomeFragmentCarStoreBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final View viewLine;

  /**
   * Holds the view model last passed to setVm; the subclass setter writes it, getVm and the
   * binding pass read it, and it may be null.
   */
  @Bindable
  public CarStoreViewModel mVm;

  /**
   * Holds the handler last passed to setClick; it may be null, in which case the views have no
   * handler to call.
   */
  @Bindable
  public CarStoreFragment.CarStoreClick mClick;

  public ActivityWelcomeFragmentCarStoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flHeader, FrameLayout flRefresh, ImageView ivLocation,
      LinearLayout llOne, LinearLayout llThree, LinearLayout llTwo, RecyclerView recyclerView,
      AppRefreshLayout refreshLayout, LinearLayout tabLayout, TextView tvOne, TextView tvThree,
      TextView tvTwo, View viewLine) {
    // The local field count passed here sizes the observer slots the base class keeps for watched
    // fields; the subclass chooses the value.
    super(_bindingComponent, _root, _localFieldCount);
    this.flHeader = flHeader;
    this.flRefresh = flRefresh;
    this.ivLocation = ivLocation;
    this.llOne = llOne;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.viewLine = viewLine;
  }

  public abstract void setVm(@Nullable CarStoreViewModel vm);

  @Nullable
  public CarStoreViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable CarStoreFragment.CarStoreClick click);

  @Nullable
  public CarStoreFragment.CarStoreClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityWelcomeFragmentCarStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, so most callers need not pass
    // one, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeFragmentCarStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters to the new view and does not
    // become its parent; with true the view is added to root.
    return ViewDataBinding.<ActivityWelcomeFragmentCarStoreBinding>inflateInternal(inflater, R.layout.activity_welcome_fragment_car_store, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeFragmentCarStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeFragmentCarStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters from a container until
    // it is added to one.
    return ViewDataBinding.<ActivityWelcomeFragmentCarStoreBinding>inflateInternal(inflater, R.layout.activity_welcome_fragment_car_store, null, false, component);
  }

  public static ActivityWelcomeFragmentCarStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeFragmentCarStoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result to this class, so the view is expected to be the root of this
    // same layout.
    return (ActivityWelcomeFragmentCarStoreBinding)bind(component, view, R.layout.activity_welcome_fragment_car_store);
  }
}
