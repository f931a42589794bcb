/*
 * Binds the logistics screen's list view into the activity's lv field when the layout is bound,
 * and clears that reference on unbind.
 */
package cn.miritra.user.activity.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class LogisticActivityV1$$ViewBinder<T extends LogisticActivityV1> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_list_view, "field 'lv'");
        // Casts the required view to ListView before storing it in lv.
        target.lv = (ListView) finder.castView(view, R.id.id_list_view, "field 'lv'");
    }

    @Override public void unbind(T target) {
        target.lv = null;
    }
}
