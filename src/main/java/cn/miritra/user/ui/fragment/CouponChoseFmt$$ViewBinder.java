/*
 * Binds the list view and commit button of CouponChoseFmt to the views with ids id_list_view and
 * btn_commit, where findRequiredView throws if either view is missing. unbind sets both fields
 * back to null so the fragment stops holding the destroyed views.
 */
package cn.miritra.user.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

/**
 * 选择优惠券
 */
public class CouponChoseFmt$$ViewBinder<T extends cn.miritra.user.ui.fragment.CouponChoseFmt> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.id_list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit'");
        target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mBtnCommit = null;
    }
}
