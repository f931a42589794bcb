/*
 * Attaches a ShopBannaerHolder to its layout. bind finds the banner, position and size views by
 * id, casts each to its field's type and stores it on the target. unbind sets those three fields
 * back to null.
 */
package cn.miritra.user.biz.holder;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class ShopBannaerHolder$$ViewBinder<T extends ShopBannaerHolder> implements ButterKnife.ViewBinder<T> {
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
