/*
 * Binds SearchListHolder's recycler view and refresh layout by id into its public fields and nulls
 * them in unbind. A missing id makes findRequiredView fail the whole bind.
 */
package cn.miritra.user.holder.good;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class SearchListHolder$$ViewBinder<T extends SearchListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_rcyview, "field 'mRcv'");
    target.mRcv = finder.<RecyclerView>castView(view, R.id.id_rcyview, "field 'mRcv'");
    view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
    target.mRefresh = finder.<BGARefreshLayout>castView(view, R.id.id_refresh, "field 'mRefresh'");
  }

  @Override public void unbind(T target) {
    target.mRcv = null;
    target.mRefresh = null;
  }
}
