/*
 * Binds an InvoRegiesterAct to its layout. bind looks up each required view in source by id and
 * casts it into the matching target field. It wires the register and code-request buttons to
 * target methods through debouncing click listeners. unbind clears the four field references
 * again.
 */
package cn.miritra.user.ui.activity.login;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.ClearEditText;

public class InvoRegiesterAct$$ViewBinder<T extends InvoRegiesterAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.m_et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.m_et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.m_et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.m_et_invo_code, "field 'mEtInvoCode'");
    target.mEtInvoCode = finder.castView(view, R.id.m_et_invo_code, "field 'mEtInvoCode'");
    // One lookup serves both as the mBtnRegiester field and as the click source for register, so
    // the listener goes on the same view.
    view = finder.findRequiredView(source, R.id.m_btn_regiester, "field 'mBtnRegiester' and method 'register'");
    target.mBtnRegiester = finder.castView(view, R.id.m_btn_regiester, "field 'mBtnRegiester'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register(p0);
      }
    });
    // The code-request button is only wired to getCode and is not stored here; the activity finds
    // it itself.
    view = finder.findRequiredView(source, R.id.m_btn_code_r, "method 'getCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCode(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mEtInvoCode = null;
    target.mBtnRegiester = null;
  }
}
