/*
 * Connects an EverydayHolder's list and pull-to-refresh fields to the views with matching ids
 * through ButterKnife's Finder. Each lookup is required, so a layout missing either id fails at
 * bind time, and the quoted field name appears in the error.
 */
package cn.miritra.user.biz.holder;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableRecyclerview;

public class EverydayHolder$$ViewBinder<T extends EverydayHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRcyView = (PullableRecyclerview) finder.castView(
                (View) finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview,
                        "field 'mRcyView'"),
                R.id.id_stickynavlayout_innerscrollview, "field 'mRcyView'");
        target.mRefresh = (PullToRefreshLayout) finder
                .castView((View) finder.findRequiredView(source, R.id.id_refresh, "field " + "'mRefresh'"),
                        R.id.id_refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Once both references are cleared, the fields must be bound again before they are used.
        target.mRcyView = null;
        target.mRefresh = null;
    }
}
