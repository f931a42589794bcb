/*
 * Binds the refresh layout into mRefresh and the list into lv, and sends debounced taps on the
 * iv_me view to toSeeMy. Required lookups make bind fail when an id is absent from the layout.
 * Unbind nulls both fields but leaves the click listener attached to the view.
 */
package cn.miritra.user.ui.yacts.onebuy;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class OneBuyActivity$$ViewBinder<T extends OneBuyActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.iv_me, "method 'toSeeMy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toSeeMy(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mRefresh = null;
        target.lv = null;
    }
}
