/*
 * Looks up the store list view and the refresh layout of a Main04Holder by resource id in the
 * source and stores them in lv and mRefresh; unbind resets both fields to null.
 */
package cn.miritra.user.holder.main;

import android.view.View;

import cn.miritra.user.R;

public class Main04Holder$$ViewBinder<T extends cn.miritra.user.holder.main.Main04Holder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.mRefresh = null;
  }
}
