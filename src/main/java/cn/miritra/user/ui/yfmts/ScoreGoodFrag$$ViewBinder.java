/*
 * Connects the ScoreGoodFrag layout to the fragment. bind looks up each view by its id in the
 * source, casts it to the field's type, stores it, and then wires the two quantity buttons to
 * changeNum. unbind clears the ten view fields but leaves the click listeners on the views.
 */
package cn.miritra.user.ui.yfmts;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class ScoreGoodFrag$$ViewBinder<T extends cn.miritra.user.ui.yfmts.ScoreGoodFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when a view is absent, so every listed
    // id must exist in the inflated layout.
    view = finder.findRequiredView(source, 2131624544, "field 'flBanner'");
    target.flBanner = finder.castView(view, 2131624544, "field 'flBanner'");
    view = finder.findRequiredView(source, 2131624547, "field 'tv_name'");
    target.tv_name = finder.castView(view, 2131624547, "field 'tv_name'");
    view = finder.findRequiredView(source, 2131624548, "field 'tv_price'");
    target.tv_price = finder.castView(view, 2131624548, "field 'tv_price'");
    view = finder.findRequiredView(source, 2131624549, "field 'tv_last'");
    target.tv_last = finder.castView(view, 2131624549, "field 'tv_last'");
    view = finder.findRequiredView(source, 2131624550, "field 'tv_extra'");
    target.tv_extra = finder.castView(view, 2131624550, "field 'tv_extra'");
    view = finder.findRequiredView(source, 2131624552, "field 'tv_addr'");
    target.tv_addr = finder.castView(view, 2131624552, "field 'tv_addr'");
    view = finder.findRequiredView(source, 2131624321, "field 'et_num'");
    target.et_num = finder.castView(view, 2131624321, "field 'et_num'");
    view = finder.findRequiredView(source, 2131624323, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, 2131624323, "field 'tvMoney'");
    view = finder.findRequiredView(source, 2131624320, "field 'llNum'");
    target.llNum = finder.castView(view, 2131624320, "field 'llNum'");
    view = finder.findRequiredView(source, 2131624551, "field 'tv_way'");
    target.tv_way = finder.castView(view, 2131624551, "field 'tv_way'");
    // Both buttons share changeNum, which tells them apart by the clicked view's id. The
    // debouncing listener drops rapid repeat clicks, so one tap steps the count only once.
    view = finder.findRequiredView(source, 2131624322, "method 'changeNum'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changeNum(p0);
        }
      });
    // Second quantity button, with the same handler; changeNum decides whether to add or subtract
    // from the view id it receives.
    view = finder.findRequiredView(source, 2131624324, "method 'changeNum'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changeNum(p0);
        }
      });
  }

  /**
   * Only the fields are reset here, so the target must not touch these views after unbind until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.flBanner = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_last = null;
    target.tv_extra = null;
    target.tv_addr = null;
    target.et_num = null;
    target.tvMoney = null;
    target.llNum = null;
    target.tv_way = null;
  }
}
