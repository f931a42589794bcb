/*
 * Typed handle for the activity_login_bind_phone layout. It exposes the code button, login button,
 * phone input and agreement text. It also holds two bindable variables: a CodeModel view model and
 * a BindPhoneClick handler. Subclasses implement setVm and setClick so that assigning a variable
 * marks the binding dirty, while the getters only return the stored fields. Static inflate and
 * bind overloads resolve a default binding component when none is given and hand the layout id to
 * the ViewDataBinding base.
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
import com.aldelia.ft.login.comm.viewmodel.CodeModel;
import com.aldelia.ft.login.ui.bind.BindPhoneActivity;

public abstract class ActivityLoginBindPhoneBinding extends ViewDataBinding {
  /**
   * The implementation reads this at click time rather than at bind time, so replacing the handler
   * takes effect on the next click without a view refresh.
   */
  @Bindable
  public BindPhoneActivity.BindPhoneClick mClick;

  /**
   * Source of the LiveData values shown in the views and the target of text edits; when null, the
   * views receive null text and false enable flags.
   */
  @Bindable
  public CodeModel mVm;

  @NonNull
  public final TextView btnCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final XEditLayout etPhone;

  @NonNull
  public final TextView tvAgree;

  /**
   * Views are assigned once and final; the phone input is an XEditLayout rather than a platform
   * EditText.
   */
  public ActivityLoginBindPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCode, Button btnLogin, XEditLayout etPhone,
      TextView tvAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCode = btnCode;
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.tvAgree = tvAgree;
  }

  /**
   * Implementations store the model and request a rebind so that every view backed by the model
   * refreshes.
   */
  public abstract void setVm(@Nullable CodeModel vm);

  @Nullable
  public CodeModel getVm() {
    return mVm;
  }

  /**
   * Implementations store the handler; no view needs rewriting for it, since clicks look it up
   * when they happen.
   */
  public abstract void setClick(@Nullable BindPhoneActivity.BindPhoneClick click);

  @Nullable
  public BindPhoneActivity.BindPhoneClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBindPhoneBinding>inflateInternal(inflater, R.layout.activity_login_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ActivityLoginBindPhoneBinding>inflateInternal(inflater, R.layout.activity_login_bind_phone, null, false, component);
  }

  public static ActivityLoginBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_login_bind_phone layout.
    return (ActivityLoginBindPhoneBinding)bind(component, view, R.layout.activity_login_bind_phone);
  }
}
