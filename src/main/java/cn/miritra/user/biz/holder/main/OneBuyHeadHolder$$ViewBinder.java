/*
 * Copies the view with id id_banner from an inflated layout into the holder's public mBanner
 * field, and unbind sets it back to null; findRequiredView fails at bind time if the layout lacks
 * that view.
 */
package cn.miritra.user.biz.holder.main;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.BannerView;

public class OneBuyHeadHolder$$ViewBinder<T extends OneBuyHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.id_banner, "field 'mBanner'");
  }

  @Override
  public void unbind(T target) {
    target.mBanner = null;
  }
}
