/*
 * Drives a swipeable list whose rows offer a delete button. Binding each row only wires swipe
 * behaviour and the delete click, and sets no item data. Open rows are tracked in a shared list,
 * so opening a row closes the rows recorded as open. A delete tap is passed to a listener the
 * caller sets, together with the row position taken from the helper.
 */
package cn.miritra.user.adapter.swipe;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessAdapter extends QuickAdapter {
    public Context mContext;
    /**
     * 打开的SwipeItemLayout
     */
    public List<BGASwipeItemLayout> mOpenedSil = new ArrayList<BGASwipeItemLayout>();

    public MessAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.mContext = context;
    }

    @Override
    public void convert(BaseAdapterHelper helper, Object item) {
        handleItemDelete(helper, item);
    }

    private void handleItemDelete(final BaseAdapterHelper helper, Object item) {
        BGASwipeItemLayout swipeItemLayout = helper.getView(R.id.sil_item_swipe_root);
        // Same open/close bookkeeping as the other swipe adapters. On open or start of opening,
        // the tracked rows close, and on open the new row becomes the only entry.
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {

            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeItemLayoutWithAnim();
                mOpenedSil.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                mOpenedSil.remove(swipeItemLayout);

            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeItemLayoutWithAnim();
            }
        });

        // The helper is captured, so the position is read from it when the click happens. Without
        // a listener set, the tap does nothing.
        helper.setOnClickListener(R.id.tv_item_swipe_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childLisenter != null) {
                    View v2 = helper.getView(R.id.tv_item_swipe_delete);
                    childLisenter.onItemChildClick(v2, helper.getPosition());
                }
            }
        });

    }

    /**
     * Implemented by the caller to act on a delete tap, given the delete view and the row
     * position.
     */
    public interface ItemChildClickLisenter {
        void onItemChildClick(View v, int position);
    }

    public ItemChildClickLisenter childLisenter;

    /**
     * Passing null turns delete taps into no-ops.
     */
    public void setonItemChildClickLisenter(ItemChildClickLisenter itemlisenter) {
        this.childLisenter = itemlisenter;
    }

    /**
     * 关闭打开的SwipeItemLayout
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        for (BGASwipeItemLayout swipeItemLayout : mOpenedSil) {
            swipeItemLayout.closeWithAnim();
        }
        mOpenedSil.clear();
    }

    /**
     * 关闭打开的SwipeItemLayout
     */
    public void closeOpenedSwipeItemLayout() {
        for (BGASwipeItemLayout swipeItemLayout : mOpenedSil) {
            swipeItemLayout.close();
        }
        mOpenedSil.clear();
    }

}
