/*
 * Finds the required tab_indicator, vp and rl_btn views by id in the source and casts them into
 * UseDiscountActivity's tabLayout, vp and rl_btn. A missing id raises an error naming the field.
 * unbind sets all three back to null.
 */
package cn.miritra.user.ui.yacts;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.RippleView;
import cn.miritra.user.view.tab.SlidingTabLayout;

public class UseDiscountActivity$$ViewBinder<T extends UseDiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_indicator, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_indicator, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.rl_btn, "field 'rl_btn'");
    target.rl_btn = finder.castView(view, R.id.rl_btn, "field 'rl_btn'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.vp = null;
    target.rl_btn = null;
  }
}
