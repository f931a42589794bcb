/*
 * ButterKnife binder for RefreshNoTiltleFragment: bind looks up R.id.id_list_view and
 * R.id.id_refresh in the source and casts them into mLv and mRefresh, and unbind sets both fields
 * to null.
 */
package cn.miritra.user.base;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class RefreshNoTiltleFragment$$ViewBinder<T extends RefreshNoTiltleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field name if the view is missing, so item_refresh
        // must contain both ids.
        view = finder.findRequiredView(source, R.id.id_list_view, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.id_list_view, "field 'mLv'");
        view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the fragment from holding views of a layout it no longer uses.
        target.mLv = null;
        target.mRefresh = null;
    }
}
