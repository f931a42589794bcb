/*
 * Binds the order-detail screen's views to fields of MyOrderDetailActivity and sends clicks on
 * three views to its handler methods. The activity calls ButterKnife.bind with its inflated root,
 * and that root reaches bind here as the source. Each view is looked up by resource id, cast to
 * the field's type and stored on the target. unbind undoes only the field assignments, so it
 * belongs after bind.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.countdown.CountdownView;

/**
 * Generic over T so the same binder serves MyOrderDetailActivity or any subclass; it writes the
 * target's fields directly, so none of them can be private.
 */
public class MyOrderDetailActivity$$ViewBinder<T extends cn.miritra.user.ui.yacts.me.MyOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // r is reused for every lookup. Each pair of lines finds the view and then casts it. The
    // quoted text names the field or method in the error ButterKnife raises when the id is missing
    // from the layout or the view has the wrong type.
    View r;
    r = finder.findRequiredView(source, R.id.ll_reason, "field 'll_reason'");
    target.ll_reason = (LinearLayout) finder.castView(r, R.id.ll_reason, "field 'll_reason'");
    r = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = (TextView) finder.castView(r, R.id.tv_state, "field 'tv_state'");
    // btn_gray fills a field and also gets a click handler, so its description names both; btn_red
    // below is handled the same way.
    r = finder.findRequiredView(source, R.id.btn_gray, "field 'btn_gray' and method 'graySet'");
    target.btn_gray = (Button) finder.castView(r, R.id.btn_gray, "field 'btn_gray'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap runs graySet only once.
    r.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.graySet(p0);
      }
    });
    r = finder.findRequiredView(source, R.id.btn_red, "field 'btn_red' and method 'redSet'");
    target.btn_red = (Button) finder.castView(r, R.id.btn_red, "field 'btn_red'");
    r.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.redSet(p0);
      }
    });
    r = finder.findRequiredView(source, R.id.iv_state, "field 'iv_state'");
    target.iv_state = (ImageView) finder.castView(r, R.id.iv_state, "field 'iv_state'");
    r = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(r, R.id.tv_time, "field 'tv_time'");
    // Here the id and the field name differ: tv_orderId feeds tv_order_id.
    r = finder.findRequiredView(source, R.id.tv_orderId, "field 'tv_order_id'");
    target.tv_order_id = (TextView) finder.castView(r, R.id.tv_orderId, "field 'tv_order_id'");
    r = finder.findRequiredView(source, R.id.tv_price_logis, "field 'tv_price_logis'");
    target.tv_price_logis = (TextView) finder.castView(r, R.id.tv_price_logis, "field 'tv_price_logis'");
    r = finder.findRequiredView(source, R.id.tv_price_total, "field 'tv_price_total'");
    target.tv_price_total = (TextView) finder.castView(r, R.id.tv_price_total, "field 'tv_price_total'");
    // The address ids map to differently named fields: tv_name goes to tv_Addrname, tv_phone to
    // tv_AddrPhone and tv_addr to tv_AddrDetail. A rename on either side must keep this mapping.
    r = finder.findRequiredView(source, R.id.tv_name, "field 'tv_Addrname'");
    target.tv_Addrname = (TextView) finder.castView(r, R.id.tv_name, "field 'tv_Addrname'");
    r = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_AddrPhone'");
    target.tv_AddrPhone = (TextView) finder.castView(r, R.id.tv_phone, "field 'tv_AddrPhone'");
    r = finder.findRequiredView(source, R.id.tv_addr, "field 'tv_AddrDetail'");
    target.tv_AddrDetail = (TextView) finder.castView(r, R.id.tv_addr, "field 'tv_AddrDetail'");
    r = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListView) finder.castView(r, R.id.lv, "field 'lv'");
    r = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = (TextView) finder.castView(r, R.id.tv_cancle, "field 'tv_cancle'");
    r = finder.findRequiredView(source, R.id.tv_invoice, "field 'tv_invoice'");
    target.tv_invoice = (TextView) finder.castView(r, R.id.tv_invoice, "field 'tv_invoice'");
    r = finder.findRequiredView(source, R.id.id_tv_inv_taitou, "field 'mTvInvTaitou'");
    target.mTvInvTaitou = (TextView) finder.castView(r, R.id.id_tv_inv_taitou, "field 'mTvInvTaitou'");
    r = finder.findRequiredView(source, R.id.id_tv_inv_mingx, "field 'mTvInvMingx'");
    target.mTvInvMingx = (TextView) finder.castView(r, R.id.id_tv_inv_mingx, "field 'mTvInvMingx'");
    // m_cdv is cast to the app's CountdownView, so the layout must use that class at this id or
    // castView fails.
    r = finder.findRequiredView(source, R.id.m_cdv, "field 'mCv'");
    target.mCv = (CountdownView) finder.castView(r, R.id.m_cdv, "field 'mCv'");
    r = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = (LinearLayout) finder.castView(r, R.id.ll_time, "field 'llTime'");
    r = finder.findRequiredView(source, R.id.tv_time_type, "field 'tvTimeType'");
    target.tvTimeType = (TextView) finder.castView(r, R.id.tv_time_type, "field 'tvTimeType'");
    // ll_zixun only gets a click handler and is never stored, so it has no field and nothing for
    // unbind to clear.
    r = finder.findRequiredView(source, R.id.ll_zixun, "method 'kefu'");
    r.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.kefu(p0);
      }
    });
  }

  /**
   * Sets each of the twenty fields filled in bind back to null so the activity no longer holds the
   * views. The click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ll_reason = null;
    target.tv_state = null;
    target.btn_gray = null;
    target.btn_red = null;
    target.iv_state = null;
    target.tv_time = null;
    target.tv_order_id = null;
    target.tv_price_logis = null;
    target.tv_price_total = null;
    target.tv_Addrname = null;
    target.tv_AddrPhone = null;
    target.tv_AddrDetail = null;
    target.lv = null;
    target.tv_cancle = null;
    target.tv_invoice = null;
    target.mTvInvTaitou = null;
    target.mTvInvMingx = null;
    target.mCv = null;
    target.llTime = null;
    target.tvTimeType = null;
  }
}
