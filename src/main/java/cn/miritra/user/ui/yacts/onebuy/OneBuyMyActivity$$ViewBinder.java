/*
 * Finds the refresh layout and list view by id in the inflated layout, casts them and stores them
 * in OneBuyMyActivity's public fields. A missing or wrongly typed view stops binding. unbind nulls
 * both fields.
 */
package cn.miritra.user.ui.yacts.onebuy;

import android.view.View;

import butterknife.ButterKnife;

public class OneBuyMyActivity$$ViewBinder<T extends cn.miritra.user.ui.yacts.onebuy.OneBuyMyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.miritra.user.R.id.id_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, cn.miritra.user.R.id.id_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, cn.miritra.user.R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, cn.miritra.user.R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.mRefresh = null;
    target.lv = null;
  }
}
