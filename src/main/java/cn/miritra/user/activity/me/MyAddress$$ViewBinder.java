/*
 * Binds a MyAddress instance to its inflated layout. bind looks up the list and refresh views by
 * id, casts them into the target's public fields, and sends clicks on the add button through a
 * debouncing listener to target.add. unbind clears the two view fields but leaves the click
 * listener attached.
 */
package cn.miritra.user.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class MyAddress$$ViewBinder<T extends cn.miritra.user.activity.me.MyAddress> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_pr, "field 'lv'");
    target.lv = finder.castView(view, R.id.id_pr, "field 'lv'");
    view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.btn_add, "method 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.add(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.mRefresh = null;
  }
}
