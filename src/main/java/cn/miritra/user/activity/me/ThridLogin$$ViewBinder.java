/*
 * ButterKnife binder that fills ThridLogin.lv from the required view R.id.lv. Binding fails if the
 * layout lacks that view or it is not a ListView, and unbind clears the field.
 */
package cn.miritra.user.activity.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class ThridLogin$$ViewBinder<T extends ThridLogin> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
    }

    @Override
    public void unbind(T target) {
        target.lv = null;
    }
}
