/*
 * Binds the AuthLogin layout to its activity: the two title text views are looked up, cast and
 * stored in the target's fields, and the login view and the left view get debounced click
 * listeners that call DoAuth and out. bind must run before those fields are used. unbind clears
 * only the two text fields and leaves both listeners attached to their views.
 */
package cn.miritra.user.activity.welcome;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class AuthLogin$$ViewBinder<T extends AuthLogin> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from the
        // inflated layout, so a layout missing any of these views breaks binding.
        view = (View) finder.findRequiredView(source, R.id.tv_big, "field 'tv_big'");
        target.tv_big = (TextView) finder.castView(view, R.id.tv_big, "field 'tv_big'");
        view = (View) finder.findRequiredView(source, R.id.tv_small, "field 'tv_small'");
        target.tv_small = (TextView) finder.castView(view, R.id.tv_small, "field 'tv_small'");
        view = (View) finder.findRequiredView(source, R.id.btn_login, "method 'DoAuth'");
        // A debouncing listener, so rapid repeated taps do not each reach DoAuth and send several
        // login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.DoAuth(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_left, "method 'out'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.out(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_big = null;
        target.tv_small = null;
    }
}
