/*
 * Connects MyCarListActivity to its inflated layout. bind finds the required lv list view and
 * stores it in target.lv, then finds ll_add and sends debounced clicks on it to target.addCar.
 * unbind clears only lv.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class MyCarListActivity$$ViewBinder<T extends MyCarListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ll_add, "method 'addCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.addCar(p0
        );
      }
    });
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
