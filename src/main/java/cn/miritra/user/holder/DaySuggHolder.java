/*
 * Shows a pull-to-refresh list of mixed rows, choosing each row's layout and fill routine from its
 * BaseBean type. initView inflates the layout, binds the fields and sets up the refresh header,
 * and each refreshUI call then builds a fresh QuickAdapter over the given list. Pulling down or
 * loading more waits one second on ThreadManager's normal pool, then posts the matching end call
 * through AppUtils' handler so the layout leaves its busy state.
 */
package cn.miritra.user.holder;

import android.content.Context;
import android.os.SystemClock;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.adapter.lv.MultiItemTypeSupport;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DaySuggHolder extends BaseHolder<List<BaseBean>> implements BGARefreshLayout.BGARefreshLayoutDelegate{
	@Bind(R.id.id_rcyview)
	public ListView lv;
	@Bind(R.id.id_refresh)
	public BGARefreshLayout mRefresh;
	private BGAMeiTuanRefreshViewHolder mHolder;
	
	public DaySuggHolder(Context context) {
		super(context);
	}
	
	@Override
	protected View initView(Context context) {
		View view = mInflater.inflate(R.layout.frag_day_sugg, null);
		// bind has to run before initRefresh, because mRefresh is only assigned by the binding and
		// initRefresh dereferences it.
		ButterKnife.bind(this, view);
		initRefresh();
		return view;
	}
	
	@Override
	protected void refreshUI(List<BaseBean> datas) {
		MultiItemTypeSupport<BaseBean> support = new MultiItemTypeSupport<BaseBean>() {
			
			@Override
			public int getLayoutId(int position, BaseBean daySugg) {
				// Types 1, 2 and 3 get their own layouts, and every other value, 4 included, falls
				// through to the fourth layout.
				return daySugg.type == 1? R.layout.item_day_sugg_one
						: daySugg.type == 2? R.layout.item_day_sugg_two
						: daySugg.type == 3? R.layout.item_day_sugg_three
						: R.layout.item_day_sugg_four;
			}
			
			@Override
			public int getViewTypeCount() {
				return 4;
			}
			
			@Override
			public int getItemViewType(int postion, BaseBean daysugg) {
				return daysugg.type;
			}
		};
		QuickAdapter<BaseBean> mAdapter = new QuickAdapter<BaseBean>(mContext, datas, support) {
			@Override
			protected void convert(BaseAdapterHelper helper, BaseBean item) {
				// The top spacer is shown only for the first row, and it is set on every bind
				// because ListView reuses row views, so a reused view would otherwise keep its old
				// visibility.
				helper.setVisible(R.id.view_top, helper.getPosition() == 0);
				// A type outside 1 to 4 gets the fourth layout but none of the fill routines.
				switch (item.type) {
				case 1:
					handleItemOne(helper, item);
					break;
				case 2:
					handleItemTwo(helper, item);
					break;
				case 3:
					handleItemThree(helper, item);
					break;
				case 4:
					handleItemFour(helper, item);
					break;
				}
			}
		};
		lv.setAdapter(mAdapter);
	}

	private void handleItemOne(BaseAdapterHelper helper, BaseBean item) {

	}
	
	private void handleItemTwo(BaseAdapterHelper helper, BaseBean item) {
		List<String> secDatas = new ArrayList<String>();
		for (int i = 0; i < 5; i++) {
			secDatas.add("a");
		}
		RecyclerView rc = helper.getView(R.id.rc);
		// A new horizontal layout manager and adapter are set on the nested RecyclerView each time
		// this row is bound, so a reused row gets its own five-item list.
		rc.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
		RcyQuickAdapter<String> mSecAdapter = new RcyQuickAdapter<String>(secDatas, R.layout.day_sugg_item_two_item) {
			public void convert(RcyBaseHolder holder, String item, int position) {
				holder.getView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			};
		};
		rc.setAdapter(mSecAdapter);
	}
	
	private void handleItemThree(BaseAdapterHelper helper, BaseBean item) {

	}

	private void handleItemFour(BaseAdapterHelper helper, BaseBean item) {
		
	}
	
	private void initRefresh() {
		// The same car_loding animation, looked up by name, serves both the release-to-refresh and
		// the refreshing states.
		mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
		mHolder.setPullDownImageResource(R.mipmap.anim01);
		mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
		mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
		mRefresh.setRefreshViewHolder(mHolder);
		// 设置代理
		mRefresh.setDelegate(this);
	}
	
	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// The wait runs on a pool thread, and endRefreshing is posted through AppUtils' handler
		// rather than called on that thread.
		ThreadManager.getNormalPool().execute(new Runnable() {
			@Override
			public void run() {
				SystemClock.sleep(1000);
				AppUtils.getHandler().post(new Runnable() {
					@Override
					public void run() {
						mRefresh.endRefreshing();  // 结束刷新，不要忘记调用该方法
					}
				});
			}
		});
	}
	
	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		ThreadManager.getNormalPool().execute(new Runnable() {
			@Override
			public void run() {
				SystemClock.sleep(1000);
				AppUtils.getHandler().post(new Runnable() {
					@Override
					public void run() {
						mRefresh.endLoadingMore(); // 结束加载更多，不要忘记调用该方法
					}
				});
			}
		});
		// Returning true tells BGARefreshLayout the request was taken, so it stays in its loading
		// state until endLoadingMore is posted.
		return true;
	}

}
