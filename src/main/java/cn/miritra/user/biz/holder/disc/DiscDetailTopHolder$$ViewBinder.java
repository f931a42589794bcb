/*
 * Fills DiscDetailTopHolder's list field and refresh-layout field from the inflated view, casting
 * each looked-up view to its custom type. unbind nulls both fields.
 */
package cn.miritra.user.biz.holder.disc;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableListView;

public class DiscDetailTopHolder$$ViewBinder<T extends DiscDetailTopHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_pr, "field 'mListView'");
        // If id_pr holds a view of another type, this cast throws during bind rather than later.
        target.mListView = (PullableListView) finder.castView(view, R.id.id_pr, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = (PullToRefreshLayout) finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mRefresh = null;
    }
}
