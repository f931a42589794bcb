/*
 * Shows a list of discount entries in a pull-to-refresh list and lets the user tick exactly one
 * entry when the holder was built as usable. initView inflates the layout, binds the list and the
 * refresh layout, then sets up refreshing. refreshUI wraps the given list in an adapter whose rows
 * all share that same list for selection. The refresh and load-more callbacks only end their
 * animations, after two seconds and at once respectively, and fetch no data.
 */
package cn.miritra.user.holder.good;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.utils.AppUtils;

import java.util.List;

public class UseDiscountHolder extends BaseHolder<List<BaseBean>>
		implements BGARefreshLayout.BGARefreshLayoutDelegate {
	/**
	 * list
	 */
	@Bind(R.id.id_list_view)
	public ListView lv;
	@Bind(R.id.id_refresh)
	public BGARefreshLayout mRefresh;
	/**
	 * header
	 */
	private BGAMeiTuanRefreshViewHolder mHolder;
	/**
	 * 是否可用 可用0 不可用1
	 */
	private int type;

	public UseDiscountHolder(Context context) {
		super(context);
	}

	public UseDiscountHolder(Context context, int type) {
		super(context);
		this.type = type;
	}

	@Override
	protected View initView(Context context) {
		View rootv = LayoutInflater.from(context).inflate(
				R.layout.item_my_order, null);
		ButterKnife.bind(this, rootv);
		initRefresh();
		return rootv;
	}

	@Override
	protected void refreshUI(final List<BaseBean> datas) {
		QuickAdapter<BaseBean> mAdapter = new QuickAdapter<BaseBean>(mContext,
				R.layout.item_my_discount_item, datas) {
			@Override
			protected void convert(BaseAdapterHelper helper, final BaseBean item) {
				// type=0可用
				helper.setVisible(R.id.iv_check, type == 0);
				// Any value other than 0 hides the check icon and shows the not-usable label
				// instead.
				helper.setVisible(R.id.tv_noUse, type != 0);
				// The unchecked image is always set first and is replaced only when the bean's
				// type is 1, the selected marker.
				helper.setImageResource(R.id.iv_check,
						R.mipmap.general_chooes_default_2x);
				if (item.type == 1) {
					helper.setImageResource(R.id.iv_check,
							R.mipmap.general_chooes_2x);
				}
				helper.getView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Single selection: clicking an unselected row marks every bean in the
						// shared list 2, then marks this one 1, and redraws. For example, clicking
						// the third of three beans leaves types 2, 2, 1. Clicking the row that is
						// already selected does nothing.
						if (item.type != 1) {
							for (BaseBean b : datas) {
								b.type = 2;
							}
							item.type = 1;
							notifyDataSetChanged();
						}
					}
				});
			}
		};
		lv.setAdapter(mAdapter);
	}

	private void initRefresh() {

		mRefresh.setDelegate(this);
		mRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(
				mRefresh.getContext(), true));

	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(
			final BGARefreshLayout refreshLayout) {
		// The two-second pause runs on a pool thread so the UI thread is not blocked. The end call
		// is posted through the handler so the view is updated on the main thread.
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

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(
			final BGARefreshLayout refreshLayout) {
		ThreadManager.getNormalPool().execute(new Runnable() {
			public void run() {
				AppUtils.getHandler().post(new Runnable() {
					public void run() {
						mRefresh.endLoadingMore();
					}
				});
			}
		});
		// Returning true lets the layout treat load-more as started; the posted runnable ends it
		// straight away because nothing is loaded.
		return true;
	}

}
