/*
 * Binds five views of an AfterSaleListActivity by resource id from the given source into its
 * public fields, using required lookups so a missing view fails the bind, and unbind sets the same
 * five fields back to null.
 */
package cn.miritra.user.ui.yacts.aftersale;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class AfterSaleListActivity$$ViewBinder<T extends AfterSaleListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_load, "field 'rl_load'");
    target.rl_load = finder.castView(view, R.id.rl_load, "field 'rl_load'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rl_empty'");
    target.rl_empty = finder.castView(view, R.id.rl_empty, "field 'rl_empty'");
    view = finder.findRequiredView(source, R.id.id_list_view, "field 'lv'");
    target.lv = finder.castView(view, R.id.id_list_view, "field 'lv'");
    view = finder.findRequiredView(source, R.id.id_tv_main_header_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.id_tv_main_header_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
  }

  /**
   * Clearing the fields drops the activity's references to the bound layout's views, so these
   * fields must not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.rl_load = null;
    target.rl_empty = null;
    target.lv = null;
    target.etSearch = null;
    target.mRefresh = null;
  }
}
