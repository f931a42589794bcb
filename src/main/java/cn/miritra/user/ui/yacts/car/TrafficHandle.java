/*
 * Shows a pull-to-refresh list of violation handling orders and opens a detail screen for a tapped
 * row. doOnLoadData fetches the first page through TrafficHandlePro into the shared response
 * field, and initList builds the adapter from that response's items. Pull-down resets the shared
 * request to page "1", and load-more advances it to the server's nextPage. Both go through
 * getData, whose callback replaces response and then either resets or appends the adapter rows.
 * When the screen was opened with type 1, leaving it posts a "refresh" BaseBean on the default
 * EventBus.
 */
package cn.miritra.user.ui.yacts.car;

import android.content.Intent;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.RefreshTitleActivity;
import cn.miritra.user.bean.BaseRequest;
import cn.miritra.user.bean.TrafficHandleResponse;
import cn.miritra.user.bean.TrafficItem;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.TrafficHandlePro;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

public class TrafficHandle extends RefreshTitleActivity {

	private QuickAdapter<TrafficItem> mAdapter;

	/**
	 * One request object is reused for every call and only its page field changes. getData's
	 * callbacks read that field to tell a first-page load from a further page.
	 */
	BaseRequest request = new BaseRequest();
	/**
	 * Latest server reply, overwritten by each load; load-more reads its hasNextPage and nextPage
	 * fields.
	 */
	TrafficHandleResponse response;
	private String url;
	/**
	 * Read from the "type" extra, 0 when absent; only the value 1 makes onPause post the refresh
	 * event.
	 */
	private int type;

	@Override
	protected String setActTitle() {
		type = getIntent().getIntExtra("type", 0);
		url = "https://capi.service.example/capi/user/car/illegal/order/list.json";

		return "违章处理记录";
	}

	@Override
	protected void initList() {
		try {
			// The adapter starts with the items of the response stored by doOnLoadData. Any
			// exception while building it is printed, and no adapter is set.
			mAdapter = new QuickAdapter<TrafficItem>(this,
					R.layout.activity_traffic_handle, response.data.items) {
				@Override
				protected void convert(BaseAdapterHelper helper,
									   final TrafficItem item) {
					try {
						helper.setText(R.id.tv_car, item.licensePlate);
						helper.setText(R.id.tv_time, item.illegalTime);
						helper.setText(R.id.tv_addr, item.illegalAddress);
						helper.setText(R.id.tv_content, item.orderNumber);
						// fineAmount is parsed with Double.valueOf. A missing or non-numeric value
						// leaves the amount blank, and the other fields are still set.
						try {
							helper.setText(
									R.id.tv_score,
									"¥ "
											+ StringUtils.format(Double
													.valueOf(item.fineAmount)));
						} catch (Exception e) {
							helper.setText(R.id.tv_score, "");
						}
						helper.setText(R.id.tv_state, item.status);
						helper.setText(R.id.tv_money, item.payType);

						// The whole row is clickable and opens TrafficDetailAct with the item's
						// orderId as the "orderId" extra.
						helper.getView().setOnClickListener(
								new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// 详情
										startActivity(new Intent(mContext,
												TrafficDetailAct.class)
												.putExtra("orderId",
														item.orderId));
									}
								});

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			mLv.setAdapter(mAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public PagerState doOnLoadData() {
		try {
			TrafficHandlePro pro = new TrafficHandlePro(request);
			response = pro.loadData();
			// bcode 1 marks success. A successful reply without items and a reply with any other
			// code both give the empty page, while any exception gives the error page.
			if (response.head.bcode == 1) {
				if (response.data.items == null
						|| response.data.items.size() == 0) {
					return PagerState.EMPTY;
				}
				return PagerState.SUCCEED;
			} else {
				return PagerState.EMPTY;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return PagerState.ERROR;
		}

	}

	@Override
	protected View getMyEmptyView() {
		View inflate = AppUtils.inflate(R.layout.activity_traffic_handle_empty);
		inflate.findViewById(R.id.btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		return inflate;
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// A refresh always starts again at page 1, so the callback clears the old rows before
		// adding the new ones.
		request.page = "1";
		getData();
	}

	private void getData() {
		OkUtils.post(url, JsonCyUtils.getMainMore(request),
				new BeanCallback<TrafficHandleResponse>() {

					@Override
					public void onResponse(TrafficHandleResponse res) {
						// The reply is stored before its code is checked, so load-more later reads
						// this reply's paging data even when it carried no items.
						response = res;
						if (res.head.bcode == 1) {
							if (res.data != null) {
								if (res.data.items != null &&
										res.data.items.size() != 0) {
									// Page "1" means a refresh, so old rows are cleared and
									// replaced; any other page appends. A reply with no items
									// leaves the rows untouched.
									if (request.page.equals("1")) {
										mAdapter.clear();
									}
									mAdapter.addAll(res.data.items);
								}
							}

						}

					}

					@Override
					public void onAfter() {
						super.onAfter();
						// The same page value picks which indicator to stop: the pull-down header
						// for page "1" and the loading footer for any other page.
						if (request.page.equals("1")) {
							mRefresh.endRefreshing();
						} else {
							mRefresh.endLoadingMore();
						}
					}

				});
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(
			BGARefreshLayout refreshLayout) {
		// Returning false after endLoadingMore stops the footer when the last reply has no data or
		// reports no next page.
		if (response.data == null || !response.data.hasNextPage) {
			mRefresh.endLoadingMore();
			return false;
		}
		// nextPage is taken as given from the last reply. For example, after page "1" a reply with
		// nextPage "2" makes this request ask for "2".
		request.page = response.data.nextPage;
		getData();
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only screens opened with type 1 announce a refresh when they leave the foreground.
		if (type == 1) {
			BaseBean bean = new BaseBean();
			bean.des = "refresh";
			EventBus.getDefault().post(bean);
		}
	}

}
