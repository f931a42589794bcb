/*
 * Binds a LoginPwdAct to its layout. bind stores the phone, password and login views in target
 * fields and routes clicks on the login button and the eye icon to login and see, through
 * debouncing listeners. unbind clears the three stored fields.
 */
package cn.miritra.user.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.ClearEditText;

public class LoginPwdAct$$ViewBinder<T extends LoginPwdAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.m_et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.m_et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.m_et_pwd, "field 'mEtPwd'");
    // One lookup gives both the mBtnLogin field and the view that triggers login.
    view = finder.findRequiredView(source, R.id.m_btn_login, "field 'mBtnLogin' and method 'login'");
    target.mBtnLogin = finder.castView(view, R.id.m_btn_login, "field 'mBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login(p0);
      }
    });
    // The eye icon is not stored in a field; see receives it as the clicked view instead.
    view = finder.findRequiredView(source, R.id.m_iv_see, "method 'see'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.see(p0);
      }
    });
  }

  /**
   * Listeners are left on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mBtnLogin = null;
  }
}
