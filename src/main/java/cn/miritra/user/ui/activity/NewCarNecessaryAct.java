/*
 * Shows a paged goods list filtered by category, brand, car info and a target id taken from the
 * intent. The first page loads through doOnLoadData inside the base loading screen, and its items
 * reach the holder in initSucceedView. Pull-up loads later pages on a thread pool, and
 * refresh(...) reloads from page 1 after a filter change. setPct copies the filters and page token
 * into one shared NewCarPct, and loadMore and refresh lock on the activity so they never run at
 * the same time.
 */
package cn.miritra.user.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.bean.BrandBean;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.GoodsCatListBean;
import cn.miritra.user.bean.NewCarBean;
import cn.miritra.user.bean.shopcar.ScarNum;
import cn.miritra.user.biz.ScarNumBiz;
import cn.miritra.user.factory.BadgeViewFactory;
import cn.miritra.user.holder.NewCarNecessaryHolder;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.NewCarPct;
import cn.miritra.user.ui.activity.login.LoginActivity;
import cn.miritra.user.ui.yacts.me.MyShopCar;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.BadgeView;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.List;

// 爱车必备
public class NewCarNecessaryAct extends TilteActivity {
	private NewCarPct pct;
	private NewCarNecessaryHolder holder;
	public String goodsCatId;// 分类id
	public String brandId;
	public String userCarInfoId;
	private String target_type;
	private String targetGlobalId;
	/**
	 * Holds the page token for the next request. It starts at "1" and is replaced by the server's
	 * nextPage after each successful load.
	 */
	private String page = "1";
	private boolean hasNextPage = false;
	private List<GoodsBean> items;
	private BadgeView mBadgeView;

	@Override
	protected void onCreateBefore() {
		mBadgeView = BadgeViewFactory.getBadgeView();

		targetGlobalId = getIntent().getStringExtra("targetGlobalId");
		//注册event
		EventBus.getDefault().register(NewCarNecessaryAct.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(NewCarNecessaryAct.this);
	}

	public void onEventMainThread(ScarNum data) {
	}

	private void setBadgeView(BadgeView bv, View targetView, String num) {
		// Returns without changes for a null badge, a null view or an empty count. Counts over 99
		// show as "99+", so "150" becomes "99+". A non-number such as "abc" throws at parseInt;
		// the exception is only printed and the badge stays untouched.
		if (bv == null || targetView == null || StringUtils.isEmpty(num)) {
			return;
		}
		try {
			int parseInt = Integer.parseInt(num);
			if (parseInt > 99) {
				num = "99+";
			}
			LG.e("setBadgeView==" + num);
			bv.setText(num);
			bv.setTargetView(targetView);
			bv.setBadgeGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			bv.setBadgeMargin(10, 5, 0, 0);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	private void setPct() {
		if (pct == null) {
			pct = new NewCarPct();
		}
		// Every request goes through this one object, so each call overwrites all five parameters
		// with the current field values.
		pct.setPage(page);
		pct.setBrandId(brandId);
		pct.setGoodsCatId(goodsCatId);
		pct.setTargetGlobalId(targetGlobalId);
		pct.setUserCarInfoId(userCarInfoId);
	}

	@Override
	public PagerState doOnLoadData() {
		try {
			setPct();
			NewCarBean model = pct.loadData();
			// A missing response, head or data, a bcode other than 1, or any exception gives
			// ERROR. An empty item list gives EMPTY. Otherwise the items are kept for
			// initSucceedView and the page token moves forward.
			if (model == null || model.head == null) {
				return PagerState.ERROR;
			}
			if (model.head.bcode == 1) {
				if (model.data == null) {
					return PagerState.ERROR;
				}
				items = model.data.items;
				if (items == null || items.size() <= 0) {
					return PagerState.EMPTY;
				}
				hasNextPage = model.data.hasNextPage;
				// 下一页的页码
				page = model.data.nextPage;
			} else {
				return PagerState.ERROR;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return PagerState.ERROR;
		}
		return PagerState.SUCCEED;

	}

	@Override
	protected View initSucceedView() {
		setViewDatas();

		return holder.getRootView();
	}

	private void setViewDatas() {
		holder = new NewCarNecessaryHolder(this, targetGlobalId, goodsCatId);
		holder.setBGALinstener(new BGARefreshLayout.BGARefreshLayoutDelegate() {

			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				// Pull-down stops at once without reloading; only a filter change reloads from
				// page 1.
				refreshLayout.endRefreshing();
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
				// Returning true keeps the loading-more indicator up until loadMore ends it; with
				// no next page it closes at once.
				if (hasNextPage) {
					ThreadManager.getNormalPool().execute(new Runnable() {
						@Override
						public void run() {
							loadMore(refreshLayout);
						}
					});
					return true;
				} else {
					refreshLayout.endLoadingMore();
					return false;
				}
			}
		});
		holder.setData(items);
	}

	private void setShopcar() {
		// 购物车
		mTitleView.setRight02ImageResource(R.mipmap.good3);
		if (StringUtils.isLogin()) {
			// Shows 0 first, then the saved sCarNum count if one exists, and then asks ScarNumBiz
			// to update it.
			setBadgeView(mBadgeView, mTitleView.getIvRight2(), "0");
			String sCarNumString = SPUtils.getString("sCarNum", "");
			if (!StringUtils.isEmpty(sCarNumString)) {
				setBadgeView(mBadgeView, mTitleView.getIvRight2(), sCarNumString);
			}
			ScarNumBiz.updateScarNum();
		}

		mTitleView.setRight02ClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtils.isLogin()) {
					mContext.startActivity(new Intent(mContext, MyShopCar.class));
				} else {
					OPUtil.startActivity(LoginActivity.class);
				}
			}
		});
	}

	/**
	 * Locks on the activity, the same lock refresh uses, so two loads never change page or the
	 * shared request at once.
	 */
	private synchronized void loadMore(final BGARefreshLayout refreshLayout) {
		setPct();
		try {
			NewCarBean model = pct.loadData();
			if (model == null || model.head == null) {
				// Early returns still pass through the finally block, which ends the loading
				// indicator.
				return;
			}
			if (model.head.bcode == 1) {
				if (model.data == null) {
					return;
				}

				hasNextPage = model.data.hasNextPage;
				// 下一页的页码
				page = model.data.nextPage;

				// Appends to the holder's list, while refresh replaces the list through setData.
				holder.setMoreData(model.data.items);
			} else {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			AppUtils.post(new Runnable() {
				@Override
				public void run() {
					refreshLayout.endLoadingMore();
				}
			});
		}
	}

	@Override
	protected String setActTitle() {
		String title = getIntent().getStringExtra("title");
		if (StringUtils.isEmpty(title)) {
			title = "爱车小屋";
		}
		return title;
	}

	public void refresh(GoodsCatListBean item) {
		goodsCatId = item.goodsCatId;
		// A "-1" id is stored as null, so the next request carries a null category id.
		if ("-1".equals(goodsCatId)) {
			goodsCatId = null;
		}
		refresh();

	}

	public void refresh(BrandBean item) {
		brandId = item.brandId;
		if ("-1".equals(brandId)) {
			brandId = null;
		}
		refresh();

	}

	private void refresh() {
		// The dialog is dismissed in the finally block, so it also closes after early returns and
		// failures.
		dialog.show();
		ThreadManager.getNormalPool().execute(new Runnable() {
			@Override
			public void run() {
				synchronized (NewCarNecessaryAct.this) {
				page = "1";
				setPct();
				try {
					NewCarBean model = pct.loadData();
					if (model == null || model.head == null) {
						return;
					}
					if (model.head.bcode == 1) {
						if (model.data == null) {
							return;
						}

						hasNextPage = model.data.hasNextPage;
						// 下一页的页码
						page = model.data.nextPage;
						holder.setData(model.data.items);
					} else {
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					dialog.dismiss();
				}
				}
			}
		});
	}
}
