/*
 * Finds the id_banner view in source, casts it into the holder's BannerView field mBanner, and
 * clears that field again in unbind.
 */
package cn.miritra.user.holder.gift;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class GiftBannaerHolder$$ViewBinder<T extends GiftBannaerHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.id_banner, "field 'mBanner'");
  }

  @Override
  public void unbind(T target) {
    target.mBanner = null;
  }
}
