/*
 * On bind, attaches the WebView found under a fixed view id in the source to the fragment's wv
 * field; on unbind, clears that field so the fragment stops holding the view.
 */
package cn.miritra.user.ui.yfmts;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class ScoreDetailFragment$$ViewBinder<T extends cn.miritra.user.ui.yfmts.ScoreDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624566, "field 'wv'");
    target.wv = finder.castView(view, 2131624566, "field 'wv'");
  }

  @Override public void unbind(T target) {
    target.wv = null;
  }
}
