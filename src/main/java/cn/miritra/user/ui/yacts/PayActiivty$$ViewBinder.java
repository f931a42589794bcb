/*
 * Connects PayActiivty to its inflated layout. bind looks up each required view by id in the
 * source, casts it into the matching target field, and attaches click listeners. The Alipay row
 * calls chooseAli, the WeChat row calls chooseWeixin, and the pay button calls paySuccess. unbind
 * clears only the three view fields and leaves the listeners on the views.
 */
package cn.miritra.user.ui.yacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class PayActiivty$$ViewBinder<T extends PayActiivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method in the error ButterKnife raises when the id
    // is not found in the source.
    view = finder.findRequiredView(source, R.id.iv_ali_pay, "field 'iv_ali'");
    target.iv_ali = finder.castView(view, R.id.iv_ali_pay, "field 'iv_ali'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'iv_weixin'");
    target.iv_weixin = finder.castView(view, R.id.iv_weixin, "field 'iv_weixin'");
    view = finder.findRequiredView(source, R.id.iv_tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.iv_tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.rl_ali_pay, "method 'chooseAli'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseAli(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_weixin_pay, "method 'chooseWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseWeixin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'paySuccess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.paySuccess(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_ali = null;
    target.iv_weixin = null;
    target.mTvPrice = null;
  }
}
