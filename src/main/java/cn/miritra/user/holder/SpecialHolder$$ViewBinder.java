/*
 * Binds a SpecialHolder's RecyclerView and BGARefreshLayout by id into its mRcyView and mRefresh
 * fields, and nulls both on unbind. No click handlers are attached here.
 */
package cn.miritra.user.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class SpecialHolder$$ViewBinder<T extends SpecialHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The list is looked up under the sticky-nav inner-scroll id, so the layout must give its
        // RecyclerView that id.
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'mRcyView'");
        target.mRcyView = (RecyclerView) finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'mRcyView'");
        view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = (BGARefreshLayout) finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.mRcyView = null;
        target.mRefresh = null;
    }
}
