/*
 * Collects bank card details and sends an add request. Tapping the card-type field opens
 * ChoseBankCarActivity with request code 110. onActivityResult stores the chosen item in
 * bankTypeItem and shows its name. The confirm button runs commitData, which checks that a type
 * was chosen, that every field is filled and that the mobile passes the phone check. It then sends
 * the fields with the type's bankId. A Boolean reply closes the page with result 120, and a String
 * reply is shown as a toast.
 */
package cn.miritra.user.activity.money;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.money.BankTypeListData;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

public class AddBankCarActivity extends TitleActivity {

	public TextView mTvChoseCar;
	public ImageView ivPhoneDetail;
	public View mDagView;
	public EditText mEtUserName;
	public EditText mEtDepositBank;
	public EditText mEtBankNumber;
	public EditText mEtMobile;
	public Button btnOk;
	public View rootView;
	/**
	 * Set only by onActivityResult from the chooser, so it stays null until a type is picked;
	 * commitData checks for this first.
	 */
	public BankTypeListData.BankTypeListItem bankTypeItem;

	@Override
	public String setActTitle() {
		return "添加银行卡";
	}

	@Override
	public PagerState doOnLoadData() {
		return PagerState.SUCCEED;
	}

	@Override
	public View initSucceedView() {
		rootView = LayoutInflater.from(this).inflate(R.layout.act_add_bank_car, null);
		findViews();
		initEvents();
		return rootView;
	}

	public void findViews() {
		mTvChoseCar = (TextView) rootView.findViewById(R.id.id_tv_chose_bank_car);
		ivPhoneDetail = (ImageView) rootView.findViewById(R.id.id_iv_phone_msg);
		mEtUserName = (EditText) rootView.findViewById(R.id.id_et_user_name);
		mEtDepositBank = (EditText) rootView.findViewById(R.id.id_et_deposit_bank);
		mEtBankNumber = (EditText) rootView.findViewById(R.id.id_et_bank_number);
		mEtMobile = (EditText) rootView.findViewById(R.id.id_et_mobile);
		btnOk = (Button) rootView.findViewById(R.id.id_btn_next);
		// When logged in, the mobile field is pre-filled with the stored login name, and the user
		// can still edit it.
		if (SPUtils.getBoolean(Keys.IS_LOGIN, false)) {
			mEtMobile.setText(SPUtils.getUserInfo().loginName);
		}
	}

	private void initEvents() {

		mTvChoseCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 选卡
				Intent intent = new Intent(mContext, ChoseBankCarActivity.class);
				// Request code 110 must match the check in onActivityResult, and the chooser also
				// replies with result code 110.
				startActivityForResult(intent, 110);
			}
		});

		ivPhoneDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 提示手机
				AlertDialog.Builder builder = new AlertDialog.Builder(AddBankCarActivity.this);
				// A new dialog view is inflated on each tap, so mDagView holds only the latest
				// one.
				mDagView = View.inflate(AddBankCarActivity.this, R.layout.dag_phone_msg, null);
				builder.setView(mDagView);
				builder.setCancelable(true);
				final AlertDialog dialog = builder.create();
				mDagView.findViewById(R.id.id_tv_roger).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commitData();
			}
		});
	}

	private void commitData() {
		// The type is checked first so that no bank id is read from a null item.
		if (bankTypeItem == null) {
			TSUtil.show("请选择银行卡类型");
			return;
		}
		String userName = mEtUserName.getText().toString().trim();
		String deposit = mEtDepositBank.getText().toString().trim();
		String bankNumber = mEtBankNumber.getText().toString().trim();
		String mobile = mEtMobile.getText().toString().trim();
		// Each check shows a toast and stops at the first failing field, in the order name,
		// deposit bank, card number, mobile. Input is trimmed, so blank-only text counts as empty.
		if(userName.isEmpty()){
			TSUtil.show("名字不能为空");
			return;
		}
		if(deposit.isEmpty()){
			TSUtil.show("开户行不能为空");
			return;
		}
		if(bankNumber.isEmpty()){
			TSUtil.show("银行卡号不能为空");
			return;
		}
		if(mobile.isEmpty()){
			TSUtil.show("手机号码不能为空");
			return;
		}
		if(!StringUtils.checkPhone(mobile)){
			TSUtil.show("手机号格式不正确");
			return;
		}
		// Argument order is bank id, card number, deposit bank, mobile, name.
		ajson.userBankadd(bankTypeItem.bankId,bankNumber,deposit,mobile,userName);
	}

	@Override
	public void netRequestFialed() {
		// A network failure shows TSUtil's default toast and leaves the form as it is.
		TSUtil.show();
	}
	
	@Override
	public void netRequestSuccessed(String url, Object result) {
		if(result instanceof Boolean){
			TSUtil.show("添加成功");
			AddBankCarActivity.this.setResult(120);
			finish();
		}else if(result instanceof String){
			TSUtil.show((String)result);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Leaving the chooser with back gives RESULT_CANCELED, so bankTypeItem keeps its previous
		// value.
		if (requestCode == 110 && resultCode == 110) {
			LG.e("回调");
			// The extra key "banTypeItem" must match the key ChoseBankCarActivity puts.
			bankTypeItem = (BankTypeListData.BankTypeListItem) data.getSerializableExtra("banTypeItem");
			mTvChoseCar.setText(bankTypeItem.bankName);
		}
	}
}
