/*
 * Binds SettingActivity's list field to the view with id lv in the source layout on bind, failing
 * if that view is absent, and clears the field again on unbind.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
