/*
 * Checkout screen that sends the cart selection from the intent to the server and groups the
 * returned goods into one list row per supplier. The user can pick an address, a coupon, an
 * invoice type and a shipping method for each row, and can then post the order and go on to
 * payment. mBean holds the latest server response and data holds the request. Each row's suppItems
 * is the object that is finally submitted. Results from other screens arrive as EventBus events
 * that change the coupon, the address or a row's invoice data. doOnLoadData must fill mBean before
 * initSucceedView builds the views, and setTotalPrice reads mAdapter, so it only works once the
 * adapter exists.
 */
package cn.miritra.user.activity.good;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.InvoiceActivity;
import cn.miritra.user.activity.PayActiivty;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.me.CoupChoseAct;
import cn.miritra.user.activity.me.MyAddress;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.AppliyPayData;
import cn.miritra.user.bean.CommitOrderData;
import cn.miritra.user.bean.ConfirmBeanVo;
import cn.miritra.user.bean.ConfirnDataBean;
import cn.miritra.user.bean.ConfirnVo;
import cn.miritra.user.bean.CoupCommitBean;
import cn.miritra.user.bean.CoupCommitData;
import cn.miritra.user.bean.FareCalculateCarryWayResult;
import cn.miritra.user.bean.GoodsItemsBean;
import cn.miritra.user.bean.GoodsItemsData;
import cn.miritra.user.bean.OrderRData;
import cn.miritra.user.bean.OrderRDataBean;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.SupplierBean;
import cn.miritra.user.bean.SupplierItemsBean;
import cn.miritra.user.bean.SupplierItemsDataBean;
import cn.miritra.user.bean.Tips;
import cn.miritra.user.bean.UserAddressBean;
import cn.miritra.user.bean.coup.CouponBean;
import cn.miritra.user.bean.shopcar.ConfirnData;
import cn.miritra.user.biz.DelShopCarBiz;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.presenter.CommitOrderPresenter;
import cn.miritra.user.presenter.base.DialogNetListener;
import cn.miritra.user.protocol.ConfirnPct;
import cn.miritra.user.utils.DialogHelper;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.ExtendedEditText;
import cn.miritra.user.view.loading.PagerState;

import com.dialog.AlertDialog;
import com.google.gson.internal.LinkedHashTreeMap;
import com.view.xrecycleview.BitmapManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ConfirmOrder extends TitleActivity implements View.OnClickListener {
    /**
     * One ConfirmBeanVo per supplier; its data list is what totals, coupon requests and the
     * submitted order are computed from.
     */
    public QuickAdapter<ConfirmBeanVo> mAdapter;
    @Bind(R.id.id_tv_shop_total)
    public TextView mTvShopTotal;
    @Bind(R.id.id_btn_shop_pay)
    public Button mBtnShopPay;
    @Bind(R.id.id_listview)
    public ListView mListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy; the onEventMainThread methods
        // below receive posted beans on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the coupon ids to send with the order and keeps the bean whose bankNote getTotalFee
     * subtracts; initFoot then redraws the coupon label.
     */
    public void onEventMainThread(CouponBean couponBean) {
        if (couponBean != null) {
            couponIdList = couponBean.couponId;
            mCouponBean = couponBean;
            initFoot();
            // 计算总价
            setTotalPrice();
        }
    }

    /**
     * 刷新地址
     */
    public void onEventMainThread(UserAddressBean userAddressBean) {
        // The previous address id is kept so the request can be restored if the reload fails,
        // because data is changed before the call is made.
        final String addressId = data.userAddressId;
        if (userAddressBean != null) {
            // 改变需要请求的addredssID
            data.userAddressId = userAddressBean.addressId;

            // 重新请求刷新，重新计算运费
            mPresenter.loadData(data, new DialogNetListener<ConfirnDataBean>(mContext, "请稍等...") {
                @Override
                public void onResponse(ConfirnDataBean confirnDataBean) {
                    // The rows are rebuilt from the new response, so shipping choices go back to
                    // each supplier's first option and any typed remarks are not carried over.
                    mBean.data = confirnDataBean;
                    // 自动重新计算价格
                    final List<ConfirmBeanVo> confirmBeanVoList = getConfirmBeanVoList(mBean.data);
                    mAdapter.clear();
                    mAdapter.addAll(confirmBeanVoList);
                    // 初始化运费
                    setOrderData(mBean.data);
                }

                @Override
                public void onError(RHead head, String result) {
                    super.onError(head, result);
                    // 获取失败恢复之前的addressID
                    data.userAddressId = addressId;
                }
            });
        }
    }

    /**
     * Applies an invoice result to the row whose invoice entry was last tapped (mPosition); the
     * row's current carryWay and deliverFee are copied onto the incoming bean first, so the
     * shipping choice survives the replacement.
     */
    public void onEventMainThread(SupplierItemsDataBean supplierItemsDataBean) {
        if (supplierItemsDataBean != null) {
            SupplierItemsDataBean suppItems = mAdapter.getData().get(mPosition).suppItems;
            // 保存结算的配送方式
            supplierItemsDataBean.carryWay = suppItems.carryWay;
            supplierItemsDataBean.deliverFee = suppItems.deliverFee;
            // 赋值为最新的
            mAdapter.getData().get(mPosition).suppItems = supplierItemsDataBean;
            mAdapter.notifyDataSetChanged();
            // 改变总价
            setTotalPrice();
        }
    }

    /**
     * Set by the invoice click handler in setItemDatas and read by the SupplierItemsDataBean event
     * handler.
     */
    public int mPosition;// 点击的位置
    /**
     * Sent with the order and passed to the coupon chooser as the current selection.
     */
    public String couponIdList;
    public CommitOrderPresenter mPresenter;
    public ConfirnVo mBean;
    /**
     * Request taken from the intent; the address event changes its userAddressId before reloading.
     */
    public ConfirnData data;
    public View mFootView;
    public View mHeaderView;
    public CouponBean mCouponBean;
    /**
     * When non-empty after a successful order, these ids are passed to DelShopCarBiz.deleteScar.
     */
    public String idList;

    /**
     * Returns EMPTY when the intent carries no data and ERROR on any exception thrown while
     * serializing or loading; a response that HUtils.isSucceed rejects returns whatever state
     * HUtils.isOk gives, and otherwise the result is SUCCEED.
     */
    @Override
    public PagerState doOnLoadData() {
        mPresenter = new CommitOrderPresenter();

        idList = getIntent().getStringExtra("idList");

        data = (ConfirnData) getIntent().getSerializableExtra("data");
        if (data == null)
            return PagerState.EMPTY;

        String confirn = JsonUtils.confirn(data);

        ConfirnPct pct = new ConfirnPct();
        pct.setJson(confirn);

        try {
            mBean = pct.loadData();
            // A head bcode of 28101 shows the server message as a toast and finishes the activity;
            // execution still goes on to the success check below.
            if (28101 == mBean.head.bcode) {
                TSUtil.show(mBean.head.bmessage);
                finish();
            }
            if (!HUtils.isSucceed(mBean))
                return HUtils.isOk(mBean);
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        // Binding has to come before hanleView, which uses mListView and mTvShopTotal.
        View view = mInflater.inflate(R.layout.activity_confirm_order, null);
        ButterKnife.bind(this, view);

        hanleView();

        return view;
    }

    public View mRlYouhui;
    public TextView mTvUseable;
    public TextView mTvYhArrow;

    /**
     * Builds the header and footer and adds them before setAdapter, because older platform
     * versions reject addHeaderView once an adapter is set. The adapter is then built from
     * mBean.data, and setOrderData fills the header and computes the first total.
     */
    private void hanleView() {
        initHeader();
        mFootView = View.inflate(this, R.layout.item_commit_order_foot, null);
        mRlYouhui = mFootView.findViewById(R.id.rl_youhui);
        mTvUseable = (TextView) mFootView.findViewById(R.id.id_tv_yh_useable);
        mTvYhArrow = (TextView) mFootView.findViewById(R.id.id_tv_yh_arrow);
        mRlYouhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCoup();
            }
        });

        // initFoot only reads mBean and the footer views, so it can run before the adapter exists.
        initFoot();

        mListView.addHeaderView(mHeaderView);
        mListView.addFooterView(mFootView);

        final List<ConfirmBeanVo> confirmBeanVoList = getConfirmBeanVoList(mBean.data);
        mAdapter = new QuickAdapter<ConfirmBeanVo>(this, R.layout.item_commit_order, confirmBeanVoList) {
            @Override
            public void convert(BaseAdapterHelper helper, final ConfirmBeanVo item) {
                setItemDatas(helper, item);
            }
        };

        mListView.setAdapter(mAdapter);

        // Any change in scroll state hides the keyboard, so typing a remark ends once the list is
        // scrolled.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                KeyBoardUtils.closeKeybord(ConfirmOrder.this);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        setOrderData(mBean.data);
    }

    /**
     * Requires an address, which setOrderData sets into mAddress. Builds one CommitOrderData that
     * flattens every goods line across all rows and adds one supplier entry per row.
     */
    @OnClick(R.id.id_btn_shop_pay)
    public void commitOrder(View view) {
        if (mAddress == null) {
            TSUtil.show("请选择收货地址");
            return;
        }
        // The address id is read from mBean.data.userAddress, the same object setOrderData put
        // into mAddress.
        String addressId = mBean.data.userAddress.addressId;
        List<GoodsItemsData> goodsItems = new ArrayList<>();
        List<SupplierItemsDataBean> supplierItems = new ArrayList<>();
        CommitOrderData order = new CommitOrderData(addressId, goodsItems, supplierItems);

        for (ConfirmBeanVo confirmBean : mAdapter.getData()) {
            List<GoodsItemsBean> goodsItems2 = confirmBean.goodsItems;
            for (GoodsItemsBean goodsItemsBean : goodsItems2) {
                GoodsItemsData data = new GoodsItemsData();
                data.goodsAttributeId = goodsItemsBean.goodsAttributeId;
                data.goodsId = goodsItemsBean.goodsId;
                data.quantity = goodsItemsBean.quantity;
                goodsItems.add(data);
            }

            SupplierItemsDataBean suppItems = confirmBean.suppItems;
            // 设置备注
            suppItems.remarks = confirmBean.orderRemarks;
            supplierItems.add(suppItems);
        }

        //选择的优惠券id
        order.couponIdList = couponIdList;

        String json = JsonUtils.commitOrder(order);
        LG.e(json);
        // The progress dialog is shown in onBefore and dismissed in onAfter, so it spans the whole
        // request whatever the outcome.
        OkUtils.post(Keys.BASE_URL + "/capi/order/create.json", json,
                new BeanCallback<OrderRDataBean>() {

                    @Override
                    public void onBefore(Request request) {
                        dialog.show();
                    }

                    @Override
                    public void onAfter() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(OrderRDataBean bean) {
                        if (bean == null)
                            return;

                        RHead head = bean.head;
                        OrderRData data = bean.data;
                        // A bcode other than 1 shows the server message and stops; a null head is
                        // not treated as an error and falls through to the data check.
                        if (head != null && 1 != head.bcode) {
                            TSUtil.show(head.bmessage);
                            return;
                        }

                        if (data != null) {// 提交订单成功

                            // The payment screen receives the order ids and the server's
                            // totalCount, not the total computed on this screen.
                            AppliyPayData payData = new AppliyPayData();
                            payData.orderIds = data.orderIds;
                            payData.amount = data.totalCount;

                            Intent intent = new Intent(ConfirmOrder.this, PayActiivty.class);
                            intent.putExtra("data", payData);
                            startActivity(intent);

                            if (!StringUtils.isEmpty(idList)) {
                                // 将结算的购物车中的商品删除
                                DelShopCarBiz.deleteScar(idList);
                            }

                            // Finishing here means going back from the payment screen does not
                            // return to this confirmation screen.
                            finish();

                        }
                    }
                });
    }


    /**
     * Groups the response's goods lines by supplierId into one row per supplier, in first-seen
     * order because LinkedHashTreeMap iterates in insertion order. Example: goods A(s1), B(s2),
     * C(s1) give rows s1:[A, C] and s2:[B].
     */
    private List<ConfirmBeanVo> getConfirmBeanVoList(ConfirnDataBean data) {
        // 新建最终的数据
        List<ConfirmBeanVo> mBeans = new ArrayList<>();
        // 服务端返回的结果
        List<GoodsItemsBean> goodsItems = data.goodsItems;
        // 存放不同供应商的商品的map集合
        Map<String, List<GoodsItemsBean>> customActionMaps = new LinkedHashTreeMap<>();
        for (GoodsItemsBean item : goodsItems) {
            String supplierId = item.supplierId;
            List<GoodsItemsBean> customLists = customActionMaps.get(supplierId);
            if (customLists == null) {
                customLists = new ArrayList<>();
            }
            customLists.add(item);
            // Putting the list back is needed only for a newly created list, but doing it every
            // time is harmless.
            customActionMaps.put(supplierId, customLists);
        }
        for (Map.Entry<String, List<GoodsItemsBean>> entry : customActionMaps.entrySet()) {
            String key = entry.getKey();

            List<GoodsItemsBean> goodsBeans = entry.getValue();

            // 获取对应供应商信息
            SupplierItemsBean supplierItem = data.getSupplierItemsBean(key);

            ConfirmBeanVo confirmBeanVo = new ConfirmBeanVo();

            if (supplierItem != null) {
                List<FareCalculateCarryWayResult> calculateCarryWayResults = data.getExpress(supplierItem.supplierId);

                if (calculateCarryWayResults != null)
                    confirmBeanVo.fareCalculateCarryWayResultBOArray = calculateCarryWayResults;
            }

            confirmBeanVo.goodsItems = goodsBeans;
            confirmBeanVo.supplierItem = supplierItem;

            // 默认选中第一种配送方式
            if (confirmBeanVo.fareCalculateCarryWayResultBOArray != null && confirmBeanVo.fareCalculateCarryWayResultBOArray.size() > 0) {
                confirmBeanVo.supplierItem.carryWay = confirmBeanVo.fareCalculateCarryWayResultBOArray.get(0).carryWay;
                confirmBeanVo.supplierItem.deliverFee = confirmBeanVo.fareCalculateCarryWayResultBOArray.get(0).fareCarryWay;
                confirmBeanVo.supplierItem.carryWayName = confirmBeanVo.fareCalculateCarryWayResultBOArray.get(0).carryWayName;
            }

            mBeans.add(confirmBeanVo);
        }

        // 初始化提交的数据
        for (ConfirmBeanVo confirmBean : mBeans) {
            SupplierItemsBean supplierItem = confirmBean.supplierItem;
            if (supplierItem == null)// 防止null值，以出现异常
                continue;
            SupplierItemsDataBean dataBean = new SupplierItemsDataBean(supplierItem.supplierId);
            confirmBean.suppItems = dataBean;
            // 配送方式
            dataBean.carryWay = confirmBean.supplierItem.carryWay;
            // 配送费
            dataBean.deliverFee = confirmBean.supplierItem.deliverFee;
        }
        return mBeans;
    }

    /**
     * The count label comes from the first supplier's usableCouponNumber, and any exception while
     * reading it falls back to a count of zero. When totalCouponNumber is positive the arrow
     * invites a choice; if the chosen coupon has a positive bankNote it shows the discount in the
     * primary color. For example, a bankNote of 5 shows "- ￥" followed by StringUtils.format(5).
     * Otherwise a no-coupons label is shown.
     */
    private void initFoot() {
        // 优惠券
        try {
            if (mBean.data.supplierItems == null || mBean.data.supplierItems.size() == 0) {
                mTvUseable.setText("0张可用");
            } else {
                mTvUseable.setText(mBean.data.supplierItems.get(0).usableCouponNumber + "张可用");
            }
        } catch (Exception e) {
            mTvUseable.setText("0张可用");
        }

        mTvYhArrow.setTextColor(UIUtils.getColor(R.color.c33));

        if (mBean.data.totalCouponNumber > 0) {
            mTvYhArrow.setText("选择优惠券");
            if (mCouponBean != null && mCouponBean.bankNote > 0) {
                mTvYhArrow.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                mTvYhArrow.setText("- ￥" + StringUtils.format(mCouponBean.bankNote));
            }
        }else{
            mTvYhArrow.setText("无可用");
        }
    }

    /**
     * Sends one CoupCommitBean per goods line across all rows, carrying the attribute id and
     * quantity as strings, the activity flag and false. The current couponIdList is passed both
     * inside the JSON and as a separate extra; a selection comes back through the CouponBean event
     * handler above.
     */
    private void openCoup() {
        final List<ConfirmBeanVo> datas = mAdapter.getData();

        List<CoupCommitBean> quantities = new ArrayList<>();

        for (ConfirmBeanVo item : datas) {
            List<GoodsItemsBean> goodsItems = item.goodsItems;
            for (GoodsItemsBean goodsItemsBean : goodsItems) {
                quantities.add(new CoupCommitBean("" + goodsItemsBean.goodsAttributeId, "" + goodsItemsBean.quantity, goodsItemsBean.goods.isActivity, false));
            }
        }

        CoupCommitData data = new CoupCommitData(quantities);
        data.selectedCouponIdList = couponIdList;
        String json = JsonUtils.getCoupCommit(data);
        LG.e(json);

        Intent intent = new Intent(this, CoupChoseAct.class);
        intent.putExtra("jsons", json);
        intent.putExtra("couponId", couponIdList);
        startActivity(intent);
    }

    // holder view
    public TextView mTvName;
    public TextView mTvPhone;
    public TextView mTvAddress;
    public LinearLayout mLLAddress;
    public TextView mAddrChoose;
    public View mLLMsgRoot;// 消息的root
    public TextView mTvMsgContent;// 收货时间的消息
    public ImageView mIvMsgIcon;// 收货时间的消息icon
    public UserAddressBean mAddress;

    /**
     * Both the filled address block and the choose label route to onClick below, which opens the
     * address list.
     */
    private void initHeader() {
        mHeaderView = View.inflate(this, R.layout.item_commit_order_head, null);

        mTvName = (TextView) mHeaderView.findViewById(R.id.tv_name);
        mTvPhone = (TextView) mHeaderView.findViewById(R.id.tv_phone);
        mTvAddress = (TextView) mHeaderView.findViewById(R.id.tv_addr);
        mLLAddress = (LinearLayout) mHeaderView.findViewById(R.id.ll_address);
        mAddrChoose = (TextView) mHeaderView.findViewById(R.id.tv_choose);
        mLLMsgRoot = mHeaderView.findViewById(R.id.m_ll_msg_root);
        mTvMsgContent = (TextView) mHeaderView.findViewById(R.id.m_tv_msg_content);
        mIvMsgIcon = (ImageView) mHeaderView.findViewById(R.id.m_iv_msg_icon);

        mAddrChoose.setOnClickListener(this);
        mLLAddress.setOnClickListener(this);
    }

    /**
     * 设置地址
     */
    private void setOrderData(ConfirnDataBean data) {

        mAddress = data.userAddress;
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

        Tips tips = data.tips;
        if (tips != null && tips.isShow) {
            mLLMsgRoot.setVisibility(View.VISIBLE);
            setText(mTvMsgContent, tips.content + "");
            BitmapManager.displayImage(mIvMsgIcon, tips.icon + "", R.drawable.transparent);
        } else {
            mLLMsgRoot.setVisibility(View.GONE);
        }
        // 计算总价
        setTotalPrice();
    }

    /**
     * 设置总价
     */
    final void setTotalPrice() {
        double totalFee = getTotalFee();
        setText(mTvShopTotal, "￥" + StringUtils.format(totalFee));
    }

    /**
     * Sums each row's geSubTotal and subtracts the chosen coupon's bankNote; rows of 100 and 50.5
     * with a bankNote of 20 give 130.5.
     */
    private double getTotalFee() {
        final List<ConfirmBeanVo> data = mAdapter.getData();
        double totalFee = 0;
        for (ConfirmBeanVo item : data) {
            totalFee += item.geSubTotal();
        }
        if (mCouponBean != null) {
            totalFee -= mCouponBean.bankNote;
        }
        return totalFee;
    }


    /**
     * 设置商品的数据
     */
    private void setItemDatas(final BaseAdapterHelper helper, final ConfirmBeanVo item) {
        // 设置商店信息
        SupplierItemsBean supplierItem = item.supplierItem;
        if (supplierItem != null) {
            SupplierBean supplier = supplierItem.supplier;
            if (supplier != null) {
                // 设置商店
                helper.setImageUrl(R.id.id_iv_supplier_icon, supplier.avatar, R.color.ccc);
                helper.setText(R.id.id_tv_shop_name, item.supplierItem.supplier.nickName);
            }
        }

        // 设置店商品
        LinearLayout goodsContainer = helper.getView(R.id.id_ll_goods);
        goodsContainer.removeAllViews();
        List<GoodsItemsBean> goodsItems = item.goodsItems;
        for (GoodsItemsBean goods : goodsItems) {
            try {
                View view = UIUtils.inflate(R.layout.item_commit_order_good);
                goodsContainer.addView(view);
                TextView tv_title = (TextView) view.findViewById(R.id.pop_tv_title); // 商品名称
                TextView tv_attr = (TextView) view.findViewById(R.id.pop_tv_price_del); // 属性名
                TextView tv_old_price = (TextView) view.findViewById(R.id.id_tv_price); // 价格
                TextView tv_total = (TextView) view.findViewById(R.id.id_tv_num); // 总数
                ImageView mIvIcon = (ImageView) view.findViewById(R.id.id_iv_icon); // 图标

                BitmapManager.displayImage(mIvIcon, goods.goods.goodsThumb, R.color.ccc);

                setText(tv_title, goods.goods.goodsName);
                setText(tv_attr, goods.goodsAttribute.getAttrName());
                setText(tv_old_price, "¥ " + StringUtils.format(goods.goodsAttribute.retailPrice));
                setText(tv_total, "x" + goods.quantity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        TextView tv_total_num = helper.getView(R.id.id_tv_total_num);
        TextView tv_pay_total = helper.getView(R.id.id_tv_total_price);
        setText(tv_total_num, "共" + item.getTotalNum() + "件商品  小计:");
        setText(tv_pay_total, "¥ " + StringUtils.format(item.geSubTotal()));

        // 订单备注，获得焦点时才监听输入
        final ExtendedEditText mEtMsg = helper.getView(R.id.id_et_msg);
        // Watchers are cleared before setText so that filling a recycled view with this row's
        // remark cannot write into another row's item. Each focus change clears them again, so at
        // most one watcher, which writes into the captured item, is attached while the field is
        // focused.
        mEtMsg.clearFocus();
        mEtMsg.clearTextChangedListeners();
        mEtMsg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                mEtMsg.clearTextChangedListeners();
                if (hasFocus) {
                    mEtMsg.addTextChangedListener(new TextWatcherAdapter() {
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            super.onTextChanged(s, start, before, count);
                            item.orderRemarks = s.toString();
                        }
                    });
                }
            }
        });
        mEtMsg.setText(item.orderRemarks);

        final SupplierItemsDataBean suppItems = item.suppItems;

        final TextView tv_invoice = helper.getView(R.id.tv_invoice);
        tv_invoice.setText("不开发票");
        // 取消右侧图标
        UIUtils.setDrawableNull(tv_invoice);

        // Tax shown is taxPoint times the row subtotal, for example 0.06 × 200 = 12; it is 0 when
        // suppItems is null.
        helper.setText(R.id.id_tv_shui, "¥ " + StringUtils.format(suppItems == null ? 0 : suppItems.taxPoint * item.geSubTotal()));

        // Invoice types "1", "2" and "4" select a label; any other value keeps the default label
        // set above.
        switch (suppItems == null ? "" : suppItems.invoiceType) {
            case "1":
                tv_invoice.setText("不开发票");
                break;
            case "2":
                tv_invoice.setText("普通发票");
                break;
            case "4":
                tv_invoice.setText("增值发票");
                break;
            default:
        }

        // The right-hand arrow and the invoice screen are available only when isInvoiceAllowed is
        // "1". Before leaving, the click stores the row position so the returned
        // SupplierItemsDataBean event updates this row.
        final String isInvoiceAllowed = supplierItem == null ? null : supplierItem.isInvoiceAllowed;
        if ("1".equals(isInvoiceAllowed)) {
            UIUtils.setDrawableRight(tv_invoice, R.mipmap.group3_2x);
        }

        helper.setOnClickListener(R.id.rl_invoice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(isInvoiceAllowed)) {
                    mPosition = helper.getPosition();
                    // 跳转到发票页面
                    Intent intent = new Intent(ConfirmOrder.this, InvoiceActivity.class);
                    intent.putExtra("supplierId", item.supplierItem.supplierId);
                    intent.putExtra("invoiceType", item.suppItems.invoiceType);
                    startActivity(intent);
                } else {
                    TSUtil.show("该商品供应商不提供发票。");
                }
            }
        });

        // 设置物流
        helper.setText(R.id.tv_express, "快递 免邮");
        if (supplierItem != null && !StringUtils.isEmpty(supplierItem.carryWayName)) {
            helper.setText(R.id.tv_express, item.supplierItem.carryWayName + "  ￥" + StringUtils.format(item.suppItems.deliverFee));
        }

        // Opens a dialog listing this row's shipping options, marking the one whose carryWay
        // equals supplierItem.carryWay. A tap writes the choice to suppItems, which is submitted,
        // and to supplierItem, which is displayed. It then recomputes the total and refreshes the
        // outer adapter; ConfirmOrder.this is needed because the local mAdapter hides the field.
        helper.setOnClickListener(R.id.rl_wuliu, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final AlertDialog dialog = DialogHelper.shippingMethodsDialog(getAppActivity());
                dialog.setOnClickListener(R.id.dialog_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                final List<FareCalculateCarryWayResult> fareCalculateCarryWayResultBOArray = item.fareCalculateCarryWayResultBOArray;

                ListView mListView = (ListView) dialog.getView(R.id.list_view);
                QuickAdapter<FareCalculateCarryWayResult> mAdapter = new QuickAdapter<FareCalculateCarryWayResult>(getAppActivity(), R.layout.item_dialog_express, fareCalculateCarryWayResultBOArray) {
                    @Override
                    public void convert(BaseAdapterHelper helper, final FareCalculateCarryWayResult item2) {
                        helper.setText(R.id.tv_express_name, item2.carryWayName);
                        helper.setText(R.id.tv_express_money, "￥" + StringUtils.format(item2.fareCarryWay));
                        if (item2.carryWay.equals(item.supplierItem.carryWay)) {
                            helper.setImageResource(R.id.tv_express_select, R.mipmap.addr_selected);
                        } else {
                            helper.setImageResource(R.id.tv_express_select, R.mipmap.addr_normal);
                        }

                        // 设置点击事件，点击了进行方式的赋值
                        helper.getView().setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   // 设置结算数据的配送方式
                                   item.suppItems.carryWay = item2.carryWay;
                                   item.suppItems.deliverFee = item2.fareCarryWay;

                                   item.supplierItem.carryWay = item2.carryWay;
                                   item.supplierItem.deliverFee = item2.fareCarryWay;
                                   item.supplierItem.carryWayName = item2.carryWayName;
                                   // 重新计算总价格
                                   setTotalPrice();
                                   // 刷新商品列表
                                   ConfirmOrder.this.mAdapter.notifyDataSetChanged();
                                   dialog.dismiss();
                               }
                           }
                        );
                    }
                };
                mListView.setAdapter(mAdapter);
                dialog.show();
            }
        });

    }

    /**
     * Opens the address list with a marker extra and, when one is set, the current address id; the
     * UserAddressBean handler above reloads the order with the chosen address.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address:
            case R.id.tv_choose:// 跳转到我的地址
                Intent intent = new Intent(this, MyAddress.class);
                intent.putExtra("ConfirmOrder", "ConfirmOrder");
                if (mAddress != null) {
                    intent.putExtra("addressId", mAddress.addressId);
                }

                startActivity(intent);
                break;
        }
    }

    @Override
    public String setActTitle() {
        return "结算";
    }

}
