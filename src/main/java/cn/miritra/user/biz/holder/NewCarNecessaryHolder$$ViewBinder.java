/*
 * Connects a NewCarNecessaryHolder's tab bar and list fields to the views found by id through
 * ButterKnife's Finder. Binding fails if either id is missing, and unbind nulls both fields so the
 * holder keeps no view references until it is bound again.
 */
package cn.miritra.user.biz.holder;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

import com.view.tab.CommonTabLayout;
import com.view.xrecycleview.XRecyclerView;

public class NewCarNecessaryHolder$$ViewBinder<T extends NewCarNecessaryHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mCommTab = (CommonTabLayout) finder
                .castView((View) finder.findRequiredView(source, R.id.m_comm_tab, "field 'mCommTab'"),
                        R.id.m_comm_tab, "field 'mCommTab'");
        target.mRcyview = (XRecyclerView) finder
                .castView((View) finder.findRequiredView(source, R.id.xrecyce_view, "field 'mRcyview'"),
                        R.id.xrecyce_view, "field 'mRcyview'");
    }

    @Override
    public void unbind(T target) {
        target.mCommTab = null;
        target.mRcyview = null;
    }
}
