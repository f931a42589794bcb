/*
 * Attaches a debouncing click listener to the rl_chose view in source that passes each accepted
 * tap to the holder's chooseType method. No fields are stored, so unbind does nothing.
 */
package cn.miritra.user.holder.gift;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class GiftDetailHolder$$ViewBinder<T extends GiftDetailHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_chose, "method 'chooseType'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseType(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
