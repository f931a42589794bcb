/*
 * Assigns the company list view and the pull-to-refresh layout to the activity's fields by id, and
 * clears both in unbind.
 */
package cn.miritra.user.ui.yacts.aftersale;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class LogisCompanyActivity$$ViewBinder<T extends LogisCompanyActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view with id id_rcyview is cast to the ListView field lv; the cast fails if that
        // layout element is another type.
        view = finder.findRequiredView(source, R.id.id_rcyview, "field 'lv'");
        target.lv = finder.castView(view, R.id.id_rcyview, "field 'lv'");
        view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
    }

    @Override public void unbind(T target) {
        target.lv = null;
        target.mRefresh = null;
    }
}
