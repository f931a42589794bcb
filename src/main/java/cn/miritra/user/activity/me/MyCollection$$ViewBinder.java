/*
 * Connects MyCollection's tabLayout and vp fields to the tab_indicator and vp views found in the
 * bound source, failing through the finder if either view is missing; unbind clears both fields so
 * the views are no longer referenced.
 */
package cn.miritra.user.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class MyCollection$$ViewBinder<T extends cn.miritra.user.activity.me.MyCollection> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_indicator, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_indicator, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.vp = null;
  }
}
