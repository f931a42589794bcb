/*
 * Generated ButterKnife binder for ShopDetailBottom: bind finds the two list views and the
 * empty-state layout in the source view and assigns them to the fragment's fields, and unbind sets
 * those fields back to null.
 */
package cn.miritra.user.activity.shop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.MyListView;

public class ShopDetailBottom$$ViewBinder<T extends ShopDetailBottom> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes binding fail with this description, so all three views must exist in the
    // layout.
    view = finder.findRequiredView(source, R.id.lv_left, "field 'lv_left'");
    target.lv_left = finder.castView(view, R.id.lv_left, "field 'lv_left'");
    view = finder.findRequiredView(source, R.id.lv_right, "field 'lv_right'");
    target.lv_right = finder.castView(view, R.id.lv_right, "field 'lv_right'");
    view = finder.findRequiredView(source, R.id.sc_empty, "field 'sc_mpty'");
    target.sc_mpty = finder.castView(view, R.id.sc_empty, "field 'sc_mpty'");
  }

  @Override public void unbind(T target) {
    target.lv_left = null;
    target.lv_right = null;
    target.sc_mpty = null;
  }
}
