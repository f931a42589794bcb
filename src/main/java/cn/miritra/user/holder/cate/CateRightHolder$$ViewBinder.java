/*
 * Connects a CateRightHolder's lv field to the ListView with id id_listview_right inside the
 * source view, and sets it back to null on unbind.
 */
package cn.miritra.user.holder.cate;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class CateRightHolder$$ViewBinder<T extends CateRightHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when id_listview_right is missing, and the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.id_listview_right, "field 'lv'");
        target.lv = finder.castView(view, R.id.id_listview_right, "field 'lv'");
    }

    @Override
    public void unbind(T target) {
        target.lv = null;
    }
}
