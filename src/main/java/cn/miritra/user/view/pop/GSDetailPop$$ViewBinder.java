/*
 * Connects GSDetailPop to its inflated layout. bind looks up each required view by id in source
 * and stores it in the matching public field of the target, casting where the field has a narrower
 * type. It also wires the two shop buttons to the target's click methods, and unbind later clears
 * those fields. The ids, fields and methods listed here match the @Bind and @OnClick annotations
 * on GSDetailPop, so the two must change together.
 */
package cn.miritra.user.view.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class GSDetailPop$$ViewBinder<T extends GSDetailPop> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, so every listed id must exist. mHView stays a plain View and needs no cast.
        view = finder.findRequiredView(source, R.id.id_view, "field 'mHView'");
        target.mHView = view;
        view = finder.findRequiredView(source, R.id.pop_tv_title, "field 'mTvTitle'");
        // castView casts the found view to the field's declared type, here TextView, and reports
        // the quoted field name if the cast fails.
        target.mTvTitle = finder.castView(view, R.id.pop_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.pop_tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.pop_tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.pop_tv_moq, "field 'mTvMoq'");
        target.mTvMoq = finder.castView(view, R.id.pop_tv_moq, "field 'mTvMoq'");
        view = finder.findRequiredView(source, R.id.pop_tv_xg, "field 'mTvXg'");
        target.mTvXg = finder.castView(view, R.id.pop_tv_xg, "field 'mTvXg'");
        view = finder.findRequiredView(source, R.id.pop_iv_delete, "field 'mIvDelete'");
        target.mIvDelete = finder.castView(view, R.id.pop_iv_delete, "field 'mIvDelete'");
        view = finder.findRequiredView(source, R.id.id_iv_icon, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.id_iv_icon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.id_iv_act_icon, "field 'mIvActIcon'");
        target.mIvActIcon = finder.castView(view, R.id.id_iv_act_icon, "field 'mIvActIcon'");
        view = finder.findRequiredView(source, R.id.pop_gs_tv_attrname, "field 'mGsTvAttrname'");
        target.mGsTvAttrname = finder.castView(view, R.id.pop_gs_tv_attrname, "field 'mGsTvAttrname'");
        view = finder.findRequiredView(source, R.id.pop_gs_tv_attrname1, "field 'mGsTvAttrname1'");
        target.mGsTvAttrname1 = finder.castView(view, R.id.pop_gs_tv_attrname1, "field 'mGsTvAttrname1'");
        view = finder.findRequiredView(source, R.id.pop_lv_left, "field 'mLvLeft'");
        target.mLvLeft = finder.castView(view, R.id.pop_lv_left, "field 'mLvLeft'");
        view = finder.findRequiredView(source, R.id.pop_lv_right, "field 'mLvRight'");
        target.mLvRight = finder.castView(view, R.id.pop_lv_right, "field 'mLvRight'");
        // Both buttons get debouncing listeners, which drop a second click arriving right after
        // the first. A quick double tap therefore does not add to the cart or open checkout twice.
        view = finder.findRequiredView(source, R.id.id_btn_shop_add, "method 'addToShopcar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.addToShopcar(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_btn_shop_pay, "method 'shopPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.shopPay(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the click listeners set in bind stay on the button
        // views themselves.
        target.mHView = null;
        target.mTvTitle = null;
        target.mTvPrice = null;
        target.mTvMoq = null;
        target.mTvXg = null;
        target.mIvDelete = null;
        target.mIvIcon = null;
        target.mIvActIcon = null;
        target.mGsTvAttrname = null;
        target.mGsTvAttrname1 = null;
        target.mLvLeft = null;
        target.mLvRight = null;
    }
}
