/*
 * Shows search results as a two-column goods grid with pull-down and load-more paging, using the
 * same flow as the praise picture list. refreshUI installs the first page and seeds both cursors,
 * and putData supplies the SearchRequest whose page each gesture sets. SearchListPro loads run on
 * a pool thread, and their results are posted back through the app handler. Tapping a card opens
 * GoodDetailActivity with that GoodsBean.
 */
package cn.miritra.user.holder.good;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.DividerItemDecoration;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.SearchRequest;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.SearchListPro;
import cn.miritra.user.ui.yacts.GoodDetailActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.utils.MyGrLienter;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;

public class SearchListHolder extends BaseHolder<GoodListResponse> implements BGARefreshLayout.BGARefreshLayoutDelegate {
	@Bind(R.id.id_rcyview) public RecyclerView mRcv;
	@Bind(R.id.id_refresh) public BGARefreshLayout mRefresh;
	RcyQuickAdapter<GoodsBean> mAdapter;
	/**
	 * Latest page loaded; its hasNextPage and nextPage drive load-more.
	 */
	private GoodListResponse nextBean;
	private BGAMeiTuanRefreshViewHolder mHolder;
	/**
	 * Earliest page loaded; its hasPrePage and prePage drive pull-down refresh.
	 */
	private GoodListResponse prebean;
	private SearchRequest request;

	public SearchListHolder(Context context) {
		super(context);
	}

	@Override protected View initView(Context context) {
		// With a null parent, the root's XML layout attributes are not turned into LayoutParams at
		// inflate time.
		View inflate = LayoutInflater.from(context).inflate(R.layout.item_good_list, null);
		ButterKnife.bind(this, inflate);
		initRefresh();
		return inflate;
	}

	@Override protected void refreshUI(final GoodListResponse bean) {
		// Both cursors start at this page; bean, bean.data and its items must be non-null.
		this.prebean = bean;
		this.nextBean = bean;

		mAdapter = new RcyQuickAdapter<GoodsBean>(bean.data.items, R.layout.item_goodlist_gv) {
			@Override public void convert(RcyBaseHolder holder, final GoodsBean item, int position) {
				ImageView iv = holder.getView(R.id.id_iv_goods_icon);
				BmUtils.displayImage(iv, item.goodsImg);
				holder.setText(R.id.id_tv_goods_name, item.goodsName);
				holder.setText(R.id.id_tv_goods_price, StringUtils.format(item.marketPrice));
				holder.getView().setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						Intent intent = new Intent(mContext, GoodDetailActivity.class);
						// The whole GoodsBean travels as the "good" extra, so it must stay a type
						// putExtra accepts, Serializable or Parcelable.
						intent.putExtra("good", item);
						// NEW_TASK lets startActivity succeed even when mContext is not an
						// Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
						
					}
				});
			}
		};

		MyGrLienter myGrLienter = new MyGrLienter(2, 1);
		// Two columns, so results appear as cards in rows of two.
		mRcv.setLayoutManager(new GridLayoutManager(mContext, 2));
		
		myGrLienter.setOverScrollListener(new MyGrLienter.OverScrollListener() {
			@Override public void overScrollBy(int dy) {
				if (dy < 0) {
					mRefresh.setPullDownRefreshEnable(true);
				} else {
					mRefresh.setPullDownRefreshEnable(false);
				}
			}
		});

		mRcv.setAdapter(mAdapter);
		mRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
	}

	private void initRefresh() {
		// 设置下拉刷新样式
		mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
		mHolder.setPullDownImageResource(R.mipmap.anim01);
		mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
		mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
		mRefresh.setRefreshViewHolder(mHolder);
		mRefresh.setDelegate(this);
	}

	/** 下拉刷新 */
	@Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		ThreadManager.getNormalPool().execute(new Runnable() {
			@Override public void run() {
				// With no earlier page, the one-second sleep keeps the header visible briefly
				// before it closes, and no request is made.
				if (!prebean.data.hasPrePage) {
					SystemClock.sleep(1000);
					AppUtils.getHandler().post(new Runnable() {
						@Override public void run() {
							mRefresh.endRefreshing();
						}
					});
					return;
				}
				try {
					// request is the object given to putData, so this page value stays on it and
					// is shared with load-more.
					request.page = prebean.data.prePage;

					SearchListPro listPro = new SearchListPro(request);

					final GoodListResponse praiseListRes = listPro.loadData();

					if (HUtils.isSucceed(praiseListRes)) {
						AppUtils.getHandler().post(new Runnable() {
							@Override public void run() {
								// prebean advances only on success, so a failed pull retries the
								// same prePage.
								prebean = praiseListRes;

								// Backwards addFirst keeps server order: items [a, b, c] go in as
								// c, b, a, giving a, b, c before the old rows.
								for (int i = praiseListRes.data.items.size() - 1; i >= 0; i--) {
									mAdapter.addFirst(praiseListRes.data.items.get(i));
								}

								mRefresh.endRefreshing();
							}
						});
					} else {
						// Failure and exception paths still end the refresh and leave prebean
						// unchanged.
						AppUtils.getHandler().post(new Runnable() {
							@Override public void run() {
								mRefresh.endRefreshing();
							}
						});
					}
				} catch (Exception e) {
					TSUtil.show();
					e.printStackTrace();
					AppUtils.getHandler().post(new Runnable() {
						@Override public void run() {
							mRefresh.endRefreshing();
						}
					});
				}
			}
		});

	}

	@Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

		ThreadManager.getNormalPool().execute(new Runnable() {
			@Override public void run() {
				// With no later page, the user is told so and the footer closes without a request.
				if (!nextBean.data.hasNextPage) {
					AppUtils.getHandler().post(new Runnable() {
						@Override public void run() {
							TSUtil.show("没有更多数据了");
							mRefresh.endLoadingMore();
						}
					});
					return;
				}
				try {
					request.page = nextBean.data.nextPage;

					SearchListPro listPro = new SearchListPro(request);

					final GoodListResponse praiseListRes = listPro.loadData();

					if (HUtils.isSucceed(praiseListRes)) {
						AppUtils.getHandler().post(new Runnable() {
							@Override public void run() {
								// nextBean advances only on success, so a failed load retries the
								// same nextPage.
								nextBean = praiseListRes;
								mAdapter.addAll(praiseListRes.data.items);
								mRefresh.endLoadingMore();
							}
						});
					} else {
						AppUtils.getHandler().post(new Runnable() {
							@Override public void run() {
								mRefresh.endLoadingMore();
							}
						});
					}
				} catch (Exception e) {
					TSUtil.show();
					e.printStackTrace();
					AppUtils.getHandler().post(new Runnable() {
						@Override public void run() {
							mRefresh.endLoadingMore();
						}
					});
				}
			}
		});
		// Returning true marks the load as in progress; each path above ends it with
		// endLoadingMore.
		return true;
	}

	/**
	 * Must run before the user pages, since both handlers write page onto this same object.
	 */
	public void putData(SearchRequest request) {
		this.request = request;

	}
}
