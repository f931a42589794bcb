/*
 * Binds the home layout to code: it keeps final references to seven of its views and two bindable
 * variables, a view model and a click handler, whose setters a subclass must supply. The static
 * inflate methods build the view tree from the layout resource, and the bind methods attach to a
 * tree that already exists. The shorter overloads pass DataBindingUtil's default component to the
 * longer ones. Callers inflate or bind first, then set vm and click so the concrete binding can
 * wire text and taps.
 */
package com.miritra.welcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miritra.refresh.AppRefreshLayout;
import com.miritra.welcome.R;
import com.miritra.welcome.ui.home.HomeFragment;
import com.miritra.welcome.ui.home.HomeViewModel;

/**
 * Each view field is assigned once in the constructor from the array the subclass builds, so it
 * cannot change for the life of the binding.
 */
public abstract class ActivityWelcomeFragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final ImageView tvLeft;

  @NonNull
  public final EditText tvRight;

  @NonNull
  public final ImageView tvScan;

  /**
   * Read by getVm but written through the subclass setter, which also sets a dirty bit and asks
   * for a rebind; writing the field directly skips both, so the views would not update.
   */
  @Bindable
  public HomeViewModel mVm;

  @Bindable
  public HomeFragment.HomeClick mClick;

  /**
   * The local field count goes to ViewDataBinding as the number of observable slots the subclass
   * may register; the home subclass passes 1, for vm.city.
   */
  public ActivityWelcomeFragmentHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flTitle, RecyclerView recyclerView,
      AppRefreshLayout refreshLayout, TextView tvCity, ImageView tvLeft, EditText tvRight,
      ImageView tvScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTitle = flTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCity = tvCity;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvScan = tvScan;
  }

  /**
   * Subclasses must store the value in mVm as well as schedule a rebind, since getVm returns the
   * field.
   */
  public abstract void setVm(@Nullable HomeViewModel vm);

  @Nullable
  public HomeViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable HomeFragment.HomeClick click);

  @Nullable
  public HomeFragment.HomeClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityWelcomeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used, so any binding adapters needing a custom component receive
    // the application-wide one, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when false root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityWelcomeFragmentHomeBinding>inflateInternal(inflater, R.layout.activity_welcome_fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned binding's
    // root view to a container itself.
    return ViewDataBinding.<ActivityWelcomeFragmentHomeBinding>inflateInternal(inflater, R.layout.activity_welcome_fragment_home, null, false, component);
  }

  public static ActivityWelcomeFragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeFragmentHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this same layout; the result of the shared bind call is cast to
    // this type.
    return (ActivityWelcomeFragmentHomeBinding)bind(component, view, R.layout.activity_welcome_fragment_home);
  }
}
