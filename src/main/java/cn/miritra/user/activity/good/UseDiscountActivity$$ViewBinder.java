/*
 * Binds UseDiscountActivity's three annotated fields to views found by id in the source, and
 * unbind clears them so the activity no longer references those views. Each lookup is required, so
 * a layout missing tab_indicator, vp or rl_btn fails at bind time instead of leaving a null field.
 */
package cn.miritra.user.activity.good;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class UseDiscountActivity$$ViewBinder<T extends UseDiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_indicator, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_indicator, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.rl_btn, "field 'rl_btn'");
    target.rl_btn = finder.castView(view, R.id.rl_btn, "field 'rl_btn'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.vp = null;
    target.rl_btn = null;
  }
}
