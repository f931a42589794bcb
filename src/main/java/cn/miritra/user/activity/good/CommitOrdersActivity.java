/*
 * Shows a checkout screen. It reads an OrderConfirmQeq from the launching intent, requests a
 * confirmation, and draws each returned SupplierOrdersBean as a card with rows for address,
 * shipping, invoice, remarks, presale and gifts. Edits on a card (carrier, invoice, gift set) are
 * written into the in-memory datas list, a new request is built from the adapter's data, and
 * isUpdate is set true, so the success handler copies back just the supplier at mPositionChanged.
 * An address event or a return from the top-up goods list sends a request with isUpdate false and
 * replaces the whole list. The pay button checks the address, invoice and presale agreement,
 * creates the order and opens the payment screen with the result.
 */
package cn.miritra.user.activity.good;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;
import cn.miritra.user.activity.InvoiceActivity;
import cn.miritra.user.activity.PayActiivty;
import cn.miritra.user.activity.good.uitls.GoodDataUtil;
import cn.miritra.user.activity.me.MyAddress;
import cn.miritra.user.activity.me.car.utils.ExListAdaptCar;
import cn.miritra.user.activity.me.car.utils.OnExListAdaptCallBackListener;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.bean.AppliyPayData;
import cn.miritra.user.bean.BaseDataParameter;
import cn.miritra.user.bean.GoodItemReq;
import cn.miritra.user.bean.GoodsMailBean;
import cn.miritra.user.bean.UserAddressBean;
import cn.miritra.user.bean.car.OrderConfirmQeq;
import cn.miritra.user.bean.car.RSGiftGoodsListBean;
import cn.miritra.user.bean.car.RequestCarGift;
import cn.miritra.user.bean.car.RequestGoodsAttrSelected;
import cn.miritra.user.bean.good.CommitOrderResp;
import cn.miritra.user.bean.good.CommitOrderSucceedResp;
import cn.miritra.user.bean.good.GoodAttrItemBean;
import cn.miritra.user.bean.good.GoodListEvent;
import cn.miritra.user.bean.good.GoodsItemBean;
import cn.miritra.user.bean.good.GoodsListItemBean;
import cn.miritra.user.bean.good.SupplierItem;
import cn.miritra.user.bean.good.SupplierOrdersBean;
import cn.miritra.user.utils.DialogHelper;
import cn.miritra.user.utils.GeneralUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.dialog.AlertDialog;
import com.aldelia.comm.SimpleTextWatcher;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 确认订单
 */
public class CommitOrdersActivity extends BaseActivity implements View.OnClickListener, OnExListAdaptCallBackListener {
    /**
     * Extra key under which the caller stores the serialized OrderConfirmQeq that onCreate reads
     * as the first request body.
     */
    public static final String REQUEST_DATA = "request_data";
    public Activity mContext;
    public TextView mTvTitle;
    public EditText mEtDesc;
    public RecyclerView mListView;
    public LinearLayout mLLContent;
    public LoadingAndRetryManager manager;
    public TextView mTvTotal;

    /**
     * Request body sent by initNet. updateListData, onEvent and onActivityResult rebuild it from
     * the adapter's current cards before re-requesting, so local edits are carried into the next
     * confirmation.
     */
    public OrderConfirmQeq data; // 请求数据
    /**
     * Supplier cards from the last full response. This same list is passed to adapter.addAll, and
     * the click handlers and text watchers write into its elements by adapter position. It is null
     * until the first full response arrives.
     */
    public List<SupplierOrdersBean> datas;
    public RcyQuickAdapter<SupplierOrdersBean> adapter;
    /**
     * Chosen delivery address. It is set from the full response or from an address event. While it
     * is null, the pay button, updateListData and the top-up link stop and show a toast instead.
     */
    public UserAddressBean address;
    /**
     * Chooses how the next CommitOrderResp is applied: true copies one supplier's fields at
     * mPositionChanged, and false replaces the whole list and the address.
     */
    public boolean isUpdate = false;
    /**
     * Carrier choice dialog that is open at the moment. It is rebuilt on each tap and dismissed
     * when a partial update succeeds, so it stays open while the re-request runs.
     */
    public AlertDialog methodsDialog;
    /**
     * Goods picked on the goods list screen after a return with code 110. They are appended to the
     * rebuilt request's goodsItems before the full refresh.
     */
    public ArrayList<GoodItemReq> allSelectedAttrsGoods;

    /**
     * Set to 1 when top-up goods are appended in onActivityResult, and put back to 0 by the next
     * CommitOrderResp.
     */
    public int coudanFlag = 0;
    /**
     * Adapter position of the card whose change started a partial update. The response's
     * supplierOrders is read at the same index, so this relies on the response listing suppliers
     * in the order the request sent them.
     */
    public int mPositionChanged = 0;
    /**
     * Guards the pay button against a second submission. It is set just before orderCreate and
     * cleared by both the success and failure callbacks.
     */
    public boolean isButtonClick = false;
    /**
     * Index, within the card's items, of the goods group whose gift button was tapped.
     * onUpdataDate uses it together with mPositionChanged to find the activity whose ids it
     * replaces.
     */
    public int childActPosition;
    public int updateItem;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_commit_orders);

        //数据
        data = (OrderConfirmQeq) getIntent().getSerializableExtra(REQUEST_DATA);

        // Registers so onEvent receives posted address and invoice objects. The matching
        // unregister is in onDestroy, so every registration made here is released when the screen
        // closes.
        EventBus.getDefault().register(this);
        mContext = this;
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("确认订单");
        findViewById(R.id.tv_left).setOnClickListener(this);

        mListView = (RecyclerView) findViewById(R.id.x_list_view);
        mLLContent = (LinearLayout) findViewById(R.id.ll_content);
        findViewById(R.id.id_btn_shop_pay).setOnClickListener(this);
        mTvTotal = (TextView) findViewById(R.id.id_tv_shop_total);
        // The adapter starts with no data and is filled by the first full response. convert binds
        // one supplier card. The whole body is wrapped in try/catch, so an exception from bad data
        // prints a stack trace and leaves that card bound up to the failing step, instead of
        // stopping the list.
        adapter = new RcyQuickAdapter<SupplierOrdersBean>(null, R.layout.item_commit, mContext) {
            @Override
            public void convert(final RcyBaseHolder holder, final SupplierOrdersBean item, final int position) {
                try {
                    // 是否显示隐藏地址
                    holder.setVisible(R.id.ll_address, "isAddress".equals(item.isAddress));
                    // 是否显示最后的税率
                    holder.setVisible(R.id.ll_last_desc, "isLast".equals(item.extra));
                    // 收货地址
                    if ("isAddress".equals(item.isAddress)) {
                        // netRequestSuccessed marks only the first card with isAddress, so the
                        // address block and the tip frame are filled only on that card. Other
                        // cards have the block hidden by the setVisible call above.
                        final LinearLayout llAddressContent = (LinearLayout) holder.getView(R.id.ll_address);
                        TextView tvName = (TextView) holder.getView(R.id.id_tv_name);
                        TextView tvPhone = (TextView) holder.getView(R.id.id_tv_phone);
                        TextView tvAddress = (TextView) holder.getView(R.id.id_tv_address);
                        final TextView tvMsgContent = (TextView) holder.getView(R.id.m_tv_msg_content);
                        tvMsgContent.setVisibility(View.GONE);
                        // The tip frame is hidden first because holders are recycled. It is shown
                        // again only when tips exist and tips.isShow is true.
                        holder.setVisible(R.id.tip_fl, false);
                        if (item.tips != null) {
                            if (item.tips.isShow) {
                                holder.setVisible(R.id.tip_fl, true);
                                holder.setImageUrl(R.id.tip_img_img, item.tips.icon, R.drawable.transparent);
                                TextView tipName = (TextView) holder.getView(R.id.tip_tv_name);
                                // The HTML puts the tip title in bold with a colon, followed by
                                // the content, before it is rendered into a Spanned.
                                Spanned span = Html.fromHtml("<b color=\"#FF7D20\">" + item.tips.title + ":</b>" + item.tips.content);
                                tipName.setText(span);
                                // Long tips are cut on the rendered text, not on the HTML. Text of
                                // 74 characters or more keeps its first 74 and gets "..." added: a
                                // 100-character tip becomes 77 characters. Because a plain String
                                // replaces the span, the bold title formatting is lost in that
                                // case.
                                if (tipName.getText().length() >= 74) {
                                    String content = tipName.getText().toString().substring(0, 74) + "...";
                                    tipName.setText(content);
                                }
                                // The tap hint and the click that opens a one-button dialog with
                                // the popup title and content are enabled only when popupTips
                                // exists and is marked shown. Otherwise the hint is hidden.
                                if (item.tips.popupTips != null && item.tips.popupTips.isShow) {
                                    holder.setVisible(R.id.tip_tv_onclick, true);
                                    holder.setOnClickListener(R.id.tip_fl, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            GeneralUtils.setOnlyDialog(mContext, item.tips.popupTips.title, item.tips.popupTips.content, "我知道了");
                                        }
                                    });
                                } else {
                                    holder.setVisible(R.id.tip_tv_onclick, false);
                                }
                            }
                        }
                        // 选择地址
                        holder.getView(R.id.m_fl_address).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the address picker with a marker extra, plus the current
                                // addressId as a string when an address exists. onActivityResult
                                // here does not react to request code 99; a new address reaches
                                // this screen through onEvent as a UserAddressBean.
                                Intent intent = new Intent(mContext, MyAddress.class).putExtra("ConfirmOrder", "ConfirmOrder");
                                if (address != null)
                                    intent.putExtra("addressId", address.addressId + "");
                                startActivityForResult(intent, 99);
                            }
                        });
                        TextView tvAddAddress = (TextView) holder.getView(R.id.tv_addr_add);
                        LinearLayout llAddress = (LinearLayout) holder.getView(R.id.ll_addr);
                        tvMsgContent.setVisibility(View.GONE);
                        // With no address, the "add address" prompt replaces the details row.
                        // INVISIBLE rather than GONE keeps the row's space, so the block height
                        // does not change between the two states.
                        if (item.address == null) {
                            // 没有地址，显示添加地址
                            llAddress.setVisibility(View.INVISIBLE);
                            tvAddAddress.setVisibility(View.VISIBLE);
                        } else {
                            llAddress.setVisibility(View.VISIBLE);
                            tvAddAddress.setVisibility(View.INVISIBLE);
                            // 显示数据
                            tvName.setText(item.address.userName + "");
                            tvPhone.setText(item.address.userPhone + "");
                            tvAddress.setText(item.address.fullPath + "");
                        }

                    }

                    //税费
                    holder.setText(R.id.tv_tax, "¥" + StringUtils.format(item.taxFee));

                    // 设置留言内容
                    mEtDesc = (EditText) holder.getView(R.id.id_et_msg);
                    // A recycled EditText still carries the watcher of the card it showed before,
                    // stored in its tag. Removing that watcher before setText stops the old
                    // watcher from writing this card's remark into the previous card's datas
                    // entry.
                    Object oldWatcher = mEtDesc.getTag(R.id.id_et_msg);
                    if (oldWatcher instanceof SimpleTextWatcher) {
                        mEtDesc.removeTextChangedListener((SimpleTextWatcher) oldWatcher);
                    }
                    // The saved remark is restored before the new watcher is attached. This way
                    // the restore does not trigger a write, and the cursor is moved to the end of
                    // the text.
                    mEtDesc.setText(datas.get(position).orderRemarks);
                    mEtDesc.setSelection(mEtDesc.getText().length());
                    // 留言内容
                    SimpleTextWatcher watcher = new SimpleTextWatcher() {
                        @Override
                        public void afterTextChanged(Editable editable) {
                            // The watcher captures this bind's position, so each keystroke updates
                            // orderRemarks of the card now shown in this holder. The rebuilt
                            // request later picks the remark up from the adapter data.
                            datas.get(position).orderRemarks = editable.toString();
                        }
                    };
                    mEtDesc.addTextChangedListener(watcher);
                    mEtDesc.setTag(R.id.id_et_msg, watcher);

                    // 显示供应商信息
                    if (item.supplier != null) {
                        holder.setText(R.id.id_tv_shop_name, item.supplier.supplierName);
                        // 显示多少件商品 合计: ￥.
                        String tempTotal = item.supplier.totalString;

                        // totalString is split at its colons. former keeps everything up to and
                        // including the last colon, so "2件 合计: ¥10.00" gives "2件 合计:". A string
                        // without a colon gives an empty former, because lastIndexOf returns -1.
                        String former = tempTotal.substring(0, tempTotal.lastIndexOf(":") + 1);
                        String money = tempTotal.substring(tempTotal.indexOf(":") + 2);

                        TextView tvTotalNum = (TextView) holder.getView(R.id.id_tv_total_num);
                        StringBuffer sb = new StringBuffer(former).append(StringUtils.priceFormat("¥" + StringUtils.format(item.supplier.totalPrice)));
                        // The label shows the text part of totalString, then appends the amount
                        // formatted from totalPrice at sizes 12 and 18. The number shown therefore
                        // comes from totalPrice, not from the string.
                        tvTotalNum.setText(former);
                        tvTotalNum.append(StringUtils.priceFormat("¥" + StringUtils.format(item.supplier.totalPrice), 12, 18));
                    }

                    //邮费
                    if (StringUtils.isEmpty(item.carryWay) && item.fareCalculateSupplierResultBO != null && item.fareCalculateSupplierResultBO.fareCalculateCarryWayResultBOArray != null
                            && item.fareCalculateSupplierResultBO.fareCalculateCarryWayResultBOArray.size() >= 1) {
                        // When no carrier is chosen yet and fare options exist, the first option
                        // becomes the card's carrier, fee and name, and logistics is marked as
                        // needed. Storing these on the item keeps the choice across rebinds and in
                        // the rebuilt request.
                        GoodsMailBean goodsMailBean = item.fareCalculateSupplierResultBO.fareCalculateCarryWayResultBOArray.get(0);
                        item.carryWay = goodsMailBean.carryWay;
                        item.deliverFee = goodsMailBean.fareCarryWay;
                        item.carryWayName = goodsMailBean.carryWayName;
                        item.isNeedLogistic = 1;
                    }
                    // The label falls back to "快递" when no carrier name is set, followed by the
                    // fee formatted by StringUtils.format.
                    holder.setText(R.id.tv_diliver_way, (StringUtils.isEmpty(item.carryWayName) ? "快递" : item.carryWayName) + " ¥" + StringUtils.format(item.deliverFee));
                    // 是否需要快递
                    ImageView rb01 = (ImageView) holder.getView(R.id.id_rb01);
                    // The two options act as radio buttons. With isNeedLogistic 1, rb01 gets
                    // img_commit_03 and rb02's drawable is img_commit_02; with any other value the
                    // two drawables swap.
                    rb01.setImageResource(item.isNeedLogistic == 1 ? R.drawable.img_commit_03 : R.drawable.img_commit_02);
                    StringUtils.setTextDrawable(mContext, item.isNeedLogistic == 1 ? R.drawable.img_commit_02 : R.drawable.img_commit_03, (TextView) holder.getView(R.id.id_rb02), 0);
                    holder.setOnClickListener(R.id.id_rb01, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the option already selected does nothing. Otherwise the flag
                            // is set to 1 and all cards are rebound locally; no confirmation
                            // request is sent for this change.
                            if (datas.get(position).isNeedLogistic == 1)
                                return;
                            datas.get(position).isNeedLogistic = 1;
                            notifyDataSetChanged();
                        }
                    });
                    holder.setOnClickListener(R.id.tv_diliver_way, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A new carrier dialog is built on every tap. Its close button only
                            // dismisses it, and the list inside shows the card's fare options.
                            methodsDialog = DialogHelper.shippingMethodsDialog(getAppActivity());
                            methodsDialog.setOnClickListener(R.id.dialog_close, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    methodsDialog.dismiss();
                                }
                            });
                            ListView lv = (ListView) methodsDialog.getView(R.id.list_view);
                            if (item.fareCalculateSupplierResultBO != null && item.fareCalculateSupplierResultBO.fareCalculateCarryWayResultBOArray != null
                                    && item.fareCalculateSupplierResultBO.fareCalculateCarryWayResultBOArray.size() > 0) {

                                lv.setAdapter(new QuickAdapter<GoodsMailBean>(mContext, R.layout.item_dialog_express, item.fareCalculateSupplierResultBO.fareCalculateCarryWayResultBOArray) {
                                    @Override
                                    public void convert(BaseAdapterHelper helper, final GoodsMailBean wayItem) {
                                        helper.setText(R.id.tv_express_name, wayItem.carryWayName);
                                        helper.setText(R.id.tv_express_money, "¥" + StringUtils.format(wayItem.fareCarryWay));
                                        // The tick marks the option whose carryWay equals the
                                        // card's carrier. carryWay on each option must not be
                                        // null, or equals throws inside convert.
                                        if (wayItem.carryWay.equals(item.carryWay)) {
                                            helper.setImageResource(R.id.tv_express_select, R.drawable.icon_ck);
                                        } else {
                                            helper.setImageResource(R.id.tv_express_select, R.drawable.icon_ck_def);
                                        }
                                        helper.getView().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                try {
                                                    // 如果只有一种快递方式，无需刷新
                                                    if (item.fareCalculateSupplierResultBO.fareCalculateCarryWayResultBOArray.size() == 1) {
                                                        if (methodsDialog != null)
                                                            methodsDialog.dismiss();
                                                        return;
                                                    }
                                                    // 和已经选择的一样
                                                    if (wayItem.carryWay.equals(item.carryWay)) {
                                                        return;
                                                    }
                                                    item.carryWay = wayItem.carryWay;
                                                    item.deliverFee = wayItem.fareCarryWay;
                                                    item.carryWayName = wayItem.carryWayName;
                                                    // Recording the position before updateListData tells
                                                    // netRequestSuccessed which card to refresh from the
                                                    // response.
                                                    mPositionChanged = position;
                                                    // 更新Item
                                                    dialog.show();
                                                    updateListData();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                });
                                methodsDialog.show();
                            }

                            if (item.fareCalculateSupplierResultBO == null)
                                return;
                            lv.setAdapter(new QuickAdapter<GoodsMailBean>(mContext, R.layout.item_dialog_express, item.fareCalculateSupplierResultBO.fareCalculateCarryWayResultBOArray) {
                                @Override
                                public void convert(BaseAdapterHelper helper, final GoodsMailBean wayItem) {
                                    helper.setText(R.id.tv_express_name, wayItem.carryWayName);
                                    helper.setText(R.id.tv_express_money, "¥" + StringUtils.format(wayItem.fareCarryWay));
                                    if (wayItem.carryWay.equals(item.carryWay)) {
                                        helper.setImageResource(R.id.tv_express_select, R.drawable.icon_ck);
                                    } else {
                                        helper.setImageResource(R.id.tv_express_select, R.drawable.icon_ck_def);
                                    }
                                    helper.getView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                // 如果只有一种快递方式，无需刷新
                                                if (item.fareCalculateSupplierResultBO.fareCalculateCarryWayResultBOArray.size() == 1) {
                                                    if (methodsDialog != null)
                                                        methodsDialog.dismiss();
                                                    return;
                                                }
                                                // 和已经选择的一样
                                                if (wayItem.carryWay.equals(item.carryWay)) {
                                                    return;
                                                }
                                                item.carryWay = wayItem.carryWay;
                                                item.deliverFee = wayItem.fareCarryWay;
                                                item.carryWayName = wayItem.carryWayName;
                                                mPositionChanged = position;
                                                // 更新Item
                                                dialog.show();
                                                updateListData();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            });
                            methodsDialog.show();
                        }
                    });
                    holder.setOnClickListener(R.id.id_rb02, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Mirror of the rb01 handler: tapping the option already selected does
                            // nothing; otherwise the flag is set to 0 and the cards are rebound
                            // locally.
                            if (datas.get(position).isNeedLogistic == 0)
                                return;
                            datas.get(position).isNeedLogistic = 0;
                            notifyDataSetChanged();
                        }
                    });
                    TextView tvInvoice = (TextView) holder.getView(R.id.tv_invoice);
                    StringUtils.setTextDrawable(mContext, R.drawable.arrow_right, tvInvoice, 2);
                    // When the supplier does not allow invoices, orderInvoice is replaced on every
                    // bind with status "0" and the card's taxPoint, the arrow is removed, and the
                    // label says no invoice is offered. Any earlier selection on such a card is
                    // overwritten.
                    if (item.supplier.isInvoiceAllowed == 0) {
                        holder.setText(R.id.tv_invoice, "该供应商暂不提供发票");
                        StringUtils.setTextDrawable(mContext, 0, tvInvoice, 2);
                        SupplierItem invoiceItem = new SupplierItem();
                        invoiceItem.invoiceStatus = "0";
                        item.orderInvoice = invoiceItem;
                        item.orderInvoice.taxPoint = item.taxPoint;
                    } else if (item.orderInvoice == null) {
                        SupplierItem invoiceItem = new SupplierItem();
                        invoiceItem.invoiceStatus = item.invoiceStatus;
                        item.orderInvoice = invoiceItem;
                        item.orderInvoice.taxPoint = item.taxPoint;
                        holder.setText(R.id.tv_invoice, "请选择发票");
                        if (item.orderInvoice != null && item.invoiceType != null) {
                            item.orderInvoice.invoiceType = item.invoiceType.invoicesTypeId + "";
                            if ("1".equals(item.orderInvoice.invoiceType)) {
                                holder.setText(R.id.tv_invoice, item.invoiceType.name);
                            }
                        }
                    } else if ("1".equals(item.orderInvoice.invoiceType) || !StringUtils.isEmpty(item.orderInvoice.invoiceClient)) {
                        holder.setText(R.id.tv_invoice,
                                "1".equals(item.orderInvoice.invoiceType) ? "不开发票" : ("2".equals(item.orderInvoice.invoiceType) ? "普通发票" : "增值税发票"));
                    } else {
                        holder.setText(R.id.tv_invoice, "请选择发票");
                    }

                    holder.setOnClickListener(R.id.ll_invoice, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps are ignored when invoices are not allowed. The card position is
                            // saved as a string in orderInvoice so the SupplierItem sent back can
                            // be routed to this card in onEvent. Empty invoiceContent defaults to
                            // "1" before the screen opens.
                            if (item.supplier.isInvoiceAllowed == 0) {
                                return;
                            }
                            item.orderInvoice.position = position + "";
                            if (StringUtils.isEmpty(item.orderInvoice.invoiceContent)) {
                                item.orderInvoice.invoiceContent = "1";
                            }

                            // The invoice screen gets the current invoice object and the
                            // supplier's allowed invoice types. onActivityResult does not handle
                            // this request code; the edited invoice comes back through onEvent as
                            // a SupplierItem.
                            startActivityForResult(new Intent(mContext, InvoiceActivity.class)
                                            .putExtra("invoiceData", item.orderInvoice)
                                            .putExtra("invoincelist", item.supplier.supplierInvoiceTypes)
                                    , Keys.RESULT_CODE);
                        }
                    });

                    // The agreement frame is hidden here and shown again only by a stepped-presale
                    // goods group below. The image shows "not agreed" only for "0"; any other
                    // value, including null, shows agreed.
                    FrameLayout fl_agree = (FrameLayout) holder.getView(R.id.fl_agree);
                    //预售不退货协议
                    if ("0".equals(item.agreePresaleNoRefund)) {
                        holder.setImageResource(R.id.iv_is_agree, R.drawable.ct_0011_no);
                    } else {
                        holder.setImageResource(R.id.iv_is_agree, R.drawable.ct_0011_sel);
                    }
                    fl_agree.setVisibility(View.GONE);
                    fl_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggles between "1" and "0": "1" becomes "0", and any other value
                            // becomes "1". Then all cards are rebound.
                            if ("1".equals(item.agreePresaleNoRefund)) {
                                datas.get(position).agreePresaleNoRefund = "0";
                            } else {
                                datas.get(position).agreePresaleNoRefund = "1";
                            }
                            notifyDataSetChanged();
                        }
                    });

                    //向商家去凑单
                    if (item.supplier != null) {
                        if (item.supplier.whetherMailed != null) {
                            // The free-shipping row and its divider show only when
                            // whetherMailed.enabled is "1". The row is hidden again when mailedMsg
                            // is empty, and the "去凑单" link shows only while mailed is false.
                            holder.setVisible(R.id.ll_diliver_area, "1".equals(item.supplier.whetherMailed.enabled));
                            holder.setVisible(R.id.v_line_coudan, "1".equals(item.supplier.whetherMailed.enabled));
                            if (StringUtils.isEmpty(item.supplier.whetherMailed.mailedMsg)) {
                                holder.setVisible(R.id.ll_diliver_area, false);
                            }
                            holder.setText(R.id.tv_diliver_area, item.supplier.whetherMailed.mailedMsg);
                            holder.setVisible(R.id.tv_diliver_coudan, false);
                            if (item.supplier.whetherMailed.mailed) {
                                holder.setText(R.id.tv_diliver_coudan, "");
                                holder.setVisible(R.id.tv_diliver_coudan, false);
                            } else {
                                holder.setVisible(R.id.tv_diliver_coudan, true);
                                holder.setText(R.id.tv_diliver_coudan, "去凑单");
                            }
                        }
                    }
                    holder.setOnClickListener(R.id.tv_diliver_coudan, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The top-up link needs an address. It rebuilds the request from the
                            // current cards and opens the goods list for this supplier with target
                            // type 15, after clearing the routing key in SPUtils. Request code 110
                            // is handled in onActivityResult.
                            if (address == null) {
                                TSUtil.show("请选择收货地址");
                                return;
                            }
                            if (item.supplier != null) {
                                OrderConfirmQeq data = GoodDataUtil.getCommitOrderRequ(address.addressId, adapter.getDatas());
                                BaseDataParameter dataParameter = new BaseDataParameter();
                                dataParameter.targetType = 15 + "";
                                dataParameter.targetId = item.supplier.supplierId + "";
                                dataParameter.supplierId = item.supplier.supplierId + "";
                                dataParameter.targetTypeToCarASupper = 2;
                                SPUtils.putString(Keys.routingkey, null);
                                startActivityForResult(new Intent(mContext, GoodsListActivity.class).putExtra("data", dataParameter)
                                        .putExtra("confirmOrderRequest", data), 110);
                            }
                        }
                    });

                    // 商品
                    LinearLayout llGoods = (LinearLayout) holder.getView(R.id.ll_goods);
                    // The container is cleared because a recycled holder still holds the rows of
                    // the card it showed before. One view is then inflated per goods group.
                    llGoods.removeAllViews();
                    if (item.items != null && item.items.size() > 0) {
                        for (int i = 0; i < item.items.size(); i++) {
                            final GoodsItemBean bean = item.items.get(i);

                            //切换布局下的内容（每个商家中的商品）
                            final int tempPos = i;
                            // Each group's view is inflated without a parent and added to llGoods
                            // at the end of the loop, so its layout params come from addView.
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_commit_good, null);
                            // 定金 尾款
                            LinearLayout llPreSale = view.findViewById(R.id.ll_pre_sale);
                            TextView tvPrice1 = view.findViewById(R.id.tv_pre_pay_price1);
                            TextView tvPrice2 = view.findViewById(R.id.tv_pre_pay_price2);
                            TextView tvDate01 = view.findViewById(R.id.tv_pre_sale_time1);
                            TextView tvDate02 = view.findViewById(R.id.tv_pre_sale_time2);
                            TextView tvSendTime = view.findViewById(R.id.tv_send_time);
                            LinearLayout llSendTime = view.findViewById(R.id.ll_diliver_time);
                            TextView tvSelectGift = view.findViewById(R.id.tv_select_gift);
                            TextView tvSeeGift = view.findViewById(R.id.tv_see_gift);
                            LinearLayout ll_choose_gift = view.findViewById(R.id.ll_choose_gift);
                            TextView tvPreSaleGoodTime = view.findViewById(R.id.tv_pre_sale_good_time);
                            // Presale rows start hidden on each freshly inflated view, and are
                            // shown below only for goods with a presaleActivity.
                            llPreSale.setVisibility(View.GONE);
                            tvPreSaleGoodTime.setVisibility(View.GONE);
                            llSendTime.setVisibility(View.GONE);

                            //预售
                            if (bean.presaleActivity != null) {

                                //阶梯预售-订金/尾款 + 发货时间
                                if ("2".equals(bean.presaleActivity.presaleType)) {
                                    llSendTime.setVisibility(View.VISIBLE);
                                    //发货时间按天或按小时
                                    if ("1".equals(bean.presaleActivity.deliverLastTime)) {
                                        tvSendTime.setText("支付尾款后" + bean.presaleActivity.deliverLastTimeValue + "天内发货");
                                    } else {
                                        tvSendTime.setText("支付尾款后" + bean.presaleActivity.deliverLastTimeValue + "小时内发货");
                                    }
                                    fl_agree.setVisibility(View.VISIBLE);
                                    if (StringUtils.isEmpty(item.agreePresaleNoRefund)) {
                                        datas.get(position).agreePresaleNoRefund = "1";
                                    }
                                    llPreSale.setVisibility(View.VISIBLE);
                                    tvPrice1.setText(bean.presaleActivity.depositPriceDesc);
                                    tvPrice2.setText(bean.presaleActivity.finalPriceDesc);
                                    tvDate01.setText(bean.presaleActivity.depositStartTime + "-" + bean.presaleActivity.depositEndTime);
                                    tvDate02.setText(bean.presaleActivity.finalStartTime + "-" + bean.presaleActivity.finalEndTime);
                                } else {//全款预售日期展示
                                    // Other presale types show deliverLastTime as the
                                    // shipping-date text followed by "前".
                                    tvPreSaleGoodTime.setVisibility(View.VISIBLE);
                                    tvPreSaleGoodTime.setText("发货时间: " + bean.presaleActivity.deliverLastTime + "前");
                                }
                            }

                            // 商品列表
                            final RecyclerView lvGoods = (RecyclerView) view.findViewById(R.id.lv_goods);

                            // Groups after the first get a 3dp top margin on their goods list,
                            // which separates them from the group above.
                            if (tempPos > 0) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lvGoods.getLayoutParams();
                                params.topMargin = UIUtils.dip2px(3);
                                lvGoods.setLayoutParams(params);
                            }

                            if (bean.goodsList != null && bean.goodsList.size() > 0) {
                                lvGoods.setLayoutManager(new LinearLayoutManager(mContext));
                                //每个商品增加最后一个item标记
                                for (int j = 0; j < bean.goodsList.size(); j++) {
                                    bean.goodsList.get(j).des = "other";
                                    if (bean.goodsList.size() - 1 == j) {
                                        bean.goodsList.get(j).des = "last";
                                    }
                                }

                                RcyQuickAdapter<GoodsListItemBean> quickAdapter = new RcyQuickAdapter<GoodsListItemBean>(bean.goodsList, R.layout.item_commit_order02, mContext) {
                                    @Override
                                    public void convert(RcyBaseHolder holder, GoodsListItemBean goodsBean, int position) {
                                        //显示默认规格
                                        holder.setVisible(R.id.v_line, !"last".equals(goodsBean.des));
                                        holder.setImageUrl(R.id.id_iv_icon, goodsBean.goodsImage, R.drawable.transparent);
                                        StringUtils.setBoldText((TextView) holder.getView(R.id.id_tv_title), goodsBean.goodsName);
                                        String attrItemNames = "";
                                        // goodsNum is shown without the "x" prefix. When
                                        // attributes exist, the first attribute's quantity
                                        // replaces it with an "x" prefix.
                                        holder.setText(R.id.id_tv_num, goodsBean.goodsNum + "");

                                        if (goodsBean.goodsAttributes != null && goodsBean.goodsAttributes.size() >= 1) {

                                            // Only the first attribute is shown. Quantity and
                                            // price come from it, and its item names are joined
                                            // with a leading space each, so ["Red", "L"] gives "
                                            // Red L".
                                            GoodAttrItemBean attrItemBean = goodsBean.goodsAttributes.get(0);
                                            holder.setText(R.id.id_tv_num, "x" + attrItemBean.quantity);
                                            holder.setText(R.id.id_tv_price, "¥" + StringUtils.format(attrItemBean.price));
                                            if (attrItemBean.attributeItem != null && attrItemBean.attributeItem.size() >= 0) {
                                                for (int i = 0; i < attrItemBean.attributeItem.size(); i++) {
                                                    attrItemNames += " " + attrItemBean.attributeItem.get(i).attributeItemName;
                                                }
                                            }
                                            holder.setText(R.id.id_tv_attr, attrItemNames);
                                        }
                                    }
                                };
                                lvGoods.setAdapter(quickAdapter);

                            }
                            // 增加活动
                            TextView tvActDesc = view.findViewById(R.id.tv_act_desc);
                            LinearLayout llActivity = view.findViewById(R.id.ll_activity);
                            TextView tvGiftSelected = view.findViewById(R.id.tv_gift_selected);
                            llActivity.setVisibility(View.GONE);
                            // The activity row shows only when the group has an activity, with
                            // that activity's default condition text.
                            if (bean.activity != null) {
                                llActivity.setVisibility(View.VISIBLE);
                                tvActDesc.setText(bean.activity.defaultPreferCondition);
                            }
                            // 增加赠品的设置
                            LinearLayout llGift = (LinearLayout) view.findViewById(R.id.ll_gift);
                            llGift.removeAllViews();
                            //该集合指保存默认的赠品
                            List<Integer> listId = new ArrayList<>();
                            // Default gift rows are drawn with ExListAdaptCar.setChildViewTopLL.
                            // Their goods ids are copied into activity.ids and into listId for the
                            // gift request. Each bind rewrites activity.ids from this list, so ids
                            // set in onUpdataDate last until the card is bound again.
                            if (bean.activity != null && bean.activity.giftGoods != null && bean.activity.giftGoods.goodsList != null
                                    && bean.activity.giftGoods.goodsList.size() > 0) {
                                ExListAdaptCar.setChildViewTopLL(mContext, llGift, bean.activity.giftGoods);
                                tvGiftSelected.setText(bean.activity.giftGoods.giftNumString);

                                // 保存默认赠品的id
                                bean.activity.ids = new Integer[bean.activity.giftGoods.goodsList.size()];
                                for (int j = 0; j < bean.activity.giftGoods.goodsList.size(); j++) {
                                    bean.activity.ids[j] = bean.activity.giftGoods.goodsList.get(j).goodsId;
                                    listId.add(bean.activity.giftGoods.goodsList.get(j).goodsId);
                                }
                            }
                            // Gift controls are reset to their default state before the activity's
                            // button mode is applied, because views may be reused.
                            tvSelectGift.setVisibility(View.VISIBLE);
                            tvSelectGift.setText("选择赠品");
                            ll_choose_gift.setVisibility(View.VISIBLE);
                            tvSeeGift.setVisibility(View.GONE);

                            if (bean.activity != null) {
                                final int shopCartactivityButton = bean.activity.shopCartactivityButton;
                                // Button mode 1 hides the select link. Mode 4 switches to a
                                // view-only "查看赠品" link and hides the choose row. Other values
                                // keep "选择赠品".
                                if (shopCartactivityButton == 1) {
                                    tvSelectGift.setVisibility(View.GONE);
                                } else if (shopCartactivityButton == 4) {
                                    // 只能查看赠品
                                    tvSelectGift.setText("查看赠品");
                                    ll_choose_gift.setVisibility(View.GONE);
                                    tvSeeGift.setVisibility(View.VISIBLE);
                                }
                                // The gift request is built at bind time from the activity id, the
                                // default prefer id, the default gift ids and the goods lines.
                                // Taps send whatever was current at the last bind.
                                final RequestCarGift request = new RequestCarGift();
                                request.activityId = bean.activity.activityId;
                                request.preferId = bean.activity.defaultPreferId;
                                request.selecteds = listId.toArray(new Integer[listId.size()]);

                                List<RequestGoodsAttrSelected> goodsAttrSelectedBoList = new ArrayList<>();
                                for (int i1 = 0; i1 < bean.goodsList.size(); i1++) {
                                    // Only the first attribute of each goods entry is sent in the
                                    // gift request. An entry with an empty or null goodsAttributes
                                    // list is skipped.
                                    if (bean.goodsList.get(i1).goodsAttributes == null || bean.goodsList.get(i1).goodsAttributes.isEmpty())
                                        continue;
                                    GoodAttrItemBean itemBean = bean.goodsList.get(i1).goodsAttributes.get(0);
                                    // goodsAttrId is parsed with Integer.valueOf, so a value that
                                    // is not a number throws. The card's outer try/catch then
                                    // stops binding for this card.
                                    RequestGoodsAttrSelected attr = new RequestGoodsAttrSelected(Integer.valueOf(itemBean.goodsAttrId), itemBean.quantity);
                                    goodsAttrSelectedBoList.add(attr);
                                }
                                request.goodsAttrSelectedBoList = goodsAttrSelectedBoList;

                                // Both gift links record the card and group positions before
                                // requesting the gift list. An RSGiftGoodsListBean result is
                                // passed to setDealData with this activity as listener, and
                                // onUpdataDate then uses those two positions.
                                tvSelectGift.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPositionChanged = position;
                                        childActPosition = tempPos;
                                        ajson.shoppingCartv2businessactivtygiftlist(shopCartactivityButton, 0, 0, request);
                                    }
                                });
                                tvSeeGift.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPositionChanged = position;
                                        childActPosition = tempPos;
                                        ajson.shoppingCartv2businessactivtygiftlist(shopCartactivityButton, 0, 0, request);
                                    }
                                });
                            }

                            llGoods.addView(view);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // The outer list is vertical. Each card's height varies with its goods groups, which are
        // added as child views rather than recycled rows.
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(adapter);
        // The manager switches the content area between loading, content and retry states. Retry
        // shows loading again and repeats initNet with the current data, so a failed partial
        // update is retried with the same request body.
        manager = LoadingAndRetryManager.generate(mLLContent, new OnLoadingAndRetryListener() {

            @Override
            public void setRetryEvent(View retryView) {
                View viewById = retryView.findViewById(R.id.id_btn_retry);
                viewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manager.showLoading();
                        initNet();
                    }
                });
            }
        });
        // The first request runs with the intent's OrderConfirmQeq as it is, and isUpdate still
        // false, so its response fills the whole list.
        manager.showLoading();
        initNet();
    }

    /**
     * 按当前列表数据重新请求确认订单，只刷新改动的供应商
     */
    public void updateListData() {
        // Without an address there is nothing to send. The progress dialog, which callers such as
        // the carrier handler may already have shown, is closed, and a toast asks for an address.
        if (address == null) {
            if (dialog != null)
                dialog.dismiss();
            TSUtil.show("请选择收货地址");
            return;
        }
        dialog.show();
        isUpdate = true;
        // The request is rebuilt from the adapter's cards, so carrier, invoice, remark and gift
        // edits are all sent. isUpdate true makes the response refresh just the card at
        // mPositionChanged.
        data = GoodDataUtil.getCommitOrderRequ(address.addressId, adapter.getDatas());
        initNet();
    }

    /**
     * 确认订单
     */
    @Override
    public void initNet() {
        // Sends the current data as a confirmation request; a CommitOrderResp is handled by
        // netRequestSuccessed.
        ajson.orderConfirmV2(data, 0);
    }

    @Override
    public void netRequestSuccessed(String url, Object result) {
        // Every success clears the double-submit guard, shows the content view and closes the
        // progress dialog, whatever type the result is.
        isButtonClick = false;
        manager.showContent();
        if (dialog != null)
            dialog.dismiss();
        if (result instanceof CommitOrderResp) {
            if (coudanFlag == 1)
                coudanFlag = 0;
            CommitOrderResp c = (CommitOrderResp) result;
            // The bottom total comes from totalCurrentPayFee, formatted with a yuan sign at sizes
            // 13 and 20.
            SpannableString priceFormat = StringUtils.priceFormat("¥" + StringUtils.format(c.data.totalCurrentPayFee), 13, 20);
            mTvTotal.setText(priceFormat);
            if (isUpdate) {
                if (methodsDialog != null) {
                    methodsDialog.dismiss();
                }
                // A partial update copies fare options, supplier, goods groups and tax from the
                // response card at the same index. Fields kept on the local card, such as carrier
                // choice, remarks, orderInvoice and agreement, are left as they are. The response
                // must contain at least mPositionChanged + 1 suppliers.
                datas.get(mPositionChanged).fareCalculateSupplierResultBO = c.data.supplierOrders.get(mPositionChanged).fareCalculateSupplierResultBO;
                datas.get(mPositionChanged).supplier = c.data.supplierOrders.get(mPositionChanged).supplier;
                datas.get(mPositionChanged).items = c.data.supplierOrders.get(mPositionChanged).items;
                datas.get(mPositionChanged).taxFee = c.data.supplierOrders.get(mPositionChanged).taxFee;
                adapter.notifyDataSetChanged();
            } else {
                // A full update takes the address from the response and replaces the list. The
                // first card is marked for the address block and tips, and the last card for the
                // tax footer; with one supplier, one card gets both. The response must hold at
                // least one supplier, since get(0) is called.
                address = c.data.userAddress;
                adapter.clear();  // 清空
                datas = c.data.supplierOrders;
                datas.get(0).isAddress = "isAddress";
                datas.get(0).address = c.data.userAddress;
                datas.get(0).tips = c.data.tips;
                datas.get(datas.size() - 1).extra = "isLast";
                adapter.addAll(datas);
            }

        } else if (result instanceof RSGiftGoodsListBean) {
            ((RSGiftGoodsListBean) result).setDealData(getAppActivity(), this);
        } else if (result instanceof CommitOrderSucceedResp) {
            // A created order opens the payment screen with the total, the order ids and the
            // amount-check flag. The pay stage comes from currentPayStage, or "1" when it is
            // absent. When data is null, the pay object keeps its defaults. finish closes this
            // screen so it is not returned to.
            CommitOrderSucceedResp c = (CommitOrderSucceedResp) result;
            AppliyPayData appliyPayData = new AppliyPayData();

            if (c.data != null) {
                appliyPayData.amount = c.data.totalCount;
                appliyPayData.orderIds = c.data.orderIds;
                appliyPayData.isCheckPayAmount = "1";
                if (c.data.currentPayStage != null) {
                    appliyPayData.orderPayStage = c.data.currentPayStage.paymentStage;
                } else {
                    appliyPayData.orderPayStage = "1";
                }
            }

            startActivity(new Intent(CommitOrdersActivity.this, PayActiivty.class).putExtra("data", appliyPayData));
            finish();
        }
    }

    @Override
    public void netRequestFialed() {
        // Failure clears the guard and closes progress, then shows the retry view over the
        // content, for partial updates as well as full loads.
        isButtonClick = false;
        if (dialog != null)
            dialog.dismiss();
        manager.showRetry();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.id_btn_shop_pay:  // 提交

                // Ignores taps while an order creation is in flight.
                if (isButtonClick)
                    return;

                if (address == null) {
                    TSUtil.show("请选择收货地址");
                    return;
                }

                // Checks run in order: address, then invoice choice, then presale agreement. The
                // first failure shows its toast and stops.
                boolean isInvoinceAgree = GoodDataUtil.isInvoinceAgree(datas);
                if (!isInvoinceAgree) {
                    TSUtil.show("请选择供应商发票");
                    return;
                }
                //判断线上支付是否都同意预售协议
                boolean isAgreePreSale = GoodDataUtil.isAgreePreSale(datas);
                if (!isAgreePreSale) {
                    TSUtil.show("请同意预售订金不退等预售协议");
                    return;
                }

                // The order is built from the adapter's current cards into a local request,
                // leaving the data field as it is. Its CommitOrderSucceedResp leads to the payment
                // screen in netRequestSuccessed.
                isUpdate = false;
                dialog.show();
                isButtonClick = true;
                OrderConfirmQeq data = GoodDataUtil.getCommitOrderRequ(address.addressId, adapter.getDatas());
                ajson.orderCreate(data);

                break;
        }
    }

    /**
     * Receives any object posted on the default bus. A UserAddressBean replaces the address on the
     * first card and triggers a full refresh. A SupplierItem uses its stored position string to
     * put the edited invoice back, then runs a partial refresh of that card. Both branches expect
     * datas to be filled by a full response.
     */
    public void onEvent(Object event) {

        if (event instanceof UserAddressBean) {
            address = (UserAddressBean) event;
            datas.get(0).address = address;
            isUpdate = false;
            data = GoodDataUtil.getCommitOrderRequ(datas.get(0).address.addressId, adapter.getDatas());
            initNet();
        }

        if (event instanceof SupplierItem) {
            SupplierItem item = (SupplierItem) event;
            datas.get(Integer.valueOf(item.position)).orderInvoice = item;
            mPositionChanged = Integer.valueOf(item.position);
            updateListData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The goods list screen must use 110 as result code too. An empty selection returns
        // without a refresh. Otherwise the rebuilt request gets the selected goods appended to
        // goodsItems and is sent as a full refresh, because the supplier list may change.
        if (requestCode == 110 && resultCode == 110) {
            GoodListEvent goodListEvent = (GoodListEvent) data.getSerializableExtra("coudanListData");
            allSelectedAttrsGoods = goodListEvent.list;
            if (allSelectedAttrsGoods.size() == 0)
                return;
            coudanFlag = 1;
            dialog.show();
            isUpdate = false;
            this.data = GoodDataUtil.getCommitOrderRequ(address.addressId, adapter.getDatas());
            this.data.goodsItems.addAll(allSelectedAttrsGoods);
            initNet();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, matching the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, the keyboard is hidden when the touch falls outside the focused
        // EditText, and the event is then dispatched normally. Other actions go to the window
        // first and fall back to onTouchEvent when nothing handles them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    //点击事件后关闭输入法
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判定是否需要隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the event's coordinates with the focused EditText's bounds in the window, for
        // example a view at (20, 300) sized 200×50 covers x 20–220 and y 300–350, edges excluded.
        // Inside returns false so the tap stays with the field. Outside changes the field's focus
        // flags and returns true.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                v.setFocusable(false);
                v.setFocusableInTouchMode(true);
                return true;
            }
        }
        return false;
    }

    /**
     * 选择赠品的回调
     */

    @Override
    public void onUpdataDate(int id, int groupPosition, int childPosition, HashSet<Integer> selecteds) {
        // Stores the picked gift ids as activity.ids of the group recorded when the gift link was
        // tapped, then runs a partial refresh. The order of ids follows HashSet iteration order,
        // not the order of selection.
        LG.e("赠品回到：" + selecteds.toString());
        Integer[] arr = new Integer[selecteds.size()];
        datas.get(mPositionChanged).items.get(childActPosition).activity.ids = selecteds.toArray(arr);
        updateListData();

    }

    @Override
    public void onStartGoodsDes(int goodsId) {
        // Opens the goods detail screen, passing the goods id as a string under the key that
        // GoodDetailActivity defines.
        startActivity(new Intent(this, GoodDetailActivity.class).putExtra(GoodDetailActivity.GoodDetailAStrgoodsId, goodsId + ""));
    }

    @Override
    public void onCheckBoxClick(View cb, boolean isChecked, int itemType, String checkboxType, int groupPosition, int childPosition, int attrPosition) {

    }

    @Override
    public void onCustomViewClick(int itemType, long increaseValue, int groupPosition, int childPosition, int attrPosition) {

    }

    @Override
    public void onDisDel(int pos, Integer[] arrId) {

    }

    @Override
    public void onGoToTheList(int targetType, int targetId) {

    }

    @Override
    public void onPreferentialDesc(String desc) {

    }
}
