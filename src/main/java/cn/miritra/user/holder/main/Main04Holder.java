/*
 * Shows a pull-to-refresh list of stores. Each row shows the store's name, avatar, address, score,
 * comment count and stars, and opens the store's detail screen for a logged-in user. initView
 * inflates and binds the views and sets up the animated header. refreshUI must run before
 * load-more, because it creates the adapter that new pages are appended to. Load-more pulls the
 * next page from a MoreLisenter on a pool thread and applies it on the main thread; pull-down
 * refresh only ends its animation after two seconds.
 */
package cn.miritra.user.holder.main;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.store.StoreItem;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.ui.activity.login.LoginActivity;
import cn.miritra.user.ui.fragment.main.StoreFmt;
import cn.miritra.user.ui.yacts.shop.ShopDetailActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;

import java.util.List;

public class Main04Holder extends BaseHolder<List<StoreItem>> implements
		BGARefreshLayout.BGARefreshLayoutDelegate {
	/**
	 * Supplies the next page of stores. It is called off the main thread, so it may block, and a
	 * null or empty list means there is no more data.
	 */
	public interface MoreLisenter {
		List<StoreItem> getMoreData();
	}

	QuickAdapter<StoreItem> mAdapter;
	@Bind(R.id.lv)
	public ListView lv;

	@Bind(R.id.id_refresh)
	public BGARefreshLayout mRefresh;

	private BGAMeiTuanRefreshViewHolder mHolder;

	/**
	 * Starts true and becomes false once a load returns nothing; this is the value load-more
	 * reports to the refresh layout.
	 */
	private boolean isLoadMore = true;

	MoreLisenter moreLisenter;

	private StoreFmt fmt;

	public Main04Holder(Context context) {
		super(context);
	}

	public Main04Holder(Context context, StoreFmt fmt) {
		super(context);
		this.fmt = fmt;
	}

	protected View initView(Context context) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_coll_good, null);
		ButterKnife.bind(this, view);
		initRefresh();
		return view;
	}

	@Override
	protected void refreshUI(final List<StoreItem> data) {
		mAdapter = new QuickAdapter<StoreItem>(mContext, R.layout.item_main04, data) {
			@Override
			protected void convert(BaseAdapterHelper helper, final StoreItem item) {
				// Any exception while filling a row is printed and swallowed, so one malformed
				// item leaves its row partly filled instead of stopping the list.
				try {
					// The business name is used when business info exists and the name is not
					// empty; otherwise the user's nickname is shown.
					if (item.businessInfo != null && !StringUtils.isEmpty(item.businessInfo.businessName)) {
						helper.setText(R.id.tv_shopName, item.businessInfo.businessName);
					} else {
						helper.setText(R.id.tv_shopName, item.nickName);
					}
					ImageView iv_icon = helper.getView(R.id.iv_icon);
					BmUtils.displayImage(iv_icon, item.avatar, R.drawable.trans);
					//商家地址
					helper.setText(R.id.tv_addr, item.businessInfo != null ? item.businessInfo.address : "");
					helper.setText(R.id.tv_score, item.commentScore + "分");
					helper.setText(R.id.tv_praiseNum, item.commentCount + "条");
					//星数
					LinearLayout ll_Stars = helper.getView(R.id.id_ll_stars);
					StringUtils.setStars(ll_Stars, item.commentScore);
					// The whole row and its btn_pre button behave the same way: a logged-in user
					// gets ShopDetailActivity with the store's businessId, and a logged-out user
					// gets the login screen.
					helper.getView().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//判断是否登录
							boolean login = StringUtils.isLogin();
							if (login) {
								//跳转到门店页面
								Intent intent = new Intent(mContext, ShopDetailActivity.class);
								intent.putExtra("businessId", item.businessId);
								// NEW_TASK lets the start succeed even when mContext is not an
								// Activity context.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mContext.startActivity(intent);
							} else {
								OPUtil.startActivity(LoginActivity.class);
							}
						}
					});

					helper.setOnClickListener(R.id.btn_pre, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//判断是否登录
							boolean login = StringUtils.isLogin();
							if (login) {
								//跳转到门店页面
								Intent intent = new Intent(mContext, ShopDetailActivity.class);
								intent.putExtra("businessId", item.businessId);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mContext.startActivity(intent);
							} else {
								OPUtil.startActivity(LoginActivity.class);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		lv.setAdapter(mAdapter);
	}


	private void initRefresh() {
		// The header uses the application context and a pull-down image. The car_loding animation,
		// looked up by name among the anim resources, serves both the release state and the
		// refreshing state.
		mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
		mHolder.setPullDownImageResource(R.mipmap.anim01);
		mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier(
				"car_loding", "anim"));
		mHolder.setRefreshingAnimResId(AppUtils.getIdentifier(
				"car_loding", "anim"));
		mRefresh.setRefreshViewHolder(mHolder);
		mRefresh.setDelegate(this);
		// The footer loading view is hidden, so no footer shows while a page is fetched.
		mRefresh.setIsShowLoadingMoreView(false);
		mHolder.setLoadMoreBackgroundColorRes(R.color.color_red);
	}

	public void onBGARefreshLayoutBeginRefreshing(
			final BGARefreshLayout refreshLayout) {
		// Pull-down only waits two seconds on a pool thread and then ends the animation on the
		// main thread; no data is reloaded.
		ThreadManager.getNormalPool().execute(new Runnable() {
			public void run() {
				SystemClock.sleep(2000);
				AppUtils.getHandler().post(new Runnable() {
					public void run() {
						mRefresh.endRefreshing();
					}
				});

			}
		});

	}

	public boolean onBGARefreshLayoutBeginLoadingMore(
			final BGARefreshLayout refreshLayout) {
		ThreadManager.getNormalPool().execute(new Runnable() {
			public void run() {
				if (moreLisenter != null) {
					// Fetched on the pool thread; the result is handed to the main thread, where
					// the adapter and the refresh layout are touched.
					final List<StoreItem> moreData = moreLisenter.getMoreData();
					AppUtils.runInMainThread(new Runnable() {
						public void run() {
							// A null or empty page ends loading, shows a toast and clears
							// isLoadMore. A non-empty page is appended with addAll; for example,
							// 10 rows plus a page of 5 gives 15 rows.
							if (moreData == null || moreData.size() == 0) {
								TSUtil.show("没有更多数据了");
								mRefresh.endLoadingMore();
								isLoadMore = false;
							} else {
								mRefresh.endLoadingMore();
								mAdapter.addAll(moreData);
							}
						}
					});
				}
			}
		});

		// This value is read before the pool task has run, so it reflects the previous load. The
		// first call returns true, and the call after an empty page returns false.
		return isLoadMore;
	}

	/**
	 * Must be set for load-more to do anything; without it the pool task skips fetching.
	 */
	public void setMoreLisenter(MoreLisenter moreLisenter) {
		this.moreLisenter = moreLisenter;
	}
}
