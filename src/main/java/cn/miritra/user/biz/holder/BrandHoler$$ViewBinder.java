/*
 * Fills BrandHoler's single mGridView from the id_gv view under source when ButterKnife.bind runs,
 * and fails if that id is missing or is not a GridView; unbind clears the field.
 */
package cn.miritra.user.biz.holder;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class BrandHoler$$ViewBinder<T extends cn.miritra.user.biz.holder.BrandHoler> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holer, Object source) {
        holer.mGridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.id_gv, "field 'mGridView'"), R.id.id_gv, "field 'mGridView'");
    }

    @Override
    public void unbind(T holer) {
        holer.mGridView = null;
    }
}
