/*
 * Loads and shows the refund details of one traffic order. initData reads the order id from the
 * launching intent and creates the presenter, initView binds five text views, and initNet requests
 * the refund detail and writes formatted values into them.
 */
package cn.miritra.user.activity.car;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.car.bean.RefundDetail;
import cn.miritra.user.base.cy.titlebar.AppActivity;
import cn.miritra.user.base.cy.titlebar.DefTitleBar;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.presenter.TrafficPresenter;
import cn.miritra.user.presenter.base.CommNetListener;
import cn.miritra.user.utils.StringUtils;

public class TrafficRefundDetailActivity extends AppActivity {

    /**
     * Intent extra key for the order id string; orderId is null when the extra is absent.
     */
    public static final String ORDER_ID = "orderId";

    public TrafficPresenter mPresenter;
    public TextView mTvPaidFee, mTvReturnFee, mTvRefundStatus, mTvCancelTime, mTvMsg;
    public String orderId;

    @Override
    public Object getLayout() {
        return R.layout.fmt_traffic_refund_detail;
    }

    @Override
    public void initData() {
        mPresenter = new TrafficPresenter();
        orderId = getIntent().getStringExtra(ORDER_ID);
    }

    @Override
    public void initNet() {
        // The loading view stays until the callback replies. A reply shows the content even when
        // refundDetail is null, leaving the text views as laid out; an error shows the retry view
        // instead.
        mLoadingLayout.showLoading();
        mPresenter.refundDetail(orderId, new CommNetListener<RefundDetail>() {
            @Override
            public void onResponse(RefundDetail refundDetail) {

                mLoadingLayout.showContent();
                if (refundDetail != null) {
                    setText(mTvPaidFee, "¥" + StringUtils.format(refundDetail.paidFee));
                    setText(mTvReturnFee, "¥" + StringUtils.format(refundDetail.returnFee));
                    // String concatenation writes the text "null" when the field is null.
                    setText(mTvRefundStatus, "" + refundDetail.refundStatus);
                    setText(mTvCancelTime, StringUtils.getTime(refundDetail.cancelTime));
                    setText(mTvMsg, "" + refundDetail.message);
                }
            }

            @Override
            public void onError(RHead head, String result) {
                mLoadingLayout.showRetry();
            }
        });
    }

    @Override
    public void setTitle(DefTitleBar titleBar) {
        titleBar.setTitle("订单取消");
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mTvPaidFee = (TextView) findViewById(R.id.paidFee);
        mTvReturnFee = (TextView) findViewById(R.id.returnFee);
        mTvCancelTime = (TextView) findViewById(R.id.cancelTime);
        mTvRefundStatus = (TextView) findViewById(R.id.refundStatus);
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
    }
}
