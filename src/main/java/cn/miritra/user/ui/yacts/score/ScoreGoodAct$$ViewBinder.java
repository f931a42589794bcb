/*
 * Attaches ScoreGoodAct's tab strip and pager fields, and routes four click targets in the given
 * view to its goBack, share, addCar and help methods. unbind clears the two fields but leaves the
 * click listeners on the views.
 */
package cn.miritra.user.ui.yacts.score;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.tab.SlidingTabLayout;

public class ScoreGoodAct$$ViewBinder<T extends ScoreGoodAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.m_tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.m_tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.m_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.m_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.m_iv_back, "method 'goBack'");
    // The debouncing listener ignores further taps until the current click has been handled, so a
    // double tap calls goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_shop, "method 'addCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_rl_server, "method 'help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are nulled here.
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
