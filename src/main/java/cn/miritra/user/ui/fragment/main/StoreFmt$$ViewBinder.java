/*
 * Fills the three view fields of StoreFmt from the inflated layout. Each id is looked up in source
 * with findRequiredView and cast to the field's type, with the field name passed along for the
 * failure message. unbind clears the same fields.
 */
package cn.miritra.user.ui.fragment.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.tab.CommonTabLayout;

public class StoreFmt$$ViewBinder<T extends StoreFmt> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_empty, "field 'fl_empty'");
        target.fl_empty = finder.<FrameLayout>castView(view, R.id.fl_empty, "field 'fl_empty'");
        view = finder.findRequiredView(source, R.id.commontablayout, "field 'tabLayout'");
        target.tabLayout = finder.<CommonTabLayout>castView(view, R.id.commontablayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
        target.fl_content = finder.<FrameLayout>castView(view, R.id.fl_content, "field 'fl_content'");
    }

    /**
     * After unbind these fields are null, so any code that still runs on the fragment must check
     * them before use.
     */
    @Override public void unbind(T target) {
        target.fl_empty = null;
        target.tabLayout = null;
        target.fl_content = null;
    }
}
