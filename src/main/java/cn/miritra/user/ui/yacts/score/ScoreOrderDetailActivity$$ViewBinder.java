/*
 * Connects the views of the order-detail layout to the activity's fields and sends clicks on its
 * two buttons to the activity's handlers. bind looks up each id in source through the finder,
 * casts the view to the field's type and stores it on target. unbind later sets every one of those
 * fields back to null. bind must run on the layout before the activity reads any of these fields.
 */
package cn.miritra.user.ui.yacts.score;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class ScoreOrderDetailActivity$$ViewBinder<T extends cn.miritra.user.ui.yacts.score.ScoreOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws when the id is not in source; the quoted text
   * names the field, and the method if there is one, in that error. castView then converts the
   * view to the field's declared type.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    // btn_gray is stored as a field and also given a click listener, so its description names both
    // the field and graySet.
    view = finder.findRequiredView(source, R.id.btn_gray, "field 'btn_gray' and method 'graySet'");
    target.btn_gray = finder.castView(view, R.id.btn_gray, "field 'btn_gray'");
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts after a click
    // has run on the main thread. It then passes the clicked view on to target.graySet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.graySet(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_red, "field 'btn_red' and method 'redSet'");
    target.btn_red = finder.castView(view, R.id.btn_red, "field 'btn_red'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redSet(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // Field names do not always follow the id: tv_orderId fills tv_order_id; tv_name, tv_phone and
    // tv_addr fill tv_Addrname, tv_AddrPhone and tv_AddrDetail; and tv_total_price fills
    // tvTotalMoney.
    view = finder.findRequiredView(source, R.id.tv_orderId, "field 'tv_order_id'");
    target.tv_order_id = finder.castView(view, R.id.tv_orderId, "field 'tv_order_id'");
    view = finder.findRequiredView(source, R.id.tv_price_logis, "field 'tv_price_logis'");
    target.tv_price_logis = finder.castView(view, R.id.tv_price_logis, "field 'tv_price_logis'");
    view = finder.findRequiredView(source, R.id.tv_price_total, "field 'tv_price_total'");
    target.tv_price_total = finder.castView(view, R.id.tv_price_total, "field 'tv_price_total'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_Addrname'");
    target.tv_Addrname = finder.castView(view, R.id.tv_name, "field 'tv_Addrname'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_AddrPhone'");
    target.tv_AddrPhone = finder.castView(view, R.id.tv_phone, "field 'tv_AddrPhone'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tv_AddrDetail'");
    target.tv_AddrDetail = finder.castView(view, R.id.tv_addr, "field 'tv_AddrDetail'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'tv_pay_way'");
    target.tv_pay_way = finder.castView(view, R.id.tv_pay_way, "field 'tv_pay_way'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_time_type, "field 'tvTimeType'");
    target.tvTimeType = finder.castView(view, R.id.tv_time_type, "field 'tvTimeType'");
    // tv_time_last is cast to the CountdownView type of tvTimeLast, so the layout must hold that
    // view type under this id.
    view = finder.findRequiredView(source, R.id.tv_time_last, "field 'tvTimeLast'");
    target.tvTimeLast = finder.castView(view, R.id.tv_time_last, "field 'tvTimeLast'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'll_time'");
    target.ll_time = finder.castView(view, R.id.ll_time, "field 'll_time'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_price, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  /**
   * Clears the same 17 fields that bind set. The two click listeners stay on their views and still
   * hold target.
   */
  public void unbind(T target) {
    target.tv_state = null;
    target.btn_gray = null;
    target.btn_red = null;
    target.tv_time = null;
    target.tv_order_id = null;
    target.tv_price_logis = null;
    target.tv_price_total = null;
    target.tv_Addrname = null;
    target.tv_AddrPhone = null;
    target.tv_AddrDetail = null;
    target.tv_pay_way = null;
    target.tvRemark = null;
    target.tvTimeType = null;
    target.tvTimeLast = null;
    target.ll_time = null;
    target.tvTotalMoney = null;
    target.lv = null;
  }
}
