/*
 * Binds the holder's list view and refresh layout from an inflated view by id, and clears both
 * fields on unbind.
 */
package cn.miritra.user.holder.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

// Generated code from Butter Knife. Do not modify!
public class MyServiceOrderHolder$$ViewBinder<T extends MyServiceOrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing from the layout, so
    // a broken layout is caught at bind time.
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
