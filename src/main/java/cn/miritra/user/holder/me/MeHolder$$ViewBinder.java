/*
 * Binds MeHolder's mRcyview field to the RecyclerView with id id_rcyview, failing if that view is
 * missing from the source. unbind clears the field so the holder no longer references the view.
 */
package cn.miritra.user.holder.me;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class MeHolder$$ViewBinder<T extends MeHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_rcyview, "field 'mRcyview'");
        target.mRcyview = (RecyclerView) finder.castView(view, R.id.id_rcyview, "field 'mRcyview'");
    }

    @Override public void unbind(T target) {
        target.mRcyview = null;
    }
}
