/*
 * Binds the Me layout to code: it keeps final references to five of its views and one bindable
 * click handler, whose setter a subclass must supply. The static inflate methods build the view
 * tree from the layout resource, and the bind methods attach to a tree that already exists. The
 * shorter overloads pass DataBindingUtil's default component to the longer ones.
 */
package com.miritra.welcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miritra.welcome.R;
import com.miritra.welcome.ui.me.MeFragment;

/**
 * The view fields are assigned once in the constructor and cannot change afterward.
 */
public abstract class ActivityWelcomeFragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPoint;

  /**
   * Written through the subclass setter, which also sets a dirty bit and requests a rebind;
   * assigning the field directly skips that step.
   */
  @Bindable
  public MeFragment.MeClick mClick;

  /**
   * The Me subclass passes a local field count of 0, since this layout observes no LiveData or
   * observable fields.
   */
  public ActivityWelcomeFragmentMeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flTitle, ImageView ivMsg, ImageView ivSet,
      RecyclerView recyclerView, TextView tvPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTitle = flTitle;
    this.ivMsg = ivMsg;
    this.ivSet = ivSet;
    this.recyclerView = recyclerView;
    this.tvPoint = tvPoint;
  }

  /**
   * Subclasses must store the handler in mClick, because getClick returns the field.
   */
  public abstract void setClick(@Nullable MeFragment.MeClick click);

  @Nullable
  public MeFragment.MeClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityWelcomeFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ActivityWelcomeFragmentMeBinding>inflateInternal(inflater, R.layout.activity_welcome_fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeFragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must attach the returned binding's root view itself.
    return ViewDataBinding.<ActivityWelcomeFragmentMeBinding>inflateInternal(inflater, R.layout.activity_welcome_fragment_me, null, false, component);
  }

  public static ActivityWelcomeFragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeFragmentMeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this same layout; the shared bind result is cast to this type.
    return (ActivityWelcomeFragmentMeBinding)bind(component, view, R.layout.activity_welcome_fragment_me);
  }
}
