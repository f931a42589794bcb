/*
 * Middle section of a goods page. refreshUI fills the name, spec, retail price and struck-through
 * market price from GoodResponse.data, and for goods on sale it also fills the delivery address,
 * the chosen attributes and the supplier line. The attribute popup data is built once per refresh
 * into popBean and reused by choose. A supplier-detail click goes to the listener set by
 * setOnGoodDesLinstener, and a supplier-line click opens that supplier's goods list.
 */
package cn.miritra.user.holder.good;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.GSPopBean;
import cn.miritra.user.bean.GoodPushData;
import cn.miritra.user.bean.GoodResponse;
import cn.miritra.user.bean.SupplierBean;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.GsAttrUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TXUtils;
import cn.miritra.user.view.pop.GSAttDetailPop;

public class GoodDesHolder extends BaseHolder<GoodResponse> {
    @Bind(R.id.id_tv_title)
    public TextView tv_name;
    @Bind(R.id.id_tv_title_desc)
    public TextView tv_des;
    @Bind(R.id.id_tv_price)
    public TextView tv_price;
    @Bind(R.id.id_tv_price_del)
    TextView mTvPriceDel;
    @Bind(R.id.id_tv_chose)
    TextView mTvChose;
    @Bind(R.id.id_tv_chose_attr)
    TextView mTvChoseAttr;
    @Bind(R.id.rl_chose)
    RelativeLayout mRlChose;
    @Bind(R.id.id_tv_addr)
    TextView mTvAddr;
    @Bind(R.id.id_iv_brand)
    ImageView mIvBrand;
    @Bind(R.id.id_tv_shop_name)
    TextView mTvShopName;
    @Bind(R.id.id_s_name)
    TextView mTvSName;
    @Bind(R.id.ll_conten)
    LinearLayout llConetn;

    /**
     * Holds the last response passed to refreshUI. The click handlers check it and its data for
     * null.
     */
    GoodResponse mData;
    private OnGoodDesLinstener mLinstener;
    private GSPopBean popBean;

    public GoodDesHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View bView = AppUtils.inflate(R.layout.good_des_item);
        ButterKnife.bind(this, bView);
        return bView;
    }

    @Override
    protected void refreshUI(GoodResponse datas) {
        mData = datas;
        if (mData != null && mData.data != null) {
            // popBean is built before the sale check, so choose has popup data even for goods that
            // are off sale or deleted.
            popBean = GsAttrUtils.getGSPopBean(mData.data);
            GoodResponse.GoodDescro gd = datas.data;
            tv_name.setText(gd.goodsName);
            tv_des.setText(gd.goodsSpec);
            tv_price.setText(StringUtils.format(
                    gd.retailPrice));
            // Only the market price gets the "¥" prefix. The retail price is shown as the bare
            // formatted number.
            mTvPriceDel.setText("¥" + StringUtils
                    .format(gd.marketPrice));
            AppUtils.setStrikeText(mTvPriceDel);

            // 下架或删除
            if (mData.data.isSale == 0 || mData.data.isDelete == 1) {
                llConetn.setVisibility(View.GONE);
                return;
            }
            llConetn.setVisibility(View.VISIBLE);

            // 地址
            if (datas.data.isUserAddressExist == 1) {
                mTvAddr.setText(datas.data.userDefaultAddress);
            } else {
                mTvAddr.setText("请完善地址信息");
            }
            if (popBean != null) {
                // Type 1 shows one attribute name. Any other type joins two names with "、", so
                // names A and B give "A、B".
                if (1 == popBean.type) {
                    setText(mTvChoseAttr, popBean.attName);
                } else {
                    setText(mTvChoseAttr, popBean.attName + "、" + popBean.attName1);
                }
            }
            // 品牌供应商信息
            SupplierBean supplier = gd.supplier;
            if (supplier != null) {
                setText(mTvShopName, supplier.nickName);
                BmUtils.displayImage(mIvBrand, supplier.avatar,
                        R.color.ccc);
                // 改变颜色
                Spannable span = TXUtils.changeColor("该商品由", supplier.nickName, "发货并提供售后服务",
                        "ffc028");
                mTvSName.setText(span);
            }
        }
    }

    @OnClick(R.id.rl_chose)
    public void choose(View view) {
        if (mData == null || mData.data == null) {
            return;
        }
        GSAttDetailPop pop = new GSAttDetailPop(mContext, popBean);
        pop.show();
    }

    // 去品牌商详情
    @OnClick(R.id.id_rl_shop_detail)
    public void toGoodDetail(View view) {
        if (mLinstener != null) {
            // With no listener set, the tap is ignored.
            mLinstener.toGoodDetail();
        }
    }

    // 去品牌商商品列表
    @OnClick(R.id.id_ll_supplier)
    public void toGoodList(View view) {
        if (mData != null && mData.data != null && mData.data.supplier != null) {
            GoodPushData mGoodPushData = new GoodPushData();
            // Opens the goods list with target type 7 and the supplier's id. Nothing happens
            // without supplier data.
            mGoodPushData.targetType = 7;
            mGoodPushData.supplierId = mData.data.supplier.supplierId;
            OPUtil.startGoodsListActivity(mGoodPushData);
        }
    }

    public void setOnGoodDesLinstener(OnGoodDesLinstener linstener) {
        this.mLinstener = linstener;
    }

    public interface OnGoodDesLinstener {
        void toGoodDetail();
    }
}
