/*
 * Lets the user add an Ali account. On first display the page shows a loading state and requests
 * the Ali bank list. It keeps the first returned item in aliItem, then reveals the form. submit
 * validates the name and account and posts an add request with that item's bank id and name. A
 * Boolean reply closes the page with result code 120.
 */
package cn.miritra.user.activity.money;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.money.AliData;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

/***
 * 添加支付宝账号
 */
public class AddAliAct extends TitleActivity {
	/**
	 * Wraps llContent to switch between the loading, retry, empty and content states; it is
	 * created in initDatas.
	 */
	public LoadingAndRetryManager manager;
	public LinearLayout llContent;
	public EditText etName;
	public EditText etAcount;
	/**
	 * First entry of the Ali bank list reply; submit sends its bankId and bankName.
	 */
	public AliData.AliItem aliItem;

	@Override
	public String setActTitle() {
		return "添加支付宝账号";
	}

	@Override
	public PagerState doOnLoadData() {
		return PagerState.SUCCEED;
	}

	@Override
	public View initSucceedView() {
		View view = LayoutInflater.from(this).inflate(R.layout.act_add_ali,
				null);
		// findViews must run before initDatas, because initDatas wraps llContent.
		findViews(view);
		initDatas();
		return view;
	}

	public void findViews(View view) {
		etName = (EditText) view.findViewById(R.id.et_name);
		etAcount = (EditText) view.findViewById(R.id.et_acount);
		llContent = (LinearLayout) view.findViewById(R.id.ll_content);
	}

	private void initDatas(){
		// The retry button repeats the same show-loading-then-request sequence used on first
		// display.
		manager = LoadingAndRetryManager.generate(llContent, new OnLoadingAndRetryListener() {
			@Override
			public void setRetryEvent(View retryView) {
				retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						manager.showLoading();
						ajson.banklistAliBank();
					}
				});
			}
		});
		manager.showLoading();
		ajson.banklistAliBank();
	}

	public void submit(View v){
		String name = etName.getText().toString().trim();
		String acount = etAcount.getText().toString().trim();
		if(StringUtils.isEmpty(name)){
			TSUtil.show("用户名不能为空");
			etName.requestFocus();
			return;
		}
		if(StringUtils.isEmpty(acount)){
			TSUtil.show("账号不能为空");
			etAcount.requestFocus();
			return;
		}
		// The account is accepted if it passes either the phone check or the email check; it is
		// rejected only when both fail.
		if(!StringUtils.checkPhone(acount) && !StringUtils.checkEmail(acount)){
			TSUtil.show("账号格式不正确");
			etAcount.requestFocus();
			return;
		}
		KeyBoardUtils.closeInputMethod(this);
		LG.e("提交");
		// The account goes in the card-number slot and the bank name in the deposit-bank slot,
		// with an empty mobile. This matches the argument order AddBankCarActivity uses.
		ajson.userBankadd(aliItem.bankId, acount, aliItem.bankName, "", name);
	}
	
	@Override
	public void netRequestFialed() {
		manager.showRetry();
	}

	@Override
	public void netRequestSuccessed(String url, Object result) {
		// Failed replies are told apart by url prefix: a list failure offers retry, and an add
		// failure shows the String message carried in result.
		if(url.startsWith("banklistAliBank_failed")){
			manager.showRetry();
			return;
		}
		if(url.startsWith("userBankadd_failed")){
			TSUtil.show((String)result);
			return;
		}
		if (result instanceof AliData) {
			AliData bean = (AliData) result;
			List<AliData.AliItem> items = bean.data.items;
			// A missing or empty list shows the empty state and leaves aliItem unset.
			if (items == null || items.size() == 0) {
				manager.showEmpty();
				return;
			}
			aliItem = bean.data.items.get(0);
			manager.showContent();
			
		}else if (result instanceof Boolean) {
			TSUtil.show("添加成功");
			// Result code 120 tells the caller an account was added; AddBankCarActivity returns
			// the same code.
			AddAliAct.this.setResult(120);
			finish();
		}
	}
}
