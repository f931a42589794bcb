/*
 * Typed handle for the activity_login_find_pass layout. It holds the code and login buttons plus
 * phone and password XEditLayout inputs. It also holds two bindable variables: a FindPassViewModel
 * and a FindPassClick handler. setVm and setClick are left to a concrete subclass, while getVm and
 * getClick return whatever those fields hold. Static inflate and bind overloads fill in
 * DataBindingUtil's default component when none is given and pass the layout id to the
 * ViewDataBinding base.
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
import com.aldelia.ft.login.ui.findpass.FindPassActivity;
import com.aldelia.ft.login.ui.findpass.FindPassViewModel;

public abstract class ActivityLoginFindPassBinding extends ViewDataBinding {
  /**
   * The handler for this screen's buttons, set only through the subclass's setClick.
   */
  @Bindable
  public FindPassActivity.FindPassClick mClick;

  /**
   * The view model for this screen, set only through the subclass's setVm.
   */
  @Bindable
  public FindPassViewModel mVm;

  @NonNull
  public final TextView btnCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final XEditLayout etPhone;

  @NonNull
  public final XEditLayout xetPass;

  /**
   * The local field count comes from the subclass; the four views are assigned once and final.
   */
  public ActivityLoginFindPassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCode, Button btnLogin, XEditLayout etPhone,
      XEditLayout xetPass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCode = btnCode;
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.xetPass = xetPass;
  }

  /**
   * Implementations decide how storing a new model marks views for refresh.
   */
  public abstract void setVm(@Nullable FindPassViewModel vm);

  @Nullable
  public FindPassViewModel getVm() {
    return mVm;
  }

  /**
   * Implementations store the handler that the screen's clicks are routed to.
   */
  public abstract void setClick(@Nullable FindPassActivity.FindPassClick click);

  @Nullable
  public FindPassActivity.FindPassClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityLoginFindPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginFindPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument supplies layout parameters and, when attachToRoot is true, becomes the
    // parent.
    return ViewDataBinding.<ActivityLoginFindPassBinding>inflateInternal(inflater, R.layout.activity_login_find_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginFindPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginFindPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ActivityLoginFindPassBinding>inflateInternal(inflater, R.layout.activity_login_find_pass, null, false, component);
  }

  public static ActivityLoginFindPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginFindPassBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_login_find_pass layout.
    return (ActivityLoginFindPassBinding)bind(component, view, R.layout.activity_login_find_pass);
  }
}
