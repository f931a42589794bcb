/*
 * Attaches the address screen's list view and refresh layout to lv and mRefresh by resource id,
 * and routes clicks on the add button to the target's add method.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class MyAddress$$ViewBinder<T extends MyAddress> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.btn_add, "method 'add'");
        // The debouncing listener drops repeat clicks that arrive before the previous click has
        // been handled, so one quick double tap runs add only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {target.add(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays on the button.
        target.lv = null;
        target.mRefresh = null;
    }
}
