/*
 * Looks up ConfirmOrder's total label, pay button and list view by id in the given source and
 * assigns them to the target's fields; findRequiredView fails if an id is absent. Taps on the pay
 * button are routed to commitOrder, and unbind clears the three fields again.
 */
package cn.miritra.user.activity.good;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class ConfirmOrder$$ViewBinder<T extends cn.miritra.user.activity.good.ConfirmOrder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_tv_shop_total, "field 'mTvShopTotal'");
    target.mTvShopTotal = (TextView) finder.castView(view, R.id.id_tv_shop_total, "field 'mTvShopTotal'");
    view = finder.findRequiredView(source, R.id.id_btn_shop_pay, "field 'mBtnShopPay' and method 'commitOrder'");
    target.mBtnShopPay = (Button) finder.castView(view, R.id.id_btn_shop_pay, "field 'mBtnShopPay'");
    // The debouncing listener collapses rapid repeated taps, so a double tap on the pay button
    // should not start two order submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.commitOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.id_listview, "field 'mListView'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the button
   * view.
   */
  @Override public void unbind(T target) {
    target.mTvShopTotal = null;
    target.mBtnShopPay = null;
    target.mListView = null;
  }
}
