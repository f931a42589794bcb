/*
 * A fragment that collects return details for an after-sale request and submits them. newInstance
 * packs the request, the order-goods id and the return-way text into arguments, and onCreate reads
 * them back. onViewCreated shows either a contact form (serviceType "3") or an address section. A
 * picked address arrives as a UserAddressBean in onEventMainThread. commit validates the visible
 * fields, writes them into the shared request object and calls ajson.commitASData. The AjsonResult
 * callbacks then re-enable the button and either open ASSucceessFmt or show a message.
 */
package cn.miritra.user.activity.me.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.activity.base.BaseCyFragment;
import cn.miritra.user.activity.me.MyAddress;
import cn.miritra.user.bean.UserAddressBean;
import cn.miritra.user.bean.ZYAfterSaleData;
import cn.miritra.user.bean.aftersale.ASApplyBean;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

public class ASBackFmt extends BaseCyFragment implements View.OnClickListener, AjsonResult {
    public ZYAfterSaleData request;
    public String orderGoodId;
    public String backWay;
    public TextView mTvBack;
    public TextView mTvTitle;
    public UserAddressBean mAddress;
    public TextView btnCommit;
    public TextView mTvChoose;
    public Ajson ajson;
    public LinearLayout mLLUserInfo;
    public LinearLayout mLLUserAddr;
    public EditText etName, etPhone;
    public TextView mTvName;
    public TextView mTvPhone;
    public TextView mTvAddress;
    public LinearLayout mLLAddr;
    public TextView mTvBackWay;
    public LoadingAndRetryManager mLoadingManager;
    public LinearLayout mLLContent;

    public static ASBackFmt newInstance(ZYAfterSaleData request, String orderGoodId, String backWay) {
        Bundle args = new Bundle();
        args.putSerializable("request", request);
        // orderGoodId is stored under the key "orderId", and onCreate reads that same key, so the
        // two must change together.
        args.putString("orderId", orderGoodId);
        args.putString("backWay", backWay);
        ASBackFmt fragment = new ASBackFmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only filled when the fragment is built through newInstance, so
        // creating it any other way leaves request and the ids unset.
        request = (ZYAfterSaleData) getArguments().getSerializable("request");
        orderGoodId = getArguments().getString("orderId");
        backWay = getArguments().getString("backWay");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_as_back;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mTvBack = (TextView) view.findViewById(R.id.tv_left);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);

        btnCommit = (TextView) view.findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);
        mLLAddr = (LinearLayout) view.findViewById(R.id.ll_address);
        mTvChoose = (TextView) view.findViewById(R.id.tv_choose);

        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvPhone = (TextView) view.findViewById(R.id.tv_phone);
        mTvAddress = (TextView) view.findViewById(R.id.tv_addr);
        mLLUserInfo = (LinearLayout) view.findViewById(R.id.ll_user_info);
        mLLUserAddr = (LinearLayout) view.findViewById(R.id.ll_user_addr);
        mTvBackWay = (TextView) view.findViewById(R.id.tv_back_way);
        mLLContent = (LinearLayout) view.findViewById(R.id.ll_content);
        etName = (EditText) view.findViewById(R.id.et_user_name);
        etPhone = (EditText) view.findViewById(R.id.et_user_phone);

        initEvents();
    }

    private void initEvents() {
        mTvChoose.setOnClickListener(this);
        mLLAddr.setOnClickListener(this);
    }

    @Override
    public void handleData() {
        // Passing this as the AjsonResult routes commit results to netRequestSuccessed and
        // netRequestFialed below, so ajson must exist before commit can run.
        ajson = new Ajson(this);
        mTvTitle.setText("商品退回");
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
        // Nothing is loaded when the screen opens, so the loading wrapper around mLLContent is
        // switched straight to content.
        mLoadingManager = LoadingAndRetryManager.generate(mLLContent, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
        mLoadingManager.showContent();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Until an address with a non-empty userName has been picked, the address block is hidden
        // and the "choose" prompt is shown instead.
        if (mAddress == null || StringUtils.isEmpty(mAddress.userName)) {
            mLLAddr.setVisibility(View.GONE);
            mTvChoose.setVisibility(View.VISIBLE);
        }
        // serviceType "3" shows the name and phone inputs and hides the address row. Any other
        // value, including null (since "3".equals(null) is false), does the reverse.
        mLLUserInfo.setVisibility("3".equals(request.serviceType) ? View.VISIBLE : View.GONE);
        mLLUserAddr.setVisibility("3".equals(request.serviceType) ? View.GONE : View.VISIBLE);
        mTvBackWay.setText(backWay);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                commit();
                break;
            case R.id.tv_choose:
            case R.id.ll_address:
                // Opens the address list with a "ConfirmOrder" marker and, if one is already
                // chosen, its addressId. The selection comes back as a UserAddressBean handled by
                // onEventMainThread.
                Intent intent = new Intent(mActivity, MyAddress.class);
                intent.putExtra("ConfirmOrder", "ConfirmOrder");
                if (mAddress != null)
                    intent.putExtra("addressId", mAddress.addressId);
                startActivity(intent);
                break;
        }
    }

    //接收地址
    public void onEventMainThread(UserAddressBean bean) {
        // A null event is ignored, so the previously chosen address is kept.
        if (bean != null) {
            mAddress = bean;
            setOrderData();
        }
    }

    private void setOrderData() {
        //设置收货地址
        if (mAddress != null && !StringUtils.isEmpty(mAddress.userName)) {
            mLLAddr.setVisibility(View.VISIBLE);
            mTvChoose.setVisibility(View.GONE);
            //收货人
            StringUtils.setText(mTvName, "联系人:" + mAddress.userName);
            StringUtils.setText(mTvPhone, mAddress.userPhone);
            StringUtils.setText(mTvAddress, mAddress.fullPath);
        } else {
            mTvChoose.setVisibility(View.VISIBLE);
            mLLAddr.setVisibility(View.GONE);
        }
    }

    private void commit() {
        // For type "3" the checks run in order: name present, phone present, then phone format via
        // checkMobile. The first failure shows a toast, focuses that field and returns without
        // sending.
        if ("3".equals(request.serviceType)) {
            String name = etName.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            if (StringUtils.isEmpty(name)) {
                TSUtil.show("请填写联系人姓名");
                etName.requestFocus();
                return;
            }
            if (StringUtils.isEmpty(phone)) {
                TSUtil.show("请填写联系人电话");
                etPhone.requestFocus();
                return;
            }
            if (!StringUtils.checkMobile(phone)) {
                TSUtil.show("请填写正确的联系人电话");
                etPhone.requestFocus();
                return;
            }
            request.userName = name;
            request.userPhone = phone;
        } else {
            // Only a null address is rejected here; the chosen address's id is then copied into
            // the request.
            if (mAddress == null) {
                TSUtil.show("请选择收货地址");
                return;
            }
            request.userAddressId = mAddress.addressId;
        }
        showDialog();
        // The button stays disabled until one of the two callbacks re-enables it, which blocks
        // duplicate submissions.
        btnCommit.setEnabled(false);
        ajson.commitASData(request, orderGoodId);
    }

    @Override
    public void netRequestFialed() {
        dismissDialog();
        btnCommit.setEnabled(true);
        TSUtil.show();
    }

    @Override
    public void netRequestSuccessed(String method, Object object) {
        dismissDialog();
        btnCommit.setEnabled(true);
        // An ASApplyBean result opens the success fragment with its data. A String is shown as a
        // message. Any other type only ends the loading state.
        if (object instanceof ASApplyBean) {
            ASApplyBean asApplyBean = (ASApplyBean) object;
            addFragment(ASSucceessFmt.newInstance(asApplyBean.data));
        } else if (object instanceof String) {
            TSUtil.show((String) object);
            return;
        }
    }
}
