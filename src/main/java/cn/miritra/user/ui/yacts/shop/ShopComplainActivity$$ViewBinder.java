/*
 * Connects ShopComplainActivity to its inflated layout. bind assigns the required ListView to lv
 * and makes the complain button call complain through a debouncing listener. unbind clears only
 * lv, since the button is held only by its listener.
 */
package cn.miritra.user.ui.yacts.shop;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class ShopComplainActivity$$ViewBinder<T extends ShopComplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
    view = (View) finder.findRequiredView(source, R.id.btn_complain, "method 'complain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.complain(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
