/*
 * Binds the login holder's views: each required view is looked up by id in the source, and the
 * five views that back fields are cast and stored on the target. The clickable views get
 * debouncing listeners that pass the clicked view to the matching handler on the target. unbind
 * clears only the stored field references, so it pairs with an earlier bind.
 */
package cn.miritra.user.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.ClearEditText;

public class LoginDefHolder$$ViewBinder<T extends LoginDefHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // binding stops at the first missing view and later views stay unbound.
    view = finder.findRequiredView(source, R.id.m_et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.m_et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.m_btn_code, "field 'mBtnCode' and method 'getCode'");
    target.mBtnCode = finder.castView(view, R.id.m_btn_code, "field 'mBtnCode'");
    // The listener captures the final target, so every later click reaches this same holder; the
    // debouncing base class drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.m_et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.m_tv_msg, "field 'mTvMsg'");
    target.mTvMsg = finder.castView(view, R.id.m_tv_msg, "field 'mTvMsg'");
    view = finder.findRequiredView(source, R.id.m_btn_login, "field 'mBtnLogin' and method 'login'");
    target.mBtnLogin = finder.castView(view, R.id.m_btn_login, "field 'mBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login(p0);
      }
    });
    // The register, WeChat and QQ views only get listeners and are never stored on the target,
    // which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.m_tv_invo_register, "method 'invoRegiester'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.invoRegiester(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tv_wx, "method 'wxLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.wxLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tv_qq, "method 'qqLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.qqLogin(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mEtPhone = null;
    target.mBtnCode = null;
    target.mEtCode = null;
    target.mTvMsg = null;
    target.mBtnLogin = null;
  }
}
