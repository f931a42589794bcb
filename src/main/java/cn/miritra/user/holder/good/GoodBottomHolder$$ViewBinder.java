/*
 * Wires GoodBottomHolder to its bottom-bar layout: four views go into fields, and six views get
 * click listeners that call the holder's handlers. Every click goes through
 * DebouncingOnClickListener, so a second tap right after the first is dropped.
 */
package cn.miritra.user.holder.good;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class GoodBottomHolder$$ViewBinder<T extends cn.miritra.user.holder.good.GoodBottomHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_shopcar, "field 'rl_shopcar' and method 'shopCar'");
    target.rl_shopcar = finder.castView(view, R.id.rl_shopcar, "field 'rl_shopcar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shopCar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tv_coll'");
    target.tv_coll = finder.castView(view, R.id.tv_collect, "field 'tv_coll'");
    // The add-to-cart and buy-now buttons both call the same buy handler, which can tell them
    // apart only by the view passed in.
    view = finder.findRequiredView(source, R.id.btn_add_shop, "field 'btnAdd' and method 'buy'");
    target.btnAdd = finder.castView(view, R.id.btn_add_shop, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buy(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy_now, "field 'btnBuy' and method 'buy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy_now, "field 'btnBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buy(p0);
      }
    });
    // The share, collect and customer-service views are bound only for clicks, and the holder
    // keeps no field for them.
    view = finder.findRequiredView(source, R.id.rl_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_rl_collect, "method 'collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.collect(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_rl_server, "method 'help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.help(p0);
      }
    });
  }

  /**
   * Only the four fields are cleared. The click listeners set in bind stay on their views and
   * still point at the target.
   */
  @Override public void unbind(T target) {
    target.rl_shopcar = null;
    target.tv_coll = null;
    target.btnAdd = null;
    target.btnBuy = null;
  }
}
