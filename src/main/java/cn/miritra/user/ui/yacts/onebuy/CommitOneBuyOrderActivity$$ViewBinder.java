/*
 * Sets up the settlement screen's views: the agree icon goes into iv_agree, and taps on the
 * discount row, order button and agree row go to chooseDiscount, pay and isAgree. Every lookup is
 * required, so bind fails if any id is absent from the layout. Unbind clears only iv_agree,
 * because the click listeners are stored in no field.
 */
package cn.miritra.user.ui.yacts.onebuy;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class CommitOneBuyOrderActivity$$ViewBinder<T extends CommitOneBuyOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_agree, "field 'iv_agree'");
        target.iv_agree = finder.castView(view, R.id.iv_agree, "field 'iv_agree'");
        view = finder.findRequiredView(source, R.id.ll_discount, "method 'chooseDiscount'");
        // DebouncingOnClickListener wraps each handler so that rapid repeated taps do not each
        // start another screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.chooseDiscount(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order, "method 'pay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.pay(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_agree, "method 'isAgree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.isAgree(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.iv_agree = null;
    }
}
