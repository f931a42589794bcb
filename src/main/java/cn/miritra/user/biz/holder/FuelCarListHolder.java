/*
 * Lists the user's fuel cards in swipe-to-delete rows and marks the card whose id equals
 * userFuelCardId as selected. Tapping a row posts that card on the default EventBus and finishes
 * the hosting activity. initViews finds the list and the add button, which opens AddFuelCarAct.
 * refreshUI creates the adapter once and afterwards only refills it. Deletion goes through
 * FuelCarBiz, and delFuelCar then removes the card from the adapter. mOpenedSil tracks the swipe
 * rows that are open, so opening, starting to open, deleting or scrolling closes the others first.
 */
package cn.miritra.user.biz.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;
import cn.miritra.user.R;
import cn.miritra.user.activity.car.fuelcar.AddFuelCarAct;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.BaseQuickAdapter;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.FuelCard;
import cn.miritra.user.biz.FuelCarBiz;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 加油卡列表
 */
public class FuelCarListHolder extends BaseHolder<List<FuelCard>> {

    public ListView mListView;
    public QuickAdapter<FuelCard> mAdapter;
    public Button mBtnCommit;
    public FuelCarBiz biz;
    /**
     * Id of the currently chosen card. The row whose card id matches gets the yellow selected
     * icon.
     */
    public String userFuelCardId;

    /**
     * 展开的Item集合
     */
    public List<BGASwipeItemLayout> mOpenedSil = new ArrayList<BGASwipeItemLayout>();

    public FuelCarListHolder(Context context, FuelCarBiz biz, String userFuelCardId) {
        super(context);
        this.biz = biz;
        this.userFuelCardId = userFuelCardId;
    }

    @Override
    public View initView(Context context) {
        return UIUtils.inflate(R.layout.act_fuelcar_list);
    }

    @Override
    public void initViews(View view) {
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
        Intent intent = new Intent(mContext, AddFuelCarAct.class);
        intent.putExtra("flag", "flag");
        mContext.startActivity(intent);
    }

    @Override
    public void refreshUI(List<FuelCard> data) {
        // A null list is ignored, keeping whatever rows are already shown.
        if (data == null) return;
        // The adapter and the scroll listener are set up only on the first call. Later calls
        // refill the same adapter, so the ListView never gets a second one.
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<FuelCard>(UIUtils.getContext(), R.layout.item_fuelcar_list, data) {
                @Override
                public void convert(BaseAdapterHelper helper, FuelCard item) {
                    setItemDatas(helper, item);
                }
            };
            mListView.setAdapter(mAdapter);

            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Open rows close only when the user starts dragging the list. Fling and idle
                    // states leave them alone.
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

    private void setItemDatas(BaseAdapterHelper helper, final FuelCard item) {
        BGASwipeItemLayout swipeItem = (BGASwipeItemLayout) helper.getView(R.id.sil_item_swipe_root);
        helper.setImageUrl(R.id.m_iv_icon, item.typeIcon);
        helper.setText(R.id.m_tv_carnum, item.cardNo);
        helper.setText(R.id.m_tv_name, item.cardUserName);
        helper.setText(R.id.m_tv_phone, item.cardUserPhone);
        // The gray icon is set first on every row because ListView reuses row views. Without this,
        // a reused row could keep the yellow icon of an earlier selected card.
        helper.setImageResource(R.id.m_iv_cb_icon, R.mipmap.ic_gray_unselete);
        // Called on the card's own id, so every card needs a non-null userFuelCardId. A null id on
        // the holder simply matches no row.
        if (item.userFuelCardId.equals(userFuelCardId)) {
            helper.setImageResource(R.id.m_iv_cb_icon, R.mipmap.ic_yellow_seleted);
        }

        // 删除
        View mLlDel = helper.getView(R.id.m_ll_del);
        mLlDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open rows are closed and forgotten before the delete request is sent.
                closeItem();
                biz.delFuelCar(item);
            }
        });

        swipeItem.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                // Closing and clearing the others first leaves only this row in mOpenedSil.
                closeItem();
                mOpenedSil.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                // Removing a row on close keeps the list limited to rows that are still open.
                mOpenedSil.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                closeItem();
            }
        });

        // 选择加油卡
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity, because the next line casts it to one in order to
                // finish it.
                EventBus.getDefault().post(item);
                ((Activity) mContext).finish();
            }
        });
    }

    /**
     * 关闭已展开的Item
     */
    private void closeItem() {
        // Each tracked row closes with its animation, and the list is emptied after the loop.
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }

    /**
     * Null items are ignored, and so are calls made before refreshUI has created the adapter.
     */
    public void delFuelCar(FuelCard item) {
        if (item == null) return;
        if (mAdapter == null) return;
        if (item.userFuelCardId.equals(userFuelCardId)) {

        }
        mAdapter.remove(item);
        // When the last card is removed, the holder itself is posted on EventBus, AddFuelCarAct is
        // started and the current activity finishes.
        if (mAdapter.getData().size() == 0) {
            // 如果当前没有列表没有数据，关闭本界面
            EventBus.getDefault().post(this);
            OPUtil.startActivity(AddFuelCarAct.class);
            ((Activity) mContext).finish();
        }
    }
}
