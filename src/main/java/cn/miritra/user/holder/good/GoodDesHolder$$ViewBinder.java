/*
 * Wires GoodDesHolder to its goods-description layout: twelve views go into fields, and three
 * views get debounced click listeners that call choose, toGoodDetail and toGoodList. bind runs in
 * declaration order, and findRequiredView stops at the first id missing from the layout, naming
 * the field or method it was meant for.
 */
package cn.miritra.user.holder.good;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class GoodDesHolder$$ViewBinder<T extends cn.miritra.user.holder.good.GoodDesHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string in each call is used only in the error raised when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.id_tv_title, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.id_tv_title, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.id_tv_title_desc, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.id_tv_title_desc, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.id_tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.id_tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.id_tv_price_del, "field 'mTvPriceDel'");
    target.mTvPriceDel = finder.castView(view, R.id.id_tv_price_del, "field 'mTvPriceDel'");
    view = finder.findRequiredView(source, R.id.id_tv_chose, "field 'mTvChose'");
    target.mTvChose = finder.castView(view, R.id.id_tv_chose, "field 'mTvChose'");
    view = finder.findRequiredView(source, R.id.id_tv_chose_attr, "field 'mTvChoseAttr'");
    target.mTvChoseAttr = finder.castView(view, R.id.id_tv_chose_attr, "field 'mTvChoseAttr'");
    // rl_chose is both a field and a click source, and its listener calls choose, which opens the
    // attribute popup.
    view = finder.findRequiredView(source, R.id.rl_chose, "field 'mRlChose' and method 'choose'");
    target.mRlChose = finder.castView(view, R.id.rl_chose, "field 'mRlChose'");
    // DebouncingOnClickListener drops a tap that comes right after another, so a double tap does
    // not open the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_addr, "field 'mTvAddr'");
    target.mTvAddr = finder.castView(view, R.id.id_tv_addr, "field 'mTvAddr'");
    view = finder.findRequiredView(source, R.id.id_iv_brand, "field 'mIvBrand'");
    target.mIvBrand = finder.castView(view, R.id.id_iv_brand, "field 'mIvBrand'");
    view = finder.findRequiredView(source, R.id.id_tv_shop_name, "field 'mTvShopName'");
    target.mTvShopName = finder.castView(view, R.id.id_tv_shop_name, "field 'mTvShopName'");
    view = finder.findRequiredView(source, R.id.id_s_name, "field 'mTvSName'");
    target.mTvSName = finder.castView(view, R.id.id_s_name, "field 'mTvSName'");
    view = finder.findRequiredView(source, R.id.ll_conten, "field 'llConetn'");
    target.llConetn = finder.castView(view, R.id.ll_conten, "field 'llConetn'");
    // The shop-detail and supplier views have no field and are bound only to forward clicks to
    // toGoodDetail and toGoodList.
    view = finder.findRequiredView(source, R.id.id_rl_shop_detail, "method 'toGoodDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toGoodDetail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_ll_supplier, "method 'toGoodList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toGoodList(p0);
      }
    });
  }

  /**
   * Only the twelve fields are nulled. The three click listeners stay attached to their views and
   * keep a reference to the target.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_des = null;
    target.tv_price = null;
    target.mTvPriceDel = null;
    target.mTvChose = null;
    target.mTvChoseAttr = null;
    target.mRlChose = null;
    target.mTvAddr = null;
    target.mIvBrand = null;
    target.mTvShopName = null;
    target.mTvSName = null;
    target.llConetn = null;
  }
}
