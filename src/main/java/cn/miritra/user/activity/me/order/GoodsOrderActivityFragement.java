/*
 * Shows one tab of the order list, filtered by a status code that the factory stores in the
 * fragment arguments and onAttach reads back. onCreateView shows a loading view, and
 * initNetIsVisibleToUser requests page "1" through ajson.orderv2list. netRequestSuccessed routes
 * each result by type and key. List pages either replace the rows or are appended to them,
 * following nextPage and hasNextPage. Boolean results from the remind, cancel, delete and confirm
 * requests show toasts and reload from page 1. Button callbacks from the list adapter pick a
 * screen, dialog or request based on the order's status.
 */
package cn.miritra.user.activity.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.activity.PayActiivty;
import cn.miritra.user.activity.me.LogisticActivity;
import cn.miritra.user.activity.me.aftersale.ASProDetailAct;
import cn.miritra.user.activity.me.aftersale.PraiseActivity;
import cn.miritra.user.activity.me.order.utils.ExListAdaptOrderF;
import cn.miritra.user.activity.me.order.utils.ExListAdaptOrderFCallBackListener;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.AppliyPayData;
import cn.miritra.user.bean.GoodsOrderBean1;
import cn.miritra.user.utils.GeneralUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.view.xlistview.XExpandableListViewNew;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderActivityFragement extends BaseFragment implements ExListAdaptOrderFCallBackListener {
    /**
     * Set only in onAttach; if the host is not a GoodsOrderActivity, the cast throws, the
     * exception is printed and this stays null.
     */
    public GoodsOrderActivity mActivity;
    public static final String FilterType = "filterType";
    /**
     * Server filter code; the default of 1 is overwritten in onAttach from the arguments, and
     * becomes 0 if the key is absent.
     */
    public int filterType = 1;
    public XExpandableListViewNew e_listview;
    /**
     * Page token from the last response; "1" marks a first-page load, which tells
     * netRequestSuccessed to clear old rows.
     */
    public String nextPage = "1";
    public boolean hasNextPage = true;
    public ExListAdaptOrderF exListAdaptOrderF;
    public LoadingAndRetryManager loadingAndRetryManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mActivity = (GoodsOrderActivity) context;
            // The cast and this read share one try block, so a failed cast also skips the read and
            // leaves filterType at 1.
            filterType = getArguments().getInt(FilterType, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static GoodsOrderActivityFragement getGoodsOrderFmtMdf(int postion) {
        GoodsOrderActivityFragement f = new GoodsOrderActivityFragement();
        Bundle args = new Bundle();
        int filterType = 1;
        // Tab index maps to a filter code: 0→1, 1→10, 2→21, 3→22, and any other index, for example
        // 4, gives 30.
        switch (postion) {
            case 0:
                filterType = 1;// 列表 全部
                break;
            case 1:
                filterType = 10;// 付款
                break;
            case 2:
                filterType = 21;// 发货
                break;
            case 3:
                filterType = 22; // 收货
                break;
            default:
                filterType = 30;// 待评价
                break;
        }
        args.putInt(FilterType, filterType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onStartOrderDes(int orderId) {
        Intent intent = new Intent(getActivity(), GoodsOrderDesActivity.class);
        // The id is sent as a String extra; request code 200 makes onActivityResult reload the
        // list.
        intent.putExtra("orderId", orderId + "");
        startActivityForResult(intent, 200);
    }

    @Override
    public void onCallBackLeftOrRigthOrPingLun(int direction, int groupPosition, int childPosition) {
        try {
            List<GoodsOrderBean1.Item> data = exListAdaptOrderF.getData();
            GoodsOrderBean1.Item item = data.get(groupPosition);
            GoodsOrderBean1.OrderGood orderGood = item.dealOrderGoods.get(childPosition);
            switch (direction) {
                case 0://客服质询电话
                    // For status 80 or 90 the left button opens logistics; otherwise it places a
                    // support call.
                    if (item.status == 80 || item.status == 90) {
                        startActivity(new Intent(getActivity(), LogisticActivity.class).putExtra("orderId", item.orderId));
                    } else {
                        // Falls back to the app-wide Keys.phoneNum when the order has no supplier
                        // or the supplier has no phone number.
                        if (item.supplier == null || TextUtils.isEmpty(item.supplier.customerServicePhone)) {
                            GeneralUtils.setDialogCall(getActivity(), Keys.phoneNum);
                        } else {
                            GeneralUtils.setDialogCall(getActivity(), item.supplier.customerServicePhone);
                        }
                    }
                    break;
                case 1:
                    // The right button's action depends only on the order status; statuses not
                    // listed here do nothing.
                    switch (item.status) {
                        case 10:
                        case 50://取消订单
                            // Statuses 10 and 50 open the order dialog in mode 2, while status 80
                            // uses mode 1; ajson is passed so the dialog can issue the request.
                            GeneralUtils.setDialogOrder(getActivity(), 2, item.orderId, ajson);
                            break;
                        case 60://付款
                            ArrayList<String> list = new ArrayList<>();
                            list.add(item.orderId);
                            AppliyPayData data1 = new AppliyPayData();
                            data1.type = "1";//普通
                            data1.orderIds = list;
                            // Payment stage defaults to "1" and is replaced by the order's own
                            // stage when one is present, so a paymentStage of 2 sends "2".
                            data1.orderPayStage = "1";
                            if (item.orderPayStage != null) {
                                data1.orderPayStage = item.orderPayStage.paymentStage + "";
                            }
                            data1.amount = item.orderFee + "";
                            // Request code 3 is not handled by onActivityResult, so returning from
                            // payment does not reload this list.
                            startActivityForResult(new Intent(getActivity(), PayActiivty.class)
                                    .putExtra("data", data1).putExtra("type", 200), 3);
                            break;
                        case 80://确认收货
                            GeneralUtils.setDialogOrder(getActivity(), 1, item.orderId, ajson);
                            break;
                        case 40://售后
                            startActivity(new Intent(getActivity(), ASProDetailAct.class).putExtra("orderId", item.orderId));
                            break;
                        case 70://提醒发货
                            // The loading indicator shown here is hidden when netRequestSuccessed
                            // handles the remind result.
                            isDismissOrIsShow(true);
                            ajson.orderRemindDeliver(item.orderId);
                            break;
                        case 100://查看物流
                            startActivity(new Intent(getActivity(), LogisticActivity.class).putExtra("orderId", item.orderId));
                            break;
                    }
                    break;
                case 2:
                    // The review screen opens only when the goods line's commentStatus is "0"; any
                    // other value does nothing.
                    if ("0".equals(orderGood.commentStatus)) {//评价
                        Intent pingIntent = new Intent(getActivity(), PraiseActivity.class);
                        pingIntent.putExtra("orderId", orderGood.orderGoodsId);
                        pingIntent.putExtra("orderIcon", orderGood.goodsThumb);
                        startActivityForResult(pingIntent, 200);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.main_exlistview, null);
        e_listview = inflate.findViewById(R.id.e_listview);
        // Load-more stays off until a response reports hasNextPage.
        e_listview.setPullLoadEnable(false);
        e_listview.setXListViewListener(new XExpandableListViewNew.IXListViewListener() {
            @Override
            public void onRefresh() {
                initNetIsVisibleToUser();
            }

            @Override
            public void onLoadMore() {
                // Requests whatever page token the previous response stored.
                ajson.orderv2list(nextPage, filterType, "");
            }
        });
        loadingAndRetryManager = LoadingAndRetryManager.generate(e_listview, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingAndRetryManager.showLoading();
                        initNetIsVisibleToUser();
                    }
                });
            }

            @Override
            public void setDataErrorEvent(View emptyView) {
                // The data-error view reuses the retry button wiring, so it reloads from page 1 as
                // well.
                setRetryEvent(emptyView);
            }

            @Override
            public void setEmptyEvent(View emptyView) {
                ((ImageView) emptyView.findViewById(R.id.id_iv_loading)).setImageResource(R.drawable.null_order_pic2x);
                ((TextView) emptyView.findViewById(R.id.id_tv_content)).setText("暂无相关订单");
            }
        });
        loadingAndRetryManager.showLoading();
        return inflate;
    }

    @Override
    public void initNetIsVisibleToUser() {
        // Resets nextPage to "1" before the request, so the response replaces existing rows
        // instead of appending to them.
        mIsFirstVisibleToUser = true;
        nextPage = "1";
        ajson.orderv2list("1", filterType, "");
    }

    @Override
    public void netRequestFialed() {
        super.netRequestFialed();
        // On failure, shows the error view and stops both the refresh and load-more indicators so
        // the list can be pulled again.
        loadingAndRetryManager.setNetOrDataFiald(getContext());
        e_listview.stopRefresh();
        e_listview.stopLoadMore();
    }

    @Override
    public void netRequestSuccessed(String key, Object result) {
        // Runs for every successful result, including Boolean action results, and hides any
        // loading dialog.
        loadingAndRetryManager.showContent();
        isDismissOrIsShow(false);
        if (result instanceof GoodsOrderBean1) {
            try {
                GoodsOrderBean1.Data data = ((GoodsOrderBean1) result).data;
                List<GoodsOrderBean1.Item> items = data.items;
                // The first non-empty page creates the adapter; later pages clear the rows when
                // nextPage is "1" and then append, so a refresh returning 3 items over 10 shown
                // leaves 3.
                if (items != null && items.size() > 0) {
                    if (exListAdaptOrderF == null) {
                        exListAdaptOrderF = new ExListAdaptOrderF(getContext(), e_listview, items, this);
                        e_listview.setAdapter(Boolean.TRUE, exListAdaptOrderF);
                    } else {
                        List<GoodsOrderBean1.Item> items1 = exListAdaptOrderF.getData();
                        if ("1".equals(nextPage)) {
                            items1.clear();
                        }
                        items1.addAll(items);
                        exListAdaptOrderF.notifyDataSetChanged(items1);
                    }
                } else if ("1".equals(nextPage) || exListAdaptOrderF == null) {
                    loadingAndRetryManager.showEmpty();
                }
                // nextPage is updated only after the merge above, because that step must still see
                // the token of the page that was requested.
                nextPage = data.nextPage;
                hasNextPage = data.hasNextPage;
                e_listview.stopRefresh();
                e_listview.stopLoadMore();
                e_listview.setPullLoadEnable(hasNextPage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.startsWith("orderDeliversRemind") && result instanceof Boolean) {
            if ((Boolean) result) {
                TSUtil.show("催单成功，供应商将收\n到您的提醒尽快安排发货");
                EventBus.getDefault().post("refreshOrder");
            }
        } else if (key.startsWith("cancelOrderId") && result instanceof Boolean) {
            // Cancel, delete and confirm share one handler, differing only in their toast texts.
            setStuta((Boolean) result, "取消订单成功!", "取消订单失败,请联系客服!");
        } else if (key.startsWith("orderDelete") && result instanceof Boolean) {
            setStuta((Boolean) result, "删除订单成功!", "删除订单失败,请联系客服!");
        } else if (key.startsWith("orderComfirm") && result instanceof Boolean) {
            setStuta((Boolean) result, "确认收货成功!", "确认收货失败,请联系客服!");
        }
    }

    /**
     * On success, shows the loading dialog, reloads from page 1 and shows the success toast; on
     * failure, only shows the second message.
     */
    private void setStuta(Boolean result, String s, String s2) {
        if (result) {
            isDismissOrIsShow(true);
            initNetIsVisibleToUser();
            TSUtil.show(s);
        } else {
            TSUtil.show(s2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 200 (order details and reviews) triggers a reload; result codes are
        // not checked.
        if (requestCode == 200) {
            isDismissOrIsShow(true);
            initNetIsVisibleToUser();
        }
    }

    @Override
    public void onStartGoodsDes(int postion) {

    }
}
