/*
 * Wires a SearchHeader to its layout. The search edit text is stored in mEtSearch, and clicks on
 * the search and back views are forwarded to the target's search(View) and back(View).
 */
package cn.miritra.user.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.ClearEditText;

public class SearchHeader$$ViewBinder<T extends cn.miritra.user.holder.SearchHeader> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_et_search, "field 'mEtSearch'");
        target.mEtSearch = (ClearEditText) finder.castView(view, R.id.m_et_search, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.m_tv_search, "method 'search'");
        // The debouncing listener swallows quick repeat taps, so a double tap does not run search
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_iv_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field is cleared, and the click listeners set in bind stay on their views.
        target.mEtSearch = null;
    }
}
