/*
 * Wires the holder's ping method to clicks on the m_rl_ping view inside source, using a debouncing
 * listener that filters out rapid repeat taps. No fields are bound, so unbind has nothing to
 * clear.
 */
package cn.miritra.user.holder.disc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class DiscDetailHeaderHolder$$ViewBinder<T extends DiscDetailHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_rl_ping, "method 'ping'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ping(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
