/*
 * Binds GoodBannaerHolder's three annotated fields to the banner view and the two text views of
 * the inflated layout, and clears them on unbind. findRequiredView fails with the quoted field
 * text when an id is absent, and castView casts the view to the field's type.
 */
package cn.miritra.user.holder.good;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class GoodBannaerHolder$$ViewBinder<T extends cn.miritra.user.holder.good.GoodBannaerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.id_banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.id_tv_pos, "field 'tv_pos'");
    target.tv_pos = finder.castView(view, R.id.id_tv_pos, "field 'tv_pos'");
    view = finder.findRequiredView(source, R.id.id_tv_size, "field 'tv_size'");
    target.tv_size = finder.castView(view, R.id.id_tv_size, "field 'tv_size'");
  }

  @Override public void unbind(T target) {
    target.mBanner = null;
    target.tv_pos = null;
    target.tv_size = null;
  }
}
