/*
 * Binds SearchHeader to its layout. The required m_et_search view goes into mEtSearch, while the
 * m_tv_search and m_iv_back views get only debounced click listeners that call search(View) and
 * back(View). unbind nulls only mEtSearch, as it is the only field set; the listeners stay on
 * their views.
 */
package cn.miritra.user.biz.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class SearchHeader$$ViewBinder<T extends SearchHeader> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mEtSearch = finder.castView(finder.findRequiredView(source, R.id.m_et_search, "field 'mEtSearch'"), R.id.m_et_search, "field 'mEtSearch'");
        View view;
        view = finder.findRequiredView(source, R.id.m_tv_search, "method 'search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.search(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.m_iv_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mEtSearch = null;
    }
}
