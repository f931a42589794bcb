/*
 * Binds DaySuggHolder's lv and mRefresh fields to the views with ids id_rcyview and id_refresh in
 * the source view, and nulls both on unbind.
 */
package cn.miritra.user.holder;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class DaySuggHolder$$ViewBinder<T extends DaySuggHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted field name goes into that
    // error message.
    view = finder.findRequiredView(source, R.id.id_rcyview, "field 'lv'");
    target.lv = finder.castView(view, R.id.id_rcyview, "field 'lv'");

    view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.mRefresh = null;
  }
}
