/*
 * Shows the review progress of one after-sale service, identified by the serviceId read from the
 * fragment arguments. handleData creates a single Ajson client whose callbacks drive a
 * loading/retry overlay built around the content layout. onViewCreated then shows the loading
 * state and requests the detail. A successful reply fills the service number and apply time and
 * binds the schedule entries to the RecyclerView as a timeline. A "refresh" string is posted on
 * EventBus when the fragment is destroyed.
 */
package cn.miritra.user.activity.me.aftersale;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;
import cn.miritra.user.activity.base.BaseCyFragment;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.ServicescheduleDetail;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import de.greenrobot.event.EventBus;

/**
 * 售后审核详情
 */
public class ASProDetailFmt extends BaseCyFragment {
    public LinearLayout mLlContent;
    public TextView tvBack, tvTitle;
    public LoadingAndRetryManager mLoadingManager;
    public String serviceId;

    public TextView tvNum, tvTime;
    public RecyclerView mRcv;
    public Ajson ajson;
    public RcyQuickAdapter<ServicescheduleDetail.ScheduleList> mAdater;

    public static ASProDetailFmt newInstance(String serviceId) {
        Bundle args = new Bundle();
        args.putString("serviceId", serviceId);
        ASProDetailFmt fragment = new ASProDetailFmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_as_pro_detail;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set only by newInstance, so constructing this fragment any other way
        // leaves getArguments() null and this line throws.
        serviceId = getArguments().getString("serviceId");
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvBack = (TextView) view.findViewById(R.id.tv_left);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        View tvQuestion = view.findViewById(R.id.tv_question);
        tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.call(mActivity, Keys.phoneNum);
            }
        });
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvTime = (TextView) view.findViewById(R.id.tv_time);

        mRcv = (RecyclerView) view.findViewById(R.id.rcv);
        mLlContent = (LinearLayout) view.findViewById(R.id.ll_content);
    }

    @Override
    public void handleData() {
        tvTitle.setText("审核进度");

        // The client is created once per fragment instance and kept if the view is rebuilt. Its
        // callbacks read mLoadingManager at call time, so they use whichever overlay handleData
        // built last.
        if (ajson == null) {
            ajson = new Ajson(new AjsonResult() {

                @Override
                public void netRequestFialed() {
                    // A failed request shows the retry view, whose retry button is wired below.
                    if (mLoadingManager != null) {
                        mLoadingManager.showRetry();
                    }
                }

                @Override
                public void netRequestSuccessed(String sign, Object result) {
                    try {
                        // Any exception from the cast or from filling views is printed and
                        // swallowed. The content view stays visible, possibly only partly filled.
                        mLoadingManager.showContent();
                        ServicescheduleDetail detail = (ServicescheduleDetail) result;
                        showSucceed(detail);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // The overlay is regenerated on every handleData call. Its retry button repeats the same
        // detail request for the stored serviceId.
        mLoadingManager = LoadingAndRetryManager.generate(mLlContent, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ajson != null) ajson.servicescheduleDetail(serviceId);
                    }
                });
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Depends on handleData having already run, because both mLoadingManager and ajson are
        // created there and would otherwise be null.
        mLoadingManager.showLoading();
        ajson.servicescheduleDetail(serviceId);
    }


    private void showSucceed(ServicescheduleDetail detai) {
        // When the reply carries no data or an empty service number, the server message from head
        // goes into the number field. The time and list are left untouched.
        if (detai.data == null || StringUtils.isEmpty(detai.data.serviceNumber)) {
            tvNum.setText("" + detai.head.bmessage);
            return;
        }
        tvNum.setText(detai.data.serviceNumber + "");
        tvTime.setText(StringUtils.getTime(detai.data.serviceApplyTime));

        // A new adapter is built on every successful reply and replaces the previous one, so the
        // rows always match the latest scheduleList.
        mAdater = new RcyQuickAdapter<ServicescheduleDetail.ScheduleList>(detai.data.scheduleList, R.layout.item_afp_detail) {
            @Override
            public void convert(RcyBaseHolder holder, ServicescheduleDetail.ScheduleList item, int pos) {

                // serviceStatus 1 picks the tongguo icon, and any other value picks meitongguo.
                BitmapManager.displayImage((ImageView) holder.getView(R.id.iv_icon), item.serviceStatus == 1 ? R.mipmap.tongguo : R.mipmap.meitongguo);

                // The head-line flag is false only for the first row, and the foot-line flag is
                // false only for the last. With three rows, pos 0 gets head=false and pos 2 gets
                // foot=false. mAdater is already assigned when rows bind, because binding happens
                // only after setAdapter.
                holder.setInVisible(R.id.line_head, pos != 0);
                holder.setInVisible(R.id.line_foot, pos != mAdater.getItemCount() - 1);

                holder.setText(R.id.tv_title, item.scheduleName + "");
                holder.setText(R.id.tv_time, StringUtils.getTime(item.createTime));
                holder.setText(R.id.tv_des, "备注：" + item.remark);

            }
        };
        mRcv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRcv.setAdapter(mAdater);
    }

    @Override
    public void onDestroy() {
        // Posted on every destroy, whether or not the detail loaded, before the superclass
        // teardown runs.
        EventBus.getDefault().post("refresh");
        super.onDestroy();
    }
}
