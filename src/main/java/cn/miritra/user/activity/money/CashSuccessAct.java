/*
 * Shows the details of a submitted withdrawal. initDatas reads the type, account and amount from
 * Intent string extras and writes them to three text views, formatting the amount through
 * StringUtils.format.
 */
package cn.miritra.user.activity.money;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

/***
 * 提交成功详情
 */
public class CashSuccessAct extends TitleActivity {
	public TextView tvType;
	public TextView tvMoney;
	public TextView tvAcount;
	/**
	 * Copied from the extras "type", "money" and "acount" in initDatas.
	 */
	public String type, money, acount;

	@Override
	public String setActTitle() {
		return "提现详情";
	}

	@Override
	public PagerState doOnLoadData() {
		return PagerState.SUCCEED;
	}

	@Override
	public View initSucceedView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.act_cash_success, null);
		findViews(view);
		initDatas();
		return view;
	}

	private void findViews(View view) {
		tvType = (TextView) view.findViewById(R.id.tvType);
		tvAcount = (TextView) view.findViewById(R.id.tv_acount);
		tvMoney = (TextView) view.findViewById(R.id.tv_money);
	}

	private void initDatas() {
		acount = getIntent().getStringExtra("acount");
		money = getIntent().getStringExtra("money");
		type = getIntent().getStringExtra("type");
		tvType.setText(type);
		tvAcount.setText(acount);
		// money must be a numeric string, for example "100" is parsed to 100.0 before formatting.
		// A missing or non-numeric extra makes Double.valueOf throw.
		tvMoney.setText(StringUtils.format(Double.valueOf(money)));
	}
}
