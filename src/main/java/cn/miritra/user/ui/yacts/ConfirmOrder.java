/*
 * Checkout screen that turns the cart selection passed in the intent into a server-confirmed order
 * and submits it. doOnLoadData sends the selection and keeps the reply in bean. initSucceedView
 * then builds a list with an address header, one row per supplier and a coupon footer. Address,
 * coupon and invoice choices are made in other screens and come back as EventBus events, which
 * update the shared fields and recompute the total. commitOrder flattens the grouped rows into an
 * order request and, once the server accepts it, opens payment and closes this screen.
 */
package cn.miritra.user.ui.yacts;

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
import cn.miritra.user.adapter.TextWatcherAdapter;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.AppliyPayData;
import cn.miritra.user.bean.CommitOrderData;
import cn.miritra.user.bean.ConfirmBeanVo;
import cn.miritra.user.bean.ConfirnDataBean;
import cn.miritra.user.bean.ConfirnVo;
import cn.miritra.user.bean.CoupCommitBean;
import cn.miritra.user.bean.CoupCommitData;
import cn.miritra.user.bean.GoodsItemsBean;
import cn.miritra.user.bean.GoodsItemsData;
import cn.miritra.user.bean.OrderRData;
import cn.miritra.user.bean.OrderRDataBean;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.SupplierItemsBean;
import cn.miritra.user.bean.SupplierItemsDataBean;
import cn.miritra.user.bean.UserAddressBean;
import cn.miritra.user.bean.coup.CouponBean;
import cn.miritra.user.bean.shopcar.ConfirnData;
import cn.miritra.user.biz.DelShopCarBiz;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.ConfirnPct;
import cn.miritra.user.ui.activity.CoupChoseAct;
import cn.miritra.user.ui.activity.InvoiceActivity;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yacts.me.MyAddress;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ExtendedEditText;
import cn.miritra.user.view.loading.PagerState;

import com.google.gson.internal.LinkedHashTreeMap;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 订单确定界面
 */
public class ConfirmOrder extends TilteActivity implements View.OnClickListener {

    /**
     * Submits the order. It needs a chosen address, then copies every goods line (attribute id,
     * goods id, quantity) and each supplier's invoice data with its typed remark into one request,
     * and adds the selected coupon id. mAddress and bean.data.userAddress are set together in
     * setOrderData and in the address event, so the null check guards the addressId read.
     */
    @OnClick(R.id.id_btn_shop_pay)
    public void commitOrder(View view) {
        if (mAddress == null) {
            TSUtil.show("请选择收货地址");
            return;
        }
        //收货地址
        String addressId = bean.data.userAddress.addressId;
        //提交商品
        List<GoodsItemsData> goodsItems = new ArrayList<>();
        //提交供应商品
        List<SupplierItemsDataBean> suppItems = new ArrayList<>();
        //封装数据
        CommitOrderData data = new CommitOrderData(addressId, goodsItems, suppItems);
        List<ConfirmBeanVo> list = mAdapter.getData();
        for (ConfirmBeanVo cb : list) {
            List<GoodsItemsBean> items = cb.goodsItems;
            // 提交订单数据
            for (GoodsItemsBean gib : items) {
                GoodsItemsData item = new GoodsItemsData();
                item.goodsAttributeId = gib.goodsAttributeId;
                item.goodsId = gib.goodsId;
                item.quantity = gib.quantity;

                goodsItems.add(item);
            }
            //发票等信息
            cb.suppItems.remarks = cb.orderRemarks;
            suppItems.add(cb.suppItems);
        }
        //优惠券
        data.couponIdList = couponIdList;
        String json = JsonUtils.commitOrder(data);
        String url = "http://api.shop.example/capi/order/create.json";
        OkUtils.post(url, json, new BeanCallback<OrderRDataBean>() {
            @Override
            public void onBefore(Request request) {
                dialog.show();
            }

            @Override
            public void onAfter() {
                dialog.dismiss();
            }

            @Override
            public void onResponse(OrderRDataBean response) {
                if (response != null) {
                    RHead head = response.head;
                    OrderRData rData = response.data;
                    // A missing head or a bcode of 1 counts as success; any other code only shows
                    // the server message, and the user stays on this screen.
                    if (head != null && 1 != head.bcode) {
                        TSUtil.show(head.bmessage);
                    } else {
                        if (rData != null) {
                            AppliyPayData payData = new AppliyPayData();
                            payData.orderIds = rData.orderIds;
                            payData.amount = rData.totalCount;
                            Intent intent = new Intent(ConfirmOrder.this, PayActiivty.class);
                            intent.putExtra("data", payData);
                            startActivity(intent);
                            // Cart entries are deleted only after the server has created the
                            // order, and only when the caller passed their ids.
                            if (!StringUtils.isEmpty(idList)) {
                                DelShopCarBiz.deleteScar(idList);
                            }
                            // Finishing means going back cannot resubmit the same order from this
                            // screen.
                            finish();
                        }
                    }
                }
            }
        });
    }

    @Bind(R.id.id_tv_shop_total)
    TextView mTvShopTotal;
    @Bind(R.id.id_btn_shop_pay)
    Button mBtnShopPay;
    private View mHeaderView;
    private View mFootView;
    @Bind(R.id.id_listview)
    public ListView mListView;
    /**
     * Holds one ConfirmBeanVo per supplier; its data list is the source for the total, the coupon
     * request and the order request.
     */
    private QuickAdapter<ConfirmBeanVo> mAdapter;
    private List<ConfirmBeanVo> mDatas;
    /**
     * Server reply from doOnLoadData; its data feeds the header, rows and footer, and its address
     * is replaced when a new one arrives.
     */
    private ConfirnVo bean;
    // 保存地址的使用
    private UserAddressBean mAddress;
    private LinearLayout mLLAddress;
    private TextView mAddrChoose;
    private TextView mTvName;
    private ConfirnData data;
    private TextView mTvPhone;
    private TextView mTvAddress;
    /**
     * Cart entry ids from the intent, deleted after the order is created; may be null or empty, in
     * which case nothing is deleted.
     */
    private String idList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy covers the whole life of the screen, so
        // choices made in the address, coupon and invoice screens reach the onEventMainThread
        // handlers while this screen waits underneath.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Row index of the supplier whose invoice row was clicked last; the invoice event writes into
     * this row, so it must be set before the invoice screen opens.
     */
    int mPosition;

    /**
     * 优惠券
     */
    private String couponIdList;
    private CouponBean mCouponBean;

    /**
     * Receives the coupon picked in CoupChoseAct: its id goes into the coupon and order requests,
     * and its bankNote is subtracted in getTotalFee.
     */
    public void onEventMainThread(CouponBean item) {
        if (item != null) {
            couponIdList = item.couponId;
            mCouponBean = item;
            setTotalPrice();
        }
    }

    /**
     * 收货地址
     *
     * @param address
     */
    public void onEventMainThread(UserAddressBean address) {
        if (address != null) {
            mAddress = address;
            // Writing the address into bean.data keeps commitOrder, which reads addressId from
            // there, in step with the header.
            if (bean.data != null) {
                bean.data.userAddress = address;
                setOrderData(bean.data);
                setTotalPrice();
            }
        }
    }

    /**
     * 发票
     */
    public void onEventMainThread(SupplierItemsDataBean supp) {
        if (supp != null) {
            // Replaces the invoice data of the row saved in mPosition; while mPosition is still 0,
            // the first supplier's row is the one updated.
            mAdapter.getData().get(mPosition).suppItems = supp;
            mAdapter.notifyDataSetChanged();
            setTotalPrice();
        }
    }

    @Override
    public PagerState doOnLoadData() {
        // Missing intent data gives the empty page. A reply that HUtils does not see as succeeded
        // is mapped to the page state it returns, and any exception gives the error page.
        idList = getIntent().getStringExtra("idList");
        data = (ConfirnData) getIntent().getSerializableExtra("data");
        if (data == null) {
            return PagerState.EMPTY;
        }

        String json = JsonUtils.confirn(data);

        ConfirnPct pct = new ConfirnPct();
        pct.setJson(json);

        try {
            bean = pct.loadData();
            if (!HUtils.isSucceed(bean)) {
                return HUtils.isOk(bean);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }

        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_confirm_order, null);
        // Binding must come before hanleView, which uses mListView; hanleView also relies on bean
        // having been filled by doOnLoadData.
        ButterKnife.bind(this, view);

        hanleView();
        return view;
    }

    @Override
    protected String setActTitle() {
        return "结算";
    }

    private void hanleView() {
        // 开始初始化头部和尾部
        initHeader();
        initFoot();

        // Header and footer are added before setAdapter, because older Android versions reject
        // addHeaderView once an adapter is set.
        mListView.addHeaderView(mHeaderView);
        mListView.addFooterView(mFootView);

        // 解析数据,返回解析后的list数据源
        List<ConfirmBeanVo> list = getConfirmBeanVoList(bean.data);

        mAdapter = new QuickAdapter<ConfirmBeanVo>(this, R.layout.item_commit_order, list) {

            @Override
            protected void convert(BaseAdapterHelper helper, ConfirmBeanVo item) {
                setItemDatas(helper, item);
            }
        };

        // The adapter must exist before setOrderData below, because setOrderData ends in
        // setTotalPrice, which sums mAdapter's rows.
        mListView.setAdapter(mAdapter);


            // Any change of scroll state hides the keyboard that a row's remark field may have
            // opened.
            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    KeyBoardUtils.closeKeybord(ConfirmOrder.this);
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });


        // 设置收货地址信息
        setOrderData(bean.data);
    }

    /**
     * 按供应商分组商品，生成列表数据
     *
     * @param data
     * @return
     */
    private List<ConfirmBeanVo> getConfirmBeanVoList(ConfirnDataBean data) {
        //1、先把所有商品以供应商id为单位，以供应商的id为键，把供应商商品集合放在map中
        List<ConfirmBeanVo> items = new ArrayList<>();

        // 全部商品
        List<GoodsItemsBean> goodsItems = data.goodsItems;
        // key保存供应商Id，value保存该供应商的商品
        Map<String, List<GoodsItemsBean>> maps = new LinkedHashTreeMap<String, List<GoodsItemsBean>>();
        // Groups goods by supplierId in a map that iterates in insertion order, so suppliers keep
        // the order of their first goods line. For example, goods A(s1), B(s2), C(s1) give two
        // rows: s1 with [A, C] and s2 with [B].
        for (GoodsItemsBean bean : goodsItems) {
            // 根据商品获取供应商id
            String supplierId = bean.supplierId;
            // 存放相同供应商的商品数据集合
            List<GoodsItemsBean> list = maps.get(supplierId);
            if (list == null) {
                list = new ArrayList<GoodsItemsBean>();
            }
            list.add(bean);
            maps.put(supplierId, list);
        }

        //把每个数据封装到ConfirmBeanVo中，放在ConfirmBeanVo的List集合中
        for (Map.Entry<String, List<GoodsItemsBean>> me : maps.entrySet()) {
            // Each group takes its supplier's details from data by the same id.
            String key = me.getKey();
            List<GoodsItemsBean> value = me.getValue();
            // 获取到供应商数据
            SupplierItemsBean supplierItemsBean = data.getSupplierItemsBean(key);
            // 设置到实体bean
            ConfirmBeanVo item = new ConfirmBeanVo();
            item.goodsItems = value;
            item.supplierItem = supplierItemsBean;

            items.add(item);
        }


        // 初始化发票信息
        for (ConfirmBeanVo cb : items) {
            // Every row starts with fresh invoice data keyed by its supplier id; this reads
            // supplierItem.supplierId, so each group's supplier must be found in data.
            cb.suppItems = new SupplierItemsDataBean(cb.supplierItem.supplierId);
        }
        return items;
    }

    /**
     * Builds the coupon footer: it shows how many coupons are usable and labels the arrow as none
     * available when the count is zero, but tapping still opens the chooser.
     */
    private void initFoot() {
        mFootView = View.inflate(this, R.layout.item_commit_order_foot, null);

        View mRlYouhui = mFootView.findViewById(R.id.rl_youhui);
        mRlYouhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCoup();
            }
        });

        TextView mTvUseable = (TextView) mFootView.findViewById(R.id.id_tv_yh_useable);
        TextView mTvYhArrow = (TextView) mFootView.findViewById(R.id.id_tv_yh_arrow);
        mTvUseable.setText(bean.data.totalCouponNumber + "张可用");
        if (bean.data.totalCouponNumber > 0) {
            mTvYhArrow.setText("选择优惠券");
        } else {
            mTvYhArrow.setText("无可用");
        }
    }

    /**
     * Sends every goods line, flattened across suppliers, to the coupon chooser as JSON: attribute
     * id and quantity as strings, the goods' activity flag, and false. The current coupon id goes
     * along too; the pick comes back as a CouponBean event.
     */
    private void openCoup() {
        // 封装数据
        List<ConfirmBeanVo> data = mAdapter.getData();
        List<CoupCommitBean> items = new ArrayList<>();

        for (ConfirmBeanVo bean : data) {
            List<GoodsItemsBean> goodsItems = bean.goodsItems;
            for (GoodsItemsBean item : goodsItems) {
                CoupCommitBean ccb = new CoupCommitBean(item.goodsAttributeId + "",
                        item.quantity + "", item.goods.isActivity, false);
                items.add(ccb);
            }
        }

        CoupCommitData ocd = new CoupCommitData(items);
        ocd.selectedCouponIdList = couponIdList;
        String jsons = JsonUtils.getCoupCommit(ocd);
        LG.e(jsons);
        Intent intent = new Intent(this, CoupChoseAct.class);
        intent.putExtra("jsons", jsons);
        intent.putExtra("couponId", couponIdList);
        startActivity(intent);
    }

    /**
     * The header shows either the address block or a choose prompt, and both open the address list
     * through onClick.
     */
    private void initHeader() {
        mHeaderView = View.inflate(this, R.layout.item_commit_order_head, null);
        mTvName = (TextView) mHeaderView.findViewById(R.id.tv_name);
        mTvPhone = (TextView) mHeaderView.findViewById(R.id.tv_phone);
        mTvAddress = (TextView) mHeaderView.findViewById(R.id.tv_addr);
        mLLAddress = (LinearLayout) mHeaderView.findViewById(R.id.ll_address);
        mAddrChoose = (TextView) mHeaderView.findViewById(R.id.tv_choose);
        mAddrChoose.setOnClickListener(this);
        mLLAddress.setOnClickListener(this);
    }

    /**
     * 设置地址信息
     *
     * @param data
     */
    private void setOrderData(ConfirnDataBean data) {
        // Shows the address block when an address exists and the prompt otherwise; mAddress is
        // also the value commitOrder checks before submitting.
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
        setTotalPrice();
    }

    private void setTotalPrice() {
        // 提交总价
        double price = getTotalFee();
        setText(mTvShopTotal, "￥" + StringUtils.format(price));
    }

    /**
     * 获取总价
     *
     * @return
     */
    private double getTotalFee() {
        // Sums each row's subtotal and subtracts the coupon's bankNote as is. For example, rows of
        // 100 and 50 with a 20 coupon give 130, which setTotalPrice shows as ￥ followed by
        // StringUtils.format(130).
        double price = 0;
        List<ConfirmBeanVo> data = mAdapter.getData();
        // 计算订单最终价格
        for (ConfirmBeanVo bean : data) {
            price += bean.geSubTotal();
        }

        if (mCouponBean != null) {
            price -= mCouponBean.bankNote;
        }
        return price;
    }

    /**
     * 设置条目数据
     */
    private void setItemDatas(final BaseAdapterHelper helper, final ConfirmBeanVo item) {
        // 供应商信息
        if (item.supplierItem != null
                && item.supplierItem.supplier != null) {
            helper.setImageUrl(R.id.id_iv_supplier_icon, item.supplierItem.supplier.avatar, R.color.ccc);
            helper.setText(R.id.id_tv_shop_name, item.supplierItem.supplier.nickName);
        }
        // 设置商品数据
        LinearLayout mLLGoods = (LinearLayout) helper.getView(R.id.id_ll_goods);
        // The adapter recycles row views, so goods views left from the previous item are removed
        // before this item's goods are added.
        mLLGoods.removeAllViews();
        // 全部商品
        List<GoodsItemsBean> goodsItems = item.goodsItems;
        for (GoodsItemsBean gib : goodsItems) {
            // An exception while filling one goods line is printed and the loop moves on to the
            // next; the view already added for that line stays in the row.
            try {
                View mView = AppUtils.inflate(R.layout.item_commit_order_good);
                mLLGoods.addView(mView);
                TextView mTvTitle = (TextView) mView.findViewById(R.id.pop_tv_title);
                TextView mTvServer = (TextView) mView.findViewById(R.id.pop_tv_price_del);
                TextView mTvPrice = (TextView) mView.findViewById(R.id.id_tv_price);
                TextView mTvNum = (TextView) mView.findViewById(R.id.id_tv_num);
                ImageView mIvIcon = (ImageView) mView.findViewById(R.id.id_iv_icon);
                BmUtils.displayImage(mIvIcon, gib.goods.goodsThumb, R.color.ccc);
                setText(mTvTitle, gib.goods.goodsName);
                setText(mTvServer, gib.goodsAttribute.getAttrName());
                setText(mTvPrice, "￥" + StringUtils.format(gib.goodsAttribute.retailPrice));
                setText(mTvNum, "x" + gib.quantity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 设置价格信息
        TextView mTvTotalNum = (TextView) helper.getView(R.id.id_tv_total_num);
        TextView mTvTotalPrice = (TextView) helper.getView(R.id.id_tv_total_price);
        setText(mTvTotalNum, "共" + item.getTotalNum() + "件商品  小计:");
        setText(mTvTotalPrice, "￥" + StringUtils.format(item.geSubTotal()));

        final ExtendedEditText mEtMsg = (ExtendedEditText) helper.getView(R.id.id_et_msg);
        // Clearing focus and old watchers before setText keeps this item's text from being written
        // into the remark of whichever item the recycled view showed before.
        mEtMsg.clearFocus();
        mEtMsg.clearTextChangedListeners();
        mEtMsg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEtMsg.clearTextChangedListeners();
                // A watcher is attached only while the field has focus, so only the user's typing
                // updates orderRemarks.
                if (hasFocus) {
                    mEtMsg.addTextChangedListener(new TextWatcherAdapter() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            super.onTextChanged(s, start, before, count);
                            item.orderRemarks = s.toString();
                        }
                    });
                }
            }
        });
        mEtMsg.setText(item.orderRemarks);

        // 获取到发票默认信息
        final SupplierItemsDataBean suppItems = item.suppItems;
        TextView mTvInvoice = (TextView) helper.getView(R.id.tv_invoice);

        mTvInvoice.setText("不开发票");
        // The arrow is cleared first because the view may be recycled from a supplier that allows
        // invoices. The tax line below is taxPoint times the row subtotal; for example, 0.06 × 100
        // shows ￥ followed by 6 formatted.
        AppUtils.setDrawableNull(mTvInvoice);
        // 计算购买商品时的税点金额
        helper.setText(R.id.id_tv_shui, "￥" + StringUtils.format(
                item.suppItems.taxPoint * item.geSubTotal()));
        // The label starts as no invoice and is replaced for types 1, 2 and 4; any other type
        // keeps that default.
        switch (suppItems.invoiceType) {
            case "1":
                mTvInvoice.setText("不开发票");
                break;
            case "2":
                mTvInvoice.setText("普通发票");
                break;
            case "4":
                mTvInvoice.setText("增值发票");
                break;
        }

        //发票信息
        final String isInvoiceAllowed = item.supplierItem.isInvoiceAllowed;
        // Only suppliers whose isInvoiceAllowed is "1" get the arrow and can open the invoice
        // screen; others get a notice instead.
        if ("1".equals(isInvoiceAllowed)) {
            AppUtils.setDrawableRight(mTvInvoice, R.mipmap.group3_2x);
        }


        helper.setOnClickListener(R.id.rl_invoice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(isInvoiceAllowed)) {
                    // Saves this row's position so that the SupplierItemsDataBean event returned
                    // after InvoiceActivity updates the right supplier.
                    mPosition = helper.getPosition();
                    Intent intent = new Intent(ConfirmOrder.this, InvoiceActivity.class);
                    // 供应商ID
                    intent.putExtra("supplierId", item.supplierItem.supplierId);

                    // 发票类型
                    intent.putExtra("invoiceType", item.suppItems.invoiceType);
                    startActivity(intent);
                } else {
                    TSUtil.show("该商品供应商不提供发票。");
                }
            }
        });

    }


    /**
     * Both header views open the address list, marked as started from this screen and given the
     * current address id; the chosen address comes back as a UserAddressBean event.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_choose:
            case R.id.ll_address:
                intent = new Intent(this, MyAddress.class);
                intent.putExtra("ConfirmOrder", "ConfirmOrder");
                if (mAddress != null) {
                    intent.putExtra("addressId", mAddress.addressId);
                }
                startActivity(intent);
                break;
        }
    }
}
