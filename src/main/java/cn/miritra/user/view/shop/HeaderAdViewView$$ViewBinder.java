/*
 * Binds the ad header's five views from the inflated layout onto HeaderAdViewView's public fields,
 * and clears them again on unbind. Each view is looked up by id with findRequiredView, which fails
 * with the quoted field description when the id is absent, and is then cast to the field's type.
 */
package cn.miritra.user.view.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.BannerView;

public class HeaderAdViewView$$ViewBinder<T extends HeaderAdViewView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_banner, "field 'mBanner'");
    target.mBanner = (BannerView) finder.castView(view, R.id.id_banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.id_tv_name, "field 'tvShopName'");
    target.tvShopName = (TextView) finder.castView(view, R.id.id_tv_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.id_tv_time, "field 'tvShopTime'");
    target.tvShopTime = (TextView) finder.castView(view, R.id.id_tv_time, "field 'tvShopTime'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = (TextView) finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType'");
    target.tvServiceType = (TextView) finder.castView(view, R.id.tv_service_type, "field 'tvServiceType'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field bound above so the target no longer references the header's views; the
    // fields stay null until bind runs again.
    target.mBanner = null;
    target.tvShopName = null;
    target.tvShopTime = null;
    target.tvDetail = null;
    target.tvServiceType = null;
  }
}
