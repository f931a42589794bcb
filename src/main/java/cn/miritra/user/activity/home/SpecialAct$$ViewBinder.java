/*
 * Binds the banner container, tab strip and view pager of a SpecialAct layout into the activity's
 * fields by resource id, and nulls all three fields on unbind.
 */
package cn.miritra.user.activity.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.miritra.user.R;

import com.view.tab.SlidingTabLayout;

public class SpecialAct$$ViewBinder<T extends SpecialAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up and then cast to the field's type; the description names the
        // field in the error raised when the id is missing or the cast fails.
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'mTopview'");
        target.mTopview = finder.castView(view, R.id.id_stickynavlayout_topview, "field 'mTopview'");
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTopview = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
