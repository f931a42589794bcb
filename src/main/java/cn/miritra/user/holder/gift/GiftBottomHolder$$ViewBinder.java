/*
 * Binds a GiftBottomHolder to its layout. The ll_botom view is cast into the holder's ll_botom
 * field. The btn_send and rl_share views get debouncing click listeners that call GoNext and share
 * with the tapped view. unbind clears only ll_botom, and the click listeners remain attached to
 * their views.
 */
package cn.miritra.user.holder.gift;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class GiftBottomHolder$$ViewBinder<T extends GiftBottomHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_botom, "field 'll_botom'");
    target.ll_botom = finder.castView(view, R.id.ll_botom, "field 'll_botom'");
    view = finder.findRequiredView(source, R.id.btn_send, "method 'GoNext'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoNext(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_share, "method 'share'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ll_botom = null;
  }
}
