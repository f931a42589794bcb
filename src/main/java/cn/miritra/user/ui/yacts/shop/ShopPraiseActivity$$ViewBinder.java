/*
 * Connects the rating screen layout to its activity: bind finds the radio group, its four buttons
 * and the view pager by resource id, casts each one and stores it on the target, and unbind clears
 * all six fields.
 */
package cn.miritra.user.ui.yacts.shop;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.LazyViewPager;

public class ShopPraiseActivity$$ViewBinder<T extends ShopPraiseActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = finder.castView(view, R.id.rg, "field 'rg'");
        // The quoted names follow the fields, not the ids, so rb_01 to rb_04 appear as rb_a to
        // rb_d in the finder's error when a view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.rb_01, "field 'rb_a'");
        target.rb_a = finder.castView(view, R.id.rb_01, "field 'rb_a'");
        view = finder.findRequiredView(source, R.id.rb_02, "field 'rb_b'");
        target.rb_b = finder.castView(view, R.id.rb_02, "field 'rb_b'");
        view = finder.findRequiredView(source, R.id.rb_03, "field 'rb_c'");
        target.rb_c = finder.castView(view, R.id.rb_03, "field 'rb_c'");
        view = finder.findRequiredView(source, R.id.rb_04, "field 'rb_d'");
        target.rb_d = finder.castView(view, R.id.rb_04, "field 'rb_d'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    }

    @Override public void unbind(T target) {
        target.rg = null;
        target.rb_a = null;
        target.rb_b = null;
        target.rb_c = null;
        target.rb_d = null;
        target.vp = null;
    }
}
