/*
 * Finds the required tab_indicator and vp views in the source and stores them in MyDiscount's
 * tabLayout and mViewPager. findRequiredView fails when either id is missing from the layout.
 * unbind sets both fields back to null.
 */
package cn.miritra.user.ui.yacts.me;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.tab.SlidingTabLayout;

public class MyDiscount$$ViewBinder<T extends MyDiscount> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_indicator, "field 'tabLayout'");
    target.tabLayout = (SlidingTabLayout) finder.castView(view, R.id.tab_indicator, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.vp, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
