/*
 * Binds each annotated view field of a RechargeSucceedAct to the view with the matching id in
 * source, casting it to TextView or Button; unbind sets the same seven fields back to null.
 */
package cn.miritra.user.activity.car.fuelcar;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class RechargeSucceedAct$$ViewBinder<T extends RechargeSucceedAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView requires the id to exist in the layout and uses the quoted field name
        // to describe a missing one; castView then converts the found view to the field's type.
        target.mTvCarnum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.m_tv_carnum, "field 'mTvCarnum'"), R.id.m_tv_carnum, "field 'mTvCarnum'");
        target.mTvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.m_tv_price, "field 'mTvPrice'"), R.id.m_tv_price, "field 'mTvPrice'");
        target.mTvRechargeTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.m_tv_recharge_time, "field 'mTvRechargeTime'"), R.id.m_tv_recharge_time, "field 'mTvRechargeTime'");
        target.mTvFinishTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.m_tv_finish_time, "field 'mTvFinishTime'"), R.id.m_tv_finish_time, "field 'mTvFinishTime'");
        target.mTvOrderno = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.m_tv_orderno, "field 'mTvOrderno'"), R.id.m_tv_orderno, "field 'mTvOrderno'");
        target.mBtnFinish = (Button) finder.castView((View) finder.findRequiredView(source, R.id.m_btn_finish, "field 'mBtnFinish'"), R.id.m_btn_finish, "field 'mBtnFinish'");
        target.mBtnRecord = (Button) finder.castView((View) finder.findRequiredView(source, R.id.m_btn_record, "field 'mBtnRecord'"), R.id.m_btn_record, "field 'mBtnRecord'");
    }

    @Override
    public void unbind(T target) {
        // Clearing exactly the fields that bind set lets the activity drop its view references
        // after unbinding.
        target.mTvCarnum = null;
        target.mTvPrice = null;
        target.mTvRechargeTime = null;
        target.mTvFinishTime = null;
        target.mTvOrderno = null;
        target.mBtnFinish = null;
        target.mBtnRecord = null;
    }
}
