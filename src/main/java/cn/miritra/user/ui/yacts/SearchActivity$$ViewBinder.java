/*
 * Looks up the required views fl, gv and ll_container by id in the source and casts each into the
 * SearchActivity field of the same role. A missing id raises an error that names the field. unbind
 * sets the three fields back to null.
 */
package cn.miritra.user.ui.yacts;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
  }

  @Override public void unbind(T target) {
    target.fl = null;
    target.gv = null;
    target.llContainer = null;
  }
}
