/*
 * Binds collected-shop entries to swipeable list rows and opens a shop's detail page when a row is
 * tapped. Each row's swipe root reports open, start-open and close events to one shared list of
 * open rows. That list lets opening or starting to open a row close every row already recorded as
 * open. Binding casts each item to CollecStoreItem and fills in the image, name, score, stars and
 * address, and any exception during binding is printed and swallowed.
 */
package cn.miritra.user.adapter.swipe;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;
import cn.miritra.user.R;
import cn.miritra.user.activity.shop.ShopDetailActivity;
import cn.miritra.user.bean.store.CollecStoreItem;
import cn.miritra.user.utils.StringUtils;

import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.BitmapManager;

import java.util.ArrayList;
import java.util.List;

public class CollShopAdapter extends BGAAdapterViewAdapter<BaseBean> {
    /**
     * Rows currently swiped open. The delegate adds a row when it opens and removes it when it
     * reports closing, and both close methods empty the list. All rows bound by this adapter share
     * it.
     */
    public List<BGASwipeItemLayout> mOpenedSil = new ArrayList<BGASwipeItemLayout>();

    public CollShopAdapter(Context context) {
        super(context, R.layout.coll_shop_item);
    }

    /**
     * Wires the swipe delegate on this row's swipe root and registers the delete button for child
     * clicks. No handler is attached in this class.
     */
    @Override
    public void setItemChildListener(BGAViewHolderHelper helper) {
        BGASwipeItemLayout swipeItemLayout = helper.getView(R.id.sil_item_swipe_root);
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {

            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                // Closing first and then adding leaves the list holding only this row. For
                // example, if row A is open and row B opens, A is closed and the list becomes [B].
                closeOpenedSwipeItemLayoutWithAnim();
                mOpenedSil.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                mOpenedSil.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                // Other open rows start closing as soon as this one begins to move, not only once
                // it is fully open.
                closeOpenedSwipeItemLayoutWithAnim();
            }
        });

        helper.setItemChildClickListener(R.id.tv_item_swipe_delete);
        helper.setItemChildLongClickListener(R.id.tv_item_swipe_delete);
    }


    @Override
    public void fillData(BGAViewHolderHelper helper, int position, final BaseBean itemBean) {
        try {
            final CollecStoreItem bean = (CollecStoreItem) itemBean;
            BitmapManager.displayImage(helper.getImageView(R.id.id_iv_goods_icon), bean.businessImg, R.drawable.trans);
            helper.setText(R.id.id_tv_goods_name, bean.businessName);
            // The score is shown with the 分 suffix. For example, a score of 4.5 is shown as
            // "4.5分".
            helper.setText(R.id.tv_store, bean.commentScore + "分");
            helper.setText(R.id.tv_addr, bean.businessAddress);

            // 设置评论星星
            StringUtils.setStars((LinearLayout) helper.getView(R.id.id_ll_stars), bean.commentScore);
            // The click listener is replaced on every bind, so a recycled row opens the shop of
            // the bean it currently shows, passed as the businessId extra.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("businessId", bean.businessId));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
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
