/*
 * Binds a product list in one of two layouts chosen by each GoodsBean's type: 1 for a list row,
 * 100 for a grid cell, with any other type given the ll_empty layout. Each row is filled with
 * name, icons, price, sales and rating. Tapping the row opens GoodDetailActivity with the goodsId.
 * Tapping the buy button shows a LoadingDialog and requests the product's details through Ajson; a
 * GoodGoodBean result is turned by GoodDataUtil into attribute items and goods info, and
 * GoodsAttrPresenter then shows these in a dialog.
 */
package cn.miritra.user.adapter.normal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.activity.good.attrs.GoodsAttrPresenter;
import cn.miritra.user.activity.good.uitls.GoodDataUtil;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.good.GoodAttrItemBean;
import cn.miritra.user.bean.good.GoodDetailInfo;
import cn.miritra.user.bean.good.GoodGoodBean;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.dialog.LoadingDialog;

import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyMultiItemTypeSupport;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodListAdapter extends RcyQuickAdapter<GoodsBean> {


    public GoodListAdapter(final List<GoodsBean> datas, RcyMultiItemTypeSupport<GoodsBean> itemSupport, Context mContext) {
        super(datas, new RcyMultiItemTypeSupport<GoodsBean>() {
            @Override
            public int getItemViewType(int position, GoodsBean bean) {
                return bean.type;
            }

            @Override
            public int getLayoutId(int itemType) {
                if (itemType == 1) {
                    return R.layout.item_goodlist_lv;
                } else if (itemType == 100) {
                    return R.layout.item_goodlist_gv;
                }
                return R.layout.ll_empty;
            }
        }, mContext);
    }

    @Override
    public void convert(RcyBaseHolder holder, final GoodsBean item, int position) {
        // The badge is hidden first so a recycled holder does not keep it, and is shown again only
        // for supplierType "2".
        holder.setVisible(R.id.iv_taobao, false);
        holder.setText(R.id.id_tv_goods_name, item.goodsName);
        ImageView id_iv_hot = null;
        if (item.type == 1) {//列表模式头标类型
            id_iv_hot = (ImageView) holder.getView(R.id.id_iv_hot1);
            if (item.supplier != null && "2".equals(item.supplier.supplierType)) {
                holder.setVisible(R.id.iv_taobao, true);
                holder.setText(R.id.id_tv_goods_name, item.goodsName);
            }
        } else {
            // Grid cells use a different hot-icon view from list rows.
            id_iv_hot = (ImageView) holder.getView(R.id.id_iv_hot2);
            if (item.supplier != null && "2".equals(item.supplier.supplierType)) {
                holder.setVisible(R.id.iv_taobao, true);
                // In grid mode the name gets leading spaces whenever the iv_taobao badge is shown;
                // list mode keeps the plain name.
                holder.setText(R.id.id_tv_goods_name, "               " + item.goodsName);
            }
        }
        // activityIcon falls back to R.drawable.trans in whichever hot-icon view matched the
        // layout.
        BitmapManager.displayImage(id_iv_hot, item.activityIcon, R.drawable.trans);
        //列表图片
        BitmapManager.displayImage((ImageView) holder.getView(R.id.id_iv_goods_icon), item.goodsImg);
        String prie = "¥" + StringUtils.format(item.retailPrice);
        TextView textView = (TextView) holder.getView(R.id.id_tv_goods_price);
        textView.setText(StringUtils.priceFormat(prie, 0, null, 14, 20));
        // -- 销量 -- 好评
        holder.setText(R.id.id_tv_goods_sale, "销量:" + item.saleCount);
        // The rate is shown only when it is non-empty and not zero; an empty or "0" rate shows
        // "好评:100%". Double.valueOf throws NumberFormatException for text that is not a number.
        if (!TextUtils.isEmpty(item.positiveCommentRate) && !(Double.valueOf(item.positiveCommentRate) == 0)) {
            holder.setText(R.id.id_tv_goods_ping, "好评:" + item.positiveCommentRate + "%");
        } else {
            holder.setText(R.id.id_tv_goods_ping, "好评:" + "100%");
        }

        // -- 监听 -- 传递参数
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mTContext, GoodDetailActivity.class);
                intent.putExtra("goodsId", item.goodsId);
                // FLAG_ACTIVITY_NEW_TASK allows startActivity to work when mTContext is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mTContext.startActivity(intent);
            }
        });
        // Only the list layout has the second price view, which shows marketPrice with a
        // strike-through paint flag.
        if (item.type == 1) {
            TextView textView2 = (TextView) holder.getView(R.id.id_tv_goods_price2);
            textView2.setText("¥" + StringUtils.format(Double.valueOf(item.marketPrice)));
            textView2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (item.type == 100) {
            if (!StringUtils.isEmpty(item.goodsName)) {
                // In grid mode the right divider is shown on odd positions only, for example 3 but
                // not 2. With an empty name its visibility is left as the previous bind set it.
                holder.setVisible(R.id.line_right, (position % 2) == 1);
            }
        }

        Button btn_buy = (Button) holder.getView(R.id.id_btn_buy);
        // "1" and "2" both label the button "加入购物车" and "3" labels it "立即加购". Any other or empty
        // extra leaves the text from the layout or from an earlier bind. The same extra later
        // becomes isShowOneBtn for the attribute dialog.
        if (!StringUtils.isEmpty(item.extra)) {
            if ("1".equals(item.extra)) {//加入购物车
                btn_buy.setText("加入购物车");
            } else if ("2".equals(item.extra)) {//加入购物车
                btn_buy.setText("加入购物车");
            } else if ("3".equals(item.extra)) {
                btn_buy.setText("立即加购");
            }
        }

        holder.setOnClickListener(R.id.id_btn_buy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyNow(item);
            }
        });
    }

    /**
     * Holds the loading dialog from the most recent buyNow call; each tap replaces it.
     */
    public LoadingDialog dialog;

    /** 查询商品属性*/
    private void buyNow(final GoodsBean bean) {
        // Each tap gets its own dialog, captured by the callbacks, so every request dismisses the
        // dialog it opened.
        final LoadingDialog loading = new LoadingDialog(mTContext);
        dialog = loading;
        loading.show();
        Ajson model = new Ajson(new AjsonResult() {
            @Override
            public void netRequestSuccessed(String url, Object result) {
                loading.dismiss();
                // A result that is not a GoodGoodBean only dismisses the loading dialog.
                if (result instanceof GoodGoodBean) {
                    loading.dismiss();
                    showGoodDialog(result, bean);
                }
            }

            @Override
            public void netRequestFialed() {
                // On failure TSUtil.show() runs before the dialog is dismissed.
                TSUtil.show();
                loading.dismiss();
            }
        });
        model.goodsdetailInfov3(bean.goodsId, null);

    }

    private void showGoodDialog(Object bean, GoodsBean goodsBean) {

        GoodGoodBean mBean = (GoodGoodBean) bean;
        ArrayList<GoodAttrItemBean> itemBeans = new ArrayList<>();
        // itemBeans starts empty and is handed to getAttrListAndGoodInfo together with the
        // goodsId; the same list then goes to the dialog along with the returned info.
        GoodDetailInfo info = GoodDataUtil.getAttrListAndGoodInfo(mBean, goodsBean.goodsId, itemBeans);
        info.isShowOneBtn = goodsBean.extra;

        // The cast requires mTContext to be an Activity.
        GoodsAttrPresenter.INSTANCE.showAttrDialog((Activity) mTContext, itemBeans, info);
    }


}
