/*
 * ButterKnife binder for FlashSaleFmt: bind finds the RecyclerView and the refresh layout in
 * source by id, casts each one and stores it in the fragment's fields. findRequiredView throws if
 * a view is absent.
 */
package cn.miritra.user.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class FlashSaleFmt$$ViewBinder<T extends cn.miritra.user.ui.fragment.FlashSaleFmt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_rcyview, "field 'mRcyview'");
    target.mRcyview = finder.castView(view, R.id.id_rcyview, "field 'mRcyview'");
    view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
  }

  /**
   * Clears both fields, so after ButterKnife.unbind the fragment sees mRefresh as null;
   * stopRefresh and onAfter check for that.
   */
  @Override public void unbind(T target) {
    target.mRcyview = null;
    target.mRefresh = null;
  }
}
