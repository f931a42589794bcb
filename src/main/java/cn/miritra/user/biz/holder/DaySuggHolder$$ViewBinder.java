/*
 * Fills DaySuggHolder's lv from id_pr and mRefresh from id_refresh (the same ids
 * CommentListHolder's binder uses) when ButterKnife.bind runs, and fails if either is missing or
 * of the wrong type; unbind clears both fields.
 */
package cn.miritra.user.biz.holder;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableListView;

public class DaySuggHolder$$ViewBinder<T extends cn.miritra.user.biz.holder.DaySuggHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        holder.lv = (PullableListView) finder.castView((View) finder.findRequiredView(source, R.id.id_pr, "field 'lv'"), R.id.id_pr, "field 'lv'");
        holder.mRefresh = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'"), R.id.id_refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T holder) {
        holder.lv = null;
        holder.mRefresh = null;
    }
}
