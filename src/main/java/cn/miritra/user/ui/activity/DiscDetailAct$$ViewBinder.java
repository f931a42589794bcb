/*
 * Binds the discovery detail screen's top FrameLayout and bottom LinearLayout. Each is found by id
 * in the source, cast to its field type and stored on the target. unbind sets both fields back to
 * null, so the target no longer holds them.
 */
package cn.miritra.user.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class DiscDetailAct$$ViewBinder<T extends cn.miritra.user.ui.activity.DiscDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.m_fl_top, "field 'mFlTop'");
    target.mFlTop = (FrameLayout) finder.castView(view, R.id.m_fl_top, "field 'mFlTop'");
    view = (View) finder.findRequiredView(source, R.id.m_ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = (LinearLayout) finder.castView(view, R.id.m_ll_bottom, "field 'mLlBottom'");
  }

  @Override public void unbind(T target) {
    target.mFlTop = null;
    target.mLlBottom = null;
  }
}
