/*
 * Shows review pictures for a goods item in a pull-to-refresh grid that pages in both directions.
 * refreshUI installs the first page, and putData must supply the request before either gesture
 * fires, since both paging handlers set its page and pass it to GoodPraisePicPro. Each load runs
 * on a pool thread, and results are posted back through the app handler. There preBean moves to
 * the earliest page loaded, whose items are prepended, and nextBean moves to the latest, whose
 * items are appended.
 */
package cn.miritra.user.holder.good;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.GoodPraiseNumRequ;
import cn.miritra.user.bean.PraisePicListRes;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.GoodPraisePicPro;
import cn.miritra.user.ui.activity.ShowImagesActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.utils.TSUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodPraisePicHolder extends BaseHolder<PraisePicListRes> implements BGARefreshLayout.BGARefreshLayoutDelegate {
	@Bind(R.id.id_list_view) public GridView lv;
	@Bind(R.id.id_refresh) public BGARefreshLayout mRefresh;
	QuickAdapter<PraisePicListRes.ImageBean> mAdapter;
	/**
	 * Earliest page loaded so far; its hasPrePage and prePage drive pull-down refresh.
	 */
	private PraisePicListRes preBean;
	/**
	 * Latest page loaded so far; its hasNextPage and nextPage drive load-more.
	 */
	private PraisePicListRes nextBean;
	private GoodPraiseNumRequ requ;
	private WebSettings ws;
	private BGAMeiTuanRefreshViewHolder mHolder;

	public GoodPraisePicHolder(Context context) {
		super(context);
	}

	@Override protected View initView(Context context) {
		View inflate = AppUtils.inflate(R.layout.good_list_pic);
		ButterKnife.bind(this, inflate);
		initRefresh();
		return inflate;
	}

	private void initRefresh() {
		// 设置下拉刷新样式
		mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
		mHolder.setPullDownImageResource(R.mipmap.anim01);
		mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
		mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
		mRefresh.setRefreshViewHolder(mHolder);
		// Registering this holder as delegate is what routes the pull-down and load-more gestures
		// to the two handlers below.
		mRefresh.setDelegate(this);
	}

	@Override protected void refreshUI(final PraisePicListRes bean) {
		// Both cursors start at the page shown, so the first pull asks for its prePage and the
		// first load-more asks for its nextPage. bean and bean.data must be non-null.
		this.preBean = bean;
		this.nextBean = bean;
		mAdapter = new QuickAdapter<PraisePicListRes.ImageBean>(mContext, R.layout.praise_list_item_pic, bean.data.items) {
			@Override protected void convert(final BaseAdapterHelper helper, PraisePicListRes.ImageBean item) {
				final ImageView iv = helper.getView(R.id.iv);
				// Cells show thumbPath, while the viewer opened on tap receives each item's
				// sourcePath.
				BmUtils.displayImage(iv, item.thumbPath);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						// helper.getPosition() is read at tap time, so the viewer opens at the
						// tapped cell's index.
						openShowImages(bean.data.items, helper.getPosition());
					}
				});
			}
		};
		lv.setAdapter(mAdapter);
	}

	protected void openShowImages(List<PraisePicListRes.ImageBean> imgs, int position) {
		// A null or empty list launches nothing.
		if (imgs == null || imgs.size() <= 0) {
			return;
		}
		ArrayList<String> imgsUrl = new ArrayList<String>();
		for (int i = 0; i < imgs.size(); i++) {
			imgsUrl.add(imgs.get(i).sourcePath);
		}

		// 跳转图片界面
		Intent intent = new Intent(mContext, ShowImagesActivity.class);
		// The viewer gets every image URL plus the tapped index, so it can start at that picture
		// within the whole set.
		intent.putStringArrayListExtra("imgsUrl", imgsUrl);
		intent.putExtra("selPostion", position);

		// mContext must be an Activity for the transition cast that follows.
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	private void handleStars(BaseAdapterHelper helper, int score) {
		View star1 = helper.getView(R.id.id_iv_star1);
		View star2 = helper.getView(R.id.id_iv_star2);
		View star3 = helper.getView(R.id.id_iv_star3);
		View star4 = helper.getView(R.id.id_iv_star4);
		View star5 = helper.getView(R.id.id_iv_star5);

		// 分数越低隐藏的星星越多（各 case 依次贯穿）
		switch (score) {
		case 1:
			star2.setVisibility(View.INVISIBLE);
		case 2:
			star3.setVisibility(View.INVISIBLE);
		case 3:
			star4.setVisibility(View.INVISIBLE);
		case 4:
			star5.setVisibility(View.INVISIBLE);

			break;

		default:
			break;
		}
	}

	/** 下拉刷新 */
	@Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		ThreadManager.getNormalPool().execute(new Runnable() {
			@Override public void run() {
				// With no earlier page, the one-second sleep keeps the refresh header visible
				// briefly before it closes, and no request is made.
				if (!preBean.data.hasPrePage) {
					SystemClock.sleep(1000);
					AppUtils.getHandler().post(new Runnable() {
						@Override public void run() {
							mRefresh.endRefreshing();
						}
					});
					return;
				}
				try {
					// requ is the object given to putData, so this page value stays on it and is
					// also seen by the load-more path.
					requ.page = preBean.data.prePage;

					GoodPraisePicPro listPro = new GoodPraisePicPro(requ);

					final PraisePicListRes praiseListRes = listPro.loadData();

					if (HUtils.isSucceed(praiseListRes)) {
						AppUtils.getHandler().post(new Runnable() {
							@Override public void run() {
								// preBean advances only on success, so a failed pull retries the
								// same prePage next time.
								preBean = praiseListRes;

								// Walking the page backwards while inserting at index 0 keeps
								// server order: items [a, b, c] are added as c, b, a, giving a, b,
								// c ahead of the old rows.
								for (int i = praiseListRes.data.items.size() - 1; i >= 0; i--) {
									mAdapter.add(0, praiseListRes.data.items.get(i));
								}

								mRefresh.endRefreshing();
							}
						});
					} else {
						// On failure or exception the refresh animation still ends, and preBean is
						// left unchanged.
						postEndRefreshing();
					}
				} catch (Exception e) {
					TSUtil.show();
					e.printStackTrace();
					postEndRefreshing();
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
					requ.page = nextBean.data.nextPage;

					GoodPraisePicPro listPro = new GoodPraisePicPro(requ);

					final PraisePicListRes praiseListRes = listPro.loadData();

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
						postEndLoadingMore();
					}
				} catch (Exception e) {
					TSUtil.show();
					e.printStackTrace();
					postEndLoadingMore();
				}
			}
		});
		// Returning true marks the load as in progress. Every path in the task above ends it with
		// endLoadingMore.
		return true;
	}

	/**
	 * The holder keeps this reference, not a copy, so page changes made while paging appear on the
	 * caller's object.
	 */
	public void putData(GoodPraiseNumRequ request) {
		this.requ = request;
	}

	/**
	 * Posts endRefreshing through the handler so that the pool thread never touches the layout
	 * directly.
	 */
	private void postEndRefreshing() {
		AppUtils.getHandler().post(new Runnable() {
			@Override public void run() {
				mRefresh.endRefreshing();
			}
		});
	}

	private void postEndLoadingMore() {
		AppUtils.getHandler().post(new Runnable() {
			@Override public void run() {
				mRefresh.endLoadingMore();
			}
		});
	}

}
