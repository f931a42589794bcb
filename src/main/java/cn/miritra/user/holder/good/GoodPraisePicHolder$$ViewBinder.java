/*
 * Binds GoodPraisePicHolder's picture grid and refresh layout by id into its public fields and
 * nulls them in unbind. findRequiredView fails the bind if either id is absent from the layout.
 */
package cn.miritra.user.holder.good;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class GoodPraisePicHolder$$ViewBinder<T extends GoodPraisePicHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_list_view, "field 'lv'");
    target.lv = finder.<GridView>castView(view, R.id.id_list_view, "field 'lv'");
    view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
    target.mRefresh = finder.<BGARefreshLayout>castView(view, R.id.id_refresh, "field 'mRefresh'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.mRefresh = null;
  }
}
