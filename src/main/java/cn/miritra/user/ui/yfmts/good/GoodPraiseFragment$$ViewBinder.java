/*
 * Connects GoodPraiseFragment's six public view fields to the views in a given source. bind looks
 * each one up by resource ID and casts it to the field's widget type. unbind sets them all back to
 * null. The two calls belong together around the view's lifetime, because the target holds its
 * view references until unbind runs.
 */
package cn.miritra.user.ui.yfmts.good;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class GoodPraiseFragment$$ViewBinder<T extends GoodPraiseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Every lookup here is required, so a missing ID fails at this point. The quoted text
        // names the field in that failure, and the same text goes to castView for a wrong-type
        // failure.
        view = (View) finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
        target.fl_content = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'fl_content'");
        view = (View) finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = (RadioGroup) finder.castView(view, R.id.rg, "field 'rg'");
        view = (View) finder.findRequiredView(source, R.id.rb_01, "field 'rb_a'");
        target.rb_a = (RadioButton) finder.castView(view, R.id.rb_01, "field 'rb_a'");
        view = (View) finder.findRequiredView(source, R.id.rb_02, "field 'rb_b'");
        target.rb_b = (RadioButton) finder.castView(view, R.id.rb_02, "field 'rb_b'");
        view = (View) finder.findRequiredView(source, R.id.rb_03, "field 'rb_c'");
        target.rb_c = (RadioButton) finder.castView(view, R.id.rb_03, "field 'rb_c'");
        view = (View) finder.findRequiredView(source, R.id.rb_04, "field 'rb_d'");
        target.rb_d = (RadioButton) finder.castView(view, R.id.rb_04, "field 'rb_d'");
    }

    @Override
    public void unbind(T target) {
        target.fl_content = null;
        target.rg = null;
        target.rb_a = null;
        target.rb_b = null;
        target.rb_c = null;
        target.rb_d = null;
    }
}
