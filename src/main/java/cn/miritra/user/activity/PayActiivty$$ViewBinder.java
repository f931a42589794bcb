/*
 * Wires PayActiivty to its layout. bind looks up each required view in source, casts the two
 * payment checkmarks and the price text into the target's fields, and attaches debouncing click
 * listeners that call chooseAli, chooseWeixin and paySuccess. unbind clears the three view fields
 * but leaves the listeners on the views.
 */
package cn.miritra.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class PayActiivty$$ViewBinder<T extends cn.miritra.user.activity.PayActiivty> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout; the quoted text names the
        // field or method in that error.
        view = finder.findRequiredView(source, R.id.iv_ali_pay, "field 'iv_ali'");
        target.iv_ali = finder.castView(view, R.id.iv_ali_pay, "field 'iv_ali'");
        view = finder.findRequiredView(source, R.id.iv_weixin, "field 'iv_weixin'");
        target.iv_weixin = finder.castView(view, R.id.iv_weixin, "field 'iv_weixin'");
        view = finder.findRequiredView(source, R.id.iv_tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.iv_tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.rl_ali_pay, "method 'chooseAli'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseAli(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_weixin_pay, "method 'chooseWeixin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseWeixin(v);
            }
        });
        // This is the pay button; the handler it calls submits the payment rather than reporting a
        // finished one.
        view = finder.findRequiredView(source, R.id.btn_pay, "method 'paySuccess'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.paySuccess(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the click listeners still hold the target until the
        // views themselves go away.
        target.iv_ali = null;
        target.iv_weixin = null;
        target.mTvPrice = null;
    }
}
