/*
 * Lists bank card types fetched from the server and returns the one tapped. setViewDatas wraps the
 * list in a LoadingAndRetryManager, attaches the adapter and requests the type list.
 * netRequestSuccessed then fills the adapter or shows the empty state. Tapping a row puts that
 * item under the "banTypeItem" extra and finishes with result code 110, which AddBankCarActivity
 * checks for.
 */
package cn.miritra.user.activity.money;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.money.BankTypeListData;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

public class ChoseBankCarActivity extends TitleActivity {

	public View rootView;
	public ListView mListView;
	/**
	 * Created with no initial data, so rows appear only after addAll in netRequestSuccessed.
	 */
	public QuickAdapter<BankTypeListData.BankTypeListItem> mAdapter;
	public LoadingAndRetryManager manager;

	@Override
	public String setActTitle() {
		return "选择银行卡";
	}

	@Override
	public PagerState doOnLoadData() {
		return PagerState.SUCCEED;
	}

	@Override
	public View initSucceedView() {
		rootView = LayoutInflater.from(this).inflate(R.layout.layout_list_view,null);
		findViews();
		setViewDatas();
		return rootView;
	}

	private void findViews() {
		mListView = (ListView) rootView.findViewById(R.id.id_listview);
		
		mAdapter = new QuickAdapter<BankTypeListData.BankTypeListItem>(this,
				R.layout.item_chose_bank_car, null) {

			@Override
			public void convert(BaseAdapterHelper helper,
					final BankTypeListData.BankTypeListItem item) {
				
				helper.setText(R.id.id_tv_bank_name, item.bankName);
				helper.setImageUrl(R.id.imgv_bank_logo,item.bankLogo);
				// A bankType of "1" gets the savings-card label; any other value, null included,
				// gets the other label.
				helper.setText(R.id.id_tv_bank_type, "1".equals(item.bankType)?"储蓄卡":"支付宝");
				
				// The listener is set on every bind, so a reused row reports the item currently
				// bound to it.
				helper.getView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// The item travels as a Serializable extra, which AddBankCarActivity reads
						// back with getSerializableExtra.
						intent.putExtra("banTypeItem", item);
						ChoseBankCarActivity.this.setResult(110, intent);
						ChoseBankCarActivity.this.finish();
					}
				});
			}
		};
	}

	private void setViewDatas() {
		// The manager is created before the request so that the loading state covers the list
		// while it waits.
		manager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {
			@Override
			public void setRetryEvent(View retryView) {
				retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						manager.showLoading();
						ajson.userBankTypelist();
					}
				});
			}
		});
		mListView.setAdapter(mAdapter);
		manager.showLoading();
		ajson.userBankTypelist();
	}

	@Override
	public void netRequestSuccessed(String url, Object result) {
		// A failed type-list reply shows the empty state plus the server message; only
		// netRequestFialed offers retry.
		if(url.startsWith("userBankTypelist_failed")){
			manager.showEmpty();
			TSUtil.show((String)result);
			return;
		}
		if (result instanceof BankTypeListData) {
			BankTypeListData bean = (BankTypeListData) result;
			List<BankTypeListData.BankTypeListItem> items = bean.data.items;
			if (items == null || items.size() == 0) {
				manager.showEmpty();
				return;
			}
			manager.showContent();
			// addAll appends to whatever the adapter already holds.
			mAdapter.addAll(bean.data.items);
		}
	}

	@Override
	public void netRequestFialed() {
		manager.showRetry();
	}
}
