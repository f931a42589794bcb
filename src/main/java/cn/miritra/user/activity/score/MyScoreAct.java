/*
 * Shows a points mall screen: a full-width header row with the user's available points above a
 * two-column grid of goods, with pull-to-refresh and paging. doOnLoadData fetches the points stats
 * and the first goods page in blocking calls and builds mDatas, which initSucceedView then hands
 * to the adapter. Later refreshes and pages arrive through asynchronous posts in onRefresh,
 * onLoadMore and loadRefreshData, which share the data, response and page fields. Header and goods
 * rows are both GoodsBean objects, told apart by type: 100 for the header and 1 for goods.
 */
package cn.miritra.user.activity.score;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.activity.me.MyScoreOrderActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseRequest;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.score.MyScoreBean;
import cn.miritra.user.protocol.MyScoreGoodListPro;
import cn.miritra.user.protocol.MyScorePro;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableRecyclerview;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.utils.ActivityUtils;

import com.aldelia.comm.utils.TextViewUtils;
import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyMultiItemTypeSupport;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.List;

import okhttp3.Call;

public class MyScoreAct extends TitleActivity implements PullToRefreshLayout.OnRefreshListener {

	public PullToRefreshLayout mRefresh;
	public PullableRecyclerview mRcv;

	public RcyQuickAdapter<GoodsBean> mAdater;
	public List<GoodsBean> mDatas;
	/**
	 * Latest points stats; its availableAmount fills the header row each time page one is rebuilt.
	 */
	public MyScoreBean.MyScoreData data;
	/**
	 * Last goods page that held at least one item; onLoadMore reads hasNextPage and nextPage from
	 * it.
	 */
	public GoodListResponse response;
	/**
	 * Page being requested, kept as a string; "1" means the list is rebuilt with a fresh header
	 * and the pull ends as a refresh rather than a load-more.
	 */
	public String page = "1";

	@Override
	public PagerState doOnLoadData() {
		try {
			// Both requests run in sequence; any exception, such as a null bean or head, is turned
			// into ERROR by the catch below.
			MyScorePro pro = new MyScorePro();
			MyScoreBean bean = pro.loadData();
			data = bean.data;
			// Without stats there is no header value, so the page shows EMPTY before the goods
			// request is made.
			if (data == null) {
				return PagerState.EMPTY;
			}
			MyScoreGoodListPro pro1 = new MyScoreGoodListPro("1");
			response = pro1.loadData();
			// A bcode other than 1 counts as failure: its bmessage is passed to TSUtil.show and
			// the page shows EMPTY.
			if (response.head.bcode != 1) {
				TSUtil.show(response.head.bmessage);
				return PagerState.EMPTY;
			}
			// An empty first page also yields EMPTY, so the header with the points total is not
			// shown when there are no goods.
			if (response.data == null || response.data.items == null || response.data.items.size() == 0) {
				return PagerState.EMPTY;
			}
			mDatas = response.data.items;
			if (mDatas != null) {
				// Goods rows get type 1, then one header row of type 100 carrying availableAmount
				// in des is inserted at index 0; 10 goods become 11 rows.
				for (GoodsBean bean1 : mDatas) {
					bean1.type = 1;
				}
				GoodsBean bean1 = new GoodsBean();
				bean1.des = data.availableAmount;
				bean1.type = 100;
				mDatas.add(0, bean1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return PagerState.ERROR;
		}
		return PagerState.SUCCEED;
	}

	@Override
	public View initSucceedView() {
		View view = UIUtils.inflate(R.layout.act_my_score);
		try {
			// initDatas reads response.data.hasNextPage, so it relies on doOnLoadData having
			// stored response; exceptions are printed and the inflated view is still returned.
			initViews(view);
			initDatas();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	private void initViews(View view) {
		mRefresh = (PullToRefreshLayout) view.findViewById(R.id.id_refresh);
		mRcv = (PullableRecyclerview) view.findViewById(R.id.id_pr);

		mRefresh.setOnRefreshListener(this);
	}

	private void initDatas() {
		// Type 100 maps to the header layout and every other type to the goods item layout.
		RcyMultiItemTypeSupport<GoodsBean> rcyMultiItemTypeSupport = new RcyMultiItemTypeSupport<GoodsBean>() {
			@Override
			public int getItemViewType(int position, GoodsBean o) {
				return o.type;
			}

			@Override
			public int getLayoutId(int viewType) {
				if (viewType == 100) {
					return R.layout.item_my_score_head;
				}
				return R.layout.score_list_item;
			}
		};

		mAdater = new RcyQuickAdapter<GoodsBean>(mDatas, rcyMultiItemTypeSupport) {
			@Override
			public void convert(RcyBaseHolder holder, final GoodsBean item, final int position) {
				try {
					if (item.type != 100) {
						BitmapManager.displayImage((ImageView) holder.getView(R.id.m_iv_good_icon), item.goodsImg, R.drawable.trans);
						holder.setText(R.id.id_tv_score_goods_name, item.goodsName);

						holder.setText(R.id.id_tv_score_goods_price, item.integralPrice);

						// A cash price of zero or less hides the plus sign, the cash amount and
						// the currency label, leaving a points-only price.
						if (item.cashPrice <= 0) {
							holder.setVisible(R.id.tv_add, false);
							holder.setVisible(R.id.id_tv_score_good_extra, false);
							holder.setVisible(R.id.tv_rmb, false);
						} else {
							holder.setVisible(R.id.tv_add, true);
							holder.setVisible(R.id.id_tv_score_good_extra, true);
							holder.setVisible(R.id.tv_rmb, true);

							holder.setText(R.id.id_tv_score_good_extra, StringUtils.format(item.cashPrice));
						}

						holder.getView().setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								startActivity(new Intent(MyScoreAct.this.mContext, ScoreGoodAct.class).putExtra("goodId", item.goodsId));
							}
						});
						LG.e("NAME=========" + item.goodsName + ",position===========" + position);
						LinearLayout view = (LinearLayout) holder.getView(R.id.id_ll_item2);
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();

						// The header sits at position 0, so odd positions are the left column and
						// even ones the right: position 1 gets 5dp left and 0dp right, position 2
						// gets 5dp on both sides, which gives 5dp at each edge and between
						// columns.
						layoutParams.leftMargin = UIUtils.dip2px(5);
						layoutParams.rightMargin = UIUtils.dip2px(position % 2 == 0 ? 5 : 0);
						layoutParams.topMargin = UIUtils.dip2px(5);
						// Only the last row gets a bottom margin, so the grid ends with 5dp of
						// space.
						layoutParams.bottomMargin = UIUtils.dip2px(position == getItemCount() - 1 ? 5 : 0);
						view.setLayoutParams(layoutParams);
					} else {
						TextView view = (TextView) holder.getView(R.id.m_tv_num);
						// An empty des shows 0 rather than a blank; either way the number is
						// followed by the points label in the second color.
						if (StringUtils.isEmpty(item.des)) {
							view.setText(TextViewUtils.changeColor("", "0", "ff7d20", "", "积分", "333333", ""));
						} else {
							view.setText(TextViewUtils.changeColor("", item.des, "ff7d20", "", "积分", "333333", ""));
						}

						// All three targets use the same listener class, which dispatches on the
						// clicked view's id.
						holder.setOnClickListener(R.id.tv_order, new MyScoreLisenter());
						holder.setOnClickListener(R.id.rl_dui, new MyScoreLisenter());
						holder.setOnClickListener(R.id.m_tv_num, new MyScoreLisenter());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		GridLayoutManager mgr = new GridLayoutManager(mContext, 2);

		// The header reports span 2 so it fills a whole row of the two-column grid; goods take one
		// column each.
		mgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				if (mAdater.getItemViewType(position) == 100) {
					return 2;
				}
				return 1;
			}
		});

		mRcv.setLayoutManager(mgr);
		mRcv.setAdapter(mAdater);

		// Paging is enabled only when the first page reports a next page.
		mRcv.setIsLoadMore(response.data.hasNextPage);
	}

	@Override
	public String setActTitle() {
		// Besides returning the title text, this hides the title bar's line and adds a right icon
		// that opens the rules page in WebActivity.
		mTitleView.setLineVisiable(false);
		mTitleView.setRight01ImageResource(R.mipmap.yiwen);
		mTitleView.setRight01ClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(mContext, WebActivity.class).putExtra("url", Keys.Score_URL).putExtra("title", "积分说明规则"));
			}
		});
		return "积分商城";
	}

	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// Refresh first reloads the points stats so the rebuilt header shows the current total,
		// then reloads goods from page one.
		OkUtils.post(Keys.BASE_URL + "/capi/point/account/stat.json", JsonUtils.getBase(), new BeanCallback<MyScoreBean>() {
			@Override
			public void onResponse(MyScoreBean bean) {
				if (bean.head.bcode == 1) {
					MyScoreBean.MyScoreData data1 = bean.data;
					if (data1 != null) {
						data = data1;
						page = "1";//页面标志重置
						// On this path the pull is finished later by loadRefreshData's onAfter;
						// every other outcome, including errors, finishes it here.
						loadRefreshData();
						return;
					}
				}
				if (mRefresh != null) {
					mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				if (mRefresh != null) {
					mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
			}
		});
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// With no stored page or no next page there is nothing to fetch, so the load-more is ended
		// at once.
		if (response != null && response.data != null && response.data.hasNextPage) {
			page = response.data.nextPage;
			loadRefreshData();
		} else {
			if (mRefresh != null) {
				mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}

	private void loadRefreshData() {
		// Posts the current page number and either rebuilds the list (page "1") or appends to it.
		OkUtils.post(Keys.BASE_URL + "/capi/cps/goods/list.json", JsonUtils.getMainMore(new BaseRequest(page)), new BeanCallback<GoodListResponse>() {

			@Override
			public void onResponse(GoodListResponse response) {
				if (response.head.bcode == 1) {
					if (response.data != null) {
						List<GoodsBean> items = response.data.items;
						if (items != null && items.size() > 0) {
							// response is replaced only by a non-empty page, so onLoadMore keeps
							// using the last page that had goods.
							MyScoreAct.this.response = response;
							if ("1".equals(page)) {
								// Page one clears the adapter and re-adds the header with the
								// current availableAmount before the goods are appended.
								mAdater.clear();
								GoodsBean bean = new GoodsBean();
								bean.type = 100;
								bean.des = MyScoreAct.this.data.availableAmount;
								mAdater.add(bean);
							}

							mDatas = response.data.items;
							if (mDatas != null) {
								for (GoodsBean bean1 : mDatas) {
									bean1.type = 1;
								}
								mAdater.addAll(mDatas);
							}
							// The grid's paging follows the newest page's hasNextPage flag.
							mRcv.setIsLoadMore(response.data.hasNextPage);
						}
					}

				}
			}

			@Override
			public void onAfter() {
				super.onAfter();
				// onAfter runs whatever the outcome; page decides whether the pull ends as a
				// refresh or as a load-more.
				if ("1".equals(page)) {
					if (mRefresh != null) {
						mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				} else {
					if (mRefresh != null) {
						mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}
			}
		});
	}

	/**
	 * One click handler for the header's order, exchange and points targets, chosen by view id.
	 */
	public class MyScoreLisenter implements View.OnClickListener {

		/**
		 * Private, so only this activity creates the listener.
		 */
		private MyScoreLisenter() {
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.tv_order:
					toScoreOrder();
					break;
				case R.id.rl_dui:
					OPUtil.startActivity(ExchangeCodeAct.class);
					break;
				case R.id.m_tv_num:
					OPUtil.startActivity(ScoreAcountActivity.class);
					break;
			}
		}
	}

	private void toScoreOrder() {
		boolean isStart = false;
		// If an order list is already among the open activities, this screen finishes instead of
		// starting a second one.
		for (Activity activity : ActivityUtils.getInstance().getActivities()) {
			if (activity instanceof MyScoreOrderActivity) {
				isStart = true;
			}
		}
		if (isStart) {
			finish();
		} else {
			OPUtil.startActivity(MyScoreOrderActivity.class);
		}
	}
}
