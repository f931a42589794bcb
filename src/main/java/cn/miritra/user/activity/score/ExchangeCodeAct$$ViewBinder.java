/*
 * Connects ExchangeCodeAct's etCode field to the et_code view and routes clicks on iv_commit to
 * commit. Clicks pass through a DebouncingOnClickListener, which drops repeat clicks that arrive
 * in quick succession; unbind clears only etCode and leaves the listener on the button.
 */
package cn.miritra.user.activity.score;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class ExchangeCodeAct$$ViewBinder<T extends cn.miritra.user.activity.score.ExchangeCodeAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.iv_commit, "method 'commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etCode = null;
  }
}
