/*
 * Wires a MeHeadHolder to its inflated layout. bind looks up the name text view and the circular
 * avatar view by id, casts them into the holder's public fields, and puts a debounced click
 * listener on the ll container that calls showInfo. unbind clears both view fields.
 */
package cn.miritra.user.holder.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.CircleImageView;

public class MeHeadHolder$$ViewBinder<T extends MeHeadHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
        target.iv_icon = (CircleImageView) finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
        // The ll view is looked up only to attach the listener, and no field keeps it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll, "method 'showInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showInfo();
            }
        });
    }

    @Override public void unbind(T target) {
        target.tv_name = null;
        target.iv_icon = null;
    }
}
