/*
 * Butter Knife binder that finds the FrameLayout fl_content and the RadioGroup rg in the source
 * view, assigns them to the fragment, and nulls both on unbind.
 */
package cn.miritra.user.ui.yfmts.good;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.miritra.user.R;

// Generated code from Butter Knife. Do not modify!
public class GoodDetailFragment$$ViewBinder<T extends cn.miritra.user.ui.yfmts.good.GoodDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if either id is missing from the
    // layout.
    view = (View) finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
    target.fl_content = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'fl_content'");
    view = (View) finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = (RadioGroup) finder.castView(view, R.id.rg, "field 'rg'");
  }

  @Override public void unbind(T target) {
    target.fl_content = null;
    target.rg = null;
  }
}
