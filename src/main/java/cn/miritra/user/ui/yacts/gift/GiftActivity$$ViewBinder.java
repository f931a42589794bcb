/*
 * Looks up the tab layout and content frame in the inflated view, casts them and stores them in a
 * GiftActivity's fields. findRequiredView fails with the quoted field description if an id is
 * missing, and unbind clears both references.
 */
package cn.miritra.user.ui.yacts.gift;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import com.view.tab.CommonTabLayout;

public class GiftActivity$$ViewBinder<T extends GiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commontablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.commontablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
    target.fl_content = finder.castView(view, R.id.fl_content, "field 'fl_content'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.fl_content = null;
  }
}
