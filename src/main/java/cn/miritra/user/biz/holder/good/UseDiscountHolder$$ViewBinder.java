/*
 * Binds UseDiscountHolder's recycler field lv and its pull-to-refresh container from the id_pr and
 * id_refresh views. unbind nulls both fields so the holder stops referencing the views.
 */
package cn.miritra.user.biz.holder.good;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableRecyclerview;

public class UseDiscountHolder$$ViewBinder<T extends UseDiscountHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_pr, "field 'lv'");
        // Both ids are required; a missing id or a view of another type makes bind throw.
        target.lv = (PullableRecyclerview) finder.castView(view, R.id.id_pr, "field 'lv'");
        view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = (PullToRefreshLayout) finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.lv = null;
        target.mRefresh = null;
    }
}
