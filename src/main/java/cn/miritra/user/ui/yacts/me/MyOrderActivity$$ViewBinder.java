/*
 * Connects a MyOrderActivity to its layout: bind finds the required fl container by id and casts
 * it into the target's field, and unbind clears it.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class MyOrderActivity$$ViewBinder<T extends cn.miritra.user.ui.yacts.me.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
  }

  @Override
  public void unbind(T target) {
    target.fl = null;
  }
}
