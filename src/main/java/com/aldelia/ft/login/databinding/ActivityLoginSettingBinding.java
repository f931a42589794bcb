/*
 * Holds the nine views of the settings screen layout and one bound variable, a
 * SettingActivity.SettingClick handler, with static factories that inflate or bind
 * R.layout.activity_login_setting. Unlike the registration screen it binds no view model, so its
 * only state is mClick, stored by a subclass's setClick and returned by getClick.
 */
package com.aldelia.ft.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.miritra.views.XTextLayout;

import com.aldelia.ft.login.R;
import com.aldelia.ft.login.ui.setting.SettingActivity;

public abstract class ActivityLoginSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLoginOut;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final XTextLayout xtlAbout;

  @NonNull
  public final XTextLayout xtlCache;

  @NonNull
  public final XTextLayout xtlScore;

  @NonNull
  public final XTextLayout xtlSuggest;

  @NonNull
  public final XTextLayout xtlUpdate;

  /**
   * Null until setClick stores a handler; getClick returns exactly what was stored.
   */
  @Bindable
  public SettingActivity.SettingClick mClick;

  /**
   * The nine views are stored as given; _localFieldCount goes to the base class unchanged as the
   * number of observed fields for this layout.
   */
  public ActivityLoginSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLoginOut, ImageView ivCode, TextView tvDesc, TextView tvVersion,
      XTextLayout xtlAbout, XTextLayout xtlCache, XTextLayout xtlScore, XTextLayout xtlSuggest,
      XTextLayout xtlUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginOut = btnLoginOut;
    this.ivCode = ivCode;
    this.tvDesc = tvDesc;
    this.tvVersion = tvVersion;
    this.xtlAbout = xtlAbout;
    this.xtlCache = xtlCache;
    this.xtlScore = xtlScore;
    this.xtlSuggest = xtlSuggest;
    this.xtlUpdate = xtlUpdate;
  }

  public abstract void setClick(@Nullable SettingActivity.SettingClick click);

  @Nullable
  public SettingActivity.SettingClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityLoginSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout with no parent and without attaching it, using the default binding
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the new layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginSettingBinding>inflateInternal(inflater, R.layout.activity_login_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityLoginSettingBinding>inflateInternal(inflater, R.layout.activity_login_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one; the cast in the
   * two-argument form requires that layout's binding to be of this type.
   */
  public static ActivityLoginSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginSettingBinding)bind(component, view, R.layout.activity_login_setting);
  }
}
