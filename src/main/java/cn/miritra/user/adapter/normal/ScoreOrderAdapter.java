/*
 * Binds score-exchange order rows: order number, total, one inflated sub-view per good, status
 * text, and a red and a gray action button. The buttons' labels and actions are chosen from four
 * show-flags on the item. handleState and both click handlers test those flags in the same order,
 * so the label and the action stay in step. Confirm-receipt and delete go through a two-button
 * dialog and then ajson.commitReceived. The outcome comes back to this adapter in
 * netRequestSuccessed, which posts "refreshOrder" on EventBus on success or shows a toast on
 * failure.
 */
package cn.miritra.user.adapter.normal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.PayActiivty;
import cn.miritra.user.activity.me.LogisticActivity;
import cn.miritra.user.activity.score.ScoreOrderDetailActivity;
import cn.miritra.user.bean.AppliyPayData;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.MyOrderListResponse;
import cn.miritra.user.bean.score.ScoreCommitBack;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.bdialog.DialogUtil;
import cn.miritra.user.view.bdialog.QuickDialog;
import cn.miritra.user.view.dialog.NetDialogManager;

import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ScoreOrderAdapter extends RcyQuickAdapter<MyOrderListResponse.Item> implements
        AjsonResult {

    /**
     * Built with this adapter as its AjsonResult, so request results for commitReceived are
     * delivered to netRequestSuccessed below.
     */
    public Ajson ajson = new Ajson(this);

    public ScoreOrderAdapter(List mDatas, int mLayoutId, Context context) {
        super(mDatas, mLayoutId, context);
    }

    @Override
    public void convert(RcyBaseHolder helper, final MyOrderListResponse.Item item, int position) {
        try {
            helper.setText(R.id.tv_brand, "订单编号:" + item.orderNumber);
            helper.setText(R.id.tv_toMon, "¥ " + StringUtils.format(item.totalFee));

            // Tapping anywhere on the row opens the order detail screen, keyed only by orderId.
            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mTContext, ScoreOrderDetailActivity.class);
                    intent.putExtra("orderId", item.orderId);
                    mTContext.startActivity(intent);
                }
            });

            addGoods(helper, item);

            helper.setText(R.id.tv_state, item.status);
            final TextView btn_gray = (TextView) helper.getView(R.id.btn_gray);
            final TextView btn_red = (TextView) helper.getView(R.id.btn_red);

            // 商品状态
            handleState(btn_red, btn_gray, item);
            // Red button precedence: all four flags 0 means a shipping reminder; the pay flag
            // means payment; confirm plus logistics means confirm receipt (type 0); delete plus
            // logistics means viewing logistics. When none match, the click does nothing, and
            // handleState has already hidden the button.
            btn_red.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 按照显示规则来
                    if (item.toPayButtonShow == 0 && item.toViewLogisticsShow == 0 && item.toDeleteOrder == 0 && item.toConfirmOrderShow == 0) {
                        // 提醒发货
                        suggsOut();
                    } else if (item.toPayButtonShow == 1) {
                        // 立即兑换
                        // 发起支付
                        AppliyPayData data = new AppliyPayData();
                        ArrayList<String> ids = new ArrayList();
                        ids.add(item.orderId);
                        // The payment amount is the goods' cash total as a string, and only this
                        // one order id is sent. PayActiivty also receives a ScoreCommitBack with
                        // the order's number and total fee, plus type 2.
                        data.amount = item.totalGoodsCashFee + "";
                        data.type = "1";
                        data.orderIds = ids;

                        ScoreCommitBack orderData = new ScoreCommitBack();
                        orderData.orderId = item.orderId;
                        orderData.orderNumber = item.orderNumber;
                        orderData.totalFee = item.totalFee;

                        Intent intent = new Intent(mTContext, PayActiivty.class);
                        intent.putExtra("data", data);
                        intent.putExtra("orderData", orderData);
                        intent.putExtra("type", 2);
                        mTContext.startActivity(intent);

                    } else if (item.toConfirmOrderShow == 1 && item.toViewLogisticsShow == 1) {
                        // 确认收货
                        isDeleteOrReceived(item.orderId, 0);// 确认收货
                    } else if (item.toDeleteOrder == 1 && item.toViewLogisticsShow == 1) {
                        // 查看物流
                        Intent intent = new Intent(mTContext, LogisticActivity.class)
                                .putExtra(LogisticActivity.ORDERID, item.orderId)
                                .putExtra(LogisticActivity.LOGISTYPE, 2);
                        mTContext.startActivity(intent);
                    }
                }
            });

            btn_gray.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The gray button acts only in the two states where handleState shows it:
                    // logistics while awaiting receipt, and delete (type 1) once completed.
                    if (item.toConfirmOrderShow == 1 && item.toViewLogisticsShow == 1) {
                        // 查看物流
                        Intent intent = new Intent(mTContext, LogisticActivity.class)
                                .putExtra(LogisticActivity.ORDERID, item.orderId)
                                .putExtra(LogisticActivity.LOGISTYPE, 2);
                        mTContext.startActivity(intent);
                    } else if (item.toDeleteOrder == 1 && item.toViewLogisticsShow == 1) {
                        // 删除订单
                        isDeleteOrReceived(item.orderId, 1);// 删除订单
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 组装商品
     */
    private void addGoods(RcyBaseHolder helper, MyOrderListResponse.Item item) {
        LinearLayout ll_goods = (LinearLayout) helper.getView(R.id.ll_goods);
        // Goods views from the previous item bound to this recycled holder are removed first;
        // otherwise rows would pile up.
        ll_goods.removeAllViews();
        List<GoodsBean> goods = item.cssOrderGoods;
        // With no goods, no goods rows are added and the total line shows zero.
        if (goods == null || goods.size() == 0) {
            helper.setText(R.id.tv_total, "共0件产品");
            return;
        }

        // total sums quantities, not rows. For example, two goods with quantities 2 and 3 give
        // "共5件产品".
        int total = 0;
        for (int i = 0; i < goods.size(); i++) {
            GoodsBean product = goods.get(i);
            View inflate = View.inflate(mTContext, R.layout.item_my_order_good_detail, null);
            ImageView iv_icon = (ImageView) inflate.findViewById(R.id.iv_icon);
            BitmapManager.displayImage(iv_icon, product.goodsThumb, R.drawable.trans);

            TextView tv_old_price = (TextView) inflate.findViewById(R.id.tv_sale);
            tv_old_price.setVisibility(View.VISIBLE);
            tv_old_price.setText(StringUtils.format(product.cashPrice));

            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
            TextView tv_type = (TextView) inflate.findViewById(R.id.tv_type);
            tv_type.setVisibility(View.INVISIBLE);
            TextView tv_price = (TextView) inflate.findViewById(R.id.tv_price);
            TextView tv_num = (TextView) inflate.findViewById(R.id.tv_num);
            // A non-numeric goodsQuantity throws here. The exception reaches convert's catch, so
            // the goods rows added so far stay, the total is not set, and the status and buttons
            // are left unbound.
            int num = Integer.valueOf(product.goodsQuantity);
            total += num;
            tv_name.setText(product.goodsName);
            tv_price.setText(product.integralPrice + "积分");
            // The price is points only, e.g. "100积分". When a cash part exists, the formatted cash
            // price is appended, giving "100积分 + ¥...元".
            if (product.cashPrice > 0) {
                tv_price.setText(product.integralPrice + "积分" + " + ¥" + StringUtils.format(product.cashPrice) + "元");
            }
            tv_num.setText("x" + product.goodsQuantity);
            ll_goods.addView(inflate);
        }
        helper.setText(R.id.tv_total, "共" + total + "件产品");
    }

    /**
     * 处理商品状态
     */
    private void handleState(TextView btn_red, TextView btn_gray, MyOrderListResponse.Item item) {
        String title = "";
        String title2 = "";
        // The gray button's neutral style is restored on every bind because only the
        // awaiting-receipt state switches it to the red-outline style.
        btn_gray.setBackgroundResource(R.drawable.bg_white_ccc_5r);
        btn_gray.setTextColor(UIUtils.getColor(R.color.c99));
        // 按照显示规则来
        if (item.toPayButtonShow == 0 && item.toViewLogisticsShow == 0 && item.toDeleteOrder == 0 && item.toConfirmOrderShow == 0) {
            title = "提醒发货";// 待发货

        } else if (item.toPayButtonShow == 1) {
            title = "立即兑换";// 待付款

        } else if (item.toConfirmOrderShow == 1 && item.toViewLogisticsShow == 1) {
            title = "确认收货";// 待收货
            title2 = "查看物流";
            btn_gray.setBackgroundResource(R.drawable.bg_white_red_5r);
            btn_gray.setTextColor(UIUtils.getColor(R.color.colorPrimary));

        } else if (item.toDeleteOrder == 1 && item.toViewLogisticsShow == 1) {// 已完成
            title = "查看物流";
            title2 = "删除订单";
        }

        // Both buttons are shown first, and each is then hidden if its label stayed empty. So when
        // no flag combination matches, both are hidden.
        btn_red.setVisibility(View.VISIBLE);
        btn_gray.setVisibility(View.VISIBLE);

        // title 显示在红色按钮上，title2 显示在灰色按钮上
        if (TextUtils.isEmpty(title2)) {
            btn_gray.setVisibility(View.GONE);
        } else {
            btn_gray.setText(title2);
        }

        if (TextUtils.isEmpty(title)) {
            btn_red.setVisibility(View.GONE);
        } else {

            btn_red.setText(title);
        }
    }

    /**
     * Shows the progress dialog, waits about one second on a pool thread, then on the main thread
     * shows a success toast and dismisses the dialog. No request is sent.
     */
    private void suggsOut() {
        final NetDialogManager dialog = new NetDialogManager(mTContext);
        dialog.show();
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1000);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        TSUtil.show("提醒发货成功");
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 跳出是否删除或则收货对话框
     */
    private void isDeleteOrReceived(final String orderId, final int type) {

        // type 0 means confirm receipt and 1 means delete. The same value is passed to
        // commitReceived. mTContext must be an Activity, or the cast below throws.
        String title = type == 0 ? "确定收到该订单产品？" : "您确定要删除订单吗？";
        final QuickDialog dialog = DialogUtil.build((Activity) mTContext)
                .setContentView(R.layout.dialog_two)
                .setText(R.id.dialog_desc, "")
                .setText(R.id.dialog_title, title)
                .show();
        dialog.getView(R.id.dialog_desc).setVisibility(View.GONE);
        dialog.setOnClickListener(R.id.dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.dialog_commit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 确认收货或删除订单
                ajson.commitReceived(orderId, type);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void netRequestSuccessed(String method, Object result) throws Exception {

        // A BaseResponse result means success and triggers a list refresh. Any other result is
        // cast to String and used as the error toast, with a default text when it is empty.
        // Results for other method paths are ignored.
        if ("/capi/cps/order/confirm/confirmReceipt.json".equals(method)) {
            if (result instanceof BaseResponse) {
                // 刷新订单界面
                EventBus.getDefault().post("refreshOrder");
            } else {
                String msg = (String) result;
                if (StringUtils.isEmpty(msg)) {
                    TSUtil.show("确认收货失败，请稍后重试");
                } else {
                    TSUtil.show(msg);
                }
            }

        } else if ("/capi/cps/order/delete.json".equals(method)) {
            if (result instanceof BaseResponse) {
                // 刷新订单界面
                EventBus.getDefault().post("refreshOrder");
            } else {
                String msg = (String) result;
                if (StringUtils.isEmpty(msg)) {
                    TSUtil.show("删除失败，请稍后重试");
                } else {
                    TSUtil.show(msg);
                }
            }
        }
    }

    /**
     * Request failures produce no feedback here.
     */
    @Override
    public void netRequestFialed() throws Exception {

    }
}
