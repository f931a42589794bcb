/*
 * Shows a car's traffic violation query result and lets the user pick violations to pass on for
 * handling. doOnLoadData copies the car fields from the "data" extra into a QueryTrafficRequ and
 * fetches the first page synchronously. initSucceedView then binds the layout, and viewHandle
 * fills the summary header and the list or shows the empty block. Scrolling to the last row while
 * idle fetches the next page. Tapping a row toggles its type between 0 and 1, and that flag is the
 * selection mark read by changeButton and commit. A "refresh" event resets the request to page 1
 * and calls loadData again.
 */
package cn.miritra.user.ui.yacts.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.MdfCarInfoData;
import cn.miritra.user.bean.QueryTrafficRequ;
import cn.miritra.user.bean.TrafficItem;
import cn.miritra.user.bean.TrafficQueryBean;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.TrafficRecordPro;
import cn.miritra.user.ui.activity.NoTilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrafficRecord extends NoTilteActivity {

	/**
	 * Built in doOnLoadData and reused by loadMore and the refresh event, which change only its
	 * page.
	 */
	QueryTrafficRequ request;

	private TrafficQueryBean response;

	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.iv_car)
	ImageView ivCar;
	@Bind(R.id.tv_car_name)
	TextView tvCarName;
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Bind(R.id.rl_title)
	RelativeLayout rlTitle;
	@Bind(R.id.lv)
	ListView lv;
	@Bind(R.id.ll_content)
	LinearLayout llContent;
	@Bind(R.id.ll_empty)
	View mEmpty;
	@Bind(R.id.btn)
	Button mBtn;


	@Bind(R.id.fl_head)
	FrameLayout flHead;
	private CarInfoBean carInfo;

	@Override
	public PagerState doOnLoadData() {
		try {
			// Every car field of the request comes from the "data" extra. If that throws, or the
			// fetch does, the exception is printed and response keeps its previous value.
			MdfCarInfoData reData = (MdfCarInfoData) getIntent()
					.getSerializableExtra("data");
			request = new QueryTrafficRequ();
			request.carNo = reData.carNo;
			request.carType = reData.carType;
			request.cityCode = reData.cityCode;
			request.enginNo = reData.engineNo;
			request.frameNo = reData.frameNo;
			request.userCarInfoId = reData.userCarInfoId;
			request.isIllegalSubscribed = reData.isIllegalSubscribed;

			TrafficRecordPro pro = new TrafficRecordPro(request);
			response = pro.loadData();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// SUCCEED is returned on every path. The choice between list and empty block is left to
		// viewHandle, which checks response level by level.
		return PagerState.SUCCEED;
	}

	@Override
	protected View initSucceedView() {
		// carInfo supplies the brand icon and name shown at the top and is passed on to
		// TrafficCommit.
		carInfo = (CarInfoBean) getIntent().getSerializableExtra("car");

		View view = AppUtils.inflate(R.layout.activity_traffic_record);
		ButterKnife.bind(this, view);
		try {
			viewHandle();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	List<TrafficItem> datas;
	QuickAdapter<TrafficItem> mAdapter;

	private void viewHandle() {
		BmUtils.displayImage(ivCar, carInfo.brandIcon, R.drawable.trans);
		tvCarName.setText(carInfo.brandName);
		// The button starts disabled; only changeButton enables it, once some row is selected.
		mBtn.setEnabled(false);
		// The list is shown only for a reply with bcode 1 and at least one item. Any null level or
		// an empty item list shows the empty block instead.
		if (response != null && response.head != null && response.head.bcode == 1 &&
				response.data != null &&
				response.data.result != null &&
				response.data.result.items != null &&
				response.data.result.items.size() != 0) {
			mEmpty.setVisibility(View.GONE);
			llContent.setVisibility(View.VISIBLE);
			tvRight.setVisibility(View.VISIBLE);

			View headView = AppUtils.inflate(R.layout.record_traffic_head);
			TextView tvTimes = (TextView) headView.findViewById(R.id.tv_times);
			TextView tvMoney = (TextView) headView.findViewById(R.id.tv_money);
			TextView tvScore = (TextView) headView.findViewById(R.id.tv_score);

			flHead.addView(headView);
			tvTimes.setText(response.data.illegalCount);
			tvMoney.setText(StringUtils.format(response.data.totalFineAmount));
			tvScore.setText(response.data.totalDeductPoint);

			datas = response.data.result.items;
			mAdapter = new QuickAdapter<TrafficItem>(this,
					R.layout.item_record_traffic, datas) {
				@Override
				protected void convert(BaseAdapterHelper helper,
									   final TrafficItem item) {
					helper.setText(R.id.tv_time, item.illegalTime);
					helper.setText(R.id.tv_addr, item.illegalAddress);
					helper.setText(R.id.tv_content, item.illegalName);
					helper.setText(R.id.tv_score, item.deductPoint);
					helper.setText(R.id.tv_money, "¥ " + item.fineAmount);
					helper.setText(R.id.tv_extra, "¥ "
							+ (StringUtils.isEmpty(item.serveFee) ? "0"
							: item.serveFee));

					ImageView iv = helper.getView(R.id.iv);
					BmUtils.displayImage(
							iv,
							item.type == 0 ? R.mipmap.addr_normal
									: R.mipmap.addr_selected);

					helper.setOnClickListener(R.id.ll_content,
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Flipping the flag on the item itself keeps the selection
									// with the data rather than with the recycled row view.
									// notifyDataSetChanged then redraws the markers.
									if (item.type == 0) {
										item.type = 1;
									} else {
										item.type = 0;
									}
									changeButton();
									notifyDataSetChanged();
								}
							});
				}
			};
			lv.setAdapter(mAdapter);

			lv.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					// Loads only when scrolling stops with the last adapter row on screen, no
					// request is running and the last reply reports another page.
					if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState
							&& lastIndex == mAdapter.getCount() - 1) {
						if (!loadingMore && response.data.result.hasNextPage) {
							loadMore();
						}
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
									 int totalItemCount) {
					// This is the index of the last visible row. With firstVisibleItem 5 and 6
					// rows visible it is 10, which is the last row of an 11-item adapter.
					lastIndex = firstVisibleItem + visibleItemCount
							- 1;

				}
			});
		} else {
			mEmpty.setVisibility(View.VISIBLE);
			llContent.setVisibility(View.GONE);
			tvRight.setVisibility(View.VISIBLE);
		}
	}

	private int lastIndex;
	private boolean loadingMore;
	String page = "1";


	private void loadMore() {
		// The page number comes from the most recent reply, which onResponse replaces, so each
		// call moves on by the page the server named.
		request.page = response.data.result.nextPage;
		// The flag is set before posting and cleared in onAfter, so scroll events while a request
		// runs don't start a second one.
		loadingMore = true;
		String moreUrl = "https://capi.service.example/capi/user/car/illegal/queryForTest.json";
		OkUtils.post(moreUrl, JsonUtils.queryTraffic(request),
				new BeanCallback<TrafficQueryBean>() {

					@Override
					public void onResponse(TrafficQueryBean res) {
						// Replaced on every reply that carries paging data, so the next scroll
						// reads the new paging fields.
						if (res != null && res.data != null && res.data.result != null) {
							response = res;
						}

						if (res != null && res.data != null &&
								res.data.result != null &&
								res.data.result.items != null &&
								res.data.result.items.size() > 0) {
							// Rows are appended to the existing list; a reply without items keeps
							// the list as it is.
							mAdapter.addAll(res.data.result.items);
						}
					}

					@Override
					public void onAfter() {
						loadingMore = false;
					}
				});

	}

	private void changeButton() {
		boolean flag = false;
		// The loop scans every row; one selected row is enough to enable the button with the
		// active background.
		for (TrafficItem tData : mAdapter.getData()) {
			if (tData.type == 1) {
				flag = true;
			}
		}
		if (flag) {
			mBtn.setBackgroundResource(R.drawable.circle_btn_yellow_7d20);
			mBtn.setEnabled(true);
		} else {
			mBtn.setBackgroundResource(R.drawable.circle_btn_d8);
			mBtn.setEnabled(false);
		}
	}

	// 返回
	@OnClick(R.id.iv_back)
	public void goBack(View v) {
		finish();
	}

	// 处理记录
	@OnClick(R.id.tv_right)
	public void showPast(View v) {
		startActivity(new Intent(this, TrafficHandle.class));
	}

	@OnClick(R.id.btn)
	public void commit(View v) {
		// Only rows with type 1 are sent, as a list under "list", together with the car under
		// "car".
		List<TrafficItem> pDatas = new ArrayList<TrafficItem>();
		List<TrafficItem> tDatas = mAdapter.getData();
		for (TrafficItem item : tDatas) {
			if (item.type == 1) {
				pDatas.add(item);
			}
		}
		startActivity(new Intent(this, TrafficCommit.class).putExtra("list",
				(Serializable) pDatas).putExtra("car", carInfo));
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The subscription is registered before super.onCreate and removed in onDestroy, which
		// ties it to the activity's lifetime.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	public void onEventMainThread(BaseBean event) {
		// Only a BaseBean with type 0 and des "refresh" reloads the screen. Loading restarts from
		// page 1 with the same car fields.
		if (event.type == 0 && "refresh".equals(event.des)) {
			request.page = "1";
			loadData();
		}
	}
}
