/*
 * Shows refund details for an after-sale service or an order: the fragment is built with a service
 * id and an order id, and onCreate reads them from its arguments. initView binds the views.
 * handleData chooses the title and hint from whether an order id was given, and creates both the
 * request model, with an anonymous result callback, and a loading/retry wrapper around the content
 * area. onViewCreated then shows loading and sends the refund-detail request, so it depends on
 * handleData having already created both objects.
 */
package cn.miritra.user.activity.me.aftersale;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.activity.base.BaseCyFragment;
import cn.miritra.user.bean.ServicescheduleRefundDetai;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

/**
 * 支付查询
 */

public class PayQueryFmt extends BaseCyFragment {
    public String serviceId;
    public String orderId;
    public TextView tvBack;
    public TextView tvTitle;
    public TextView tv_stuats;
    public TextView tv_time;
    public TextView tv_tuihuiyuanka;
    public TextView tv_tuikuanjine;
    public LinearLayout mLLContent;
    public LoadingAndRetryManager mLoadingManager;
    public Ajson mModel;
    public TextView tvDes;

    /**
     * orderId may be null or empty, and handleData uses that to decide which wording to show.
     */
    public static PayQueryFmt newInstance(String serviceId, String orderId) {
        Bundle bundle = new Bundle();
        LG.e("orderId=newInstance==" + orderId);
        bundle.putString("serviceId", serviceId);
        bundle.putString("orderId", orderId);
        PayQueryFmt fmt = new PayQueryFmt();
        fmt.setArguments(bundle);
        return fmt;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceId = getArguments().getString("serviceId");
        orderId = getArguments().getString("orderId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_pay_query;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvBack = (TextView) view.findViewById(R.id.tv_left);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        mLLContent = (LinearLayout) view.findViewById(R.id.ll_content);
        tvDes = (TextView) view.findViewById(R.id.tv_des);
        tv_tuikuanjine = (TextView) view.findViewById(R.id.tv_tuikuanjine);
        tv_tuihuiyuanka = (TextView) view.findViewById(R.id.tv_tuihuiyuanka);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_stuats = (TextView) view.findViewById(R.id.tv_stuats);
    }

    @Override
    public void handleData() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                removeFragment();
            }
        });
        // A null or "" orderId gives the goods-return title with a hint about the freight
        // difference; any non-empty id gives the view-refund title with a hint about cancelling a
        // paid but unshipped order.
        if (StringUtils.isEmpty(orderId)) {
            tvTitle.setText("商品退回");
            tvDes.setText("提示：差额为运费差额");
        } else {
            tvTitle.setText("查看退款");
            tvDes.setText("提示：订单已支付未发货取消订单退款");
        }
        // Results go to this anonymous callback, not to the fragment, which does not implement
        // AjsonResult.
        mModel = new Ajson(new AjsonResult() {
            @Override
            public void netRequestFialed() {
                mLoadingManager.showRetry();
            }

            @Override
            public void netRequestSuccessed(String tag, Object data) {
                // The cast and the field reads sit in the try, so data of another type or a null
                // data field is printed and skipped, after the content view has already been
                // shown.
                try {
                    if (mLoadingManager != null)
                        mLoadingManager.showContent();
                    ServicescheduleRefundDetai detai = (ServicescheduleRefundDetai) data;
                    tv_stuats.setText(detai.data.refundStatus);
                    tv_time.setText(StringUtils.getTime(detai.data.serviceApplyTime));
                    // Both amounts get a "¥" prefix after StringUtils.format: refundActualFee goes
                    // to tv_tuihuiyuanka and refundFee goes to tv_tuikuanjine.
                    tv_tuihuiyuanka.setText("¥" + StringUtils.format(detai.data.refundActualFee));
                    tv_tuikuanjine.setText("¥" + StringUtils.format(detai.data.refundFee));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Wraps the content layout, and the retry button repeats the refund-detail request with
        // the same two ids.
        mLoadingManager = LoadingAndRetryManager.generate(mLLContent, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mModel != null)
                            mModel.servicescheduleRefundDetail(serviceId, orderId);
                    }
                });
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses mLoadingManager and mModel, which handleData creates, so handleData must already
        // have run when the view is created.
        mLoadingManager.showLoading();
        mModel.servicescheduleRefundDetail(serviceId, orderId);
    }
}
