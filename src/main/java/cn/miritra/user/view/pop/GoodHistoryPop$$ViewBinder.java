/*
 * Wires the three @Bind fields of GoodHistoryPop to views found by id in the given source, then
 * clears them on unbind. Each view must exist (ButterKnife's findRequiredView fails with the field
 * name in its message) and is then cast to the field's declared type.
 */
package cn.miritra.user.view.pop;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class GoodHistoryPop$$ViewBinder<T extends GoodHistoryPop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_rcyview, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.id_rcyview, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.fl_ey, "field 'flEy'");
    target.flEy = finder.castView(view, R.id.fl_ey, "field 'flEy'");
  }

  @Override public void unbind(T target) {
    target.mLv = null;
    target.mRefresh = null;
    target.flEy = null;
  }
}
