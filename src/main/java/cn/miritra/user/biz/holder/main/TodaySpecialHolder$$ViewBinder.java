/*
 * Binds the pull-to-refresh container (id_refresh) and the list inside it (id_pr) into the
 * holder's mRefresh and lv fields, and unbind clears both; bind must run before either field is
 * read.
 */
package cn.miritra.user.biz.holder.main;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableListView;

public class TodaySpecialHolder$$ViewBinder<T extends TodaySpecialHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_pr, "field 'lv'");
    target.lv = finder.castView(view, R.id.id_pr, "field 'lv'");
    // Both lookups are required, so a layout missing either id fails here instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.mRefresh = null;
  }
}
