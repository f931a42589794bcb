/*
 * Generated ButterKnife binder that assigns the ListView lv and routes ll_add clicks to addCar
 * through a debouncing listener; unbind clears only lv.
 */
package cn.miritra.user.activity.car;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class MyCarListActivity$$ViewBinder<T extends MyCarListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ll_add, "method 'addCar'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addCar(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
