/*
 * Holds the views of the registration screen layout and its two bound variables, a
 * RegisterViewModel and a RegisterActivity.RegisterClick handler, behind static factories that
 * inflate or bind that layout. Subclasses implement setVm and setClick, and the getters only
 * return the stored fields, so a value shows up here only after a setter has stored it. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_login_register.
 */
package com.aldelia.ft.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.miritra.views.XEditLayout;

import com.aldelia.ft.login.R;
import com.aldelia.ft.login.ui.register.RegisterActivity;
import com.aldelia.ft.login.ui.register.RegisterViewModel;

public abstract class ActivityLoginRegisterBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final XEditLayout etPhone;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final XEditLayout xetInvite;

  @NonNull
  public final XEditLayout xetPass;

  /**
   * Stored by the subclass's setVm and read by getVm; null means no model is bound yet.
   */
  @Bindable
  public RegisterViewModel mVm;

  /**
   * Stored by the subclass's setClick; stays null until a handler is set.
   */
  @Bindable
  public RegisterActivity.RegisterClick mClick;

  /**
   * The view arguments are stored as given; _localFieldCount goes to the base class as the number
   * of observed fields it tracks for this layout.
   */
  public ActivityLoginRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCode, Button btnLogin, XEditLayout etPhone, TextView tvProtocol,
      XEditLayout xetInvite, XEditLayout xetPass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCode = btnCode;
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.tvProtocol = tvProtocol;
    this.xetInvite = xetInvite;
    this.xetPass = xetPass;
  }

  public abstract void setVm(@Nullable RegisterViewModel vm);

  @Nullable
  public RegisterViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable RegisterActivity.RegisterClick click);

  @Nullable
  public RegisterActivity.RegisterClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout with no parent and without attaching it, using the default binding
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginRegisterBinding>inflateInternal(inflater, R.layout.activity_login_register, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityLoginRegisterBinding>inflateInternal(inflater, R.layout.activity_login_register, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one; the cast
   * requires the binding for that layout to be of this type.
   */
  public static ActivityLoginRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginRegisterBinding)bind(component, view, R.layout.activity_login_register);
  }
}
