/*
 * Lists the user's fuel cards in swipe-to-delete rows, marks the card whose id was passed in, and
 * lets the user pick a card or add one. refreshUI builds the adapter once and later swaps its
 * contents, and each bound row sends deletes to FuelCarBiz, tracks open swipe rows in mOpenedSil
 * and, on tap, posts the card on EventBus. delFuelCar drops a card and opens the add screen once
 * none remain. mContext is cast to Activity, so the holder must be built with one.
 */
package cn.miritra.user.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.FuelCard;
import cn.miritra.user.biz.FuelCarBiz;
import cn.miritra.user.ui.activity.fuelcar.AddFuelCarAct;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.OPUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FuelCarListHolder extends BaseHolder<List<FuelCard>> {

	private ListView mListView;
	private QuickAdapter<FuelCard> mAdapter;
	private FuelCarBiz biz;
	/**
	 * Swipe rows now open; the swipe callbacks keep at most one entry, since each open first
	 * closes and clears the rest.
	 */
	private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<BGASwipeItemLayout>();
	private Button mBtnCommit;
	private String userFuelCardId;

	public FuelCarListHolder(Context context,FuelCarBiz mBiz,String userFuelCardId) {
		super(context);
		biz = mBiz;
		this.userFuelCardId = userFuelCardId;
	}

	@Override
	protected View initView(Context context) {
		View mView = AppUtils.inflate(R.layout.act_fuelcar_list);
		return mView;
	}

	@Override
	protected void initViews(View view) {
		/** 列表 */
		mListView = (ListView) view.findViewById(R.id.id_list_view);	
		mBtnCommit = (Button) view.findViewById(R.id.m_btn_commit);
		mBtnCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commit();
			}
		});
	}
	
	private void commit() {
		Intent intent = new Intent(mContext,AddFuelCarAct.class);
		intent.putExtra("flag", "flag");
		mContext.startActivity(intent);
	}

	/**
	 * 刷新数据
	 */
	@Override
	public void refreshUI(final List<FuelCard> data) {
		if (data != null) {
			// The first non-null list creates the adapter and scroll listener, later lists clear
			// and refill that adapter, and a null list leaves the screen unchanged.
			if (mAdapter == null) {
				mAdapter = new QuickAdapter<FuelCard>(AppUtils.getContext(), R.layout.item_fuelcar_list, data) {
					@Override
					protected void convert(BaseAdapterHelper helper, FuelCard item) {
						setItemDatas(helper, item);
					}
				};
				mListView.setAdapter(mAdapter);
				mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						// Starting a touch scroll closes any open swipe row.
						if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
							closeItem();
						}
					}
					
					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					}
				});
			} else {
				mAdapter.clear();
				mAdapter.addAll(data);
			}
		}
	}

	/**
	 * 设置Item的数据
	 * 
	 * @param helper
	 * @param item
	 */
	private void setItemDatas(BaseAdapterHelper helper, final FuelCard item) {
		BGASwipeItemLayout sil = helper.getView(R.id.sil_item_swipe_root);
		helper.setImageUrl(R.id.m_iv_icon, item.typeIcon);
		helper.setText(R.id.m_tv_carnum, item.cardNo);
		helper.setText(R.id.m_tv_name, item.cardUserName);
		helper.setText(R.id.m_tv_phone, item.cardUserPhone);
		// The unselected icon is set first on every bind because rows are reused, so a reused row
		// that showed the selected mark is reset before the id check.
		helper.setImageResource(R.id.m_iv_cb_icon, R.mipmap.ic_gray_unselete);
		if (item.userFuelCardId.equals(userFuelCardId)) {
			helper.setImageResource(R.id.m_iv_cb_icon, R.mipmap.ic_yellow_seleted);
		}
		// 设置删除点击事件
		helper.getView(R.id.m_ll_del).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Open rows close before the delete request goes to FuelCarBiz.
				closeItem();
				biz.delFuelCar(item);
			}
		});
		// 侧滑的关闭打开的监听事件
		sil.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
			
			@Override
			public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
				// Closing everything before recording the new row is what keeps mOpenedSil at one
				// entry.
				closeItem();
				mOpenedSil.add(swipeItemLayout);
			}

			@Override
			public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
				mOpenedSil.remove(swipeItemLayout);
			}
			
			@Override
			public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
				closeItem();
			}
		});
		
		helper.getView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping a row hands the chosen card to EventBus subscribers and then closes the
				// host activity.
				EventBus.getDefault().post(item);
				((Activity)mContext).finish();
			}
		});
	}
	
	/**
	 * 关闭左滑的Item
	 */
	private void closeItem() {
		for(BGASwipeItemLayout sil : mOpenedSil) {
			sil.closeWithAnim();
		}
		// The list is cleared after the loop rather than row by row inside it, since changing it
		// during the for-each would throw.
		mOpenedSil.clear();
	}

	/**
	 * 当删除某个Item的时候.
	 * 
	 * @param fuelCard
	 */
	public void delFuelCar(final FuelCard fuelCard) {
		if (fuelCard != null) {
			if (mAdapter != null) {
				if (fuelCard.userFuelCardId.equals(userFuelCardId)) {
				}
				// Once no cards remain, the holder posts itself on EventBus, opens AddFuelCarAct
				// and finishes the activity.
				mAdapter.remove(fuelCard);
				if (mAdapter.getData().size() == 0) {
					EventBus.getDefault().post(this);
					OPUtil.startActivity(AddFuelCarAct.class);
					((Activity)mContext).finish();
				}
			}
		}
	}
}
