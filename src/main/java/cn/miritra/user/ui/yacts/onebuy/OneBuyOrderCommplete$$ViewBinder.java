/*
 * Attaches debounced click listeners to the back and next buttons of the payment-complete layout,
 * forwarding taps to OneBuyOrderCommplete's backHome and toNext. A missing id stops binding. No
 * view fields are bound, so unbind has nothing to clear.
 */
package cn.miritra.user.ui.yacts.onebuy;

import android.view.View;

import butterknife.ButterKnife;

public class OneBuyOrderCommplete$$ViewBinder<T extends cn.miritra.user.ui.yacts.onebuy.OneBuyOrderCommplete> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.miritra.user.R.id.btn_back, "method 'backHome'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.backHome(p0);
      }
    });
    view = finder.findRequiredView(source, cn.miritra.user.R.id.btn_next, "method 'toNext'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.toNext(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
