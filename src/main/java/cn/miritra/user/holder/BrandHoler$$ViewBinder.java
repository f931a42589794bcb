/*
 * Implements ButterKnife.ViewBinder for BrandHoler: bind looks up the required GridView by id and
 * casts it onto mGridView, and unbind clears that field.
 */
package cn.miritra.user.holder;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class BrandHoler$$ViewBinder<T extends BrandHoler> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_gv, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.id_gv, "field 'mGridView'");
    }

    @Override
    public void unbind(T target) {
        target.mGridView = null;
    }
}
