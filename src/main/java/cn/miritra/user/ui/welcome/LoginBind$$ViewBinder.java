/*
 * Wires the login-binding screen's views into LoginBind: bind finds each required view by id in
 * source, casts it to its field's type and stores it, and gives the login button and the
 * forgot-password text debounced click listeners that call login and forget. unbind clears the
 * four view fields but leaves the click listeners on the views.
 */
package cn.miritra.user.ui.welcome;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class LoginBind$$ViewBinder<T extends LoginBind> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method. It goes into the error raised when this
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tv_forget' and method 'forget'");
    target.tv_forget = finder.castView(view, R.id.tv_forget, "field 'tv_forget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btn_login = null;
    target.et_phone = null;
    target.et_pwd = null;
    target.tv_forget = null;
  }
}
