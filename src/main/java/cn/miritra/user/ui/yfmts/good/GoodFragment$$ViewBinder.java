/*
 * Butter Knife binder that finds the ListView id_list_view and the LinearLayout ll_container in
 * the source view, assigns them to mListView and ll_container, and nulls both on unbind.
 */
package cn.miritra.user.ui.yfmts.good;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

// Generated code from Butter Knife. Do not modify!
public class GoodFragment$$ViewBinder<T extends cn.miritra.user.ui.yfmts.good.GoodFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the id is absent from the
    // inflated layout.
    view = (View) finder.findRequiredView(source, R.id.id_list_view, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.id_list_view, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'll_container'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.ll_container = null;
  }
}
