/*
 * Connects the order-detail screen's view fields to the views in an inflated layout, and releases
 * them again. bind looks up each view by resource id in the given source, casts it to the field's
 * type and stores it on the target. The gray and red buttons also get click listeners that forward
 * to graySet and redSet. unbind clears the same thirteen fields, so the two calls pair around the
 * lifetime of one layout.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class MyServiceDetailActivity$$ViewBinder<T extends MyServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every view listed here must exist in the layout passed in.
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.btn_gray, "field 'btn_gray' and method 'graySet'");
    target.btn_gray = finder.castView(view, R.id.btn_gray, "field 'btn_gray'");
    // The debouncing listener drops a second click that arrives before the first one is handled,
    // so a fast double tap is delivered to graySet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.graySet(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_red, "field 'btn_red' and method 'redSet'");
    target.btn_red = finder.castView(view, R.id.btn_red, "field 'btn_red'");
    // The red button is forwarded the same way, so a double tap reaches redSet once and does not
    // open the payment or review screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.redSet(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_state, "field 'iv_state'");
    target.iv_state = finder.castView(view, R.id.iv_state, "field 'iv_state'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // The field name tv_order_id differs from the id tv_orderId, and the description strings use
    // the field name.
    view = finder.findRequiredView(source, R.id.tv_orderId, "field 'tv_order_id'");
    target.tv_order_id = finder.castView(view, R.id.tv_orderId, "field 'tv_order_id'");
    view = finder.findRequiredView(source, R.id.tv_price_logis, "field 'tv_price_logis'");
    target.tv_price_logis = finder.castView(view, R.id.tv_price_logis, "field 'tv_price_logis'");
    view = finder.findRequiredView(source, R.id.tv_price_total, "field 'tv_price_total'");
    target.tv_price_total = finder.castView(view, R.id.tv_price_total, "field 'tv_price_total'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
    view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tv_invoice'");
    target.tv_invoice = finder.castView(view, R.id.tv_invoice, "field 'tv_invoice'");
    view = finder.findRequiredView(source, R.id.id_tv_inv_taitou, "field 'mTvInvTaitou'");
    target.mTvInvTaitou = finder.castView(view, R.id.id_tv_inv_taitou, "field 'mTvInvTaitou'");
    view = finder.findRequiredView(source, R.id.id_tv_inv_mingx, "field 'mTvInvMingx'");
    target.mTvInvMingx = finder.castView(view, R.id.id_tv_inv_mingx, "field 'mTvInvMingx'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer refers to the old views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_state = null;
    target.btn_gray = null;
    target.btn_red = null;
    target.iv_state = null;
    target.tv_time = null;
    target.tv_order_id = null;
    target.tv_price_logis = null;
    target.tv_price_total = null;
    target.lv = null;
    target.tv_cancle = null;
    target.tv_invoice = null;
    target.mTvInvTaitou = null;
    target.mTvInvMingx = null;
  }
}
