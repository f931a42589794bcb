/*
 * Casts the views with ids gv and id_refresh from source into the holder's gv and mRefresh fields,
 * failing if either view is missing or of the wrong type. unbind sets both fields to null.
 */
package cn.miritra.user.holder.gift;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class GiftHolder$$ViewBinder<T extends GiftHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.gv = null;
    target.mRefresh = null;
  }
}
