/*
 * Attaches the activity's list view and refresh layout to its lv and mRefresh fields by resource
 * id, and clears both fields again on unbind.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class LogisticActivity$$ViewBinder<T extends LogisticActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, naming the field in its message; castView
        // then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.id_list_view, "field 'lv'");
        target.lv = finder.castView(view, R.id.id_list_view, "field 'lv'");
        view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.lv = null;
        target.mRefresh = null;
    }
}
