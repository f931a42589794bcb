/*
 * Lists customer-service messages in a swipeable list whose rows offer a delete button. The first
 * data load, each refresh and each load-more add one empty BaseBean. Refresh and load-more first
 * wait two seconds on a pool thread, then post the adapter change and the end of the indicator
 * back to the UI thread. Deleting asks for confirmation in a dialog before the row is removed by
 * its position.
 */
package cn.miritra.user.ui.yacts.me;

import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.adapter.swipe.MessAdapter;
import cn.miritra.user.base.RefreshTitleActivity;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;
import java.util.List;

public class MessageKefu extends RefreshTitleActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, MessAdapter.ItemChildClickLisenter {
    MessAdapter mAdapter;
    List<BaseBean> datas = new ArrayList<>();
    @Override
    public PagerState doOnLoadData() {
        // Appends rather than replaces, so each call grows datas by one item.
        datas.add(new BaseBean());
        return PagerState.SUCCEED;
    }

    @Override
    protected String setActTitle() {
        return "客服消息";
    }

    @Override
    protected void initList() {
        // The activity itself receives child-view clicks, which is how the delete button reaches
        // onItemChildClick.
        mAdapter = new MessAdapter(this,R.layout.item_mess_kefu,datas);
        mAdapter.setonItemChildClickLisenter(this);

        mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any row left swiped open is closed, with animation, as soon as the user starts a
                // touch scroll.
                if(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState){
                    mAdapter.closeOpenedSwipeItemLayoutWithAnim();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mLv.setAdapter(mAdapter);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // The wait runs on the pool thread. Only the adapter change and endRefreshing are
                // sent to the UI thread, because views may be touched only there.
                SystemClock.sleep(2000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.add(new BaseBean());
                        mRefresh.endRefreshing();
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
                SystemClock.sleep(2000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.add(new BaseBean());
                        mRefresh.endLoadingMore();
                    }
                });
            }
        });
        // Returning true tells the layout that loading more has begun. It stays in that state
        // until endLoadingMore runs after the wait.
        return true;
    }

    @Override
    public void onItemChildClick(View childView, final int position) {
        // Clicks on any other child view are ignored.
        if (childView.getId() == R.id.tv_item_swipe_delete) {
            // The swiped row is closed at once, without animation, before the dialog opens.
            mAdapter.closeOpenedSwipeItemLayout();

            NormalDialg normalDialg = new NormalDialg(this) {
                @Override
                public void afterOkClick() {
                    // position is captured when the dialog is built, so it must still point to the
                    // same row when OK is pressed.
                    removeCar(position);
                }

                @Override
                protected String setOkText() {
                    return "确认删除";
                }

                @Override
                protected String setCancleText() {
                    return "我再想想";
                }

                @Override
                protected String setDialogTitle() {
                    return "删除该条聊天记录";
                }
            };
            normalDialg.show();


        }
    }

    private void removeCar(int position) {
        // Removes the row by its index in the adapter's list.
        mAdapter.remove(position);
    }
}
