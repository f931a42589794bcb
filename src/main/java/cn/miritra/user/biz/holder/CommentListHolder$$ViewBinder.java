/*
 * Fills CommentListHolder's mListView from id_pr and mRefresh from id_refresh when
 * ButterKnife.bind runs, and fails if either id is missing or holds the wrong view type; unbind
 * sets both fields back to null.
 */
package cn.miritra.user.biz.holder;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableListView;

public class CommentListHolder$$ViewBinder<T extends cn.miritra.user.biz.holder.CommentListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        holder.mListView = (PullableListView) finder.castView((View) finder.findRequiredView(source, R.id.id_pr, "field 'mListView'"), R.id.id_pr, "field 'mListView'");
        holder.mRefresh = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'"), R.id.id_refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T holder) {
        holder.mListView = null;
        holder.mRefresh = null;
    }
}
