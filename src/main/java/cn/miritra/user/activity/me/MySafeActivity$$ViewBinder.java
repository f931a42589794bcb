/*
 * Connects the two rows of MySafeActivity's layout to its click handlers when ButterKnife.bind
 * runs. Each row is looked up as a required view, so a layout without rl_pwd or rl_phnoe fails at
 * bind time. Clicks go through DebouncingOnClickListener, which drops a second click that arrives
 * in the same frame.
 */
package cn.miritra.user.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class MySafeActivity$$ViewBinder<T extends MySafeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_pwd, "method 'changePwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changePwd(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_phnoe, "method 'changePhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changePhone(v);
            }
        });
    }

    /**
     * Nothing is stored on the target during bind, only listeners, so there is nothing to clear
     * here.
     */
    @Override
    public void unbind(T target) {
    }
}
