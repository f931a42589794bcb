/*
 * Connects GoodPraiseHolder's annotated ListView and refresh layout to views found by id in the
 * inflated layout. bind casts each view and stores it on the holder, and unbind sets both fields
 * back to null.
 */
package cn.miritra.user.holder.good;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class GoodPraiseHolder$$ViewBinder<T extends GoodPraiseHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing or the view has the wrong type, ButterKnife reports the quoted field
    // name in its error.
    view = (View) finder.findRequiredView(source, R.id.id_list_view, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.id_list_view, "field 'lv'");
    view = (View) finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
    target.mRefresh = (BGARefreshLayout) finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.mRefresh = null;
  }
}
