/*
 * Shows favourited goods as swipeable rows with image, name, brand, price and a marker that is
 * visible when isSale is 0 or isDelete is 1. Every swipe row reports to one shared list,
 * mOpenedSil. When a row starts to open or finishes opening, the rows already in that list are
 * closed first, so one row at a time stays open. Tapping the row or its buy button opens
 * GoodDetailActivity. The delete button only goes to the adapter's item-child click listener.
 */
package cn.miritra.user.adapter.swipe;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.ui.yacts.GoodDetailActivity;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CollGoodAdapter extends BGAAdapterViewAdapter<BaseBean> {
    /**
     * Swipe rows that reported themselves open and have not yet reported closing. Both close
     * methods empty this list.
     */
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<BGASwipeItemLayout>();

    public CollGoodAdapter(Context context) {
        super(context, R.layout.coll_good_item);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
        // The delegate belongs to this holder's swipe root, but its callbacks read and change the
        // adapter-wide mOpenedSil rather than any per-row state.
        BGASwipeItemLayout swipeItemLayout = viewHolderHelper.getView(R.id.sil_item_swipe_root);
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                // Closing first and then adding leaves only the new row in the list. For example,
                // with A open and then B opened: A animates shut, the list is cleared, B is added,
                // and the list is [B].
                closeOpenedSwipeItemLayoutWithAnim();
                mOpenedSil.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                // List.remove(Object) does nothing if the row was already dropped by one of the
                // close methods.
                mOpenedSil.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                // This runs as soon as a drag begins, so other open rows close while the new one
                // is still sliding out.
                closeOpenedSwipeItemLayoutWithAnim();
            }
        });
        // Taps on the delete button go to whatever item-child click listener the owner set on this
        // adapter.
        viewHolderHelper.setItemChildClickListener(R.id.tv_item_swipe_delete);
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, final BaseBean model) {
        // Every model must be a GoodsBean; any other BaseBean subtype throws ClassCastException
        // here.
        final GoodsBean bean = (GoodsBean) model;
        // 加载商品图
        ImageView iv = viewHolderHelper.getImageView(R.id.id_iv_goods_icon);
        BmUtils.displayImage(iv, bean.goodsThumb);

        //商品名称
        viewHolderHelper.getTextView(R.id.id_tv_goods_name).setText(bean.goodsName);
        //品牌
        viewHolderHelper.getTextView(R.id.tv_brand).setText(bean.brandName);

        //商品价格
        viewHolderHelper.getTextView(R.id.id_tv_goods_price).setText("￥ "
                + StringUtils.format(bean.retailPrice));

        //是否有货
        viewHolderHelper.getImageView(R.id.iv_no).setVisibility(bean.isSale == 0 || bean.isDelete == 1 ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind, so a recycled row always opens the item now
        // shown in it, not an earlier one.
        viewHolderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 商品详情
                GoodsBean mo = new GoodsBean();
                // Only goodsId and myFavorite are copied into a new bean, so the detail screen
                // gets no name, price or image. The extra key is "good".
                mo.goodsId = bean.goodsId;
                mo.myFavorite = bean.myFavorite;

                mContext.startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("good", mo));
            }
        });
        // The buy button builds the same intent as a row tap; it does not buy from this list.
        viewHolderHelper.getView(R.id.id_btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 商品详情
                GoodsBean mo = new GoodsBean();
                mo.goodsId = bean.goodsId;
                mo.myFavorite = bean.myFavorite;

                mContext.startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("good", mo));
            }
        });
    }

    /**
     * Each row is asked to animate shut, and the list is cleared after the loop whatever the close
     * callbacks did.
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }

    /**
     * Same as the animated version, but each row snaps shut with no animation.
     */
    public void closeOpenedSwipeItemLayout() {
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.close();
        }
        mOpenedSil.clear();
    }
}
