/*
 * Binds SearchDiscHolder's single view: bind stores the required m_fl_layout view from source in
 * mFlLayout, and unbind clears that field again.
 */
package cn.miritra.user.biz.holder;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class SearchDiscHolder$$ViewBinder<T extends SearchDiscHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mFlLayout = finder.castView(finder.findRequiredView(source, R.id.m_fl_layout, "field 'mFlLayout'"), R.id.m_fl_layout, "field 'mFlLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mFlLayout = null;
    }
}
