/*
 * Lets the user cancel a service order and request a refund. doOnLoadData loads the refund terms
 * and the reason list for the "orderId" extra through ServerReturnPct. afterSucceedView then finds
 * the views and fills them, showing the reasons as selectable tags. On submit, onClick joins the
 * chosen reason ids and the typed text into a ServerReturnRData and passes it to biz. biz is built
 * with this activity as its INet: a dialog shows between onBefore and onAfter, and onSussued sets
 * result code 9 and closes the page.
 */
package cn.miritra.user.activity.server_order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.ServerReturnData;
import cn.miritra.user.bean.ServerReturnRData;
import cn.miritra.user.biz.ServerOrderCanceBiz;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.presenter.INet;
import cn.miritra.user.protocol.ServerReturnPct;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.flowlayout.FlowLayout;
import cn.miritra.user.view.flowlayout.TagAdapter;
import cn.miritra.user.view.flowlayout.TagFlowLayout;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;
import java.util.Set;

/**
 * 描述:取消订单
 */
public class ServerOrderCancelAct extends TitleActivity implements
        View.OnClickListener, INet {

    public TextView mTvOrderCode;
    public TextView mTvPre;
    public TextView mTvMsg;
    public TextView mTvCount;
    public TextView mTvOrderPrice;
    public TextView mTvReturnPay;
    public TagFlowLayout mTabLayout;
    public EditText mEtContent;
    public String orderId;
    public ServerReturnData.DataBean mData;
    /**
     * Reasons in tag order; the positions selected in mTabLayout index straight into this list.
     */
    public List<ServerReturnData.DataBean.RefundReasonBean> mDatas;
    public Button mBtnCommit;
    /**
     * couponCode comes from the intent and is only displayed as the order code.
     */
    public String couponCode;
    public ServerOrderCanceBiz biz;

    @Override
    public void onCreateBefore() {
        // biz is created in onCreateBefore, so it is ready before any click can reach onClick.
        biz = new ServerOrderCanceBiz(this);
    }

    private void findViews() {
        mTvOrderCode = (TextView) findViewById(R.id.m_tv_order_code);
        mTvPre = (TextView) findViewById(R.id.m_tv_pre);
        mTvMsg = (TextView) findViewById(R.id.m_tv_msg);
        mTvCount = (TextView) findViewById(R.id.m_tv_count);
        mTvOrderPrice = (TextView) findViewById(R.id.m_tv_order_price);
        mTvReturnPay = (TextView) findViewById(R.id.m_tv_return_pay);
        mTabLayout = (TagFlowLayout) findViewById(R.id.m_tab_layout);
        mEtContent = (EditText) findViewById(R.id.m_et_content);
        mBtnCommit = (Button) findViewById(R.id.m_btn_commit);

        // 添加监听
        mBtnCommit.setOnClickListener(this);
        mEtContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                super.onTextChanged(s, start, before, count);
                // Shows the current length against 150, for example "12/150"; this listener only
                // displays the count and does not limit input.
                mTvCount.setText(s.length() + "/150");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnCommit) {
            // 得到选择到的集合标签

            Set<Integer> mTagsList = mTabLayout.getSelectedList();
            // At least one reason is required; otherwise a toast is shown and no request is sent.
            if (mTagsList.size() <= 0) {
                TSUtil.show("请选择退款原因");
                return;
            }

            // Joins the reason ids with commas in the order the selected set yields them. Example:
            // tags 0 and 2 with ids "3" and "7" give "3,7".
            String id = "";
            for (Integer pos : mTagsList) {
                String reasonId = mDatas.get(pos).id;
                if (StringUtils.isEmpty(id)) {
                    id = reasonId;
                } else {
                    id += "," + reasonId;
                }
            }
            // The description is trimmed and may be empty; only a reason is required.
            String content = mEtContent.getText().toString().trim();
            ServerReturnRData data = new ServerReturnRData();
            data.sorderId = orderId;
            data.reasonIdList = id;
            data.description = content;

            biz.orderCancel(data);
        }
    }

    @Override
    public PagerState doOnLoadData() {
        // 获取到传递的数据用
        orderId = getIntent().getStringExtra("orderId");
        couponCode = getIntent().getStringExtra("couponCode");
        // orderId is required, while couponCode is not checked.
        if (StringUtils.isEmpty(orderId)) {
            return PagerState.EMPTY;
        }
        BaseProtocol<ServerReturnData> protocol = new ServerReturnPct(orderId);
        try {
            ServerReturnData result = protocol.loadData();
            mData = result.data;
            // Success needs bcode 1, non-null data and a non-null reason list; anything else gives
            // the empty page.
            if (result.head.bcode == 1
                    && mData != null && mData.refundReason != null) {
                return PagerState.SUCCEED;
            } else {
                return PagerState.EMPTY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
    }

    @Override
    public View initSucceedView() {
        return UIUtils.inflate(R.layout.act_server_order_cancel);
    }

    @Override
    public void afterSucceedView() {
        // 初始化
        findViews();

        // 设置数据
        setViewDatas();
    }

    private void setViewDatas() {
        // Guard for a missing result; the fields are read only when mData exists.
        if (mData == null)
            return;

        setText(mTvOrderCode, couponCode);
        setText(mTvOrderPrice, "￥" + StringUtils.format(mData.refundFee));
        setText(mTvReturnPay, mData.refundType);
        // refundDescription is shown with a % sign appended.
        setText(mTvPre, mData.refundDescription + "%");
        setText(mTvMsg, "提示：" + mData.refundPeriod);

        // 设置原因标签
        mDatas = mData.refundReason;
        // Each reason becomes one inflated TextView tag. attachToRoot is false, so the tag gets
        // the layout's params but is added by the flow layout itself.
        mTabLayout.setAdapter(new TagAdapter<ServerReturnData.DataBean.RefundReasonBean>(mDatas) {
            @Override
            public View getView(FlowLayout parent, int position, ServerReturnData.DataBean.RefundReasonBean reason) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_server_retrun, mTabLayout, false);
                tv.setText(reason.reason);
                return tv;
            }
        });
    }

    @Override
    public String setActTitle() {
        return "取消订单";
    }


    @Override
    public void onBefore() {
        dialog.show();

    }

    @Override
    public void onAfter() {
        dialog.dismiss();
    }

    @Override
    public void onSussued() {
        // Result code 9 with an empty intent tells the caller the cancellation succeeded before
        // the page closes.
        setResult(9, new Intent());
        TSUtil.show("申请退款成功");
        finish();
    }

    @Override
    public void onFailed(String msg) {
        // The failure message is shown as a toast, and the page stays open so the user can submit
        // again.
        TSUtil.show(msg);
    }

}
