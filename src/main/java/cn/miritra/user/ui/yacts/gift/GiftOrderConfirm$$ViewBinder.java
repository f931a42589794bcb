/*
 * Wires a GiftOrderConfirm to its layout: the quantity field is stored, and the add, remove,
 * discount and confirm views each get a DebouncingOnClickListener. That listener forwards the
 * click, with the clicked view, to the matching method. findRequiredView fails with the quoted
 * field or method description when an id is missing.
 */
package cn.miritra.user.ui.yacts.gift;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class GiftOrderConfirm$$ViewBinder<T extends GiftOrderConfirm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
    target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
    view = finder.findRequiredView(source, R.id.tv_add, "method 'add'");
    // The debouncing listener drops clicks that arrive in very quick succession, so rapid repeated
    // taps do not all reach add.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remove, "method 'remove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.remove(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_discount, "method 'chooseDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseDiscount(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'goToPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToPay(p0);
      }
    });
  }

  /**
   * Only the field is cleared; the four click listeners stay set on their views.
   */
  @Override public void unbind(T target) {
    target.et_num = null;
  }
}
