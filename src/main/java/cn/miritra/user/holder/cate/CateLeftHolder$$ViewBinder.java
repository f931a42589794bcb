/*
 * Connects a CateLeftHolder's lv field to the ListView with id lv_left inside the source view, and
 * sets it back to null on unbind.
 */
package cn.miritra.user.holder.cate;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class CateLeftHolder$$ViewBinder<T extends CateLeftHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when lv_left is missing, and the quoted text names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.lv_left, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv_left, "field 'lv'");
    }

    @Override
    public void unbind(T target) {
        target.lv = null;
    }
}
