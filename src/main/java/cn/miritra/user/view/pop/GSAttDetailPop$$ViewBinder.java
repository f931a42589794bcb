/*
 * Binds GSAttDetailPop's annotated view fields to the views in its inflated layout, and connects
 * its two buttons to the pop's click methods. bind looks up each id in the source view, casts the
 * view to the field's type and stores it on the target. unbind sets the same thirteen fields back
 * to null. The pop runs both steps through ButterKnife.bind and ButterKnife.unbind.
 */
package cn.miritra.user.view.pop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

/**
 * The type parameter lets one binder serve GSAttDetailPop and any subclass, because it only uses
 * the fields and methods declared there.
 */
public class GSAttDetailPop$$ViewBinder<T extends GSAttDetailPop> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws, with the quoted description, when an id is absent from source.
     * castView throws when the view is not the field's type. So a missing or mistyped view in the
     * layout stops binding at once instead of leaving a field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_iv_icon, "field 'mIvIcon'");
        target.mIvIcon = (ImageView) finder.castView(view, R.id.id_iv_icon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.id_iv_act_icon, "field 'mIvActIcon'");
        target.mIvActIcon = (ImageView) finder.castView(view, R.id.id_iv_act_icon, "field 'mIvActIcon'");
        view = finder.findRequiredView(source, R.id.pop_tv_price, "field 'mTvPrice'");
        target.mTvPrice = (TextView) finder.castView(view, R.id.pop_tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.pop_tv_moq, "field 'mTvMoq'");
        target.mTvMoq = (TextView) finder.castView(view, R.id.pop_tv_moq, "field 'mTvMoq'");
        view = finder.findRequiredView(source, R.id.pop_tv_attr, "field 'mTvAttr'");
        target.mTvAttr = (TextView) finder.castView(view, R.id.pop_tv_attr, "field 'mTvAttr'");
        view = finder.findRequiredView(source, R.id.pop_iv_delete, "field 'mIvDelete'");
        target.mIvDelete = (ImageView) finder.castView(view, R.id.pop_iv_delete, "field 'mIvDelete'");
        view = finder.findRequiredView(source, R.id.m_ll_content, "field 'mLlContent'");
        target.mLlContent = (LinearLayout) finder.castView(view, R.id.m_ll_content, "field 'mLlContent'");
        view = finder.findRequiredView(source, R.id.pop_iv_jian, "field 'mJian'");
        target.mJian = (ImageView) finder.castView(view, R.id.pop_iv_jian, "field 'mJian'");
        view = finder.findRequiredView(source, R.id.pop_et_num, "field 'mEtNum'");
        target.mEtNum = (EditText) finder.castView(view, R.id.pop_et_num, "field 'mEtNum'");
        view = finder.findRequiredView(source, R.id.pop_iv_jia, "field 'mIvJia'");
        target.mIvJia = (ImageView) finder.castView(view, R.id.pop_iv_jia, "field 'mIvJia'");
        // The shared view variable still holds the add button here, so the listener below is
        // attached to that button.
        view = finder.findRequiredView(source, R.id.id_btn_shop_add, "field 'mBtnShopAdd' and method 'addToShopcar'");
        target.mBtnShopAdd = (Button) finder.castView(view, R.id.id_btn_shop_add, "field 'mBtnShopAdd'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a fast double tap calls addToShopcar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addToShopcar(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_btn_shop_pay, "field 'mBtnShopPay' and method 'shopPay'");
        target.mBtnShopPay = (Button) finder.castView(view, R.id.id_btn_shop_pay, "field 'mBtnShopPay'");
        // The pay button gets the same debounce, so one tap starts shopPay, and through it the
        // order screen, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shopPay(v);
            }
        });
        // tvLimit is required like the other views; the pop shows or hides it depending on the
        // purchase limit.
        view = finder.findRequiredView(source, R.id.pop_tv_limit, "field 'tvLimit'");
        target.tvLimit = (TextView) finder.castView(view, R.id.pop_tv_limit, "field 'tvLimit'");
    }

    /**
     * This only clears the fields; the click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.mIvIcon = null;
        target.mIvActIcon = null;
        target.mTvPrice = null;
        target.mTvMoq = null;
        target.mTvAttr = null;
        target.mIvDelete = null;
        target.mLlContent = null;
        target.mJian = null;
        target.mEtNum = null;
        target.mIvJia = null;
        target.mBtnShopAdd = null;
        target.mBtnShopPay = null;
        target.tvLimit = null;
    }
}
