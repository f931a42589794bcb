/*
 * Wires RegistActivity's layout views to its fields and click handlers. bind looks up each
 * required view by id in the source, casts it into the target field, and attaches debounced click
 * listeners that call getCode and login. unbind nulls the fields again so the activity no longer
 * holds the views.
 */
package cn.miritra.user.ui.welcome;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every bound id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.et_other_code, "field 'et_other_code'");
    target.et_other_code = finder.castView(view, R.id.et_other_code, "field 'et_other_code'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    // btn_code is both stored in a field and given a click listener, so the same view carries the
    // countdown text and starts the code request.
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'getCode'");
    target.btn_code = finder.castView(view, R.id.btn_code, "field 'btn_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    // btn_login only gets a listener and no field keeps it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_phone = null;
    target.et_code = null;
    target.et_other_code = null;
    target.et_pwd = null;
    target.btn_code = null;
  }
}
