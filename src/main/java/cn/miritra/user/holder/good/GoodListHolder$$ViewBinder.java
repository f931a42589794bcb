/*
 * Connects GoodListHolder's two annotated fields to views in its inflated layout. bind looks up
 * the RecyclerView and the refresh layout by id, casts each one and stores it on the holder, and
 * unbind sets both fields back to null.
 */
package cn.miritra.user.holder.good;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class GoodListHolder$$ViewBinder<T extends GoodListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in ButterKnife's error message if the id is missing or
    // the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.id_rcyview, "field 'mRcv'");
    target.mRcv = (RecyclerView) finder.castView(view, R.id.id_rcyview, "field 'mRcv'");
    view = (View) finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
    target.mRefresh = (BGARefreshLayout) finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mRcv = null;
    target.mRefresh = null;
  }
}
