/*
 * Copies the views with ids id_rcyview and id_refresh out of the source view into the target's lv
 * and mRefresh fields, and clears both fields again in unbind; ButterKnife.bind in
 * MyMessageDetail.initSucceedView drives bind.
 */
package cn.miritra.user.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableListView;

public class MyMessageDetail$$ViewBinder<T extends MyMessageDetail> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field text only labels the error ButterKnife reports when the required id is
        // not found.
        view = (View) finder.findRequiredView(source, R.id.id_rcyview, "field 'lv'");
        target.lv = (PullableListView) finder.castView(view, R.id.id_rcyview, "field 'lv'");

        view = (View) finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = (PullToRefreshLayout) finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.lv = null;
        target.mRefresh = null;
    }
}
