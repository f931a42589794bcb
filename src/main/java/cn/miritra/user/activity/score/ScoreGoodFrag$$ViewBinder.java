/*
 * Binds the views of a ScoreGoodFrag layout to the fragment's public fields by resource id. It
 * also wires the remove and add buttons to the fragment's changeNum through debouncing click
 * listeners, and unbind clears the field references again.
 */
package cn.miritra.user.activity.score;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class ScoreGoodFrag$$ViewBinder<T extends ScoreGoodFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id fails at bind time with the quoted
    // field name in the message.
    view = finder.findRequiredView(source, R.id.fl_banner, "field 'flBanner'");
    target.flBanner = finder.castView(view, R.id.fl_banner, "field 'flBanner'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_last, "field 'tv_last'");
    target.tv_last = finder.castView(view, R.id.tv_last, "field 'tv_last'");
    view = finder.findRequiredView(source, R.id.tv_extra, "field 'tv_extra'");
    target.tv_extra = finder.castView(view, R.id.tv_extra, "field 'tv_extra'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'");
    target.tv_addr = finder.castView(view, R.id.tv_addr, "field 'tv_addr'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
    target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.ll_num, "field 'llNum'");
    target.llNum = finder.castView(view, R.id.ll_num, "field 'llNum'");
    view = finder.findRequiredView(source, R.id.tv_way, "field 'tv_way'");
    target.tv_way = finder.castView(view, R.id.tv_way, "field 'tv_way'");
    // Both buttons share one handler, and changeNum tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.tv_remove, "method 'changeNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeNum(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "method 'changeNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeNum(p0);
      }
    });
  }

  /**
   * Only the ten field references are cleared; the click listeners set on the two buttons stay
   * attached to those views.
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
