/*
 * Binds the flash sale screen's four views: the recycler tab strip, the pager, the countdown view
 * and the status text. Each is found by id in the source, cast to its field type and stored on the
 * target. unbind sets all four fields to null.
 */
package cn.miritra.user.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.HackyViewPager;
import cn.miritra.user.view.countdown.CountdownView;
import cn.miritra.user.view.tablayout.RecyclerTabLayout;

public class FlashSaleAct$$ViewBinder<T extends cn.miritra.user.ui.activity.FlashSaleAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent, so the layout must contain all four ids. The
    // description strings name the field in that failure message.
    view = (View) finder.findRequiredView(source, R.id.recycler_tab_layout, "field 'mRecyclerTabLayout'");
    target.mRecyclerTabLayout = (RecyclerTabLayout) finder.castView(view, R.id.recycler_tab_layout, "field 'mRecyclerTabLayout'");
    view = (View) finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
    target.mViewPager = (HackyViewPager) finder.castView(view, R.id.vp, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.m_cdv, "field 'mCv'");
    target.mCv = (CountdownView) finder.castView(view, R.id.m_cdv, "field 'mCv'");
    view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerTabLayout = null;
    target.mViewPager = null;
    target.mCv = null;
    target.tvType = null;
  }
}
