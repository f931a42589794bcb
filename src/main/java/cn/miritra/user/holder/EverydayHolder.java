/*
 * Shows goods in a RecyclerView inside a refresh layout whose pull-down refresh is off and whose
 * load-more view is hidden, and opens a detail screen when a row is tapped. refreshUI sets up the
 * refresh layout and a new adapter for each list it gets, setBGALinstener hands refresh events to
 * an outside delegate, and setMoreData appends later pages to that adapter.
 */
package cn.miritra.user.holder;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.MarginDecoration;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.ui.yacts.GoodDetailActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;

import java.util.List;

public class EverydayHolder extends BaseHolder<List<GoodsBean>> {
	@Bind(R.id.id_stickynavlayout_innerscrollview)
	RecyclerView mRcyView;
	@Bind(R.id.id_refresh)
	BGARefreshLayout mRefresh;
	
	RcyQuickAdapter<GoodsBean> mAdapter;
	
	public EverydayHolder(Context context) {
		super(context);
	}
	
	@Override
	protected View initView(Context context) {
		View mView = AppUtils.inflate(R.layout.lv_sticky_item);
		ButterKnife.bind(this, mView);
		return mView;
	}
	
	@Override
	protected void refreshUI(List<GoodsBean> data) {
		initRefresh();
		mAdapter = new RcyQuickAdapter<GoodsBean>(data, R.layout.item_day_sugg_one) {
			@Override
			public void convert(RcyBaseHolder holder, final GoodsBean item, int position) {
				// Each row shows the thumbnail, name, retail and market prices with a yuan sign,
				// and sale count, and the market price is struck through.
				holder.setImageUrl(R.id.m_iv_icon, item.goodsThumb,R.color.cf5);
				holder.setText(R.id.m_tv_title, item.goodsName);
				holder.setText(R.id.m_tv_price, "￥"+StringUtils.format(item.retailPrice));
				holder.setText(R.id.m_tv_del_price, "￥"+StringUtils.format(item.marketPrice));
				holder.setText(R.id.m_tv_sale, "已售" + item.saleCount);
				holder.getView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						itemClick(item);
					}
				});
				TextView mTvDel = holder.getView(R.id.m_tv_del_price);
				AppUtils.setStrikeText(mTvDel);
			}
		};
		// refreshUI can run more than once on the same RecyclerView, so the margin decoration is
		// added only when none exists, which keeps spacing from stacking.
		if (mRcyView.getItemDecorationCount() == 0) {
			mRcyView.addItemDecoration(new MarginDecoration(AppUtils.getContext()));
		}
		mRcyView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
		mRcyView.setAdapter(mAdapter);
	}

	private void itemClick(GoodsBean item) {
		Intent intent = new Intent(mContext,GoodDetailActivity.class);
		intent.putExtra("good", item);
		// NEW_TASK is needed when mContext is not an Activity, because starting an activity from
		// another context type requires it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	private void initRefresh() {
		BGAMeiTuanRefreshViewHolder mHolder = new RsViewHolder(AppUtils.getContext(), true);
		mRefresh.setPullDownRefreshEnable(false);
		mRefresh.setRefreshViewHolder(mHolder);
		mRefresh.setIsShowLoadingMoreView(false);
	}
	
	public void setBGALinstener(BGARefreshLayout.BGARefreshLayoutDelegate mLinstener) {
			// A null delegate is ignored, leaving any earlier delegate in place.
			if (mLinstener != null) {
				mRefresh.setDelegate(mLinstener);
			}
	}

	public void setMoreData(final List<GoodsBean> data) {
		// mAdapter exists only after refreshUI, so refreshUI has to run first; the append is
		// posted through AppUtils.post, and null or empty pages are skipped.
		AppUtils.post(new Runnable() {
			@Override
			public void run() {
				if (data != null && data.size() > 0) {
					mAdapter.addAll(data);
				}
			}
		});
	}
}
