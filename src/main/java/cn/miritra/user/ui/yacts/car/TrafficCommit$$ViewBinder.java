/*
 * Connects TrafficCommit's sixteen layout views to its fields and wires three of them to its click
 * handlers. bind looks up each id in the given source and casts it to the field's type, and unbind
 * clears the same fields again. The two payment rows call onClick and the commit button calls
 * payCommit.
 */
package cn.miritra.user.ui.yacts.car;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.MyListView;

/**
 * ButterKnife uses this generic binder for TrafficCommit or any subclass of it, so a subclass
 * keeps these bindings.
 */
public class TrafficCommit$$ViewBinder<T extends TrafficCommit> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails at once when the id is missing from the inflated layout, and its
   * message includes the quoted description. Every field is therefore set, and not null, once bind
   * returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mLv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.mLv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.iv_ali, "field 'ivAli'");
    target.ivAli = finder.castView(view, R.id.iv_ali, "field 'ivAli'");
    view = finder.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onClick'");
    target.llAli = finder.castView(view, R.id.ll_ali, "field 'llAli'");
    // The debouncing listener collapses rapid repeat taps on the Alipay row into a single onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wx, "field 'ivWx'");
    target.ivWx = finder.castView(view, R.id.iv_wx, "field 'ivWx'");
    view = finder.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onClick'");
    target.llWx = finder.castView(view, R.id.ll_wx, "field 'llWx'");
    // The WeChat row goes to the same onClick as the Alipay row, and onClick tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_disc_ll_imgs, "field 'mLLImgs'");
    target.mLLImgs = finder.castView(view, R.id.send_disc_ll_imgs, "field 'mLLImgs'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'payCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    // The commit button goes to payCommit rather than onClick, so a quick double tap does not
    // submit twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payCommit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_addr, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'mAddrChoose'");
    target.mAddrChoose = finder.castView(view, R.id.tv_choose, "field 'mAddrChoose'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'mLLAddress'");
    target.mLLAddress = finder.castView(view, R.id.ll_address, "field 'mLLAddress'");
    view = finder.findRequiredView(source, R.id.tv_money01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_money01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_money02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_money02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv_money03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_money03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.tv_money04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv_money04, "field 'tv04'");
  }

  /**
   * Only the fields are cleared here. The click listeners stay on the views, which still hold a
   * reference to the target.
   */
  @Override public void unbind(T target) {
    target.mLv = null;
    target.ivAli = null;
    target.llAli = null;
    target.ivWx = null;
    target.llWx = null;
    target.mLLImgs = null;
    target.btnCommit = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mAddrChoose = null;
    target.mLLAddress = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
  }
}
