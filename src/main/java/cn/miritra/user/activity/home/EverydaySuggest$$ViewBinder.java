/*
 * Binds EverydaySuggest's tab layout and view pager fields to the views with ids commontablayout
 * and id_viewpager, and clears them on unbind.
 */
package cn.miritra.user.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class EverydaySuggest$$ViewBinder<T extends EverydaySuggest> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.commontablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.commontablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_viewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding nulls both fields so the target no longer holds the views.
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
