/*
 * Confirms a points-goods order before it is placed. It reads the confirmation data and the
 * request from intent extras and shows the address, totals and goods list. When the request
 * carries a redeem code, prices are shown as cash with the code instead of points plus cash. The
 * user picks an address in MyAddress, and the choice returns as a UserAddressBean EventBus event,
 * so the activity registers in onCreate and unregisters in onDestroy. commit fills in the request
 * and posts it to order/create.json, then opens either the success screen or payment and closes
 * this screen.
 */
package cn.miritra.user.activity.score;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.PayActiivty;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.me.MyAddress;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.AppliyPayData;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.ScoreCommitRequet;
import cn.miritra.user.bean.UserAddressBean;
import cn.miritra.user.bean.score.ScoreComitRes;
import cn.miritra.user.bean.store.ScoreGoodConfirmData;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.MyListView;
import cn.miritra.user.view.loading.PagerState;

import com.view.xrecycleview.BitmapManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 订单确认
 */
public class CommitScoreOrder extends TitleActivity {

	@Bind(R.id.tv_name)
	public TextView mTvName;
	@Bind(R.id.tv_phone)
	public TextView mTvPhone;
	@Bind(R.id.tv_addr)
	public TextView mTvAddress;
	@Bind(R.id.ll_address)
	public LinearLayout mLLAddress;
	@Bind(R.id.tv_choose)
	public TextView mAddrChoose;
	@Bind(R.id.tv_num)
	public TextView mTvNum;
	@Bind(R.id.tv_score)
	public TextView mTvScore;
	@Bind(R.id.tv_price)
	public TextView mTvPrice;
	@Bind(R.id.tv_logis_price)
	public TextView mTvLogisPrice;
	@Bind(R.id.tv_type)
	public TextView mType;
	@Bind(R.id.tv_logis)
	public TextView mTvLogis;
	@Bind(R.id.mLv)
	public MyListView mLv;
	@Bind(R.id.editText)
	public EditText etDes;
	/**
	 * Comes from the "data" extra; it supplies the starting address and every figure shown.
	 */
	public ScoreGoodConfirmData mData;
	public UserAddressBean mAddress;
	/**
	 * Comes from the "request" extra; commit fills in its address and remarks before posting it.
	 */
	public ScoreCommitRequet requet;
	/**
	 * A copy of requet.redeemCode taken when the title is set. A non-empty value switches both the
	 * totals and each row to the redeem-code display.
	 */
	public String code;

	@Override
	public PagerState doOnLoadData() {

		return PagerState.SUCCEED;
	}

	@Override
	public View initSucceedView() {
		View mView = UIUtils.inflate(R.layout.activity_my_score);
		ButterKnife.bind(this, mView);
		handleView();
		return mView;
	}

	@Override
	public String setActTitle() {
		// The extras are read here rather than in onCreate, so mData, requet and code are only set
		// once the title has been requested. Without the "request" extra, the redeemCode read
		// below throws.
		mData = (ScoreGoodConfirmData) getIntent().getSerializableExtra("data");
		requet=(ScoreCommitRequet)getIntent().getSerializableExtra("request");
		code=requet.redeemCode;
		return "填写订单";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	private void handleView() {
		// Any exception, such as a null mData, is printed and the remaining steps are skipped; if
		// setAddrData throws, the goods are never shown.
		try {
			mAddress = mData.userAddress;

			setAddrData();

			setGoodData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setGoodData() {
		mType.setText(mData.orderSourceType);
		mTvLogis.setText(mData.deliverType);
		mTvPrice.setText("¥" + StringUtils.format(mData.totalGoodsCashFee) + "");
		mTvNum.setText(mData.totalGoodsQuantity + "件");
		// For example, a totalIntergralPrice of 200 without a code reads "200 积分 + ", then the
		// formatted totalPayFee, then " 元". With a code, only the formatted totalPayFee is shown
		// after "¥ ".
		if (!StringUtils.isEmpty(code)){
			mTvScore.setText("¥ " + StringUtils.format(mData.totalPayFee));
		}else {
			mTvScore.setText(mData.totalIntergralPrice + " 积分 + " + StringUtils.format(mData.totalPayFee) + " 元");
		}
		mTvLogisPrice.setText("+ " + StringUtils.format(mData.totalFreightPrice));
		// 商品
		QuickAdapter<GoodsBean> adapter = new QuickAdapter<GoodsBean>(CommitScoreOrder.this,
				R.layout.item_my_score_order_commit, mData.goodsItems) {
			@Override
			public void convert(BaseAdapterHelper helper, GoodsBean item) {
				try {
					BitmapManager.displayImage((ImageView) helper.getView(R.id.iv_icon), item.goodsImg, R.drawable.trans);
					helper.setBackgroundColor(R.id.ll_itme, getResources().getColor(R.color.white));
					helper.setInVisible(R.id.tv_type, false);
					helper.setText(R.id.tv_sale, "x" + item.goodsQuantity);
					// With a redeem code, each row shows the code in place of its points and cash
					// price.
					if (!StringUtils.isEmpty(code)){
						helper.setText(R.id.tv_price, "兑换码：" + code);
					}else {
						helper.setText(R.id.tv_price, item.integralPrice + "积分 + ¥" + StringUtils.format(item.cashPrice));
					}
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
			}
		};
		mLv.setAdapter(adapter);
	}

	private void setAddrData() {
		// Shows either the filled-in address block or the choose-address prompt, never both.
		if (mAddress != null) {
			mLLAddress.setVisibility(View.VISIBLE);
			mAddrChoose.setVisibility(View.GONE);
			setText(mTvName, "收货人：" + mAddress.userName);
			setText(mTvPhone, mAddress.userPhone);
			setText(mTvAddress, "收货地址：" + mAddress.fullPath);
		} else {
			mAddrChoose.setVisibility(View.VISIBLE);
			mLLAddress.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.fl_addr)
	public void chooseAddr(View view) {
		Intent mIntent = new Intent(this, MyAddress.class);
		// The "ConfirmOrder" marker and the current addressId go to MyAddress; the picked address
		// comes back through onEventMainThread, not through an activity result.
		mIntent.putExtra("ConfirmOrder", "ConfirmOrder");
		if (mAddress != null) {
			mIntent.putExtra("addressId", mAddress.addressId);
		}
		startActivity(mIntent);
	}

	@OnClick(R.id.tv_commit)
	public void commit(View view) {
		// Both a null address and one without an addressId block the post.
		if (mAddress == null || StringUtils.isEmpty(mAddress.addressId)) {
			TSUtil.show("请选择收货地址");
			return;
		}
		String url = Keys.BASE_URL + "/capi/cps/order/create.json";
		// Shown before posting and dismissed in onAfter rather than in onResponse.
		dialog.show();
		requet.userAddressId = mAddress.addressId;
		requet.remarks=etDes.getText().toString().trim();
		// A null or empty code is sent as "".
		if (StringUtils.isEmpty(requet.redeemCode)){
			requet.redeemCode="";
		}
		OkUtils.post(url, JsonUtils.commitScore(requet), new BeanCallback<ScoreComitRes>() {

			@Override
			public void onResponse(ScoreComitRes response) {
				RHead head = response.head;
				// A bcode of 1 means success; any other value shows bmessage and keeps the form
				// open.
				if (head.bcode == 1) {
					// An isNeedCashPay of 0 goes straight to the success screen; any other value
					// opens payment with type 2 and one order id, with totalFee sent as a string
					// amount.
					if (mData.isNeedCashPay == 0){
						startActivity(new Intent(mContext,ScoreSuccessAct.class).putExtra("data",response.data));
					}else {
						AppliyPayData payData = new AppliyPayData();
						payData.amount = response.data.totalFee + "";
						ArrayList<String> idList = new ArrayList<>();
						idList.add(response.data.orderId);
						payData.orderIds = idList;
						startActivity(new Intent(mContext, PayActiivty.class).putExtra("type", 2)
								.putExtra("data", payData)
								.putExtra("orderData",response.data));
					}
					// Runs on both success paths, so going back does not return to this submitted
					// form.
					finish();

				} else {
					TSUtil.show(head.bmessage);
				}
			}

			@Override
			public void onAfter() {
				super.onAfter();
				dialog.dismiss();
			}

		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus calls this on the main thread for any UserAddressBean posted while the activity is
	 * registered. The new address replaces mAddress and redraws the address block; a null event is
	 * ignored.
	 */
	public void onEventMainThread(UserAddressBean addressBean) {
		if (addressBean != null) {
			mAddress = addressBean;
			setAddrData();
		}
	}
}
