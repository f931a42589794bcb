/*
 * Looks up the logistics and announce layouts by id, casts them to the target's field types and
 * stores them. Either view missing or of the wrong type stops binding. unbind sets both fields
 * back to null.
 */
package cn.miritra.user.ui.yacts.onebuy;

import android.view.View;

import butterknife.ButterKnife;

public class OneBuyOrdersActivity$$ViewBinder<T extends cn.miritra.user.ui.yacts.onebuy.OneBuyOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.miritra.user.R.id.ll_logis, "field 'll_logis'");
    target.ll_logis = finder.castView(view, cn.miritra.user.R.id.ll_logis, "field 'll_logis'");
    view = finder.findRequiredView(source, cn.miritra.user.R.id.ll_announce, "field 'll_announce'");
    target.ll_announce = finder.castView(view, cn.miritra.user.R.id.ll_announce, "field 'll_announce'");
  }

  @Override public void unbind(T target) {
    target.ll_logis = null;
    target.ll_announce = null;
  }
}
