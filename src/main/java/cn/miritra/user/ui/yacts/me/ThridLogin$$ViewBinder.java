/*
 * Binds the ListView with id lv from the inflated layout into ThridLogin's public lv field,
 * failing bind if the id is absent, and sets that field back to null in unbind.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class ThridLogin$$ViewBinder<T extends ThridLogin> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    }

    @Override public void unbind(T target) {
        target.lv = null;
    }
}
