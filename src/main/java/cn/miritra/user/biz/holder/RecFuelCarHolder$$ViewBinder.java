/*
 * Connects a RecFuelCarHolder to its inflated layout. bind looks up each required view by id in
 * source, casts it into the matching public field, and attaches click listeners that forward to
 * the holder's choseCar, help, commit, alipay and wxpay methods. unbind clears the same fields
 * afterwards. The holder's refreshUI and click handlers read these fields, so bind has to run
 * before them. If any id is missing, findRequiredView throws with the quoted description instead
 * of leaving a field null.
 */
package cn.miritra.user.biz.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class RecFuelCarHolder$$ViewBinder<T extends RecFuelCarHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIvIcon = finder.castView(finder.findRequiredView(source, R.id.m_iv_icon, "field 'mIvIcon'"), R.id.m_iv_icon, "field 'mIvIcon'");
        target.mTvCarnum = finder.castView(finder.findRequiredView(source, R.id.m_tv_carnum, "field 'mTvCarnum'"), R.id.m_tv_carnum, "field 'mTvCarnum'");
        target.mTvName = finder.castView(finder.findRequiredView(source, R.id.m_tv_name, "field 'mTvName'"), R.id.m_tv_name, "field 'mTvName'");
        target.mTvPhone = finder.castView(finder.findRequiredView(source, R.id.m_tv_phone, "field 'mTvPhone'"), R.id.m_tv_phone, "field 'mTvPhone'");
        View view;
        // The car row both fills mRlCar and gets a listener, so the one found view is reused for
        // the cast and for the click wiring rather than being looked up twice.
        view = finder.findRequiredView(source, R.id.m_rl_car, "field 'mRlCar' and method 'choseCar'");
        target.mRlCar = finder.castView(view, R.id.m_rl_car, "field 'mRlCar'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the car
        // row reaches choseCar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.choseCar(clicked);
            }
        });
        target.mGvPrice = finder.castView(finder.findRequiredView(source, R.id.m_gv_price, "field 'mGvPrice'"), R.id.m_gv_price, "field 'mGvPrice'");
        target.mIvAlipay = finder.castView(finder.findRequiredView(source, R.id.m_iv_alipay, "field 'mIvAlipay'"), R.id.m_iv_alipay, "field 'mIvAlipay'");
        target.mIvWxpay = finder.castView(finder.findRequiredView(source, R.id.m_iv_wxpay, "field 'mIvWxpay'"), R.id.m_iv_wxpay, "field 'mIvWxpay'");
        target.mCbRead = finder.castView(finder.findRequiredView(source, R.id.m_cb_read, "field 'mCbRead'"), R.id.m_cb_read, "field 'mCbRead'");
        view = finder.findRequiredView(source, R.id.m_tv_use_know, "field 'mTvUseKnow' and method 'help'");
        target.mTvUseKnow = finder.castView(view, R.id.m_tv_use_know, "field 'mTvUseKnow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.help(clicked);
            }
        });
        // commit is the call that starts a payment request, so its debounced listener keeps a fast
        // double tap from reaching commit twice in a row.
        view = finder.findRequiredView(source, R.id.m_btn_commit, "field 'mBtnCommit' and method 'commit'");
        target.mBtnCommit = finder.castView(view, R.id.m_btn_commit, "field 'mBtnCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.commit(clicked);
            }
        });
        // The two payment rows get no field, only a listener each, routed to alipay and wxpay,
        // which swap the check icons held in mIvAlipay and mIvWxpay.
        view = finder.findRequiredView(source, R.id.m_rl_alipay, "method 'alipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.alipay(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.m_rl_wxpay, "method 'wxpay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.wxpay(clicked);
            }
        });
    }

    /**
     * Nulls only the view fields. The listeners stay attached to the views, and the holder's
     * mAdapter, data and payTypeId are left untouched.
     */
    @Override
    public void unbind(T target) {
        target.mIvIcon = null;
        target.mTvCarnum = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mRlCar = null;
        target.mGvPrice = null;
        target.mIvAlipay = null;
        target.mIvWxpay = null;
        target.mCbRead = null;
        target.mTvUseKnow = null;
        target.mBtnCommit = null;
    }
}
