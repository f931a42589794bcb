/*
 * Butter Knife binder for ScoreSuccessAct. bind looks up the two text views and the two buttons in
 * source, stores the views on the target, and routes button clicks to continueOrder and toList.
 * unbind clears only the two view fields. findRequiredView throws if an id is missing from the
 * inflated layout.
 */
package cn.miritra.user.activity.score;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class ScoreSuccessAct$$ViewBinder<T extends ScoreSuccessAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.btn_order, "method 'continueOrder'");
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a quick double tap opens only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueOrder(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_home, "method 'toList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toList(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvNum = null;
    target.tvMoney = null;
  }
}
