/*
 * Lists a good's gift entries in a popup two thirds of the display tall; mContext, mView and
 * mPopupWindow come from BasePop. The constructor lets BasePop build the window, then resizes it
 * and fills a RecyclerView from the list built by GoodDataUtil.initGiftList. Rows whose type is 1
 * show condition text, and other rows show a gift line that opens that good's detail page when
 * tapped.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.activity.good.uitls.GoodDataUtil;
import cn.miritra.user.bean.good.GiftItem;

import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyMultiItemTypeSupport;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.List;

public class GoodsGiftPop extends BasePop {
    public RecyclerView mListView;
    public List<GiftItem> mDatas;
    public TextView mTvTitle;
    public TextView mTvDesc;

    public GoodsGiftPop(Activity context, List<GiftItem> datas) {
        super(context);
        mDatas = datas;
        int height = mContext.getWindowManager().getDefaultDisplay().getHeight();
        // Two thirds of the display height, e.g. 1920 px gives 1280; multiplying before dividing
        // keeps integer precision.
        mPopupWindow.setHeight(height * 2 / 3);
        // Runs after mDatas is assigned, since the row list is built from it.
        setDatas();
    }

    @Override
    public View initContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_goods_gift, null);
    }

    @Override
    public void initViews() {
        mView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mListView = (RecyclerView) mView.findViewById(R.id.lv_gift);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_gift_title);
        mTvDesc = (TextView) mView.findViewById(R.id.tv_gift_desc);
    }

    @Override
    public void initEvents() {
    }

    private void setDatas() {
        // Raw list passed to the GiftItem adapter; the type support reads each entry as a BaseBean
        // for its type.
        final List giftItems = GoodDataUtil.initGiftList(mDatas);
        RcyMultiItemTypeSupport multi = new RcyMultiItemTypeSupport<BaseBean>() {
            @Override
            public int getItemViewType(int position, BaseBean o) {
                // The item's type is used as the view type; getLayoutId maps 1 to the first
                // heading layout and any other value to the second.
                return o.type;
            }

            @Override
            public int getLayoutId(int itemType) {
                return itemType == 1 ? R.layout.item_gift_title01 : R.layout.item_gift_title02;
            }
        };
        RcyQuickAdapter<GiftItem> adapter = new RcyQuickAdapter<GiftItem>(giftItems, multi) {
            @Override
            public void convert(RcyBaseHolder holder, final GiftItem item, int position) {
                if (item.type == 1) {
                    // Type 1 rows show only the condition text and get no click listener.
                    holder.setText(R.id.tv_cuxiaotwo, item.preferCondition);
                } else {
                    // Gift line format: name, full-width comma, count, then stock condition in
                    // parentheses, e.g. "Mug，1 (in stock)".
                    holder.setText(R.id.tv_cuxiaotwo, item.goodsName + "\uff0c" + item.giftNum + " (" + item.stockCondition
                            + ")");
                    // Status "0" shows img_one and uses color c_bf; any other status hides it and
                    // uses c_4d.
                    holder.setVisible(R.id.img_one, "0".equals(item.status));
                    holder.setTextColor(R.id.tv_cuxiaotwo, mContext.getResources().getColor("0".equals(item.status) ?
                            R.color.c_bf : R.color.c_4d));

                    // RecyclerView reuses holders only within the same view type, so condition
                    // rows never inherit this listener.
                    holder.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes the popup before opening the detail page for this gift's
                            // goodsId.
                            dismiss();
                            mContext.startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("goodsId",
                                    item.goodsId));
                        }
                    });
                }
            }
        };
        // RecyclerView lays out no rows without a layout manager, so one is set before the
        // adapter.
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setAdapter(adapter);
    }
}
