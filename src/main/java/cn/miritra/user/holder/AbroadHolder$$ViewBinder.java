/*
 * Implements ButterKnife.ViewBinder for AbroadHolder. bind looks up the inner scroll RecyclerView
 * and the refresh layout by id inside source and casts them onto the holder's fields, and unbind
 * nulls both fields. The quoted strings name the field in the error raised when a required view is
 * absent.
 */
package cn.miritra.user.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class AbroadHolder$$ViewBinder<T extends AbroadHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'mRcyView'");
        target.mRcyView = finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'mRcyView'");
        view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.mRcyView = null;
        target.mRefresh = null;
    }
}
