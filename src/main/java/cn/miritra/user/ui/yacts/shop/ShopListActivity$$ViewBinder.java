/*
 * Connects the store list layout to its activity: bind finds the content frame, the empty-state
 * frame and the tab strip by resource id, casts each one to its field type and stores it on the
 * target, and unbind clears the same three fields.
 */
package cn.miritra.user.ui.yacts.shop;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.tab.CommonTabLayout;

public class ShopListActivity$$ViewBinder<T extends ShopListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the description the finder reports when a required view is
        // missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
        target.fl_content = finder.castView(view, R.id.fl_content, "field 'fl_content'");
        view = finder.findRequiredView(source, R.id.fl_empty, "field 'fl_empty'");
        target.fl_empty = finder.castView(view, R.id.fl_empty, "field 'fl_empty'");
        view = finder.findRequiredView(source, R.id.commontablayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.commontablayout, "field 'tabLayout'");
    }

    @Override public void unbind(T target) {
        target.fl_content = null;
        target.fl_empty = null;
        target.tabLayout = null;
    }
}
