/*
 * Looks up the list view and the refresh layout of a UseDiscountHolder by their resource ids in
 * the given source and assigns them to its fields; unbind sets both fields back to null.
 */
package cn.miritra.user.holder.good;

import android.view.View;

import cn.miritra.user.R;

public class UseDiscountHolder$$ViewBinder<T extends cn.miritra.user.holder.good.UseDiscountHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_list_view, "field 'lv'");
    target.lv = finder.castView(view, R.id.id_list_view, "field 'lv'");
    view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.mRefresh = null;
  }
}
