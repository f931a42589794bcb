/*
 * Binds the product detail screen's views to the activity's fields and sends clicks on seven views
 * to one handler, goBack, which tells them apart by view id. bind looks up each id in source and
 * assigns four fields, and unbind clears those same four fields.
 */
package cn.miritra.user.activity.good;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class GoodDetailActivity$$ViewBinder<T extends GoodDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string is what the lookup reports when the id is absent from source; a
        // missing required view makes bind fail instead of leaving the field null.
        View view = finder.findRequiredView(source, R.id.iv_home, "field 'iv_home' and method 'goBack'");
        target.iv_home = finder.castView(view, R.id.iv_home, "field 'iv_home'");
        // Debouncing listeners share one enabled flag, so a tap that arrives right after another
        // tap, on this view or any other bound view, is dropped until the flag resets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_add_shop, "field 'mBtnAdd' and method 'goBack'");
        target.mBtnAdd = finder.castView(view, R.id.btn_add_shop, "field 'mBtnAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_buy_now, "field 'mBtnBuy' and method 'goBack'");
        target.mBtnBuy = finder.castView(view, R.id.btn_buy_now, "field 'mBtnBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
        // mTvOut is bound as a field only. No click listener is attached to it, so taps on it
        // reach no handler.
        view = finder.findRequiredView(source, R.id.m_btn_ku, "field 'mTvOut'");
        target.mTvOut = finder.castView(view, R.id.m_btn_ku, "field 'mTvOut'");
        // From here on, the views are click sources only. No field keeps them, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'goBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_share, "method 'goBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_server, "method 'goBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_good_car, "method 'goBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });

    }

    /**
     * Only the four field references are cleared. The click listeners stay set on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.iv_home = null;
        target.mBtnAdd = null;
        target.mBtnBuy = null;
        target.mTvOut = null;
    }
}
