/*
 * Shows the detail of one traffic-fee order, whose id comes from the "orderId" intent extra.
 * initView binds every view and attaches an initially empty item adapter. initNet shows a loading
 * state and asks the presenter for the order detail. The success callback fills the plate, fee
 * totals, item list, address, order number, refund bar and merchant block, so it depends on the
 * views bound in initView. The error callback switches the loading layout to a retry or error
 * state.
 */
package cn.miritra.user.activity.car;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.car.bean.DeductPoint;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.cy.titlebar.AppActivity;
import cn.miritra.user.base.cy.titlebar.DefTitleBar;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.TrafficData;
import cn.miritra.user.bean.TrafficItem;
import cn.miritra.user.bean.UserAddressBean;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.store.BusinessInfo;
import cn.miritra.user.presenter.TrafficPresenter;
import cn.miritra.user.presenter.base.CommNetListener;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.MyListView;

import com.view.xrecycleview.BitmapManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 交通费用订单详情
 */
public class TrafficDetailAct extends AppActivity {

    public ImageView mIvIcon;
    public TextView mTvCar;
    /**
     * One presenter per screen. It both fetches the order detail and computes the deduct points
     * from the item list.
     */
    public TrafficPresenter mPresenter = new TrafficPresenter();
    public String orderId;
    public MyListView mListView;
    public QuickAdapter<TrafficItem> mAdapter;
    public TextView tvMoney01;
    public TextView tvMoney02;
    public TextView tvMoney03;
    public TextView tvMoney04;
    public TextView tvTotalCount;
    public TextView tvWzKF;
    public TextView tvOrderStatu;
    public View mFBottomView;
    public TextView mTvChildState;
    public View mScrollView;
    public View mLLOrder;
    public TextView mTvOrderNum;
    public TextView mTvOrderTime;
    public TextView mTvName;
    public TextView mTvPhone;
    public View mLLAddress;
    public TextView mTvAddress;

    @Override
    public Object getLayout() {
        return R.layout.activity_traffic_detail;
    }

    @Override
    public void setTitle(DefTitleBar titleBar) {
        titleBar.setTitle("订单详情");
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        // Read once here and passed unchanged to orderDetail in initNet. It is null if the extra
        // is absent.
        orderId = getIntent().getStringExtra("orderId");

        mScrollView = findViewById(R.id.scroll);
        mFBottomView = findViewById(R.id.fl_bottom);

        mLLOrder = findViewById(R.id.ll_order_num);
        mTvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        mTvOrderTime = (TextView) findViewById(R.id.tv_time);
        mTvChildState = (TextView) findViewById(R.id.tv_child_statu);
        mTvName = (TextView) findViewById(R.id.tv_name);
        tvOrderStatu = (TextView) findViewById(R.id.tv_state);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvAddress = (TextView) findViewById(R.id.tv_addr);
        mLLAddress = findViewById(R.id.ll_address);
        // The arrow inside the address row is hidden, and this class sets no click handler on that
        // row.
        mLLAddress.findViewById(R.id.m_iv_arrow).setVisibility(View.INVISIBLE);

        mListView = (MyListView) findViewById(R.id.m_list_view);
        tvMoney01 = (TextView) findViewById(R.id.tv_money01);
        tvMoney02 = (TextView) findViewById(R.id.tv_money02);
        tvMoney03 = (TextView) findViewById(R.id.tv_money03);
        tvMoney04 = (TextView) findViewById(R.id.tv_money04);
        tvWzKF = (TextView) findViewById(R.id.tv_wz_kf);
        tvTotalCount = (TextView) findViewById(R.id.tv_total_count);

        // The adapter starts with no rows. Rows arrive only through addAll in the detail callback.
        mAdapter = new TrafficItemAdapter(this, R.layout.item_traffic_commit, null);
        mListView.setAdapter(mAdapter);

        // The plate text and car icon are looked up from parentView rather than through the
        // activity's findViewById.
        mTvCar = (TextView) parentView.findViewById(R.id.tv_car);
        mIvIcon = (ImageView) parentView.findViewById(R.id.iv_icon);

        mLLTrafficBusiness = findViewById(R.id.ll_traffic_business);
        mTvBusnessName = (TextView) findViewById(R.id.tv_business_name);
        mTvBusnessAddress = (TextView) findViewById(R.id.tv_business_address);
        mTvBusnessPhone = (TextView) findViewById(R.id.tv_business_phone);
    }

    public View mLLTrafficBusiness;
    public TextView mTvBusnessName;
    public TextView mTvBusnessAddress;
    public TextView mTvBusnessPhone;

    @Override
    public void initNet() {
        mLoadingLayout.showLoading();
        mPresenter.orderDetail(orderId, new CommNetListener<TrafficData>() {
            @Override
            public void onResponse(final TrafficData data) {
                // A null body shows the empty state and returns before any view is filled.
                if (data == null) {
                    mLoadingLayout.showEmpty();
                    return;
                }
                mLoadingLayout.showContent();

                // 车牌信息
                CarInfoBean userCarInfo = data.userCarInfo;
                if (userCarInfo != null) {

                    setText(mTvCar, "" + userCarInfo.licensePlate);
                    BitmapManager.displayImage(mIvIcon, userCarInfo.icon);
                }

                // A null list is replaced by an empty one, so getDeductPayPoint and the order
                // count below never see null.
                List<TrafficItem> orderList = data.orderList != null ? data.orderList : new ArrayList<TrafficItem>();
                if (orderList != null && orderList.size() > 0) {
                    // When orders exist, the first order's plate replaces the plate written from
                    // userCarInfo just above.
                    setText(mTvCar, "" + data.orderList.get(0).licensePlate);
                }

                // 违章费/交通费
                DeductPoint deductPayPoint = mPresenter.getDeductPayPoint(orderList);
                tvWzKF.setText("" + deductPayPoint.deductPoint);
                // The count comes from the defaulted list. For example, three orders give "(共3单
                // 需扣分", and the points themselves go into tvWzKF.
                setText(tvTotalCount, "(共" + orderList.size() + "单 需扣分");
                setText(tvMoney01, "¥" + StringUtils.format(data.totalOrderFee));
                setText(tvMoney02, "¥" + StringUtils.format(data.totalServeFee));
                setText(tvMoney03, "¥" + StringUtils.format(data.totalOverDueFine));

                setText(tvMoney04, "¥" + StringUtils.format(data.totalPayFee));
                setText(tvOrderStatu, "" + data.getState());
                mAdapter.addAll(data.orderList);

                // 收货地址
                UserAddressBean userAddress = data.userAddress;
                // The address row is made visible only when fullPath is non-empty. Nothing in this
                // class hides it again.
                if (userAddress != null && (!StringUtils.isEmpty(userAddress.fullPath))) {
                    mLLAddress.setVisibility(View.VISIBLE);
                    setAddress(userAddress);
                }

                // 订单信息
                if (!StringUtils.isEmpty(data.orderNumber)) {
                    mLLOrder.setVisibility(View.VISIBLE);
                    mTvOrderNum.setText("" + data.orderNumber);
                    mTvOrderTime.setText(StringUtils.getMiniTime(data.createTime));
                }

                // 退款状态
                if (!StringUtils.isEmpty(data.statusName)) {
                    setText(mTvChildState, data.statusName);
                    mFBottomView.setVisibility(View.VISIBLE);
                    // Posting defers the padding until the bar has been laid out, so
                    // getMeasuredHeight returns its real height. The bottom padding keeps the
                    // scroll content clear of the bar.
                    mFBottomView.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.setPadding(0, 0, 0, mFBottomView.getMeasuredHeight());
                        }
                    });
                    mFBottomView.findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            // The refund screen receives the orderId from the response data, not
                            // the intent extra.
                            bundle.putString("orderId", "" + data.orderId);
                            startActivity(TrafficRefundDetailActivity.class, bundle);
                        }
                    });
                }

                // 商家信息
                BusinessInfo businessInfo = data.businessInfo;
                // The merchant block is reset to GONE first, then shown for any userType other
                // than "0", including null. Type "2" additionally hides the address line.
                mLLTrafficBusiness.setVisibility(View.GONE);
                if (businessInfo != null && !"0".equals(businessInfo.userType)) {
                    mLLTrafficBusiness.setVisibility(View.VISIBLE);
                    setText(mTvBusnessName, businessInfo.businessName);
                    setText(mTvBusnessAddress, businessInfo.address);
                    setText(mTvBusnessPhone, businessInfo.phone);
                    if ("2".equals(data.businessInfo.userType)) {
                        mTvBusnessAddress.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(RHead head, String msg) {
                // showRetry runs first. When a response header exists, the state is replaced by
                // the data-error view, and the header's bmessage becomes the message text.
                mLoadingLayout.showRetry();
                if (head != null) {
                    mLoadingLayout.showDataError();
                    mTvLoadingMsg.setText("" + head.bmessage);
                }
            }
        });
    }

    /**
     * Each field is written only when it is non-empty, so a missing name, phone or address leaves
     * that view's existing text in place. Null input does nothing.
     */
    public void setAddress(UserAddressBean userAddress) {
        if (userAddress != null) {
            if (!StringUtils.isEmpty(userAddress.fullPath))
                setText(mTvAddress, "收货地址：" + userAddress.fullPath);
            if (!StringUtils.isEmpty(userAddress.userName))
                setText(mTvName, "联系人:" + userAddress.userName);
            if (!StringUtils.isEmpty(userAddress.userPhone))
                setText(mTvPhone, userAddress.userPhone);
        }
    }
}
