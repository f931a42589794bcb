/*
 * Binds EverydayHolder's mRcyView and mRefresh fields to the views with ids
 * id_stickynavlayout_innerscrollview and id_refresh; findRequiredView fails if either is absent,
 * and unbind nulls both.
 */
package cn.miritra.user.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class EverydayHolder$$ViewBinder<T extends EverydayHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'mRcyView'");
    // castView casts the found view to the RecyclerView field type and uses the description in its
    // error if the cast fails.
    target.mRcyView = finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'mRcyView'");

    view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
  }

  @Override public void unbind(T target) {
    target.mRcyView = null;
    target.mRefresh = null;
  }
}
