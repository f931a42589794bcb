/*
 * Wires ConfirmOrder to its layout: it looks up the total label, the pay button and the list by id
 * in the given source, casts each one and stores it in the target's fields. findRequiredView fails
 * with the quoted field name if a view is absent. The pay button's clicks go to commitOrder, and
 * unbind clears all three fields so the activity no longer holds those views.
 */
package cn.miritra.user.ui.yacts;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class ConfirmOrder$$ViewBinder<T extends cn.miritra.user.ui.yacts.ConfirmOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_tv_shop_total, "field 'mTvShopTotal'");
    target.mTvShopTotal = finder.castView(view, R.id.id_tv_shop_total, "field 'mTvShopTotal'");
    // The description names both the field and the click method, so a missing pay button is
    // reported for both uses.
    view = finder.findRequiredView(source, R.id.id_btn_shop_pay, "field 'mBtnShopPay' and method 'commitOrder'");
    target.mBtnShopPay = finder.castView(view, R.id.id_btn_shop_pay, "field 'mBtnShopPay'");
    // The debouncing listener ignores a second click that arrives before it re-enables, so a quick
    // double tap does not call commitOrder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mTvShopTotal = null;
    target.mBtnShopPay = null;
    target.mListView = null;
  }
}
