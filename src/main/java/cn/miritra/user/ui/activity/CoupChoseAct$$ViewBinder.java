/*
 * Binds the coupon chooser's tab strip and view pager: each is found by id in the source, cast to
 * its field type and stored on the target, and unbind clears both fields.
 */
package cn.miritra.user.ui.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.tab.SlidingTabLayout;

public class CoupChoseAct$$ViewBinder<T extends cn.miritra.user.ui.activity.CoupChoseAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both ids.
    view = (View) finder.findRequiredView(source, R.id.tab_indicator, "field 'tabLayout'");
    target.tabLayout = (SlidingTabLayout) finder.castView(view, R.id.tab_indicator, "field 'tabLayout'");
    view = (View) finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.vp, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
