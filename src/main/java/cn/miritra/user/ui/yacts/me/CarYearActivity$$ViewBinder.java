/*
 * Looks up the required list view with id lv in the source, stores it in CarYearActivity's lv
 * field, and unbind clears that field again.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class CarYearActivity$$ViewBinder<T extends cn.miritra.user.ui.yacts.me.CarYearActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    }

    @Override public void unbind(T target) {
        target.lv = null;
    }
}
