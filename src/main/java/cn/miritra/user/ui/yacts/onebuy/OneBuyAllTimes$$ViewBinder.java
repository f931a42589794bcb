/*
 * Binds the refresh layout with id id_refresh into mRefresh and the list with id lv into lv,
 * failing bind if either id is absent, and nulls both fields in unbind.
 */
package cn.miritra.user.ui.yacts.onebuy;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class OneBuyAllTimes$$ViewBinder<T extends OneBuyAllTimes> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    }

    @Override public void unbind(T target) {
        target.mRefresh = null;
        target.lv = null;
    }
}
