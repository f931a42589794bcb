/*
 * Binds the required WebView with id wv into the target's wv field, failing if the view is
 * missing, and unbind sets that field back to null.
 */
package cn.miritra.user.ui.yacts;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class EggWebActivity$$ViewBinder<T extends EggWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv, "field 'wv'");
  }

  @Override public void unbind(T target) {
    target.wv = null;
  }
}
