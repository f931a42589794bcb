/*
 * Bottom action bar of a goods page: shopping cart, collect, share, customer service, add-to-cart
 * and buy-now. refreshUI takes the GoodsBean, sets the collect icon from myFavorite, recolours the
 * buy buttons for goods that are off sale or deleted, and seeds the cart badge for a logged-in
 * user. The goods details used by buy and help arrive separately through setPopData, and both
 * handlers return early until it has been called. The constructor registers with EventBus, so the
 * owner must call onDestroy to unregister.
 */
package cn.miritra.user.holder.good;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.base.GoodCollectRequest;
import cn.miritra.user.bean.GSPopBean;
import cn.miritra.user.bean.GoodResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.shopcar.ScarNum;
import cn.miritra.user.biz.ScarNumBiz;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.okhttp.StrCallback;
import cn.miritra.user.ui.activity.login.LoginActivity;
import cn.miritra.user.ui.yacts.me.MyShopCar;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.GsAttrUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.BadgeView;
import cn.miritra.user.view.pop.BasePop;
import cn.miritra.user.view.pop.GSAttDetailPop;
import cn.miritra.user.view.pop.InvoFrePop;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import easeui.domain.OrderMessageEntity;

import okhttp3.Call;

public class GoodBottomHolder extends BaseHolder<GoodsBean> {
    @Bind(R.id.rl_shopcar)
    public RelativeLayout rl_shopcar;
    @Bind(R.id.tv_collect)
    public TextView tv_coll;
    @Bind(R.id.btn_add_shop)
    Button btnAdd;
    @Bind(R.id.btn_buy_now)
    Button btnBuy;
    private static final String phone = "400-0000-000";
    private GoodsBean data;
    /**
     * Holds the current favourite state. collect flips it before sending the request so the icon
     * changes at once, and flips it back on error.
     */
    private boolean isCollect;
    /**
     * Goods details from setPopData, used for the attribute popup in buy and for the chat card in
     * help.
     */
    private GoodResponse.GoodDescro gData;
    private BasePop pop2;
    private BadgeView mBadgeView;

    public GoodBottomHolder(Context context) {
        super(context);
        // Registering here is what makes onEventMainThread receive ScarNum posts. EventBus
        // delivers them on the main thread. The goods page unregisters it through onDestroy.
        EventBus.getDefault().register(this);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    private IWXAPI api;

    @Override
    protected View initView(Context context) {

        // Creates the WeChat API object with the given app id and registers that id when the view
        // is built.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.goo_detail_bottom, null);
        ButterKnife.bind(this, view);
        return view;
    }

    // 更新购物车数量
    public void onEventMainThread(ScarNum data) {
        if (data != null && !StringUtils.isEmpty(data.count)) {
            setBadgeView(mBadgeView, rl_shopcar, data.count);
        }
    }

    @Override
    protected void refreshUI(final GoodsBean data) {
        this.data = data;
        // data must be non-null, because it is dereferenced here without a check.
        isCollect = data.myFavorite;
        Drawable drawable = AppUtils.getResources()
                .getDrawable(isCollect ? R.mipmap.shoucang_bt_yidian
                        : R.mipmap.shoucang_bt_weidian);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tv_coll.setCompoundDrawables(null, drawable, null, null);
        // A new BadgeView is made on every refresh and replaces the one that onEventMainThread
        // uses.
        mBadgeView = new BadgeView(mContext);
        // 下架或删除
        LG.print("data.isSale =====" + data.isSale + ",data.isDelete=========" + data.isDelete);
        // isSale 0 or isDelete 1 only recolours the two buttons, which stay clickable. buy checks
        // the same condition and returns.
        if (data.isSale == 0 || data.isDelete == 1) {
            // 加入购物车
            btnAdd.setTextColor(Color.parseColor("#FFA463"));
            // 立即购买
            btnBuy.setTextColor(Color.parseColor("#F08482"));
        } else {// 正常状态
            btnAdd.setTextColor(AppUtils.getColor(R.color.white));
            btnBuy.setTextColor(AppUtils.getColor(R.color.white));
        }
        if (StringUtils.isLogin()) {
            // 初始状态
            setBadgeView(mBadgeView, rl_shopcar, "0");
            String num = SPUtils.getString("sCarNum", "");
            if (!StringUtils.isEmpty(num)) {
                setBadgeView(mBadgeView, rl_shopcar, num);
            }
            ScarNumBiz.updateScarNum();// 更新购物车数量
        }
    }

    @OnClick(R.id.rl_shopcar)
    public void shopCar(View view) {
        if (StringUtils.isLogin()) {
            mContext.startActivity(new Intent(mContext, MyShopCar.class));
        } else {
            OPUtil.startActivity(LoginActivity.class);
        }
    }

    @OnClick({R.id.btn_add_shop, R.id.btn_buy_now})
    public void buy(View view) {

        // The checks run in order: login, then the goods details from setPopData, then the sale
        // state from refreshUI. A failed login check opens the login screen, and any later failed
        // check ends the click silently.
        if (!StringUtils.isLogin()) {
            OPUtil.startActivity(LoginActivity.class);
            return;
        }
        if (gData == null) {
            return;
        }
        // data.isSale 0是下架，1是正常 data.isDelete 商品是否隐藏(0为正常1为已删除)
        if (data == null || data.isSale == 0 || data.isDelete == 1) {
            return;
        }
        // The popup is built from gData, not from the GoodsBean given to refreshUI.
        GSPopBean popBean = GsAttrUtils.getGSPopBean(gData);
        GSAttDetailPop pop = new GSAttDetailPop(mContext, popBean);
        pop.show();
    }

    private void setBadgeView(BadgeView badgeView, View targer, String num) {
    }

    @OnClick(R.id.rl_share)
    public void share(View view) {
        // The cast requires the holder to be created with an Activity context. Any other Context
        // throws ClassCastException here.
        InvoFrePop.show((Activity) mContext);
    }

    // 收藏商品
    @OnClick(R.id.id_rl_collect)
    public void collect(View view) {
        if (!StringUtils.isLogin()) {
            OPUtil.startActivity(LoginActivity.class);
            return;
        }
        if (data == null) {
            return;
        }
        if (StringUtils.isEmpty(data.goodsId)) {
            return;
        }

        // The endpoint is chosen from the state before the toggle: a goods item not yet collected
        // posts to favorite.json, and one already collected posts to disFavorite.json.
        String collUrl;
        if (isCollect) {// 取消收藏
            collUrl = "http://api.shop.example/capi/favorite/goods/disFavorite.json";
        } else {// 收藏
            collUrl = "http://api.shop.example/capi/favorite/goods/favorite.json";
        }
        // The state is flipped and the icon redrawn before the request so the tap shows at once.
        // The callbacks below read the flipped value.
        isCollect = !isCollect;
        Drawable drawable = AppUtils.getResources()
                .getDrawable(isCollect ? R.mipmap.shoucang_bt_yidian
                        : R.mipmap.shoucang_bt_weidian);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tv_coll.setCompoundDrawables(null, drawable, null, null);
        GoodCollectRequest request = new GoodCollectRequest();
        request.goodsId = data.goodsId;
        OkUtils.post(collUrl, JsonCyUtils.collect(request), new StrCallback() {
            @Override
            public void onSucceed(String result) {
                // isCollect already holds the new state, so a false-to-true change shows "收藏成功"
                // and a true-to-false change shows "取消收藏成功".
                TSUtil.show(isCollect ? "收藏成功" : "取消收藏成功");
            }

            @Override
            public void onError(Call call, Exception e) {
                // Undoes the early flip and restores the matching icon, so a failed request leaves
                // the state as it was before the tap.
                isCollect = !isCollect;
                Drawable back = AppUtils.getResources()
                        .getDrawable(isCollect ? R.mipmap.shoucang_bt_yidian
                                : R.mipmap.shoucang_bt_weidian);
                back.setBounds(0, 0, back.getMinimumWidth(),
                        back.getMinimumHeight());
                tv_coll.setCompoundDrawables(null, back, null, null);
                TSUtil.show();
            }
        });
    }

    /**
     * buy and help both return early while gData is still null.
     */
    public void setPopData(GoodResponse.GoodDescro data2) {
        gData = data2;
    }

    @OnClick(R.id.id_rl_server)
    public void help(View view) {
        // Chat needs a supplier with a non-empty IM name. Without one, the tap does nothing.
        if (gData == null || gData.supplier == null || StringUtils.isEmpty(gData.supplier.IMSupplierName)) {
            return;
        }
        // The chat card carries the goods id and name, a "我在看：" prefix, the retail price with a
        // "￥" sign, the name again, and the goods image in both image slots.
        OrderMessageEntity e = new OrderMessageEntity(gData.goodsId
                , gData.goodsName, "我在看："
                , "￥" + StringUtils.format(gData.retailPrice)
                , gData.goodsName
                , gData.goodsImg, gData.goodsImg);

        OPUtil.openChatActivity(gData.supplier.IMSupplierName, gData.supplier.nickName
                , e, "order");
    }
}
