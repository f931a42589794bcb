/*
 * Shows a traffic-fine payment order and pays it, either as a new payment (no "orderId" extra) or
 * as the detail of an existing order. Order data, car and response time come from intent extras
 * and fill the fee, business, address and order views. The user picks between the ali and wx rows,
 * which sets flag. commit sends the joined order ids, flag and total to TrafficPresenter.create,
 * then hands the returned paymentInfo to PayPresenter. When PayPresenter reports completion, the
 * screen posts TrafficFinish, opens the result screen and closes. Back and the title-bar arrow
 * share showMsg, which either exits directly or asks the user to confirm leaving an unpaid order.
 */
package cn.miritra.user.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.car.bean.CommBean;
import cn.miritra.user.activity.car.bean.CreateQRData;
import cn.miritra.user.activity.car.bean.DeductPoint;
import cn.miritra.user.activity.car.bean.NotificationHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.cy.titlebar.AppActivity;
import cn.miritra.user.base.cy.titlebar.DefTitleBar;
import cn.miritra.user.bean.TrafficData;
import cn.miritra.user.bean.TrafficItem;
import cn.miritra.user.bean.UserAddressBean;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.store.BusinessInfo;
import cn.miritra.user.dialog.DialogUtil;
import cn.miritra.user.presenter.PayPresenter;
import cn.miritra.user.presenter.TrafficPresenter;
import cn.miritra.user.presenter.base.DialogNetListener;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.MyListView;
import cn.miritra.user.view.countdown.CountdownView;
import cn.miritra.user.view.dialog.AlertDialog;

import com.view.xrecycleview.BitmapManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TrafficPayActivity extends AppActivity implements View.OnClickListener {
    /**
     * Selected payment method: 1 is the ali row and alipay, 2 is the wx row and wxPay; it is sent
     * as payTypeId and drives the two tick icons.
     */
    public int flag = 1;
    public CarInfoBean carInfo;
    public View mLLTrafficBusiness, mLLAddress, mLLOrder, mRlStyle;
    public TextView mTvBusnessName, mTvBusnessAddress, tvWzKF;
    public TextView mTvBusnessPhone;
    public TextView mTvCar, tvOrderStatu;
    public ImageView mIvIcon;
    public MyListView mListView;

    public TextView tvMoney01, tvMoney02, tvMoney03, tvMoney04, tvTotalCount,
            mTvName, mTvPhone, mTvAddress, mTvOrderNum, mTvOrderTime;
    public CountdownView mCountdownView;
    public LinearLayout llAli, llWx;
    public ImageView ivAli, ivWx;
    public Button btnCommit, btnCommit1, btnCancel;
    public TrafficPresenter mPresenter = new TrafficPresenter();
    public TrafficData data;
    public QuickAdapter<TrafficItem> mAdapter;
    public AlertDialog cancelDialog, deleteDialog;
    /**
     * Empty means a new payment. Non-empty means an existing order. commit also fills it with the
     * comma-joined ids of all orders.
     */
    public String orderId = "";
    public List<TrafficItem> orderList;
    public PayPresenter mPayPresenter;
    public DeductPoint.TrafficCreateData trafficCreateData;

    @Override
    public void setTitle(DefTitleBar titleBar) {
        // Read here as well as in initData because the title depends on whether an existing order
        // is being shown.
        orderId = getIntent().getStringExtra("orderId");
        titleBar.setTitle("支付订单");
        if (!StringUtils.isEmpty(orderId)) {
            titleBar.setTitle("订单详情");
        }
        // The title-bar back arrow goes through the same exit check as the system back key.
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMsg();
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.fmt_traffic_create_qrcode;
    }

    @Override
    public void initData() {
        data = (TrafficData) getIntent().getSerializableExtra("data");
        orderId = getIntent().getStringExtra("orderId");
        carInfo = (CarInfoBean) getIntent().getSerializableExtra("car");
        // When no car extra is passed, the car shown is the one carried in the order data.
        if (carInfo == null) {
            carInfo = data.userCarInfo;
        }
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        mLLTrafficBusiness = parentView.findViewById(R.id.ll_traffic_business);
        mTvBusnessName = (TextView) parentView.findViewById(R.id.tv_business_name);
        mTvBusnessAddress = (TextView) parentView.findViewById(R.id.tv_business_address);
        mTvBusnessPhone = (TextView) parentView.findViewById(R.id.tv_business_phone);
        mTvCar = (TextView) parentView.findViewById(R.id.tv_car);
        mIvIcon = (ImageView) parentView.findViewById(R.id.iv_icon);
        if (carInfo != null) {
            setText(mTvCar, carInfo.licensePlate + "");
            BitmapManager.displayImage(mIvIcon, carInfo.icon);
        }

        tvOrderStatu = (TextView) parentView.findViewById(R.id.tv_state);
        mCountdownView = (CountdownView) parentView.findViewById(R.id.cv_pay_time);

        mRlStyle = parentView.findViewById(R.id.rl_style1);
        mLLOrder = parentView.findViewById(R.id.ll_order_num);
        mTvOrderNum = (TextView) parentView.findViewById(R.id.tv_order_num);
        mTvOrderTime = (TextView) parentView.findViewById(R.id.tv_time);

        mTvName = (TextView) parentView.findViewById(R.id.tv_name);
        mTvPhone = (TextView) parentView.findViewById(R.id.tv_phone);
        mTvAddress = (TextView) parentView.findViewById(R.id.tv_addr);
        tvTotalCount = (TextView) parentView.findViewById(R.id.tv_total_count);
        parentView.findViewById(R.id.m_iv_arrow).setVisibility(View.INVISIBLE);
        mLLAddress = parentView.findViewById(R.id.ll_content_address);

        mListView = (MyListView) parentView.findViewById(R.id.m_list_view);

        tvMoney01 = (TextView) parentView.findViewById(R.id.tv_money01);
        tvMoney02 = (TextView) parentView.findViewById(R.id.tv_money02);
        tvMoney03 = (TextView) parentView.findViewById(R.id.tv_money03);
        tvMoney04 = (TextView) parentView.findViewById(R.id.tv_money04);

        tvWzKF = (TextView) parentView.findViewById(R.id.tv_wz_kf);

        llAli = (LinearLayout) parentView.findViewById(R.id.ll_ali);
        ivAli = (ImageView) parentView.findViewById(R.id.iv_ali);
        llWx = (LinearLayout) parentView.findViewById(R.id.ll_wx);
        ivWx = (ImageView) parentView.findViewById(R.id.iv_wx);

        btnCommit = (Button) parentView.findViewById(R.id.btn_commit);
        btnCommit1 = (Button) parentView.findViewById(R.id.btn_commit1);
        btnCancel = (Button) parentView.findViewById(R.id.btn_cancel);

        btnCommit.setOnClickListener(this);
        btnCommit1.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        llWx.setOnClickListener(this);
        llAli.setOnClickListener(this);

        // The presenter receives the starting intent here; onNewIntent forwards any later intent
        // to it as well.
        mPayPresenter = new PayPresenter(this);
        mPayPresenter.handleIntent(getIntent());
        mPayPresenter.setOnPayListener(new PayPresenter.OnPayListener() {
            @Override
            public void onCompleted() {
                // TrafficFinish goes out on the EventBus so subscribers elsewhere can react before
                // this screen is replaced by the result screen.
                EventBus.getDefault().post(new DeductPoint.TrafficFinish());
                startActivity(TrafficPayResultActivity.class);
                finish();
            }
        });

        String responseTime = getIntent().getStringExtra("responseTime");
        // Existing-order mode: back exits without a prompt, the rl_style1 block shows, the bottom
        // pay button hides, and a payment countdown starts.
        if (!StringUtils.isEmpty(orderId)) {
            isBack = true;
            mRlStyle.setVisibility(View.VISIBLE);
            btnCommit1.setVisibility(View.GONE);
            // Remaining time is 24 h minus the time between order creation and the response time.
            // Example: a response 3,600,000 ms after createTime leaves 86,400,000 - 3,600,000 =
            // 82,800,000 ms (23 h). A missing or non-numeric responseTime throws here, and the
            // countdown is simply not started.
            try {
                //订单倒计时有效
                long responseTimeNew = Long.parseLong(responseTime);
                //24小时
                long time = 24 * 60 * 60 * 1000;
                //差值
                long cha = responseTimeNew - data.createTime;
                //实际应该到达的时间
                time = time - cha;
                mCountdownView.measure(0, 0);
                mCountdownView.customTimeShow(false, true, true, false, false);
                mCountdownView.start(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (data != null) {
            orderList = data.orderList;
        }
        // orderList stays null when no order data was passed.
        mAdapter = new TrafficItemAdapter(this, R.layout.item_traffic_commit, orderList);
        mListView.setAdapter(mAdapter);
        // Both sections start hidden; they are shown below only when an address with a user name
        // or an order number exists.
        mLLAddress.setVisibility(View.GONE);
        mLLOrder.setVisibility(View.GONE);

        //数据
        if (data != null) {
            setText(tvOrderStatu, data.getState() + "");
            setText(tvMoney01, "¥" + StringUtils.format(data.totalOrderFee));
            setText(tvMoney02, "¥" + StringUtils.format(data.totalServeFee));
            setText(tvMoney03, "¥" + StringUtils.format(data.totalOverDueFine));
            setText(tvMoney04, "¥" + StringUtils.format(data.totalPayFee));

            setText(btnCommit, "确认支付");
            btnCommit1.setText("确认支付 ¥" + StringUtils.format(data.totalPayFee));

            // This local list shadows the field of the same name but holds the same reference.
            List<TrafficItem> orderList = data.orderList;
            if (orderList != null && orderList.size() > 0) {
                setText(mTvCar, orderList.get(0).licensePlate + "");

                setText(tvTotalCount, "(共" + data.orderList.size() + "单 需扣分");

                //计算可扣积分
                DeductPoint deductPoint = mPresenter.getDeductPoint(data.orderList);
                tvWzKF.setText(deductPoint.deductPoint + "");
            }

            BusinessInfo businessInfo = data.businessInfo;
            mLLTrafficBusiness.setVisibility(View.GONE);
            // The business section is visible only when the order carries business info.
            if (data.businessInfo != null) {
                mLLTrafficBusiness.setVisibility(View.VISIBLE);
                setText(mTvBusnessName, businessInfo.businessName);
                setText(mTvBusnessAddress, businessInfo.address);
                setText(mTvBusnessPhone, businessInfo.phone);
            }
            setAddress(data.userAddress);

            if (!StringUtils.isEmpty(data.orderNumber)) {
                mLLOrder.setVisibility(View.VISIBLE);
                mTvOrderNum.setText(data.orderNumber + "");
                mTvOrderTime.setText(StringUtils.getMiniTime(data.createTime));
            }
        }
        choosePayWay();
    }

    /**
     * Fills the contact, phone and address rows, or hides the whole section when there is nothing
     * to show.
     */
    private void setAddress(UserAddressBean address) {
        //未选择地址
        if (address == null || StringUtils.isEmpty(address.userName)) {
            mLLAddress.setVisibility(View.GONE);
            return;
        }
        mLLAddress.setVisibility(View.VISIBLE);
        setText(mTvName, "联系人:" + address.userName);
        setText(mTvPhone, address.userPhone);
        setText(mTvAddress, "收货地址：" + address.fullPath);
    }

    @Override
    public void onClick(View v) {
        // The top and bottom pay buttons both run commit; in existing-order mode only btnCommit
        // remains visible.
        if (v == btnCommit || v == btnCommit1) {
            commit();
        } else if (v == btnCancel) {
            // Asks for confirmation, then cancels the unpaid order identified by orderId. The
            // dialog is dismissed right away while the request is still running.
            deleteDialog = DialogUtil.two(getAppActivity(), "确认取消？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.cancelOnUnPaid(orderId, new DialogNetListener<CommBean>(TrafficPayActivity.this, "正在取消...") {
                        @Override
                        public void onResponse(CommBean commBean) {
                            // Success is signalled by the string "true" in result. On success,
                            // TrafficFinish is posted and the screen closes; otherwise only a
                            // failure toast appears.
                            if ("true".equals(commBean.result)) {
                                TSUtil.show("取消成功");
                                EventBus.getDefault().post(new DeductPoint.TrafficFinish());
                                finish();
                            } else {
                                TSUtil.show("取消失败");
                            }
                        }
                    });
                    deleteDialog.dismiss();
                }
            });
            deleteDialog.show();

        } else if (v == llAli) {
            flag = 1;
            choosePayWay();
        } else if (v == llWx) {
            flag = 2;
            choosePayWay();
        }
    }

    private void commit() {
        if (data != null) {
            NotificationHelper helper = new NotificationHelper();
            // commit stops here whenever isNotice returns true for the order's
            // processNodeNotification.
            boolean notice = helper.isNotice(getAppActivity(), data.processNodeNotification);
            if (notice) return;

            CreateQRData qrdata = new CreateQRData();
            // Only a new payment builds the id list. Example: orders with ids A, B, C give
            // "A,B,C". The joined value stays in the field, so a second commit reuses it
            // unchanged.
            if (StringUtils.isEmpty(orderId)) {
                for (TrafficItem datum : data.orderList) {
                    if (StringUtils.isEmpty(orderId)) {
                        orderId = datum.orderId;
                    } else {
                        orderId = orderId + "," + datum.orderId;
                    }
                }
            }

            qrdata.orderIds = orderId;
            qrdata.payTypeId = flag + "";
            qrdata.amount = data.totalPayFee;
            // On a non-null response, the selected payTypeId is copied onto the result so the
            // right payment call gets its paymentInfo: "1" goes to alipay and "2" to wxPay. A null
            // response does nothing.
            mPresenter.create(qrdata, new DialogNetListener<DeductPoint.TrafficCreateData>(this, "正在提交...") {
                @Override
                public void onResponse(DeductPoint.TrafficCreateData data) {
                    if (data != null) {
                        trafficCreateData = data;
                        trafficCreateData.payTypeId = qrdata.payTypeId;
                        if ("1".equals(trafficCreateData.payTypeId)) {
                            mPayPresenter.alipay(trafficCreateData.paymentInfo);
                        } else if ("2".equals(trafficCreateData.payTypeId)) {
                            mPayPresenter.wxPay(trafficCreateData.paymentInfo);
                        }
                    }
                }
            });
        }
    }

    /**
     * Exactly one of the two icons shows as selected, matching flag 1 or 2.
     */
    private void choosePayWay() {
        // 支付方式
        ivAli.setImageResource(flag == 1 ? R.mipmap.addr_selected : R.mipmap.addr_normal);
        ivWx.setImageResource(flag == 2 ? R.mipmap.addr_selected : R.mipmap.addr_normal);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes later getIntent calls return the new one, not the one that
        // started the activity.
        setIntent(intent);
        if (mPayPresenter != null) mPayPresenter.handleIntent(intent);
    }

    /**
     * True only in existing-order mode; showMsg uses it to skip the unpaid-order confirmation.
     */
    public boolean isBack = false;

    @Override
    public void onBackPressed() {
        showMsg();
    }

    private void showMsg() {
        if (isBack) {
            finish();
        } else {
            // On confirmation, TrafficFinish is posted, the record list opens and this screen
            // closes; dismissing the dialog keeps the user on the payment screen.
            cancelDialog = DialogUtil.two(getAppActivity(), "订单还未支付确认退出吗？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new DeductPoint.TrafficFinish());
                    startActivity(new Intent(getAppActivity(), TrafficRecordActivity.class));
                    cancelDialog.dismiss();
                    finish();
                }
            });
            cancelDialog.show();
        }
    }
}
