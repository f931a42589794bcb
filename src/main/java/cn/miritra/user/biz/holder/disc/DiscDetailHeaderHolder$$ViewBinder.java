/*
 * Wires the view under m_rl_ping so that a click calls the holder's ping method with the clicked
 * view. No fields are bound, so unbind has nothing to clear.
 */
package cn.miritra.user.biz.holder.disc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class DiscDetailHeaderHolder$$ViewBinder<T extends DiscDetailHeaderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Makes bind throw if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.m_rl_ping, "method 'ping'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ping(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
