/*
 * Loads a paged list of articles for one category and shows it in a ListView where pulling up
 * loads the next page, and tapping a row opens the article in WebActivity. doOnLoadData fetches
 * the first page into items, and initSucceedView then builds the adapter from that list. Later
 * pages are fetched by loadMore on a pool thread and appended on the UI thread through
 * setMoreData. Both paths reuse one FindListPct through setPct and share the page and hasNextPage
 * cursor, which each successful response advances.
 */
package cn.miritra.user.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.Child;
import cn.miritra.user.bean.StuListBean;
import cn.miritra.user.bean.StuListItem;
import cn.miritra.user.holder.RsViewHolder;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.FindListPct;
import cn.miritra.user.ui.yacts.WebActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

public class DiscFmt extends NoTitleFragment {

	private BGARefreshLayout mRefresh;
	private ListView mListView;
	private QuickAdapter<StuListItem> mAdapter;
	private FindListPct pct;
	private Child child;
	/**
	 * Next page cursor that setPct sends: "1" at first, then replaced by the server's nextPage
	 * after each successful load.
	 */
	private String page = "1";
	private List<StuListItem> items;
	/**
	 * Stays false until a load succeeds, so pulling up does nothing before the first page has
	 * arrived.
	 */
	private boolean hasNextPage = false;

	/**
	 * The category is stored straight on the field; a null child makes setPct send no category id.
	 */
	public static DiscFmt getInstance(Child child) {
		DiscFmt discFmt = new DiscFmt();
		discFmt.child = child;
		return discFmt;
	}

	@Override
	public PagerState doOnLoadData() {
		try {

			setPct();
			StuListBean bean = pct.loadData();
			// A null bean or head, or any bcode other than 1, gives EMPTY, as does a null or empty
			// item list; only exceptions give ERROR.
			if (bean != null && bean.head != null && bean.head.bcode == 1) {
				if (bean.data != null && //
						bean.data.items != null && //
						bean.data.items.size() > 0) {
					// 数据处理
					items = bean.data.items;
					hasNextPage = bean.data.hasNextPage;
					// Advancing the cursor here makes the next setPct call, from loadMore, ask for
					// the following page.
					page = bean.data.nextPage;
				} else {
					return PagerState.EMPTY;
				}
			} else {
				return PagerState.EMPTY;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return PagerState.ERROR;
		}

		return PagerState.SUCCEED;
	}

	/** 设置访问接口的数据 */
	private void setPct() {
		// One protocol object is kept and reused, and each call rewrites its page from the current
		// cursor before the request is made.
		if (pct == null) {
			pct = new FindListPct();
		}
		pct.setPage(page);// 第几页，默认为1
		if (child != null) {
			pct.setArtCatId(child.catId);
		}
	}

	@Override
	protected View initSucceedView() {

		View mView = AppUtils.inflate(R.layout.rfs_lv_layout);

		mListView = (ListView) mView.findViewById(R.id.id_list_view);
		mRefresh = (BGARefreshLayout) mView.findViewById(R.id.id_refresh);

		setViewDatas();
		initRefresh();

		return mView;
	}

	private void setViewDatas() {
		// The adapter starts from the items stored by doOnLoadData, so this must run only after
		// that method returned SUCCEED.
		mAdapter = new QuickAdapter<StuListItem>(getContext(),
				R.layout.item_disc_fmt, items) {

			@Override
			protected void convert(BaseAdapterHelper helper, StuListItem item) {
				setItemDatas(helper, item);
			}
		};
		mListView.setAdapter(mAdapter);
	}

	private void initRefresh() {
		// 创建header
		final BGAMeiTuanRefreshViewHolder mHolder = new RsViewHolder(
				AppUtils.getContext(), true);

		// Pull-down refresh is turned off, and the refresh callback below only ends the refresh
		// state.
		mRefresh.setPullDownRefreshEnable(false);
		// 设置自定义刷新头
		mRefresh.setRefreshViewHolder(mHolder);
		mRefresh.setIsShowLoadingMoreView(false);
		// 设置代理（刷新监听）
		mRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(
					BGARefreshLayout refreshLayout) {
				refreshLayout.endRefreshing();
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(
					final BGARefreshLayout refreshLayout) {
				// With more pages the request runs on the pool, and returning true keeps the
				// layout in its loading state until loadMore ends it.
				if (hasNextPage) {
					// 开启线程池，访问网络加载数据,加载完成后，必须关闭
					ThreadManager.getNormalPool().execute(
							new Runnable() {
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
	}

	/** 加载更多数据 */
	private void loadMore(final BGARefreshLayout refreshLayout) {

		setPct();

		try {
			StuListBean bean = pct.loadData();
			if (bean != null && bean.head != null && bean.head.bcode == 1) {
				// Unlike the first load, a response with data but no items still advances the
				// cursor; setMoreData then adds nothing.
				if (bean.data != null) {
					// 数据处理
					hasNextPage = bean.data.hasNextPage;
					page = bean.data.nextPage;
					// 持有Activity/View的，一定要回UI线程
					setMoreData(bean.data.items);
				}
			}
		} catch (Exception e) {
			// Failures are only logged, and page and hasNextPage keep their old values, so the
			// next pull asks for the same page again.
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

	public void setMoreData(final List<StuListItem> data) {
		// The adapter is changed only inside the posted Runnable; null or empty data adds nothing.
		AppUtils.post(new Runnable() {
			@Override
			public void run() {
				if (data != null && data.size() > 0) {
					mAdapter.addAll(data);
				}
			}
		});
	}

	private void setItemDatas(BaseAdapterHelper helper, final StuListItem item) {
		helper.setImageUrl(R.id.m_iv_icon, item.middleImg, R.color.cf5);
		helper.setText(R.id.m_tv_title, item.title);
		helper.setText(R.id.m_tv_time,
				StringUtils.getTime(item.createTime, "yyyy-MM-dd"));
		helper.setText(R.id.m_tv_desc, item.summary);

		// The counts are turned into strings by appending "", since setText here receives text.
		helper.setText(R.id.m_tv_see, item.viewNum + "");
		helper.setText(R.id.m_tv_return, item.replyNum + "");
		helper.getView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openDiscDetail(item);
			}
		});
	}

	private void openDiscDetail(StuListItem item) {
		// 修车讨论说详情
		String url = "http://app.shop.example/app.php/Article/bbs/id/"
				+ item.articleId;
		LG.e(url);

		Intent intent = new Intent(AppUtils.getContext(), WebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", item.title);
		startActivity(intent);

	}
}
