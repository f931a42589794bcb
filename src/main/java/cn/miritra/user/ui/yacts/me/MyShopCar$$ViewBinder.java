/*
 * Binds the views of the cart screen's layout to MyShopCar fields by resource id and routes their
 * clicks to its handler methods. bind looks up each view with findRequiredView, casts it into its
 * field and, for clickable views, attaches a listener that forwards the click to the target.
 * unbind clears the bound fields.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

/**
 * The binder writes straight into MyShopCar's fields, so those fields cannot be private. bind sets
 * nine fields, and unbind nulls the same nine.
 */
public class MyShopCar$$ViewBinder<T extends MyShopCar> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener has to be attached right after
        // its own lookup, before the next one overwrites the variable.
        View view;
        // The last argument only describes the view in the error raised when the id is missing
        // from the inflated layout.
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.id_cb_shop_all, "field 'mCbShopAll' and method 'selectedAll'");
        target.mCbShopAll = finder.castView(view, R.id.id_cb_shop_all, "field 'mCbShopAll'");
        // ButterKnife's debouncing wrapper drops a rapid repeat click instead of calling the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectedAll(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_tv_shop_total, "field 'mTvShopTotal'");
        target.mTvShopTotal = finder.castView(view, R.id.id_tv_shop_total, "field 'mTvShopTotal'");
        view = finder.findRequiredView(source, R.id.id_btn_shop_pay, "field 'mBtnShopPay' and method 'shopPay'");
        target.mBtnShopPay = finder.castView(view, R.id.id_btn_shop_pay, "field 'mBtnShopPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shopPay(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_ll_shop_bom_content, "field 'mLlShopBomContent'");
        target.mLlShopBomContent = finder.castView(view, R.id.id_ll_shop_bom_content, "field 'mLlShopBomContent'");
        view = finder.findRequiredView(source, R.id.id_ll_shop_bom_editor, "field 'mLlShopBomEditor'");
        target.mLlShopBomEditor = finder.castView(view, R.id.id_ll_shop_bom_editor, "field 'mLlShopBomEditor'");
        view = finder.findRequiredView(source, R.id.id_rl_bottom, "field 'idRlBottom'");
        target.idRlBottom = finder.castView(view, R.id.id_rl_bottom, "field 'idRlBottom'");
        view = finder.findRequiredView(source, R.id.m_tv_collect, "field 'mTvCollect' and method 'collect'");
        target.mTvCollect = finder.castView(view, R.id.m_tv_collect, "field 'mTvCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collect(p0);
            }
        });
        // The share and delete views get handlers but no field, so unbind has nothing to clear for
        // them.
        view = finder.findRequiredView(source, R.id.m_tv_share, "method 'share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_btn_shop_delete, "method 'delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete(p0);
            }
        });
    }

    /**
     * Only the fields are nulled here; the click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.lv = null;
        target.mRefresh = null;
        target.mCbShopAll = null;
        target.mTvShopTotal = null;
        target.mBtnShopPay = null;
        target.mLlShopBomContent = null;
        target.mLlShopBomEditor = null;
        target.idRlBottom = null;
        target.mTvCollect = null;
    }
}
