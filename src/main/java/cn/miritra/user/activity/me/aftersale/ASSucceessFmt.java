/*
 * Confirmation screen after an after-sale application is submitted. It shows the service type and
 * apply time from the ASApplyData passed through newInstance. The home button finishes the host
 * activity. The order button removes three fragments and opens ASProDetailFmt for the new
 * serviceId. A "refresh" string is posted on EventBus when the fragment detaches.
 */
package cn.miritra.user.activity.me.aftersale;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.activity.base.BaseCyFragment;
import cn.miritra.user.bean.aftersale.ASApplyData;
import cn.miritra.user.utils.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 提交成功
 */
public class ASSucceessFmt extends BaseCyFragment implements View.OnClickListener {
    public TextView mTvBack, mTvTitle;
    public TextView tvTime, tvType;
    public ASApplyData data;

    public static ASSucceessFmt newInstance(ASApplyData data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        ASSucceessFmt fragment = new ASSucceessFmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_as_succeed;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // data exists only when the fragment was made through newInstance. onViewCreated reads it
        // without a null check.
        data = (ASApplyData) getArguments().getSerializable("data");
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mTvBack = (TextView) view.findViewById(R.id.tv_left);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        view.findViewById(R.id.btn_home).setOnClickListener(this);
        view.findViewById(R.id.btn_order).setOnClickListener(this);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvType = (TextView) view.findViewById(R.id.tv_type);
    }

    @Override
    public void handleData() {
        mTvTitle.setText("提交成功");
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvType.setText(data.serviceType);
        tvTime.setText(StringUtils.getTime(data.serviceApplyTime));
    }

    @Override
    public void onClick(View v) {
        // hideBack(true) runs for either button before the branch.
        mActivity.hideBack(true);
        switch (v.getId()) {
            case R.id.btn_home:
                mActivity.finish();
                break;
            case R.id.btn_order:
                // Three removals in a row followed by one addition. What ends up beneath the
                // detail screen depends on the fragment stack that led here.
                removeFragment();
                removeFragment();
                removeFragment();
                addFragment(ASProDetailFmt.newInstance(data.serviceId));
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Posted on every detach, whichever way the screen was left.
        EventBus.getDefault().post("refresh");
    }
}
