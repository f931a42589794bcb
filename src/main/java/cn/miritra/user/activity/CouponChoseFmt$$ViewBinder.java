/*
 * Binds CouponChoseFmt's list and commit button by id from the inflated view, failing with the
 * quoted field name if a required view is missing. Clears both fields again on unbind.
 */
package cn.miritra.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class CouponChoseFmt$$ViewBinder<T extends CouponChoseFmt> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.id_list_view, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.id_list_view, "field 'mListView'");
        view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit'");
        target.mBtnCommit = (Button) finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    }

    /**
     * Reached through ButterKnife.unbind in onDestroyView, so the fragment keeps no view
     * references once its view is gone.
     */
    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mBtnCommit = null;
    }
}
