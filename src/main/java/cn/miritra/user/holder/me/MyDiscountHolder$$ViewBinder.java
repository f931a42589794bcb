/*
 * Binds MyDiscountHolder's two fields: the ListView with id id_list_view and the BGARefreshLayout
 * with id id_refresh. findRequiredView fails if either id is missing from the source, and castView
 * checks the view's type. unbind nulls both fields so the holder stops referencing the views.
 */
package cn.miritra.user.holder.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class MyDiscountHolder$$ViewBinder<T extends MyDiscountHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_list_view, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.id_list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = (BGARefreshLayout) finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
    }

    @Override public void unbind(T target) {
        target.mListView = null;
        target.mRefresh = null;
    }
}
