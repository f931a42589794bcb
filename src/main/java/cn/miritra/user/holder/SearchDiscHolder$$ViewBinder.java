/*
 * Binds the view with id m_fl_layout into a SearchDiscHolder's mFlLayout field, and clears that
 * field again on unbind.
 */
package cn.miritra.user.holder;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.FlowLayout;

public class SearchDiscHolder$$ViewBinder<T extends cn.miritra.user.holder.SearchDiscHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails, naming the field in its message, if the id is missing from the
        // source layout.
        view = finder.findRequiredView(source, R.id.m_fl_layout, "field 'mFlLayout'");
        target.mFlLayout = finder.castView(view, R.id.m_fl_layout, "field 'mFlLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mFlLayout = null;
    }
}
