/*
 * Connects TogetherLogin's layout to the activity. bind stores tv_type and tv_name and gives the
 * register and link buttons debounced listeners that call regist and relationShip. unbind nulls
 * the two text fields.
 */
package cn.miritra.user.ui.welcome;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class TogetherLogin$$ViewBinder<T extends TogetherLogin> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // Both buttons get only listeners and no fields, which is why unbind clears just the two text
    // views.
    view = finder.findRequiredView(source, R.id.btn_regist, "method 'regist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.regist(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rela, "method 'relationShip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.relationShip(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_type = null;
    target.tv_name = null;
  }
}
