/*
 * Loads a paged goods list for one goods category and target id, then hands it to EverydayHolder,
 * which builds the view and carries the load-more listener. doOnLoadData fetches the first page,
 * and initSucceedView passes those items to the holder. Pulling up runs loadMore on a pool thread
 * and passes each new page to holder.setMoreData. One reused NewCarPct and the shared page and
 * hasNextPage cursor link the two loads.
 */
package cn.miritra.user.ui.fragment;

import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.GoodsCatListBean;
import cn.miritra.user.bean.NewCarBean;
import cn.miritra.user.holder.EverydayHolder;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.NewCarPct;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

public class EverydayFmt extends NoTitleFragment {

	private NewCarPct pct;
	private GoodsCatListBean gcb;
	private List<GoodsBean> items;
	private String targetGlobalId;
	private String page = "1";
	private boolean hasNextPage = false;
	private EverydayHolder holder;
	private String pic_path;

	private void setGoodsCatListBean(GoodsCatListBean gcb) {
		this.gcb = gcb;
	}

	private void setTargetGlobalId(String targetGlobalId) {
		this.targetGlobalId = targetGlobalId;
	}

	/**
	 * gcb must be non-null, because every setPct call reads gcb.goodsCatId.
	 */
	public static EverydayFmt getInstance(
			GoodsCatListBean gcb,
			String targetGlobalId) {
		EverydayFmt everydayFmt = new EverydayFmt();
		everydayFmt.setGoodsCatListBean(gcb);
		everydayFmt.setTargetGlobalId(targetGlobalId);
		return everydayFmt;
	}

	@Override
	public PagerState doOnLoadData() {
		try {

			setPct();
			NewCarBean bean = pct.loadData();
			// A missing bean, head or data, or a bcode other than 1, gives ERROR here; only an
			// empty or null item list gives EMPTY.
			if (bean != null && bean.head != null && bean.head.bcode == 1) {
				if (bean.data != null) {
					// 数据处理
					items = bean.data.items;
					if (items != null && items.size() > 0) {
						hasNextPage = bean.data.hasNextPage;
						page = bean.data.nextPage;
					} else {
						return PagerState.EMPTY;
					}
				} else {
					return PagerState.ERROR;
				}
			} else {
				return PagerState.ERROR;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return PagerState.ERROR;
		}

		return PagerState.SUCCEED;
	}

	/** 设置访问接口的数据 */
	private void setPct() {
		if (pct == null) {
			pct = new NewCarPct();
		}
		// Sends "1" on the first load, then whatever nextPage the last successful response gave.
		pct.setPage(page);// 第几页，默认为1
		pct.setGoodsCatId(gcb.goodsCatId);
		pct.setTargetGlobalId(targetGlobalId);
	}

	@Override
	protected View initSucceedView() {
		holder = new EverydayHolder(AppUtils.getContext());
		// Receives the items stored by doOnLoadData, so this runs only after a SUCCEED result.
		holder.setData(items);

		holder.setBGALinstener(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(
					BGARefreshLayout refreshLayout) {
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(
					final BGARefreshLayout refreshLayout) {
				// With more pages the request runs on the pool, and returning true keeps the
				// loading state until loadMore ends it.
				if (hasNextPage) {
					// 开启线程池，访问网络加载数据,加载完成后，必须关闭
					ThreadManager.getNormalPool().execute(new Runnable() {
						@Override
						public void run() {
							loadMore(refreshLayout);
						}
					});
					// 有可能加载成功，有可能加载失败
					return true;
				}
				// 已无更多数据，直接通知关闭
				refreshLayout.endLoadingMore();
				return false;
			}
		});
		return holder.getRootView();
	}

	/** 加载更多数据 */
	private void loadMore(final BGARefreshLayout refreshLayout) {

		setPct();

		try {
			NewCarBean bean = pct.loadData();
			if (bean != null && bean.head != null && bean.head.bcode == 1) {
				if (bean.data != null) {
					// 数据处理
					hasNextPage = bean.data.hasNextPage;
					page = bean.data.nextPage;
					// 持有Activity/View的，一定要回UI线程
					holder.setMoreData(bean.data.items);
				}

			}
		} catch (Exception e) {
			// On failure the cursor is left as it was, so the next pull retries the same page.
			e.printStackTrace();
		}

		// 必须要关，否则有可能状态卡死
		AppUtils.post(new Runnable() {

			@Override
			public void run() {
				refreshLayout.endLoadingMore();
			}
		});

	}

}
