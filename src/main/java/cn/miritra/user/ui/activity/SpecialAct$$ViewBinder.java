/*
 * Fills SpecialAct's three view fields when ButterKnife.bind is called, and clears them in unbind.
 * findRequiredView fails when the id is absent from the source layout. castView converts each view
 * to the field's declared type. The quoted strings name the field in that failure message.
 */
package cn.miritra.user.ui.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.tab.SlidingTabLayout;

// Generated code from Butter Knife. Do not modify!
public class SpecialAct$$ViewBinder<T extends cn.miritra.user.ui.activity.SpecialAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'mTopview'");
    target.mTopview = finder.castView(view, R.id.id_stickynavlayout_topview, "field 'mTopview'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'");
  }

  /**
   * Nulls the fields, so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTopview = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
