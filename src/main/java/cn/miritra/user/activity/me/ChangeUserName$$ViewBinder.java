/*
 * Connects a ChangeUserName screen to its layout: bind stores the name field in et and routes
 * debounced clicks on the save button to saveItem; unbind clears et.
 */
package cn.miritra.user.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class ChangeUserName$$ViewBinder<T extends ChangeUserName> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et'");
    target.et = finder.castView(view, R.id.et_name, "field 'et'");
    // The save button gets a click handler only, so there is no field for unbind to clear.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'saveItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveItem(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et = null;
  }
}
