/*
 * Connects NewCarNecessaryHolder to its layout. bind finds each required view by id in the source,
 * casts it to the field's declared type and stores it on the target. unbind sets the same three
 * fields back to null.
 */
package cn.miritra.user.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.view.tab.CommonTabLayout;

public class NewCarNecessaryHolder$$ViewBinder<T extends cn.miritra.user.holder.NewCarNecessaryHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout lacking any of these ids cannot be bound.
        view = finder.findRequiredView(source, R.id.m_comm_tab, "field 'mCommTab'");
        target.mCommTab = (CommonTabLayout) finder.castView(view, R.id.m_comm_tab, "field 'mCommTab'");
        view = finder.findRequiredView(source, R.id.id_rcyview, "field 'mRcyview'");
        target.mRcyview = (RecyclerView) finder.castView(view, R.id.id_rcyview, "field 'mRcyview'");
        view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = (BGARefreshLayout) finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.mCommTab = null;
        target.mRcyview = null;
        target.mRefresh = null;
    }
}
