/*
 * ButterKnife binder for MainHolder02: bind finds the required view with id id_rcyview in the
 * source and stores it in mRcyView, and unbind sets that field back to null.
 */
package cn.miritra.user.holder.main;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class MainHolder02$$ViewBinder<T extends MainHolder02> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_rcyview, "field 'mRcyView'");
        target.mRcyView = finder.castView(view, R.id.id_rcyview, "field 'mRcyView'");
    }

    @Override
    public void unbind(T target) {
        target.mRcyView = null;
    }
}
