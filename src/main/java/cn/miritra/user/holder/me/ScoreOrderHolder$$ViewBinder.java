/*
 * Looks up the list and the refresh layout of a ScoreOrderHolder by resource id, casts them into
 * its lv and mRefresh fields, and sets both fields back to null on unbind.
 */
package cn.miritra.user.holder.me;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class ScoreOrderHolder$$ViewBinder<T extends ScoreOrderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup: if the id is absent, ButterKnife reports an error naming the field
        // instead of leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.id_list_view, "field 'lv'");
        target.lv = (RecyclerView) finder.castView(view, R.id.id_list_view, "field 'lv'");
        view = (View) finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = (BGARefreshLayout) finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.lv = null;
        target.mRefresh = null;
    }
}
