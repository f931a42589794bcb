/*
 * ButterKnife binder for RcvRefreshTitleActivity: bind fills mRcv from R.id.lv and mRefresh from
 * R.id.id_refresh in the given source, and unbind sets both to null.
 */
package cn.miritra.user.base;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class RcvRefreshTitleActivity$$ViewBinder<T extends RcvRefreshTitleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field if the id is absent, so the layout
        // must contain both views.
        view = finder.findRequiredView(source, R.id.lv, "field 'mRcv'");
        target.mRcv = finder.castView(view, R.id.lv, "field 'mRcv'");
        view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Nulling drops the activity's references to views from the layout it no longer uses.
        target.mRcv = null;
        target.mRefresh = null;
    }
}
