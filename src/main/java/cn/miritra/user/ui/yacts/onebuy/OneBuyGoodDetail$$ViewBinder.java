/*
 * Wires OneBuyGoodDetail to its inflated layout. bind looks up three views by id and stores them
 * in the target's fields. It then attaches click listeners to four more views, and each listener
 * forwards the tap to one of the target's handler methods. unbind clears only the three view
 * fields, so the click listeners stay on their views.
 */
package cn.miritra.user.ui.yacts.onebuy;

import android.view.View;

import butterknife.ButterKnife;

public class OneBuyGoodDetail$$ViewBinder<T extends cn.miritra.user.ui.yacts.onebuy.OneBuyGoodDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source. castView
    // fails if the view is not the field's type. Either way, a layout without these ids or types
    // cannot be bound.
    view = finder.findRequiredView(source, cn.miritra.user.R.id.id_banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, cn.miritra.user.R.id.id_banner, "field 'mBanner'");
    view = finder.findRequiredView(source, cn.miritra.user.R.id.id_stickynavlayout_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, cn.miritra.user.R.id.id_stickynavlayout_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, cn.miritra.user.R.id.id_stickynavlayout_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, cn.miritra.user.R.id.id_stickynavlayout_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, cn.miritra.user.R.id.tv_rush, "method 'goRush'");
    // The listener is debounced, so a burst of rapid taps triggers goRush only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.goRush(p0);
      }
    });
    view = finder.findRequiredView(source, cn.miritra.user.R.id.rl_recentTimes, "method 'goAllTimes'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.goAllTimes(p0);
      }
    });
    view = finder.findRequiredView(source, cn.miritra.user.R.id.ll_this_time, "method 'showThisTime'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.showThisTime(p0);
      }
    });
    view = finder.findRequiredView(source, cn.miritra.user.R.id.tv_share, "method 'share'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.share(p0);
      }
    });
  }

  /**
   * Nothing here detaches the four click listeners, so they keep pointing at the target until the
   * views themselves are dropped.
   */
  @Override public void unbind(T target) {
    target.mBanner = null;
    target.mIndicator = null;
    target.mViewPager = null;
  }
}
