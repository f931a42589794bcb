/*
 * Shows the 我的财富 page: a header with the total balance and a help icon above a fixed four-row
 * menu. initNet fills the menu locally from the parallel idS and title arrays, then requests
 * myWealth. The response sets the total and stores mData for the help link. Menu taps are routed
 * by row position to the withdrawal, bank card, team and invitation screens. The header's total
 * row opens CFenliActivity.
 */
package cn.miritra.user.activity.me.fenli;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.activity.me.MineTeamAct;
import cn.miritra.user.activity.money.MineBankCarActivity;
import cn.miritra.user.activity.money.WithdrawActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.MineBalanceBean;
import cn.miritra.user.bean.MyWealth;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.loading.PagerState;

import com.view.xlistview.XListViewNew;
import com.view.xrecycleview.BaseBean;

import java.util.List;

public class MineBalanceActivity extends TitleActivity implements View.OnClickListener {
	public TextView mTvTotal;
	public QuickAdapter<BaseBean> mAdapter;
	public XListViewNew mListView;
	public List<BaseBean> mDatas;
	public LoadingAndRetryManager mManager;//各种加载框和重试机制管理类
	/**
	 * idS and title are parallel: initNet indexes both with the same i up to idS.length, so title
	 * must be at least as long.
	 */
	public int[] idS = new int[]{R.drawable.ct_yetx_icon2x, R.drawable.ct_wdtd_icon2x,R.drawable.ct_wdtd_icon2x1, R.drawable.ct_yqdfl_icon2x};
	public String[] title = new String[]{"余额提现", "绑定提现方式","我的团队", "邀请得分利"};
	/**
	 * Null until a myWealth response arrives, so the help icon does nothing before then.
	 */
	public MyWealth.Data mData;

	@Override
	public String setActTitle() {
		return "我的财富";
	}

	@Override
	public PagerState doOnLoadData() {
		return PagerState.SUCCEED;
	}

	@Override
	public View initSucceedView() {

		return UIUtils.inflate(R.layout.main_toptab1_listview);
	}

	@Override
	public void afterSucceedView() {
		iniDate();
		// initViews has to run before initNet, which uses the mManager and mAdapter created there.
		initViews();
		initNet();
	}

	private void iniDate() {
		mTitleView.setLineVisiable(false);
	}

	private void initViews() {

		findViewById(R.id.tab_layout).setVisibility(View.GONE);

		mListView = (XListViewNew) findViewById(R.id.id_listview);

		mListView.setDividerHeight(0);

		View view = LayoutInflater.from(this).inflate(R.layout.act_mine_balance_head, null);
		mTvTotal = (TextView) view.findViewById(R.id.id_tv_balance_total);

		view.findViewById(R.id.m_iv_helper).setOnClickListener(this);
		view.findViewById(R.id.rl_balance_total).setOnClickListener(this);

		mListView.addHeaderView(view);

		mAdapter = new QuickAdapter<BaseBean>(this, R.layout.item_mine_balance) {

			@Override
			public void convert(final BaseAdapterHelper helper, BaseBean bean) {
				MineBalanceBean b = (MineBalanceBean) bean;

				// The divider view shows only on the row whose name equals title[3], the
				// invitation entry.
				helper.setVisible(R.id.view_lien, b.name1.equals(title[3]));

				TextView tv_titel = (TextView) helper.getView(R.id.tv_titel);
				tv_titel.setText("" + b.name1);
				UIUtils.setDrawableLeft(tv_titel, b.nameINT);

				helper.getView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Targets are picked by position, so the order of idS and title must match
						// these four branches.
						if (helper.getPosition() == 0) {
							startActivity(new Intent(mContext, WithdrawActivity.class));
						}else if (helper.getPosition() == 1) {
							startActivity(new Intent(mContext, MineBankCarActivity.class).putExtra("chose", "chose"));
						}else if (helper.getPosition() == 2) {//我的团队
							Intent intent = new Intent(MineBalanceActivity.this, MineTeamAct.class);
							intent.putExtra("MineTeamAct_FLAG", "MineTeamAct");
							startActivity(intent);
						} else if (helper.getPosition() == 3) {
							// The invitation page URL is Keys.benefit followed by the stored
							// user's referral code.
							String url = Keys.benefit + SPUtils.getUserInfo().referralCode;
							startActivity(new Intent(mContext, WebActivity.class).putExtra("url", url).putExtra("title", "邀请得分利"));
						}
					}
				});
			}
		};

		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mListView.setAdapter(mAdapter);

		// 加载框的管理
		mManager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {
			@Override
			public void setRetryEvent(View retryView) {
				View retry = retryView.findViewById(R.id.id_btn_retry);
				retry.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mManager.showLoading();
						initNet();
					}
				});
			}
		});

		mManager.showLoading();
	}

	@Override
	public void initNet() {
		// The menu is rebuilt locally on each call, and clearing first keeps a retry from
		// duplicating rows; the network call only fills in the total.
		mManager.showContent();
		mAdapter.clear();
		for (int i = 0; i < idS.length; i++) {
			MineBalanceBean balanceBean = new MineBalanceBean();
			balanceBean.nameINT = idS[i];
			balanceBean.name1 = title[i];
			mAdapter.add(balanceBean);
		}
		ajson.myWealth();
	}

	@Override
	public void netRequestFialed() {
	}

	@Override
	public void netRequestSuccessed(String gsonurl, Object obj) {
		mManager.showContent();

		// A response of any other type is ignored and leaves the total text unchanged.
		if (obj != null && obj instanceof MyWealth) {
			mData = ((MyWealth) obj).data;
			mTvTotal.setText("" + mData.totalAmount);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_iv_helper://提现介绍
			// Uses the title and URL from the last myWealth response; each is prefixed with "" so
			// that a null field becomes the text "null".
			if (this.mData != null) {
				Intent intent2 = new Intent(this, WebActivity.class);
				intent2.putExtra("title", "" + this.mData.descWebTitle);
				intent2.putExtra("url", "" + this.mData.descWebUrl);
				startActivity(intent2);
			}
			break;
			
		case R.id.rl_balance_total://分利详情
			startActivity(new Intent( this, CFenliActivity.class));
			break;

		default:
			break;
		}
		
	}
}
