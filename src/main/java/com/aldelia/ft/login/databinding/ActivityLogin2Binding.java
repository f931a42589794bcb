/*
 * Typed handle for the activity_login2 layout. It holds the root ConstraintLayout, an XTabLayout
 * and a ViewPager. The inflate overloads that take no component fill in DataBindingUtil's default
 * component and delegate to the forms that take one. Those forms pass the layout id to
 * ViewDataBinding.inflateInternal, and bind resolves through the base bind with the same id. The
 * concrete subclass looks up the three views and feeds them into this constructor.
 */
package com.aldelia.ft.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.miritra.views.tab.XTabLayout;

import com.aldelia.ft.login.R;

public abstract class ActivityLogin2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The local field count tells the base class how many observable slots to track; the three views
   * are stored once here and are final.
   */
  public ActivityLogin2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, XTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument supplies layout parameters and, when attachToRoot is true, becomes the
    // parent of the inflated hierarchy.
    return ViewDataBinding.<ActivityLogin2Binding>inflateInternal(inflater, R.layout.activity_login2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view into a hierarchy itself.
    return ViewDataBinding.<ActivityLogin2Binding>inflateInternal(inflater, R.layout.activity_login2, null, false, component);
  }

  public static ActivityLogin2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogin2Binding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in is expected to be the root of an
    // activity_login2 layout.
    return (ActivityLogin2Binding)bind(component, view, R.layout.activity_login2);
  }
}
