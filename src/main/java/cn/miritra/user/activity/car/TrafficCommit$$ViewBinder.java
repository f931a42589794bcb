/*
 * Wires the TrafficCommit screen to its layout for ButterKnife. bind looks up each required view
 * in source by resource id, casts it and stores it in the matching field of the target, and unbind
 * clears the same fields. The commit button also gets a debounced click listener that forwards to
 * the target's payCommit. bind must run after the layout holding these ids is inflated, and the
 * fields stay null until then.
 */
package cn.miritra.user.activity.car;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

/**
 * Fields are assigned directly, so each bound field in TrafficCommit must stay reachable from this
 * package and keep these exact names.
 */
public class TrafficCommit$$ViewBinder<T extends TrafficCommit> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from
    // source, so a layout lacking any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.m_list_view, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.m_list_view, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'payCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap does not call payCommit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.payCommit(v);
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
    view = finder.findRequiredView(source, R.id.tv_total_count, "field 'tvTotalCount'");
    target.tvTotalCount = finder.castView(view, R.id.tv_total_count, "field 'tvTotalCount'");
    view = finder.findRequiredView(source, R.id.tv_car, "field 'mTvCar'");
    target.mTvCar = finder.castView(view, R.id.tv_car, "field 'mTvCar'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
  }

  /**
   * Nulls every field that bind set. The click listener stays on the button view itself, so it
   * goes away only with that view.
   */
  @Override public void unbind(T target) {
    target.mLv = null;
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
    target.tvTotalCount = null;
    target.mTvCar = null;
    target.mIvIcon = null;
  }
}
