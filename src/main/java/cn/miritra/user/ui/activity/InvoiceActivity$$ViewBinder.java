/*
 * Wires the views of InvoiceActivity's layout to its fields and click handlers, and later clears
 * those fields. bind looks up each view id in source, casts it to the field's type and stores it
 * on target. The two image views and the commit button also get a DebouncingOnClickListener that
 * forwards to yingYe, shuiWu or commit. unbind nulls the same view fields, so it must follow bind,
 * and the fields must not be used after it.
 */
package cn.miritra.user.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class InvoiceActivity$$ViewBinder<T extends InvoiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes bind throw
   * instead of leaving a field null. The quoted text names the field or method in that error. The
   * single view variable is reused for each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_type1, "field 'mRbType1'");
    // castView checks the view against the field's type, here RadioButton, and fails with the
    // quoted name if the layout uses another widget.
    target.mRbType1 = finder.castView(view, R.id.rb_type1, "field 'mRbType1'");
    view = finder.findRequiredView(source, R.id.rb_type2, "field 'mRbType2'");
    target.mRbType2 = finder.castView(view, R.id.rb_type2, "field 'mRbType2'");
    view = finder.findRequiredView(source, R.id.rb_type3, "field 'rbType3'");
    target.rbType3 = finder.castView(view, R.id.rb_type3, "field 'rbType3'");
    view = finder.findRequiredView(source, R.id.rg_type, "field 'rgType'");
    target.rgType = finder.castView(view, R.id.rg_type, "field 'rgType'");
    // line2, line1, line, line3 and mLLNo are plain View fields, so the found view is assigned
    // without castView.
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.et_invoiceClient, "field 'etInvoiceClient'");
    target.etInvoiceClient = finder.castView(view, R.id.et_invoiceClient, "field 'etInvoiceClient'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.ll_comp, "field 'llComp'");
    target.llComp = finder.castView(view, R.id.ll_comp, "field 'llComp'");
    view = finder.findRequiredView(source, R.id.et_taxpayerId, "field 'etTaxpayerId'");
    target.etTaxpayerId = finder.castView(view, R.id.et_taxpayerId, "field 'etTaxpayerId'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_bankName, "field 'etBankName'");
    target.etBankName = finder.castView(view, R.id.et_bankName, "field 'etBankName'");
    view = finder.findRequiredView(source, R.id.et_bankAccount, "field 'etBankAccount'");
    target.etBankAccount = finder.castView(view, R.id.et_bankAccount, "field 'etBankAccount'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'");
    target.llDetail = finder.castView(view, R.id.ll_detail, "field 'llDetail'");
    view = finder.findRequiredView(source, R.id.rb_1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb_1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb_2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb_2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rg_content, "field 'rgContent'");
    target.rgContent = finder.castView(view, R.id.rg_content, "field 'rgContent'");
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.ll_invoice_type, "field 'llInvoiceType'");
    target.llInvoiceType = finder.castView(view, R.id.ll_invoice_type, "field 'llInvoiceType'");
    view = finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.llImgs = finder.castView(view, R.id.ll_imgs, "field 'llImgs'");
    view = finder.findRequiredView(source, R.id.id_ll_no, "field 'mLLNo'");
    target.mLLNo = view;
    // This id feeds both a field and a click handler, so the same view is stored and then given a
    // listener.
    view = finder.findRequiredView(source, R.id.iv_yingye, "field 'ivYingye' and method 'yingYe'");
    target.ivYingye = finder.castView(view, R.id.iv_yingye, "field 'ivYingye'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls yingYe once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.yingYe(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shuiwu, "field 'ivShuiwu' and method 'shuiWu'");
    target.ivShuiwu = finder.castView(view, R.id.iv_shuiwu, "field 'ivShuiwu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shuiWu(p0);
      }
    });
    // btn_commit has no field, only the commit handler, so nothing is stored and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit(p0);
      }
    });
  }

  /**
   * Clears the view fields set by bind, in the same order; the click listeners set in bind stay on
   * the views.
   */
  @Override public void unbind(T target) {
    target.mRbType1 = null;
    target.mRbType2 = null;
    target.rbType3 = null;
    target.rgType = null;
    target.line2 = null;
    target.etInvoiceClient = null;
    target.line1 = null;
    target.llComp = null;
    target.etTaxpayerId = null;
    target.etAddress = null;
    target.etPhone = null;
    target.etBankName = null;
    target.etBankAccount = null;
    target.line = null;
    target.llDetail = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rgContent = null;
    target.line3 = null;
    target.llInvoiceType = null;
    target.llImgs = null;
    target.mLLNo = null;
    target.ivYingye = null;
    target.ivShuiwu = null;
  }
}
