/*
 * Binds DiscDetailAct's top FrameLayout and bottom LinearLayout by id from the inflated detail
 * view, reporting the named field if either is missing, and nulls both on unbind.
 */
package cn.miritra.user.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class DiscDetailAct$$ViewBinder<T extends DiscDetailAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.m_fl_top, "field 'mFlTop'");
        target.mFlTop = (FrameLayout) finder.castView(view, R.id.m_fl_top, "field 'mFlTop'");
        view = (View) finder.findRequiredView(source, R.id.m_ll_bottom, "field 'mLlBottom'");
        target.mLlBottom = (LinearLayout) finder.castView(view, R.id.m_ll_bottom, "field 'mLlBottom'");
    }

    /**
     * Leaves the activity with no references to the two containers once it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.mFlTop = null;
        target.mLlBottom = null;
    }
}
