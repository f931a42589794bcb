/*
 * Binds the map view with id bmapView into LoactionShop's mMapView, failing if the layout lacks
 * it, and clears that field on unbind.
 */
package cn.miritra.user.ui.yacts.shop;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

import com.baidu.mapapi.map.MapView;

public class LoactionShop$$ViewBinder<T extends LoactionShop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
  }

  @Override
  public void unbind(T target) {
    target.mMapView = null;
  }
}
