/*
 * Looks up the tab layout and content frame by resource id in the given source, casts them and
 * stores them in the target fragment's fields; unbind sets both fields back to null.
 */
package cn.miritra.user.ui.fragment.main;

import android.view.View;

public class MainFmt04$$ViewBinder<T extends cn.miritra.user.ui.fragment.main.MainFmt04> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so any
    // layout bound here must contain both ids.
    view = finder.findRequiredView(source, cn.miritra.user.R.id.commontablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, cn.miritra.user.R.id.commontablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, cn.miritra.user.R.id.fl_content, "field 'fl_content'");
    target.fl_content = finder.castView(view, cn.miritra.user.R.id.fl_content, "field 'fl_content'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.fl_content = null;
  }
}
