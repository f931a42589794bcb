/*
 * Shows the order form for redeeming goods with points or a redeem code, and submits the order.
 * setActTitle reads the confirmation data and the request from the intent and registers with
 * EventBus. handleView, called from initSucceedView after binding, fills the address block and
 * goods list from that data. The address picker's choice arrives through onEventMainThread, which
 * replaces mAddress and redraws the address. commit copies the address and remarks into the
 * request and posts it; on success it opens either a success page or a payment page, then
 * finishes.
 */
package cn.miritra.user.ui.yacts.score;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.AppliyPayData;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.ScoreCommitRequet;
import cn.miritra.user.bean.UserAddressBean;
import cn.miritra.user.bean.score.ScoreComitRes;
import cn.miritra.user.bean.store.ScoreGoodConfirmData;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yacts.PayActiivty;
import cn.miritra.user.ui.yacts.me.MyAddress;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.MyListView;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 提交兑换积分订单
 */
public class CommitScoreOrder extends TilteActivity {
    // addr
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_addr)
    TextView mTvAddress;
    @Bind(R.id.ll_address)
    LinearLayout mLLAddress;
    // 选择地址
    @Bind(R.id.tv_choose)
    TextView mAddrChoose;

    // 订单明细
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_score)
    TextView mTvScore;
    @Bind(R.id.tv_price)
    TextView mTvPrice;

    @Bind(R.id.tv_logis_price)
    TextView mTvLogisPrice;
    @Bind(R.id.tv_type)
    TextView mType;
    @Bind(R.id.tv_logis)
    TextView mTvLogis;

    @Bind(R.id.mLv)
    MyListView mLv;
    @Bind(R.id.editText)
    EditText etDes;

    /**
     * Confirmation payload from the "data" extra; it supplies the default address, the totals, the
     * goods list and isNeedCashPay.
     */
    private ScoreGoodConfirmData mData;
    /**
     * Currently selected delivery address. It starts as mData's default, is replaced by address
     * events, and must have a non-empty addressId before commit sends anything.
     */
    private UserAddressBean mAddress;
    /**
     * Redeem code copied from the request; a non-empty value switches the totals and every goods
     * row to code mode instead of points plus cash.
     */
    private String code;

    @Override
    public PagerState doOnLoadData() {
        // Nothing is fetched here; the page reports success at once because all content comes from
        // intent extras.
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = AppUtils.inflate(R.layout.activity_my_score);
        ButterKnife.bind(this, view);

        handleView();

        return view;
    }

    /**
     * 构建请求参数
     */
    ScoreCommitRequet requet = null;

    @Override
    protected String setActTitle() {
        // The "request" extra must be present, since its redeemCode is read straight away. A
        // missing "data" extra only surfaces later in handleView, whose catch leaves the views
        // unfilled.
        mData = (ScoreGoodConfirmData) getIntent().getSerializableExtra("data");
        requet = (ScoreCommitRequet) getIntent().getSerializableExtra("request");
        code = requet.redeemCode;
        // 注册订阅者
        EventBus.getDefault().register(this);
        return "填写订单";
    }

    private void handleView() {
        // Any exception from missing or null data is printed and swallowed, so the screen still
        // appears, with only the views filled before the failure.
        try {
            // 获取默认地址
            mAddress = mData.userAddress;
            setAddrData();
            setGoodData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setGoodData() {

        mType.setText(mData.orderSourceType);
        mTvLogis.setText(mData.deliverType);

        mTvPrice.setText("¥" + StringUtils.format(mData.totalGoodsCashFee.doubleValue()));

        mTvNum.setText(mData.totalGoodsQuantity + "件");
        // With a redeem code the total shows only the cash part. Without one it combines points
        // and cash: for example, totalIntergralPrice 300 and totalPayFee 5 give "300 积分 + ", then
        // the formatted 5, then " 元".
        if (!StringUtils.isEmpty(code)) {
            mTvScore.setText("¥ " + StringUtils.format(mData.totalPayFee.doubleValue()));
        } else {
            mTvScore.setText(mData.totalIntergralPrice + " 积分 + " + StringUtils.format(mData.totalPayFee.doubleValue()) + " 元");
        }

        mTvLogisPrice.setText("¥" + StringUtils.format(mData.totalFreightPrice.doubleValue()));

        // Each row of mData.goodsItems gets its image, a white background, its quantity as "x"
        // plus the count, and a price text that follows the same code-or-points rule as the
        // totals.
        QuickAdapter<GoodsBean> mAdapter = new QuickAdapter<GoodsBean>(this, R.layout.item_my_order_good_detail, mData.goodsItems) {

            @Override
            protected void convert(BaseAdapterHelper helper, GoodsBean item) {

                try {
                    ImageView iv = helper.getView(R.id.iv_icon);
                    BmUtils.displayImage(iv, item.goodsImg, R.drawable.trans);
                    helper.setBackgroundColor(R.id.ll_itme, CommitScoreOrder.this.getResources().getColor(R.color.white));
                    helper.setInVisible(R.id.tv_type, false);
                    // 商品个数
                    helper.setText(R.id.tv_num, "x" + item.goodsQuantity);
                    // 商品价格
                    if (StringUtils.isEmpty(item.cashPrice)) {
                        // An empty cash price is written back as "0" on the item itself, so
                        // Double.valueOf below can parse it. For example, integralPrice 200 with
                        // an empty cashPrice shows "200积分 + ¥" followed by the formatted 0.
                        item.cashPrice = "0";
                    }

                    // In code mode every row shows the same redeem code instead of a per-item
                    // price.
                    if (!StringUtils.isEmpty(code)) {
                        helper.setText(R.id.tv_price, "兑换码：" + code);
                    } else {
                        helper.setText(R.id.tv_price, item.integralPrice + "积分 + ¥" + StringUtils.format(Double.valueOf(item.cashPrice)));
                    }
                } catch (Resources.NotFoundException e) {
                    // Only a missing resource is caught here, which leaves that row partly set.
                    e.printStackTrace();
                }


            }
        };
        mLv.setAdapter(mAdapter);
    }

    /**
     * Exactly one of the two views is visible: the filled address block when an address exists,
     * otherwise the prompt to choose one.
     */
    private void setAddrData() {
        // 设置地址
        if (mAddress != null) {
            mLLAddress.setVisibility(View.VISIBLE);
            mAddrChoose.setVisibility(View.GONE);

            setText(mTvName, mAddress.userName);
            setText(mTvPhone, mAddress.userPhone);
            setText(mTvAddress, mAddress.fullPath);
        } else {
            mAddrChoose.setVisibility(View.VISIBLE);
            mLLAddress.setVisibility(View.GONE);
        }


    }

    @OnClick(R.id.fl_addr)
    public void chooseAddr(View view) {
        // The picker gets the "ConfirmOrder" marker, plus the current addressId when one is
        // selected. Nothing here waits for an activity result; the new address arrives through
        // onEventMainThread.
        Intent intent = new Intent(this, MyAddress.class);
        intent.putExtra("ConfirmOrder", "ConfirmOrder");
        if (mAddress != null) {
            intent.putExtra("addressId", mAddress.addressId);
        }
        startActivity(intent);
    }

    @OnClick(R.id.tv_commit)
    public void commit(View v) {
        // The check runs before the loading dialog is shown, so a missing address only shows a
        // toast and sends nothing.
        if (mAddress == null || StringUtils.isEmpty(mAddress.addressId)) {
            TSUtil.show("请选择收货地址");
            return;
        }
        String comUrl = "https://capi.shop.example/capi/cps/order/create.json";
        dialog.show();
        // The shared requet is changed in place, so a repeated commit resends the same object with
        // the latest address and trimmed remarks.
        requet.userAddressId = mAddress.addressId;
        requet.remarks = etDes.getText().toString().trim();
        // A null or empty redeemCode is turned into the empty string before the request is
        // serialised.
        if (StringUtils.isEmpty(requet.redeemCode)) {
            requet.redeemCode = "";
        }
        OkUtils.post(comUrl, JsonCyUtils.commitScore(requet), new BeanCallback<ScoreComitRes>() {
            @Override
            public void onResponse(ScoreComitRes response) {
                // bcode 1 means success; any other value shows the server's bmessage and keeps the
                // form open for another try.
                if (response.head.bcode != 1) {
                    TSUtil.show(response.head.bmessage);
                } else {
                    // When isNeedCashPay is 0, the response data goes to ScoreSuccessAct.
                    // Otherwise PayActiivty gets type 2, the total as a string and a one-element
                    // id list. For example, totalFee 12.5 and orderId "A1" give amount "12.5" and
                    // orderIds ["A1"].
                    if (mData.isNeedCashPay == 0) {
                        // 兑换成功
                        startActivity(new Intent(mContext, ScoreSuccessAct.class).putExtra("data", response.data));
                    } else {
                        // 去支付页
                        AppliyPayData aData = new AppliyPayData();
                        aData.amount = response.data.totalFee + "";
                        ArrayList<String> ids = new ArrayList<>();
                        ids.add(response.data.orderId);
                        aData.orderIds = ids;
                        startActivity(new Intent(mContext, PayActiivty.class).putExtra("type", 2).putExtra("data", aData).putExtra("orderData", response.data));
                    }
                    // The form closes only on success; failed submissions leave it on screen.
                    finish();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                dialog.dismiss();
            }
        });
    }

    /**
     * Unregistering balances the register in setActTitle, so the destroyed activity stops
     * receiving address events.
     */
    @Override
    protected void onDestroy() {
        // 反注册订阅者
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * ConfirmOder回传地址
     */
    public void onEventMainThread(UserAddressBean address) {
        // greenrobot EventBus calls onEventMainThread on the main thread, so the views are updated
        // directly. A null address is ignored and keeps the previous selection.
        if (address != null) {
            mAddress = address;
            setAddrData();
        }
    }
}
