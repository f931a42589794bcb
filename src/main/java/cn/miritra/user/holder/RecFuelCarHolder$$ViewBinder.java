/*
 * Wires RecFuelCarHolder to its layout. bind looks up each required view by id and casts it into
 * the target's field, and for four of these views it installs a debouncing click listener that
 * forwards to a target method. Two of those click views, the payment rows, only get listeners and
 * have no field. unbind nulls the eleven fields but leaves the click listeners on the views.
 */
package cn.miritra.user.holder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.MyGridView;

public class RecFuelCarHolder$$ViewBinder<T extends RecFuelCarHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each findRequiredView fails with the quoted description if its id is missing from the
		// source, so every id here must exist in the bound layout.
		view = finder.findRequiredView(source, R.id.m_iv_icon, "field 'mIvIcon'");
		target.mIvIcon = (ImageView) finder.castView(view, R.id.m_iv_icon, "field 'mIvIcon'");
		view = finder.findRequiredView(source, R.id.m_tv_carnum, "field 'mTvCarnum'");
		target.mTvCarnum = (TextView) finder.castView(view, R.id.m_tv_carnum, "field 'mTvCarnum'");
		view = finder.findRequiredView(source, R.id.m_tv_name, "field 'mTvName'");
		target.mTvName = (TextView) finder.castView(view, R.id.m_tv_name, "field 'mTvName'");
		view = finder.findRequiredView(source, R.id.m_tv_phone, "field 'mTvPhone'");
		target.mTvPhone = (TextView) finder.castView(view, R.id.m_tv_phone, "field 'mTvPhone'");
		// The car row is both stored and clickable, so the same view is cast into mRlCar and then
		// given the choseCar listener.
		view = finder.findRequiredView(source, R.id.m_rl_car, "field 'mRlCar' and method 'choseCar'");
		target.mRlCar = (RelativeLayout) finder.castView(view, R.id.m_rl_car, "field 'mRlCar'");
		// DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
		// dispatched, which keeps a double tap from running choseCar twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.choseCar(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.m_gv_price, "field 'mGvPrice'");
		target.mGvPrice = (MyGridView) finder.castView(view, R.id.m_gv_price, "field 'mGvPrice'");
		view = finder.findRequiredView(source, R.id.m_iv_alipay, "field 'mIvAlipay'");
		target.mIvAlipay = (ImageView) finder.castView(view, R.id.m_iv_alipay, "field 'mIvAlipay'");
		view = finder.findRequiredView(source, R.id.m_iv_wxpay, "field 'mIvWxpay'");
		target.mIvWxpay = (ImageView) finder.castView(view, R.id.m_iv_wxpay, "field 'mIvWxpay'");
		view = finder.findRequiredView(source, R.id.m_cb_read, "field 'mCbRead'");
		target.mCbRead = (CheckBox) finder.castView(view, R.id.m_cb_read, "field 'mCbRead'");
		view = finder.findRequiredView(source, R.id.m_tv_use_know, "field 'mTvUseKnow'");
		target.mTvUseKnow = (TextView) finder.castView(view, R.id.m_tv_use_know, "field 'mTvUseKnow'");
		view = finder.findRequiredView(source, R.id.m_btn_commit, "field 'mBtnCommit' and method 'commit'");
		target.mBtnCommit = (Button) finder.castView(view, R.id.m_btn_commit, "field 'mBtnCommit'");
		// Debouncing matters most here, since commit sends a payment request through the biz
		// object.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.commit(p0);
			}
		});
		// Only a listener is attached here; the holder keeps no field for this row, and the icon
		// it toggles is bound separately as mIvAlipay.
		view = finder.findRequiredView(source, R.id.m_rl_alipay, "method 'alipay'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.alipay(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.m_rl_wxpay, "method 'wxpay'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.wxpay(p0);
			}
		});
	}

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
