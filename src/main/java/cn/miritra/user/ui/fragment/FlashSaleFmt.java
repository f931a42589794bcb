/*
 * Shows the goods of one flash-sale bucket in a RecyclerView with pull-up paging. Calls must
 * happen in order: onAttach keeps the host FlashLimitAct, onCreate reads bucketId and state from
 * the arguments, doOnLoadData fetches the first page and sets the host's time, and initSucceedView
 * then binds views and builds the adapter. Refresh and later pages go through loadList, an
 * asynchronous POST whose successful responses replace the stored response and clear or extend the
 * list. The state string decides each item's button label, background and whether the button is
 * enabled.
 */
package cn.miritra.user.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.bean.BaseRequest;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.holder.RsViewHolder;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.FlashListProtecal;
import cn.miritra.user.ui.yacts.GoodDetailActivity;
import cn.miritra.user.ui.yacts.base.FlashLimitAct;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

import okhttp3.Call;

public class FlashSaleFmt extends NoTitleFragment {

	/**
	 * Package-private so the generated binder can assign it.
	 */
	@Bind(R.id.id_rcyview)
	RecyclerView mRcyview;

	@Bind(R.id.id_refresh)
	BGARefreshLayout mRefresh;

	private RcyQuickAdapter<GoodsBean> mAdapter;
	private FlashLimitAct mActivity;
	private List<GoodsBean> mDatas;
	private String bucketId;
	private String state;
	/**
	 * Created once in loadList and reused; only its page changes between requests.
	 */
	BaseRequest request;
	/**
	 * Null until a refresh or load-more sets it; the value "1" makes addToList clear the list and
	 * onAfter end the refresh state.
	 */
	private String page;
	/**
	 * Last successful response; loading more reads hasNextPage and nextPage from it.
	 */
	GoodListResponse response;

	@SuppressLint("ValidFragment")
	public FlashSaleFmt(){
		
	}
	
	/**
	 * Values travel in the arguments Bundle and are read back in onCreate; state must be non-null
	 * because toString is called on it.
	 */
	public static FlashSaleFmt getFmt(String bucketId, CharSequence state) {
		FlashSaleFmt flashSaleFmt = new FlashSaleFmt();
		Bundle bundle =  new Bundle();
		bundle.putString("bucketId", bucketId);
		bundle.putString("state", state.toString());
		flashSaleFmt.setArguments(bundle);
		return flashSaleFmt;
	}

	@Override
	public PagerState doOnLoadData() {
		try {
			// An empty bucket id returns EMPTY without making any request.
			if (StringUtils.isEmpty(bucketId)) {
				return PagerState.EMPTY;
			}
			FlashListProtecal protecal = new FlashListProtecal(bucketId);
			response = protecal.loadData();
			// A null response or head throws here, and the catch below turns that into ERROR.
			if (response.head.bcode != 1) {
				return PagerState.EMPTY;
			}

			if (null == response.data) {
				return PagerState.EMPTY;
			}

			List<GoodsBean> items = response.data.items;

			if (null == items || items.size() == 0) {
				return PagerState.EMPTY;
			}

			mDatas = items;
			// responseTime is parsed with Long.valueOf; a non-numeric value throws and gives ERROR
			// even though mDatas is already set.
			mActivity.setTime(Long.valueOf(response.head.responseTime));
		} catch (Exception e) {
			e.printStackTrace();
			TSUtil.show();
			return PagerState.ERROR;
		}

		return PagerState.SUCCEED;
	}

	@Override
	protected View initSucceedView() {
		View mView = AppUtils.inflate(R.layout.rfs_rv_layout);
		ButterKnife.bind(this, mView);

		setViewDatas();
		return mView;
	}

	private void setViewDatas() {
		initRefresh();

		// mDatas from doOnLoadData is the adapter's starting list.
		mAdapter = new RcyQuickAdapter<GoodsBean>(mDatas, R.layout.item_new_car) {

			@Override
			public void convert(RcyBaseHolder holder, final GoodsBean item,
					int position) {

				try {
					showItem(holder, item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
		mRcyview.setBackgroundColor(AppUtils.getColor(R.color.bg_app));
		mRcyview.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
		mRcyview.setAdapter(mAdapter);
	}

	private void showItem(RcyBaseHolder holder, final GoodsBean item) {

		holder.setImageUrl(R.id.m_iv_icon, item.goodsImg, R.color.cf5);
		holder.setText(R.id.m_tv_title, item.goodsName);
		holder.setText(R.id.m_tv_desc, item.goodsSpec);
		// Both prices are formatted by StringUtils.format with a ￥ prefix; the market price is
		// then struck through.
		holder.setText(R.id.m_tv_price, "￥" + StringUtils.format(item.retailPrice));
		holder.setText(R.id.m_tv_del_price, "￥" + StringUtils.format(item.marketPrice));
		TextView tvDel = holder.getView(R.id.m_tv_del_price);
		tvDel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间划线
		holder.setText(R.id.m_tv_del_sell, "已售" + item.saleCount);
		holder.setVisible(R.id.m_tv_xiangou, false);

		// 活动
		ImageView ivAct = holder.getView(R.id.iv_act);
		if (!StringUtils.isEmpty(item.activityIcon)) {
			ivAct.setVisibility(View.VISIBLE);
			BmUtils.displayImage(ivAct, item.activityIcon, R.drawable.trans);
		} else {
			ivAct.setVisibility(View.GONE);
		}
		
		// 按钮文字
		String des = "";
		int tState = 0;
		// Example: "已结束" gives the label "已结束", the gray background and a disabled button. Any
		// other string leaves the label empty and tState at 0, so the button stays enabled. A null
		// state throws here, and the try in convert catches it.
		switch (state) {
		case "即将开始":
			des = "即将开抢";
			tState = 0;
			break;
		case "进行中":
			des = "立即抢购";
			tState = 0;
			break;
		case "已结束":
			des = "已结束";
			tState = 1;
			break;
		}
		holder.setText(R.id.tv_btn, des);
		// 按钮背景
		holder.getView(R.id.tv_btn).setBackground(
				getResources().getDrawable(tState == 0?R.drawable.circle_btn_yellow_7d20:R.drawable.btn_bg_gray_all_5r) );
		// 按钮变换
		holder.getView(R.id.tv_btn).setEnabled(tState == 0);
		
		holder.setVisible(R.id.m_pb, false);

		// The whole row opens the detail page, whatever the button's state.
		holder.getView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemClick(item);
			}
		});
	}

	private void initRefresh() {
		// 创建header
		final BGAMeiTuanRefreshViewHolder mHolder = new RsViewHolder(
				AppUtils.getContext(), true);

		mRefresh.setPullDownRefreshEnable(false);
		// 设置自定义刷新头
		mRefresh.setRefreshViewHolder(mHolder);
		mRefresh.setIsShowLoadingMoreView(false);
		// Ends both states at setup so the layout starts out idle.
		mRefresh.endRefreshing();
		mRefresh.endLoadingMore();

		// 设置代理（刷新监听）
		mRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

			@Override
			public void onBGARefreshLayoutBeginRefreshing(
					BGARefreshLayout refreshLayout) {
				// Resetting to "1" makes addToList replace the list and onAfter end the refresh
				// state.
				page = "1";
				loadList();
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(
					BGARefreshLayout refreshLayout) {
				// Uses the stored response; when there are no more pages it returns false and
				// sends no request.
				if (response.data.hasNextPage) {
					page = response.data.nextPage;
					loadList();
					return true;
				}
				return false;
			}
		});

	}

	private void itemClick(GoodsBean item) {
        Intent intent = new Intent(mContext, GoodDetailActivity.class);
        // The whole GoodsBean goes to the detail activity under the "good" extra.
        intent.putExtra("good", item);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the bound fields are null, so later callbacks must check mRefresh, as onAfter
		// and stopRefresh do.
		ButterKnife.unbind(this);
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Expects the arguments set by getFmt; a fragment without arguments fails here.
		bucketId = getArguments().getString("bucketId");
		state = getArguments().getString("state");
	}


	private void loadList() {
		// The bucket id is placed in the URL path, and the body comes from
		// JsonCyUtils.getMainMore(request).
		String url = "http://capi.shop.example/capi/goods/group/relation/listGoodsByBucketId/" + bucketId + ".json";
		if (request == null) {
			request  = new BaseRequest("1");
		}
		
		request.page = page;
		
		OkUtils.post(url, JsonCyUtils.getMainMore(request), new BeanCallback<GoodListResponse>() {

			@Override
			public void onResponse(GoodListResponse res) {
				// Only bcode 1 changes anything; other codes leave response, cursor and list as
				// they were.
				if (res.head.bcode == 1) {
					response = res;
					addToList(res);
					mActivity.setTime(Long.valueOf(res.head.responseTime));
				} 
			}
			
			@Override
			public void onError(Call request, Exception e) {
				super.onError(request, e);
				// Ends both states, since an error can come from either a refresh or a load-more.
				stopRefresh();
			}

			@Override
			public void onAfter() {
				super.onAfter();
				if (mRefresh != null) {
					// Page "1" marks a refresh, so only the refresh state ends; any other page
					// ends loading-more.
					if ("1".equals(page)) {
						mRefresh.endRefreshing();
					} else {
						mRefresh.endLoadingMore();
					}
				}
			}
			
		});
	}
	
	public void stopRefresh() {
		if (mRefresh != null) {
			mRefresh.endRefreshing();
			mRefresh.endLoadingMore();
		}
	}
	
	private void addToList(GoodListResponse res) {
		// Page "1" replaces the list; any other page appends to it.
		if ("1".equals(page)) {
			mAdapter.clear();
		}
		mAdapter.addAll(res.data.items);
	}
	
	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
		// The host must be a FlashLimitAct, or this cast throws ClassCastException.
		mActivity = (FlashLimitAct) context;
	}
}
