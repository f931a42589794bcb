/*
 * Connects the public view fields of CommitScoreOrder to the views in a given source and wires two
 * click handlers, using ButterKnife. bind looks up each id, casts the view to its field's type and
 * stores it, so it must run before the activity reads those fields. unbind later sets the same
 * fields back to null. fl_addr and tv_commit are used only for their clicks and are not stored.
 */
package cn.miritra.user.activity.score;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

/**
 * The bound T is CommitScoreOrder or a subclass, which lets the binder write the activity's public
 * fields and call its public handlers directly.
 */
public class CommitScoreOrder$$ViewBinder<T extends cn.miritra.user.activity.score.CommitScoreOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup; each pair of lines finds a view by id and then
    // casts it, and the quoted string names the field or method in error messages.
    View view;
    // findRequiredView throws if the id is not found in source, so the layout bound to this class
    // needs every id listed here.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_addr, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'mLLAddress'");
    target.mLLAddress = finder.castView(view, R.id.ll_address, "field 'mLLAddress'");
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'mAddrChoose'");
    target.mAddrChoose = finder.castView(view, R.id.tv_choose, "field 'mAddrChoose'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_logis_price, "field 'mTvLogisPrice'");
    target.mTvLogisPrice = finder.castView(view, R.id.tv_logis_price, "field 'mTvLogisPrice'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mType'");
    target.mType = finder.castView(view, R.id.tv_type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.tv_logis, "field 'mTvLogis'");
    target.mTvLogis = finder.castView(view, R.id.tv_logis, "field 'mTvLogis'");
    view = finder.findRequiredView(source, R.id.mLv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.mLv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.editText, "field 'etDes'");
    target.etDes = finder.castView(view, R.id.editText, "field 'etDes'");
    // This view only receives a click listener; no field holds it afterwards.
    view = finder.findRequiredView(source, R.id.fl_addr, "method 'chooseAddr'");
    // The debouncing listener ignores a click that comes right after another one, so a fast double
    // tap does not run chooseAddr twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.chooseAddr(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    // The same debouncing on the submit button helps keep a quick double tap from calling commit,
    // and so the order post, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.commit(clicked);
      }
    });
  }

  /**
   * Clears only the thirteen view fields. The two click listeners stay on their views, and the
   * activity's data fields are left alone.
   */
  @Override
  public void unbind(T target) {
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mLLAddress = null;
    target.mAddrChoose = null;
    target.mTvNum = null;
    target.mTvScore = null;
    target.mTvPrice = null;
    target.mTvLogisPrice = null;
    target.mType = null;
    target.mTvLogis = null;
    target.mLv = null;
    target.etDes = null;
  }
}
