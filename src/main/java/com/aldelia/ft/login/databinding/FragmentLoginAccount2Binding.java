/*
 * Declares the typed view holder for the fragment_login_account2 layout. It exposes the layout's
 * views as final fields and carries two bindable variables, a view model and a click handler. A
 * subclass implements the setters for those variables and pushes their values into the views. The
 * static inflate and bind factories all resolve through ViewDataBinding with the same layout id.
 * Callers therefore get an instance of the concrete class chosen for that layout and never
 * construct one directly.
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
import com.aldelia.ft.login.ui.account.AccountFragment;
import com.aldelia.ft.login.ui.account.AccountViewModel;

public abstract class FragmentLoginAccount2Binding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final TextView mTvForgetPwd;

  @NonNull
  public final TextView mTvPhoneRegister;

  @NonNull
  public final TextView tvQQ;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final XEditLayout xetPass;

  /**
   * Read through getViewModel, but only the abstract setter writes it, so the subclass decides
   * when a new value reaches the views.
   */
  @Bindable
  public AccountViewModel mViewModel;

  @Bindable
  public AccountFragment.AccountClick mClick;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for this binding;
   * each view argument is stored once and never reassigned.
   */
  public FragmentLoginAccount2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, LinearLayout llLine, TextView mTvForgetPwd, TextView mTvPhoneRegister,
      TextView tvQQ, TextView tvWx, XEditLayout xetPass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.llLine = llLine;
    this.mTvForgetPwd = mTvForgetPwd;
    this.mTvPhoneRegister = mTvPhoneRegister;
    this.tvQQ = tvQQ;
    this.tvWx = tvWx;
    this.xetPass = xetPass;
  }

  public abstract void setViewModel(@Nullable AccountViewModel viewModel);

  @Nullable
  public AccountViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable AccountFragment.AccountClick click);

  @Nullable
  public AccountFragment.AccountClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentLoginAccount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component, so both paths
    // inflate the same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginAccount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginAccount2Binding>inflateInternal(inflater, R.layout.fragment_login_account2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginAccount2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginAccount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the returned root view is unattached and
    // gets no layout params from a parent.
    return ViewDataBinding.<FragmentLoginAccount2Binding>inflateInternal(inflater, R.layout.fragment_login_account2, null, false, component);
  }

  public static FragmentLoginAccount2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginAccount2Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that is already inflated; the cast holds only if that view
    // is the root of this layout.
    return (FragmentLoginAccount2Binding)bind(component, view, R.layout.fragment_login_account2);
  }
}
