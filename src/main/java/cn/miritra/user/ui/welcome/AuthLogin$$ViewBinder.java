/*
 * Wires the AuthLogin layout by looking up the two title text views by id and storing them in the
 * activity. It also attaches debounced click listeners that send login-button taps to DoAuth and
 * left-text taps to out. findRequiredView fails if any of these ids is missing from the source
 * view. unbind clears only the two stored fields; the click listeners stay on their views.
 */
package cn.miritra.user.ui.welcome;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class AuthLogin$$ViewBinder<T extends AuthLogin> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_big, "field 'tv_big'");
    target.tv_big = finder.castView(view, R.id.tv_big, "field 'tv_big'");
    view = finder.findRequiredView(source, R.id.tv_small, "field 'tv_small'");
    target.tv_small = finder.castView(view, R.id.tv_small, "field 'tv_small'");
    view = finder.findRequiredView(source, R.id.btn_login, "method 'DoAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.DoAuth(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_left, "method 'out'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.out(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_big = null;
    target.tv_small = null;
  }
}
