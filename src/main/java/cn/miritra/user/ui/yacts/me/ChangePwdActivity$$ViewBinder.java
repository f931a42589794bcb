/*
 * Binds ChangePwdActivity's layout. bind pulls the three password inputs and the submit button
 * into the target's public fields and sends the button's debounced clicks to changePwd. unbind
 * nulls all four fields. Every lookup is required, so a missing id fails during bind.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old, "field 'et_old'");
    target.et_old = finder.castView(view, R.id.et_old, "field 'et_old'");
    view = finder.findRequiredView(source, R.id.et_new, "field 'et_new'");
    target.et_new = finder.castView(view, R.id.et_new, "field 'et_new'");
    view = finder.findRequiredView(source, R.id.et_new_confirm, "field 'et_new_confirm'");
    target.et_new_confirm = finder.castView(view, R.id.et_new_confirm, "field 'et_new_confirm'");
    // A single lookup both fills btn_login and attaches the changePwd listener.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'changePwd'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwd(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_old = null;
    target.et_new = null;
    target.et_new_confirm = null;
    target.btn_login = null;
  }
}
