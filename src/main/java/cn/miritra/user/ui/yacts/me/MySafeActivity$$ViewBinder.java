/*
 * Wires two rows of MySafeActivity's layout to its handlers: the password row calls changePwd and
 * the phone row calls changePhone. Each goes through a debouncing click listener that drops rapid
 * repeat taps. unbind has nothing to clear because no fields are bound.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class MySafeActivity$$ViewBinder<T extends cn.miritra.user.ui.yacts.me.MySafeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_pwd, "method 'changePwd'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_phnoe, "method 'changePhone'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhone(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
