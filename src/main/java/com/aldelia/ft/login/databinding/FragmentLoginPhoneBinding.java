/*
 * Declares the typed view holder for the fragment_login_phone layout, with seven views as final
 * fields. It also holds two bindable variables, a PhoneViewModel named vm and a
 * PhoneFragment.PhoneClick. A subclass implements their setters to push the values into the views.
 * Instances come from the static inflate and bind factories, which all resolve through
 * ViewDataBinding with the fragment_login_phone layout id.
 */
package com.aldelia.ft.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.miritra.views.XEditLayout;

import com.aldelia.ft.login.R;
import com.aldelia.ft.login.ui.phone.PhoneFragment;
import com.aldelia.ft.login.ui.phone.PhoneViewModel;

public abstract class FragmentLoginPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final XEditLayout etPhone;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvQQ;

  @NonNull
  public final TextView tvWx;

  /**
   * Readable through getVm, while writes go through the abstract setVm, so the subclass controls
   * when the views see a new value.
   */
  @Bindable
  public PhoneViewModel mVm;

  @Bindable
  public PhoneFragment.PhoneClick mClick;

  /**
   * The order of the view parameters fixes which field each view lands in, so a caller must pass
   * them in exactly this order.
   */
  public FragmentLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCode, Button btnLogin, XEditLayout etPhone, LinearLayout llLine, TextView tvAgree,
      TextView tvQQ, TextView tvWx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCode = btnCode;
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.llLine = llLine;
    this.tvAgree = tvAgree;
    this.tvQQ = tvQQ;
    this.tvWx = tvWx;
  }

  public abstract void setVm(@Nullable PhoneViewModel vm);

  @Nullable
  public PhoneViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable PhoneFragment.PhoneClick click);

  @Nullable
  public PhoneFragment.PhoneClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and so behaves like the deprecated overload below called
    // with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginPhoneBinding>inflateInternal(inflater, R.layout.fragment_login_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached and without layout params from a
    // parent.
    return ViewDataBinding.<FragmentLoginPhoneBinding>inflateInternal(inflater, R.layout.fragment_login_phone, null, false, component);
  }

  public static FragmentLoginPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view that is the root of a fragment_login_phone layout.
    return (FragmentLoginPhoneBinding)bind(component, view, R.layout.fragment_login_phone);
  }
}
