/*
 * Stores the RecyclerView found under id_rcyview in MainHolder02's mRcyView, making bind throw if
 * the id is absent or holds another view type. unbind nulls the field.
 */
package cn.miritra.user.biz.holder.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class MainHolder02$$ViewBinder<T extends MainHolder02> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_rcyview, "field 'mRcyView'");
        target.mRcyView = (RecyclerView) finder.castView(view, R.id.id_rcyview, "field 'mRcyView'");
    }

    @Override
    public void unbind(T target) {
        target.mRcyView = null;
    }
}
