/*
 * Wires the views of RechargeSucceedAct for ButterKnife. bind looks up each required view by id in
 * the inflated source and casts it into the matching target field, and unbind clears the same
 * seven fields. The quoted field names only label the error ButterKnife raises when a required
 * view is missing or has the wrong type.
 */
package cn.miritra.user.ui.activity.fuelcar;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class RechargeSucceedAct$$ViewBinder<T extends cn.miritra.user.ui.activity.fuelcar.RechargeSucceedAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_tv_carnum, "field 'mTvCarnum'");
    target.mTvCarnum = finder.castView(view, R.id.m_tv_carnum, "field 'mTvCarnum'");
    view = finder.findRequiredView(source, R.id.m_tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.m_tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.m_tv_recharge_time, "field 'mTvRechargeTime'");
    target.mTvRechargeTime = finder.castView(view, R.id.m_tv_recharge_time, "field 'mTvRechargeTime'");
    view = finder.findRequiredView(source, R.id.m_tv_finish_time, "field 'mTvFinishTime'");
    target.mTvFinishTime = finder.castView(view, R.id.m_tv_finish_time, "field 'mTvFinishTime'");
    view = finder.findRequiredView(source, R.id.m_tv_orderno, "field 'mTvOrderno'");
    target.mTvOrderno = finder.castView(view, R.id.m_tv_orderno, "field 'mTvOrderno'");
    view = finder.findRequiredView(source, R.id.m_btn_finish, "field 'mBtnFinish'");
    target.mBtnFinish = finder.castView(view, R.id.m_btn_finish, "field 'mBtnFinish'");
    view = finder.findRequiredView(source, R.id.m_btn_record, "field 'mBtnRecord'");
    target.mBtnRecord = finder.castView(view, R.id.m_btn_record, "field 'mBtnRecord'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the destroyed activity release its view tree. The activity's
    // onDestroy reaches this method through ButterKnife.unbind.
    target.mTvCarnum = null;
    target.mTvPrice = null;
    target.mTvRechargeTime = null;
    target.mTvFinishTime = null;
    target.mTvOrderno = null;
    target.mBtnFinish = null;
    target.mBtnRecord = null;
  }
}
