/*
 * Binds PaySuccess's time and amount labels and wires its home and order buttons to toHome and
 * toOrder through debouncing click listeners. Each id is required, so a layout missing one fails
 * inside bind. unbind clears the two label fields, while the button listeners stay attached.
 */
package cn.miritra.user.ui.yacts.car;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class PaySuccess$$ViewBinder<T extends PaySuccess> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_time is cast into tvTime, so that view must be a TextView.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.btn_home, "method 'toHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toHome(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order, "method 'toOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toOrder(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvMoney = null;
  }
}
