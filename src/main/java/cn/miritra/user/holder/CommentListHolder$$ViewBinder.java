/*
 * Implements ButterKnife.ViewBinder for CommentListHolder. bind looks up the required ListView and
 * refresh layout by id in source and casts them onto the holder, and unbind clears both fields so
 * the holder drops its view references.
 */
package cn.miritra.user.holder;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class CommentListHolder$$ViewBinder<T extends CommentListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.id_list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mRefresh = null;
    }
}
