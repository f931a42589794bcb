/*
 * Binds FlashLimitAct's four annotated fields. bind looks up each required id in the given source
 * view, casts it to the field's type and assigns it; unbind sets the same fields back to null. The
 * quoted field names label the error raised when an id is missing or has the wrong type.
 */
package cn.miritra.user.ui.yacts.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class FlashLimitAct$$ViewBinder<T extends cn.miritra.user.ui.yacts.base.FlashLimitAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_tab_layout, "field 'mRecyclerTabLayout'");
    target.mRecyclerTabLayout = finder.castView(view, R.id.recycler_tab_layout, "field 'mRecyclerTabLayout'");
    view = finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.m_cdv, "field 'mCv'");
    target.mCv = finder.castView(view, R.id.m_cdv, "field 'mCv'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerTabLayout = null;
    target.mViewPager = null;
    target.mCv = null;
    target.tvType = null;
  }
}
