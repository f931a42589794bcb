/*
 * Wires the verification-code login screen's six views into LoginVerCode by id: each required view
 * is found in source, cast to its field's type and stored. The code button and the login button
 * also get debounced click listeners that call getCode and login; the other four views are bound
 * as fields only. unbind clears all six fields but leaves the listeners attached.
 */
package cn.miritra.user.ui.welcome;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class LoginVerCode$$ViewBinder<T extends LoginVerCode> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so the layout must contain
    // every id bound here.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'getCode'");
    target.btnCode = finder.castView(view, R.id.btn_code, "field 'btnCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regis, "field 'tvRegis'");
    target.tvRegis = finder.castView(view, R.id.tv_regis, "field 'tvRegis'");
  }

  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.btnCode = null;
    target.etCode = null;
    target.tvDes = null;
    target.btnLogin = null;
    target.tvRegis = null;
  }
}
