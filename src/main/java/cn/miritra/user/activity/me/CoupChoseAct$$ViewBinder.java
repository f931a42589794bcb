/*
 * Binds CoupChoseAct's tab strip and view pager from R.id.tab_indicator and R.id.vp, with
 * findRequiredView failing when either view is absent, and clears both fields on unbind.
 */
package cn.miritra.user.activity.me;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.miritra.user.R;

import com.view.tab.SlidingTabLayout;

public class CoupChoseAct$$ViewBinder<T extends CoupChoseAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_indicator, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_indicator, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding drops both view references held by the activity.
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
