/*
 * Binds the score-success screen's views and clicks to an activity. bind finds the two text views
 * and stores them in the target's fields, and wires the two buttons to continueOrder and toList
 * through debouncing listeners. unbind clears only the two text fields.
 */
package cn.miritra.user.ui.yacts.score;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class ScoreSuccessAct$$ViewBinder<T extends ScoreSuccessAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain every id bound
    // here.
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.btn_order, "method 'continueOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.continueOrder(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_home, "method 'toList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toList(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only field references are dropped; the button listeners stay attached to their views.
    target.tvNum = null;
    target.tvMoney = null;
  }
}
