/*
 * Confirmation dialog for a withdrawal fee quote, filled from a WithdrawPoundData given in the
 * constructor. A validateResult of "1" switches to a layout saying the remainder cannot cover the
 * fee and showing the maximum amount; any other value shows the amount, fee and remaining balance.
 * The OK button calls the listener from setOnButtonOkClickListener and leaves dismissing to it,
 * except for the empty-balance case, which it handles itself. Cancel only dismisses.
 */
package cn.miritra.user.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.bean.money.WithdrawPoundData;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;

public class CashToastDialog extends Dialog implements
		View.OnClickListener {
	public Context mContext;
	public Button btnOk;
	public Button btnCancel;
	public View.OnClickListener okLisenter;
	public View.OnClickListener cancleLisenter;
	public TextView tvCash;
	public TextView tvExtra;
	public TextView tvLast;
	public WithdrawPoundData mData;
	public LinearLayout llNormal;
	public LinearLayout llAll;
	public TextView tvAllCash;
	public TextView tvAllExtra;
	public TextView tv_des;
	public TextView tvTitle;

	/**
	 * Leaves mData null, and onCreate reads mData.data, so with this constructor mData has to be
	 * assigned before the dialog is shown.
	 */
	public CashToastDialog(Context mContext) {
		super(mContext, R.style.CancleDialogTheme);
		this.mContext = mContext;
	}

	public CashToastDialog(Context mContext, WithdrawPoundData mData) {
		super(mContext, R.style.CancleDialogTheme);
		this.mContext = mContext;
		this.mData = mData;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cash_toast_dia);
		Window window = getWindow();
		window.getAttributes();
		btnOk = (Button) findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only when the result is "0" and the maximum is zero or less does it show a toast
				// and close without calling okLisenter; for example, a maximum of 0 blocks the
				// request.
				if("0".equals(mData.data.validateResult)) {
					if (mData.data.maxWithdrawAmount <= 0) {
						TSUtil.show("当前没有可以提现的金额哦!");
						dismiss();
						return;
					}
				}
				// okLisenter must be set by the time OK is tapped; it receives btnOk as the
				// clicked view.
				okLisenter.onClick(btnOk);
			}
		});

		btnCancel = (Button) findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(this);
		llNormal = (LinearLayout) findViewById(R.id.ll_normal);
		llAll = (LinearLayout) findViewById(R.id.ll_all);
		tvCash = (TextView) findViewById(R.id.tv_cash);
		tvExtra = (TextView) findViewById(R.id.tv_extra);
		tvLast = (TextView) findViewById(R.id.tv_last);
		tvAllCash = (TextView) findViewById(R.id.tv_all_cash);
		tvAllExtra = (TextView) findViewById(R.id.tv_all_extra);
		tvTitle = (TextView) findViewById(R.id.tv_title);

		showAcount();
	}

	private void showAcount() {
		WithdrawPoundData.WithdrawPoundBean data = mData.data;
		// A null bean leaves every amount text as the layout defines it.
		if (data != null) {
			if ("1".equals(data.validateResult)) {
				llNormal.setVisibility(View.GONE);
				llAll.setVisibility(View.VISIBLE);
				tvTitle.setVisibility(View.GONE);
				tvAllExtra.setText("剩余金额不足以支付提现手续费¥ "
						+ StringUtils.format(data.poundageAmount));
				tvAllCash.setText("当前最大可提现金额为¥ "
						+ StringUtils.format(data.maxWithdrawAmount));
			} else {
				llNormal.setVisibility(View.VISIBLE);
				llAll.setVisibility(View.GONE);
				tvTitle.setVisibility(View.VISIBLE);
				tvCash.setText("¥ " + StringUtils.format(data.withDrawValue));
				tvExtra.setText("¥ " + StringUtils.format(data.poundageAmount));
				tvLast.setText("¥ " + StringUtils.format(data.remainingAmount));
			}
		}
	}

	public void setOnButtonOkClickListener(View.OnClickListener l) {
		okLisenter = l;
	}

	public void setOnButtonCancleClickListener(
			View.OnClickListener l) {
		cancleLisenter = l;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_cancel:
				dismiss();
				break;
		}
	}
}
