/*
 * Wires a GoodDetailActivity to its layout: bind fetches each required view by id, stores vp,
 * ll_bottom, iv_home, line and the three tab TextViews in the target's fields, and sets click
 * listeners that call showPop, chooseGoods, chooseDetail, choosepraise, goBack and showCar. A
 * missing required view makes findRequiredView fail, with the quoted text naming what needed it.
 */
package cn.miritra.user.ui.yacts;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class GoodDetailActivity$$ViewBinder<T extends GoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.iv_home, "field 'iv_home' and method 'showPop'");
    target.iv_home = finder.castView(view, R.id.iv_home, "field 'iv_home'");
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is a plain View field, so no cast is needed.
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'tv_goods' and method 'chooseGoods'");
    target.tv_goods = finder.castView(view, R.id.tv_goods, "field 'tv_goods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseGoods(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail' and method 'chooseDetail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseDetail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tv_praise' and method 'choosepraise'");
    target.tv_praise = finder.castView(view, R.id.tv_praise, "field 'tv_praise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choosepraise(p0);
      }
    });
    // iv_back and iv_good_car get only listeners; the activity keeps no field for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_good_car, "method 'showCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showCar(p0);
      }
    });
  }

  /**
   * Clears only the fields; the click listeners stay attached to the views and still reference the
   * target.
   */
  @Override public void unbind(T target) {
    target.vp = null;
    target.ll_bottom = null;
    target.iv_home = null;
    target.line = null;
    target.tv_goods = null;
    target.tv_detail = null;
    target.tv_praise = null;
  }
}
