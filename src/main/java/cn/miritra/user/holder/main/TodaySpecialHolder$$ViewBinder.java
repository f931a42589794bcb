/*
 * ButterKnife binder for TodaySpecialHolder: bind fetches two required views, the ListView
 * id_list_view into lv and the BGARefreshLayout id_refresh into mRefresh, failing if either is
 * missing or of another type, and unbind clears both fields to null.
 */
package cn.miritra.user.holder.main;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class TodaySpecialHolder$$ViewBinder<T extends TodaySpecialHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_list_view, "field 'lv'");
        target.lv = finder.<ListView>castView(view, R.id.id_list_view, "field 'lv'");
        view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = finder.<BGARefreshLayout>castView(view, R.id.id_refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.lv = null;
        target.mRefresh = null;
    }
}
