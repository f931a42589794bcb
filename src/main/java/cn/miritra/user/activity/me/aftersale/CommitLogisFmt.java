/*
 * Form for sending return-shipment details for one service. When the view is created it loads the
 * express-company list into mCompanys behind a loading/retry overlay. Tapping the company field
 * opens a popup over that list, and picking an entry sets the shown name and expressId. Submitting
 * validates the fields, sends them with serviceId and expressId, and on success leaves the screen.
 * It then posts "canleOrderCompletedandrefresh", the string ASProgressFmt reloads page one on.
 */
package cn.miritra.user.activity.me.aftersale;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.activity.base.BaseCyFragment;
import cn.miritra.user.bean.LogisCompanyBean;
import cn.miritra.user.bean.aftersale.ExpressCompany;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.pop.LogisCompanyPop;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 填写物流信息
 */
public class CommitLogisFmt extends BaseCyFragment implements View.OnClickListener {

    public TextView tvBack, tvTitle;
    public LinearLayout mLlContent;
    public LoadingAndRetryManager mLoadingManager;
    public List<ExpressCompany> mCompanys;
    public TextView tvCompany, btnCommit;
    public EditText mLoNum, mName, mPhone, mDes;
    public String serviceId;
    /**
     * Set only by a popup selection. commit checks the company text, not this field.
     */
    public String expressId;

    public static CommitLogisFmt newInstance(String serviceId) {
        Bundle args = new Bundle();
        args.putString("serviceId", serviceId);
        CommitLogisFmt fragment = new CommitLogisFmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_commit_logis;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceId = getArguments().getString("serviceId");
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvBack = (TextView) view.findViewById(R.id.tv_left);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        mLlContent = (LinearLayout) view.findViewById(R.id.ll_content);
        tvCompany = (TextView) view.findViewById(R.id.tv_company);
        tvCompany.setOnClickListener(this);
        mLoNum = (EditText) view.findViewById(R.id.et_LoNum);
        mName = (EditText) view.findViewById(R.id.et_name);
        mPhone = (EditText) view.findViewById(R.id.et_phone);
        mDes = (EditText) view.findViewById(R.id.et_des);
        btnCommit = (TextView) view.findViewById(R.id.m_btn_done);
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void handleData() {
        tvTitle.setText("填写物流信息");
        mLoadingManager = LoadingAndRetryManager.generate(mLlContent, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry repeats the company-list request with a fresh Ajson client.
                        getCompany();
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

        mLoadingManager.showLoading();
        getCompany();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //提交
            case R.id.m_btn_done:
                commit();
                break;
            //选择物流公司
            case R.id.tv_company:
                // The popup is rebuilt on each tap from mCompanys, which is still null if the list
                // request has not succeeded.
                LogisCompanyPop pop = new LogisCompanyPop(mActivity, mCompanys) {
                    @Override
                    public void onDismessToDo() {
                        tvCompany.setBackground(getResources().getDrawable(R.drawable.bg_white_ccc_5r));
                    }
                };
                pop.setOnItemClickLisenter(new LogisCompanyPop.OnItemClickLisenter() {
                    @Override
                    public void onItemClick(ExpressCompany info) {
                        tvCompany.setText(info.expressName);
                        expressId = info.expressId;
                    }
                });
                pop.show(tvCompany);
                tvCompany.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray_5r_top));
                break;
        }
    }

    /**
     * 提交信息
     */
    private void commit() {
        String company = tvCompany.getText().toString().trim();
        String loName = mLoNum.getText().toString().trim();
        String name = mName.getText().toString().trim();
        String phone = mPhone.getText().toString().trim();
        String des = mDes.getText().toString().trim();

        // Checks run in order: company, tracking number, contact, phone not empty, then phone
        // format. The first failure shows a toast and, except for company, focuses its field. The
        // description is optional.
        if (StringUtils.isEmpty(company)) {
            TSUtil.show("请选择物流公司");
            return;
        }
        if (StringUtils.isEmpty(loName)) {
            TSUtil.show("请填写物流单号");
            mLoNum.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(name)) {
            TSUtil.show("请填写联系人");
            mName.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            TSUtil.show("请填写联系电话");
            mPhone.requestFocus();
            return;
        }
        if (!StringUtils.checkMobile(phone)) {
            TSUtil.show("请填写正确的联系人电话");
            mPhone.requestFocus();
            return;
        }
        // The button stays disabled while the request runs so repeated taps cannot send
        // duplicates. Both callbacks re-enable it.
        showDialog();
        btnCommit.setEnabled(false);
        new Ajson(new AjsonResult() {
            @Override
            public void netRequestFialed() {
                dismissDialog();
                btnCommit.setEnabled(true);
                TSUtil.show();
            }

            @Override
            public void netRequestSuccessed(String sign, Object result) {
                dismissDialog();
                btnCommit.setEnabled(true);
                // A reply can reach the success callback and still be a server error. When sign
                // starts with "error_msg", result is the message string, and the form stays open
                // for correction.
                if (sign.startsWith("error_msg")) {
                    TSUtil.show((String) result);
                    return;
                }
                TSUtil.show("提交成功");
                // The fragment is removed first, then the event tells the progress list to reload
                // its first page.
                removeFragment();
                EventBus.getDefault().post("canleOrderCompletedandrefresh");
            }
        }).servicesaveExpress(serviceId, expressId, loName, name, phone, des);


    }


    /**
     * Each call uses a new Ajson client. Failure shows the retry view, whose button calls this
     * method again.
     */
    private void getCompany() {
        new Ajson(new AjsonResult() {
            @Override
            public void netRequestFialed() {
                mLoadingManager.showRetry();
            }

            @Override
            public void netRequestSuccessed(String sign, Object result) {
                // The overlay switches to the form before the list is stored. The company popup
                // reads mCompanys only when it is opened.
                mLoadingManager.showContent();
                LogisCompanyBean info = (LogisCompanyBean) result;
                mCompanys = info.data;
            }
        }).companylist();


    }
}
