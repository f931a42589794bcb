/*
 * Shows the logistics track of an after-sale service: the fragment is built with a service id, a
 * log id and an image URL, and onCreate reads them back from its arguments. initView binds the
 * header views and loads the image. handleData then sets up the list adapter and a loading/retry
 * wrapper around the list, and fires the express request with the two ids. Results return through
 * the AjsonResult callbacks on this same object: failure shows the retry view, and success fills
 * the header fields and then either the list or the empty view.
 */
package cn.miritra.user.activity.me.aftersale;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;
import cn.miritra.user.activity.base.BaseCyFragment;
import cn.miritra.user.bean.aftersale.ASLogisListBean;
import cn.miritra.user.bean.aftersale.ASLogisListData;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.aldelia.comm.utils.TextViewUtils;
import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.List;

/**
 * Acts as its own AjsonResult, so the Ajson built in handleData reports back to netRequestFialed
 * and netRequestSuccessed below.
 */
public class LookLogisFmt extends BaseCyFragment implements AjsonResult {
    public String serviceId;
    public String serviceLogId;
    public String imgUrl;
    public LoadingAndRetryManager manager;
    public TextView tvLeft;
    public TextView tvTitle;
    public ImageView ivIcon;
    public TextView tvPayWay;
    public TextView tvLogisticsCompany;
    public TextView tvOrderId;
    public TextView tvLogisticsPhone;
    public RecyclerView rcv;
    public RcyQuickAdapter<ASLogisListData.LogisticsDetailsBean> mAdapter;
    public Ajson ajson;

    /**
     * Stores the three values in the arguments Bundle under the same keys onCreate reads, so
     * Android hands them back when it recreates the fragment.
     */
    public static LookLogisFmt newInstance(String serviceId, String serviceLogId, String imgUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("serviceId", serviceId);
        bundle.putString("serviceLogId", serviceLogId);
        bundle.putString("imgUrl", imgUrl);
        LookLogisFmt fmt = new LookLogisFmt();
        fmt.setArguments(bundle);
        return fmt;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, because with no arguments set getArguments
        // returns null.
        Bundle bundle = getArguments();
        serviceId = bundle.getString("serviceId");
        serviceLogId = bundle.getString("serviceLogId");
        imgUrl = bundle.getString("imgUrl");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_look_logis;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        tvLeft = (TextView) view.findViewById(R.id.tv_left);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        tvPayWay = (TextView) view.findViewById(R.id.tv_pay_way);
        tvLogisticsCompany = (TextView) view.findViewById(R.id.tv_logistics_company);
        tvOrderId = (TextView) view.findViewById(R.id.tv_order_id);
        tvLogisticsPhone = (TextView) view.findViewById(R.id.tv_logistics_phone);
        rcv = (RecyclerView) view.findViewById(R.id.rcv);

        tvTitle.setText("查看物流");

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
        // 设置图片
        BitmapManager.displayImage(ivIcon, imgUrl, R.drawable.trans);
    }

    @Override
    public void handleData() {

        // The first request below and every retry go through this one instance.
        ajson = new Ajson(this);

        rcv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts with no data, and rows are appended only in netRequestSuccessed.
        mAdapter = new RcyQuickAdapter<ASLogisListData.LogisticsDetailsBean>(null, R.layout.item_af_logis) {
            @Override
            public void convert(RcyBaseHolder holder, ASLogisListData.LogisticsDetailsBean item, int position) {
                BitmapManager.displayImage((ImageView) holder.getView(R.id
                        .iv_icon), R.mipmap.tongguo);
                // Passes true for every row but the first to line_head, and for every row but the
                // last to line_foot; with three rows, line_head gets false only at position 0 and
                // line_foot gets false only at position 2.
                holder.setInVisible(R.id.line_head, position != 0);
                holder.setInVisible(R.id.line_foot, position != mAdapter.getItemCount() - 1);
                holder.setText(R.id.tv_title, item.context + "");
                // Formats the record time to minute precision with the given pattern.
                holder.setText(R.id.tv_time, StringUtils.getTime(item.time, "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.tv_des, "");
            }
        };
        rcv.setAdapter(mAdapter);
        // Wraps the list so its area can switch between the loading, retry, empty and content
        // views; the retry button shows loading again and repeats the request with the stored ids.
        manager = LoadingAndRetryManager.generate(rcv, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        manager.showLoading();
                        if (ajson != null)
                            ajson.getlistExpress(serviceId, serviceLogId);

                    }
                });

            }
        });
        // Loading is shown before the request so that either callback can replace it with retry,
        // content or empty.
        manager.showLoading();
        ajson.getlistExpress(serviceId, serviceLogId);
    }

    @Override
    public void netRequestFialed() {
        manager.showRetry();
        // On failure the status line gets a fixed "no logistics status" text instead of being left
        // blank.
        tvPayWay.setText("换货状态：暂无物流状态");
    }

    @Override
    public void netRequestSuccessed(String tag, Object data) {

        if (data instanceof ASLogisListBean) {
            // Content is shown before the list is checked, so the header fields fill in even when
            // the empty view then replaces the list area.
            manager.showContent();
            ASLogisListBean bean = (ASLogisListBean) data;
            // Each field is a label plus a value that changeColor formats with the given colour
            // code; an empty resultState becomes an empty value.
            tvPayWay.setText(TextViewUtils.changeColor("换货状态：", StringUtils.isEmpty(bean.data.resultState) ? "" : bean.data
                    .resultState, "", "5574DD"));
            tvOrderId.setText(TextViewUtils.changeColor("运单编号：", bean.data.expressNo, "", "333333"));
            // When expressCompany is null, both the company name and the phone field get an empty
            // value.
            tvLogisticsCompany.setText(TextViewUtils.changeColor("承运公司：", bean.data.expressCompany == null ? "" : bean.data
                    .expressCompany.expressName, "", "333333"));
            tvLogisticsPhone.setText(TextViewUtils.changeColor("官方电话：", bean.data.expressCompany == null ? "" : bean.data
                    .expressCompany.telphone, "", "333333"));

            List<ASLogisListData.LogisticsDetailsBean> logisticsDetails = bean.data.logisticsDetails;
            if (logisticsDetails == null || logisticsDetails.size() == 0) {
                manager.showEmpty();
            } else {
                mAdapter.addAll(bean.data.logisticsDetails);
            }
        }

    }


}
