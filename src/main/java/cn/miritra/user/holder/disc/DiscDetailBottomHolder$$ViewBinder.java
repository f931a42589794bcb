/*
 * Connects a DiscDetailBottomHolder to its inflated layout. bind looks up two text views by id and
 * stores them in the holder's mTvPing and mTvCollect fields. It then attaches click listeners that
 * pass taps on the share image and the next view to the holder's share and next methods. unbind
 * clears only the two stored fields, and the listeners stay on their views.
 */
package cn.miritra.user.holder.disc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class DiscDetailBottomHolder$$ViewBinder<T extends DiscDetailBottomHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted text names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.m_tv_ping, "field 'mTvPing'");
    target.mTvPing = finder.castView(view, R.id.m_tv_ping, "field 'mTvPing'");
    view = finder.findRequiredView(source, R.id.m_tv_collect, "field 'mTvCollect'");
    target.mTvCollect = finder.castView(view, R.id.m_tv_collect, "field 'mTvCollect'");
    view = finder.findRequiredView(source, R.id.m_iv_share, "method 'share'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tv_next, "method 'next'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvPing = null;
    target.mTvCollect = null;
  }
}
