/*
 * Shows the details of one traffic-violation order. initView looks up the views and attaches an
 * empty item adapter. initNet then requests the order for the id taken from the launching intent
 * and fills the car, payment, item list, address, order number, business contact and progress
 * sections from the returned TrafficData. setBtnState turns the bottom bar into a cancel button, a
 * disabled review label, or hides it. cancelOrder confirms with the user before executeCancelOrder
 * calls the presenter; dismissing either result dialog runs initNet again to reload the screen.
 * The response callbacks write to the view fields found in initView, so those must be set before a
 * response arrives.
 */
package cn.miritra.user.activity.car;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.car.bean.CommBean;
import cn.miritra.user.activity.car.bean.DeductPoint;
import cn.miritra.user.activity.car.bean.Process;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.cy.titlebar.AppActivity;
import cn.miritra.user.base.cy.titlebar.DefTitleBar;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.TrafficData;
import cn.miritra.user.bean.TrafficItem;
import cn.miritra.user.bean.UserAddressBean;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.store.BusinessInfo;
import cn.miritra.user.dialog.DialogUtil;
import cn.miritra.user.presenter.TrafficPresenter;
import cn.miritra.user.presenter.base.CommNetListener;
import cn.miritra.user.presenter.base.DialogNetListener;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.MyListView;
import cn.miritra.user.view.dialog.AlertDialog;

import com.view.xrecycleview.BitmapManager;

import java.util.List;

/**
 * 违章订单详情
 */
public class TrafficDetailAct2 extends AppActivity {

    /**
     * One presenter serves the detail request, the deduction summary and the cancel request.
     */
    public TrafficPresenter mPresenter = new TrafficPresenter();

    public TextView mTvCar;
    public ImageView mIvIcon;
    public TextView tvOrderStatu;
    public TextView mTvPayType;
    public TextView mTvPayTime;
    public TextView tvMoney01;
    public TextView tvMoney02;
    public TextView tvMoney03;
    public TextView tvMoney04;
    public TextView tvMoney05;
    public TextView tvWzKF;
    public MyListView mListView;
    public TextView mTvName;
    public TextView mTvPhone;
    public TextView mTvAddress;
    /**
     * Read from the intent extra "orderId" and passed unchanged to orderDetail on every load,
     * including the reload after a cancel attempt.
     */
    public String orderId;
    public TextView mTvOrderNum;
    public TextView mTvOrderTime;
    public View mLLOrder;
    public View mLLAddress;
    public View mLLTrafficBusiness;
    public QuickAdapter<TrafficItem> mAdapter;
    public View mFlBottomView;
    public View mScrollLView;
    /**
     * Latest detail response, overwritten on each load; it is null after an empty response, which
     * is why executeCancelOrder checks it before use.
     */
    public TrafficData mData;
    public TextView mTvBusnessName;
    public TextView mTvBusnessPhone;
    public TextView mTvBusnessAddress;
    public ImageView mIvPing;

    @Override
    public Object getLayout() {
        return R.layout.fmt_traffic_list_detail2;
    }

    @Override
    public void setTitle(DefTitleBar titleBar) {
        titleBar.setTitle("订单详情");
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // 订单编号
        orderId = getIntent().getStringExtra("orderId");

        mScrollLView = findViewById(R.id.scroll);
        mFlBottomView = findViewById(R.id.fl_bottom);
        mTvCar = rootView.findViewById(R.id.tv_car);
        mIvIcon = rootView.findViewById(R.id.iv_icon);

        tvOrderStatu = findViewById(R.id.tv_state);
        tvOrderStatu.setText("");

        // 支付类型
        View mLlPayType = findViewById(R.id.ll_pay_type);
        View mLlPayTime = findViewById(R.id.ll_pay_time);
        mLlPayType.setVisibility(View.VISIBLE);
        mLlPayTime.setVisibility(View.VISIBLE);
        mTvPayType = findViewById(R.id.m_tv_pay_type);
        mTvPayTime = findViewById(R.id.tv_pay_time);

        // 支付显示
        findViewById(R.id.ll_pay2).setVisibility(View.VISIBLE);
        // Of the two payment layouts, only ll_pay2 is shown; its rows are the tvMoney fields
        // below.
        findViewById(R.id.ll_pay1).setVisibility(View.GONE);

        // 这次支付
        tvMoney01 = findViewById(R.id.tv_money01);
        tvMoney02 = findViewById(R.id.tv_money02);
        tvMoney03 = findViewById(R.id.tv_money03);
        // Field names and ids are crossed here: tvMoney04 is the real-pay row (later given
        // totalPayFee) and tvMoney05 is tv_money04 (later given the agency fee).
        tvMoney04 = findViewById(R.id.tv_real_pay);
        tvMoney05 = findViewById(R.id.tv_money04);
        tvWzKF = findViewById(R.id.tv_wz_kf);

        // 订单编号
        mLLOrder = findViewById(R.id.ll_order_num);
        mTvOrderNum = findViewById(R.id.tv_order_num);
        mTvOrderTime = findViewById(R.id.tv_time);

        // 配送地址
        mTvName = findViewById(R.id.tv_name);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvAddress = findViewById(R.id.tv_addr);
        mLLAddress = findViewById(R.id.ll_address);
        // The arrow in the address row is hidden, and this screen attaches no click handling to
        // that row.
        mLLAddress.findViewById(R.id.m_iv_arrow).setVisibility(View.INVISIBLE);

        // 处理进度图
        mIvPing = findViewById(R.id.m_iv_ping);

        // 违章项目
        mListView = findViewById(R.id.m_list_view);
        // Starts with no data; initNet fills it through replaceAll once the response arrives.
        mAdapter = new TrafficItemAdapter(this, R.layout.item_traffic_commit, null);
        mListView.setAdapter(mAdapter);

        // 业务信息
        mLLTrafficBusiness = findViewById(R.id.ll_traffic_business);
        mTvBusnessName = findViewById(R.id.tv_business_name);
        mTvBusnessAddress = findViewById(R.id.tv_business_address);
        mTvBusnessPhone = findViewById(R.id.tv_business_phone);

    }


    @Override
    public void initNet() {
        // 显示loading
        mLoadingLayout.showLoading();
        // Any exception thrown while filling the views is caught below and switches the screen to
        // the retry state rather than leaving it half filled.
        mPresenter.orderDetail(orderId, new CommNetListener<TrafficData>() {
            public void onResponse(final TrafficData data) {
                // Stored before the null check, so an empty response also clears the previous
                // order.
                mData = data;
                try {
                    // 如果data是null
                    if (data == null) {
                        // Returning here leaves every section and the bottom bar as they were.
                        mLoadingLayout.showEmpty();
                        return;
                    } else {
                        mLoadingLayout.showContent();
                    }

                    // 车辆信息
                    CarInfoBean userCarInfo = data.userCarInfo;
                    if (userCarInfo != null) {
                        // The "" + prefix prints a null plate as the text "null" instead of
                        // failing.
                        setText(mTvCar, "" + userCarInfo.licensePlate);
                        BitmapManager.displayImage(mIvIcon, userCarInfo.icon);
                    }
                    // When the order has items, the first item's plate replaces the one from the
                    // car info.
                    if (data.orderList != null && data.orderList.size() > 0)
                        setText(mTvCar, "" + data.orderList.get(0).licensePlate);

                    // 支付时间
                    setText(mTvPayTime, StringUtils.getMiniTime(data.paidTime));
                    // 支付方式
                    setText(mTvPayType, "" + data.payType);
                    // 这次支付
                    setText(tvMoney01, "¥" + StringUtils.format(data.totalOrderFee));
                    setText(tvMoney02, "¥" + StringUtils.format(data.totalServeFee));
                    setText(tvMoney03, "¥" + StringUtils.format(data.totalOverDueFine));
                    // The summary built from the item list supplies both the agency fee and the
                    // total deducted points shown next.
                    DeductPoint deductPayPoint = mPresenter.getDeductPayPoint(data.orderList);
                    setText(tvMoney05, "¥" + StringUtils.format(deductPayPoint.agencyFees));
                    tvWzKF.setText(deductPayPoint.deductPoint + "分");
                    setText(tvMoney04, "¥" + StringUtils.format(data.totalPayFee));
                    // 违章项目
                    mAdapter.replaceAll(data.orderList);
                    // 地址
                    UserAddressBean userAddress = data.userAddress;
                    if (userAddress != null && !StringUtils.isEmpty(userAddress.fullPath)) {
                        mLLAddress.setVisibility(View.VISIBLE);
                        setAddress(userAddress);
                    }
                    // 订单号
                    if (!StringUtils.isEmpty(data.orderNumber)) {
                        mLLOrder.setVisibility(View.VISIBLE);
                        mTvOrderNum.setText("" + data.orderNumber);
                        mTvOrderTime.setText(StringUtils.getMiniTime(data.createTime));
                    }

                    // For cancelled orders or status "5", the scroll view gets bottom padding
                    // equal to the bar height. It is posted so the bar has been measured first,
                    // keeping content from sitting under it.
                    if (data.isCancle() || "5".equals(data.orderStatus)) {
                        // 设置padding
                        mFlBottomView.post(new Runnable() {
                            public void run() {
                                mScrollLView.setPadding(0, 0, 0, mFlBottomView.getMeasuredHeight());
                            }
                        });
                    }
                    setBtnState(data);
                    //业务信息
                    BusinessInfo businessInfo = data.businessInfo;
                    // Hidden first so that a reload hides this section again when the business
                    // info is missing or its userType is "0".
                    mLLTrafficBusiness.setVisibility(View.GONE);
                    if (data.businessInfo != null && !"0".equals(data.businessInfo.userType)) {
                        mLLTrafficBusiness.setVisibility(View.VISIBLE);
                        //业务人员姓名
                        setText(mTvBusnessName, businessInfo.businessName);
                        //地址
                        setText(mTvBusnessAddress, businessInfo.address);
                        //电话
                        setText(mTvBusnessPhone, businessInfo.phone);
                        // A userType of "2" shows name and phone but hides the address line.
                        if ("2".equals(data.businessInfo.userType)) {
                            mTvBusnessAddress.setVisibility(View.GONE);
                        }
                    }

                    // 处理进度表
                    List<Process> process = data.process;
                    // The image is picked by step count: 1 gives ing1, 2 gives ing2, 3 or more
                    // gives ing3. A null or empty list leaves the image unchanged.
                    if (process != null && process.size() > 0) {
                        int size = process.size();
                        if (size == 1)
                            mIvPing.setImageResource(R.drawable.ic_traffic_ing1);
                        else if (size == 2)
                            mIvPing.setImageResource(R.drawable.ic_traffic_ing2);
                        else if (size >= 3)
                            mIvPing.setImageResource(R.drawable.ic_traffic_ing3);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadingLayout.showRetry();
                }
            }

            public void onError(RHead head, String error) {
                // showRetry is the fallback when there is no response header. With a header it is
                // replaced by the data-error view carrying the server message.
                mLoadingLayout.showRetry();
                if (head != null) {
                    mLoadingLayout.showDataError();
                    mTvLoadingMsg.setText("" + head.bmessage);
                }
            }
        });

    }

    /**
     * The bar is made visible first because a later call, such as the one after a cancel, may need
     * to show it again after an earlier call hid it. Cancelling is offered only when
     * isCancelEnable is "1" and process is null or has at most one step. For example, "1" with two
     * steps falls through: status "5" shows a disabled "审核中" label, and any other status hides the
     * bar.
     */
    private void setBtnState(final TrafficData data) {
        // 按钮
        mFlBottomView.setVisibility(View.VISIBLE);
        Button btnCancel = mFlBottomView.findViewById(R.id.btn_cancel);
        // 状态
        List<Process> process = data.process;
        if ("1".equals(data.isCancelEnable) && process == null
                || "1".equals(data.isCancelEnable) && process != null && process.size() <= 1) {
            btnCancel.setEnabled(true);
            btnCancel.setTextColor(Color.parseColor("#666666"));
            btnCancel.setText("取消订单");
            btnCancel.setBackgroundResource(R.drawable.circle_white_gray_bg);
            // The listener keeps the TrafficData passed to this call, so the dialog acts on the
            // order shown when the button was set up.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { // 取消
                    cancelOrder(data);
                }
            });
        } else {
            // 审核中
            if ("5".equals(data.orderStatus)) {
                btnCancel.setText("审核中");
                btnCancel.setEnabled(false);
                btnCancel.setTextColor(Color.parseColor("#FFFFFF"));
                btnCancel.setBackgroundResource(R.drawable.circle_cc_04);
            } else {
                mFlBottomView.setVisibility(View.GONE);
            }

        }
    }

    private void cancelOrder(final TrafficData data) {
        // Two-button confirmation: the cancel button only closes the dialog, and the commit button
        // starts the request and then closes it.
        final AlertDialog dialog = DialogUtil.build(getAppActivity())
                .setContentView(R.layout.dialog_two)
                .setText(R.id.dialog_title, "确认取消订单吗？")
                .setText(R.id.dialog_desc, "(审核需要3-5个工作日，节假日顺延)")
                .show();
        dialog.setOnClickListener(R.id.dialog_cancel, new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.dialog_commit, new View.OnClickListener() {
            public void onClick(View v) {
                executeCancelOrder(data);
                dialog.dismiss();
            }
        });
    }

    private void executeCancelOrder(final TrafficData data) {
        // DialogNetListener is given the activity and the "正在取消..." text to show while the request
        // runs.
        mPresenter.cancelOnUnPaid(data.orderId, new DialogNetListener<CommBean>(getAppActivity(), "正在取消...") {
            public void onResponse(CommBean response) {
                // Marking the cancel as unavailable locally makes setBtnState take its else branch
                // at once, before the reload. That shows the review label for status "5" and hides
                // the bar otherwise.
                if (mData != null) {
                    mData.isCancelEnable = "0";
                    setBtnState(mData);
                }
                final AlertDialog dialog = DialogUtil.build(getAppActivity()).setContentView(R.layout.dialog_one)
                        .setText(R.id.dialog_title, "您的请求正在审核中...")
                        .setText(R.id.dialog_desc, "此过程需要3-5个工作日，节假日顺延，请耐心等候")
                        .show();
                dialog.setOnClickListener(R.id.dialog_commit, new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // 关闭
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        // The full reload happens only after the user dismisses the result dialog.
                        initNet();
                    }
                });
            }

            @Override
            public void onError(RHead head, String error) {
                // With no response header the user only sees a toast and nothing is reloaded. With
                // a header, the server message is shown and the screen reloads when that dialog is
                // dismissed.
                if (head == null) {
                    TSUtil.show("您的请求失败，请稍后再试哦");
                } else {
                    final AlertDialog dialog = DialogUtil.build(getAppActivity()).setContentView(R.layout.dialog_one)
                            .setText(R.id.dialog_title, "温馨提示")
                            .setText(R.id.dialog_desc, "" + head.bmessage).show();
                    dialog.setOnClickListener(R.id.dialog_commit, new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // 关闭
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialog) {
                            initNet();
                        }
                    });
                }

            }

        });
    }

    /**
     * 设置地址
     */
    private void setAddress(UserAddressBean addressBean) {
        // Each field is written only when non-empty, so a missing value leaves that view's earlier
        // text in place.
        if (addressBean != null) {
            if (!StringUtils.isEmpty(addressBean.fullPath))
                setText(mTvAddress, "收货地址：" + addressBean.fullPath);
            if (!StringUtils.isEmpty(addressBean.userName)) {
                setText(mTvName, "联系人:" + addressBean.userName);
            }
            if (!StringUtils.isEmpty(addressBean.userPhone))
                setText(mTvPhone, addressBean.userPhone);
        }
    }
}
