/*
 * Connects a DiscDetailBottomHolder to its inflated view. bind looks up the two text views by id
 * and stores them in the holder's fields, then sends clicks on the share and next views to the
 * holder's share and next methods. unbind clears the two fields again.
 */
package cn.miritra.user.biz.holder.disc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class DiscDetailBottomHolder$$ViewBinder<T extends DiscDetailBottomHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if source lacks the id, so the layout
        // must contain all four ids.
        view = finder.findRequiredView(source, R.id.m_tv_ping, "field 'mTvPing'");
        target.mTvPing = finder.castView(view, R.id.m_tv_ping, "field 'mTvPing'");
        view = finder.findRequiredView(source, R.id.m_tv_collect, "field 'mTvCollect'");
        target.mTvCollect = finder.castView(view, R.id.m_tv_collect, "field 'mTvCollect'");
        view = finder.findRequiredView(source, R.id.m_iv_share, "method 'share'");
        // The debouncing listener ignores clicks that arrive in rapid succession and passes the
        // clicked view through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.share(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.m_tv_next, "method 'next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.next(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvPing = null;
        target.mTvCollect = null;
    }
}
