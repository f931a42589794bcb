/*
 * Looks up the list view and the refresh layout of a DiscDetailTopHolder by id and casts them into
 * its mListView and mRefresh fields. castView fails if a found view is not of the field's type.
 * unbind sets both fields back to null.
 */
package cn.miritra.user.holder.disc;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class DiscDetailTopHolder$$ViewBinder<T extends DiscDetailTopHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.id_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mRefresh = null;
  }
}
