/*
 * Lets the user pay for a service order with one of two payment methods, then moves on to the
 * result screen. The order arrives as a CommitData extra. The chosen method is held in payTypeId
 * and copied into a ServerOrderPayData, which ServerPayBiz submits. When that call reports back
 * through onServerPaySussued, the returned paymentInfo is Base64-decoded and handed to the Alipay
 * or WeChat helper. Completion comes back through onSussued, or through onResp once onNewIntent
 * hands a new intent to the IWXAPI; both paths report to the backend via sendMsg and open
 * ServerPayResultAct.
 */
package cn.miritra.user.activity.server_order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.OrderMsgData;
import cn.miritra.user.bean.PayResData;
import cn.miritra.user.bean.ServerOrderPayData;
import cn.miritra.user.bean.store.CommitData;
import cn.miritra.user.biz.AlipayCommBiz;
import cn.miritra.user.biz.PayBiz;
import cn.miritra.user.biz.ServerPayBiz;
import cn.miritra.user.biz.WxpayBiz;
import cn.miritra.user.presenter.INet;
import cn.miritra.user.presenter.IServerPayView;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import com.aldelia.comm.utils.Base64;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class ServerPayAct extends TitleActivity implements View.OnClickListener, INet, IWXAPIEventHandler, IServerPayView {
    public TextView mTvServerName;
    public TextView mTvServerPrj;
    public TextView mTvPrice;
    public View mRlAlipay;
    public View mRlWxpay;
    public ImageView mIvAlipay;
    public ImageView mIvWxpay;
    public Button mBtnCommit;

    /**
     * Selected payment method: "1" leads to the Alipay branch and "2" to the WeChat branch in
     * onServerPaySussued; it starts at "1", so a user who never taps a row pays with that method.
     */
    public String payTypeId = "1";
    /**
     * Order to pay, read from the "data" extra in doOnLoadData; a null extra returns EMPTY, so the
     * view setup and commit code only run with it set.
     */
    public CommitData data;
    public ServerPayBiz biz;

    /**
     * Builds both payment helpers and ServerPayBiz before any click or callback can use them; the
     * IWXAPI is registered under the same app id it was created with, and wxpayBiz is given this
     * activity's own class name.
     */
    @Override
    public void onCreateBefore() {
        // 创建支付宝的api
        alipayBiz = new AlipayCommBiz(this);
        // 创建微信的api
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        wxpayBiz = new WxpayBiz(api);
        wxpayBiz.setCallbackClassName("cn.miritra.user.activity.server_order.ServerPayAct");
        // 注册
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        biz = new ServerPayBiz(this);
    }

    @Override
    public String setActTitle() {
        return "选择支付方式";
    }

    @Override
    public PagerState doOnLoadData() {
        data = (CommitData) getIntent().getSerializableExtra("data");

        if (data == null)
            return PagerState.EMPTY;
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return UIUtils.inflate(R.layout.act_server_pay);
    }

    @Override
    public void afterSucceedView() {
        mTvServerName = (TextView) findViewById(R.id.m_tv_server_name);
        mTvServerPrj = (TextView) findViewById(R.id.m_tv_server);
        mTvPrice = (TextView) findViewById(R.id.m_tv_price);

        mRlAlipay = findViewById(R.id.m_rl_alipay);
        mRlWxpay = findViewById(R.id.m_rl_wxpay);

        mIvAlipay = (ImageView) findViewById(R.id.m_iv_alipay);
        mIvWxpay = (ImageView) findViewById(R.id.m_iv_wxpay);

        mBtnCommit = (Button) findViewById(R.id.m_btn_commit);

        initEvent();
        setViewDatas();
    }

    private void setViewDatas() {
        setText(mTvServerName, data.userName);
        setText(mTvServerPrj, data.orderRemarks);
        // Both price labels format the same serveFee through StringUtils.format, so the label and
        // the button always show the same amount.
        setText(mTvPrice, "￥" + StringUtils.format(data.serveFee));
        setText(mBtnCommit, "确认支付 ￥" + StringUtils.format(data.serveFee) + "元");
    }

    private void initEvent() {
        mRlAlipay.setOnClickListener(this);
        mRlWxpay.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
    }

    /**
     * Tapping a row only changes payTypeId and the check icons; nothing is sent until the commit
     * button is pressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_rl_alipay:
                choseAlipay();
                break;
            case R.id.m_rl_wxpay:
                choseWxpay();
                break;
            case R.id.m_btn_commit:
                commitPay();
                break;
        }
    }

    private void commitPay() {
        // Copies the order fields and the current payTypeId, with serveFee turned into a string by
        // concatenation; the reply arrives later in onServerPaySussued or onFailed.
        ServerOrderPayData postData = new ServerOrderPayData();

        postData.orderRemarks = data.orderRemarks;
        postData.payTypeId = payTypeId;
        postData.serveFee = "" + data.serveFee;
        postData.serveUserId = data.serveUserId;
        postData.serveUserType = data.serveUserType;
        postData.sorderServiceVOs = data.sorderServiceVOs;
        postData.orderNumber = data.orderNumber;

        biz.serverPay(postData);
    }

    private void choseWxpay() {
        payTypeId = "2";
        mIvWxpay.setImageResource(R.mipmap.ic_yellow_seleted);
        mIvAlipay.setImageResource(R.mipmap.ic_gray_unselete);
    }

    private void choseAlipay() {
        payTypeId = "1";
        mIvAlipay.setImageResource(R.mipmap.ic_yellow_seleted);
        mIvWxpay.setImageResource(R.mipmap.ic_gray_unselete);
    }

    @Override
    public void onBefore() {
        // dialog comes from the base activity and may be null, so it is only shown or dismissed
        // when present.
        if (dialog != null)
            dialog.show();
    }

    @Override
    public void onAfter() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onSussued() {
        // Opens the result screen first and then reports the fixed code "9000"; sendMsg still
        // works after finish() because it only reads fields.
        openSucceedAct();
        sendMsg("9000");

    }

    private void sendMsg(String code) {
        // Does nothing unless onServerPaySussued has stored both mPayData and payData, so a
        // completion before the server order exists is never reported. The order id comes from the
        // server reply and the pay type from the submitted request.
        if (mPayData == null || payData == null)
            return;

        OrderMsgData postData = new OrderMsgData();
        postData.sorderId = mPayData.orderId;
        postData.payType = payData.payTypeId;
        postData.resultCode = code;
        String url = Keys.BASE_URL + "/capi/sorder/paidSuccess.json";
        // 发送消息
        PayBiz.sendMsgTobackground(url, postData);
    }

    private void openSucceedAct() {
        // Posts this activity instance on the default EventBus, then starts the result screen and
        // finishes, so this screen leaves the back stack.
        EventBus.getDefault().post(this);
        Intent intent = new Intent(this, ServerPayResultAct.class);
        intent.putExtra("mPayData", mPayData);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailed(String json) {
        TSUtil.show(json);

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Every response is shown as a toast, but only errCode 0 is reported (as "0") and leads to
        // the result screen; any other code leaves the user here to try again.
        LG.e("onPayFinish, errCode = " + baseResp.errCode);
        TSUtil.show(StringUtils.showPayMsg(baseResp));
        //  支付成功后，都告诉后台
        if (0 == baseResp.errCode) {
            sendMsg(baseResp.errCode + "");
            openSucceedAct();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent keeps getIntent current; the IWXAPI then parses the new intent and calls onReq
        // or onResp on this activity.
        api.handleIntent(intent, this);
    }

    public WxpayBiz wxpayBiz;
    public IWXAPI api;
    public AlipayCommBiz alipayBiz;

    @Override
    public void onServerPaySussued(ServerOrderPayData payData, PayResData payResData) {
        // Incomplete replies are dropped. The fields are stored before the payment SDK starts so
        // that the later completion callbacks can build the backend report.
        if (payData == null || payResData == null || payResData.data == null)
            return;
        EventBus.getDefault().post(this);
        mPayData = payResData.data;
        this.payResData = payResData;
        this.payData = payData;
        // paymentInfo is Base64 text; the decoded bytes, read with the platform default charset,
        // become the order string handed to the selected SDK.
        String orderInfo = new String(Base64.decode(payResData.data.paymentInfo));
        // 支付宝支付
        if ("1".equals(payData.payTypeId)) {
            alipayBiz.alipay(orderInfo);
        }
        // 微信支付
        else if ("2".equals(payData.payTypeId)) {
            wxpayBiz.wxPay(orderInfo);
        }
    }

    public PayResData.PayData mPayData;
    public PayResData payResData;
    public ServerOrderPayData payData;

    @Override
    public void onDestroy() {
        // Releases the WeChat helper and unregisters the IWXAPI; api is set to null so a second
        // pass skips it.
        if (wxpayBiz != null) {
            wxpayBiz.onDestroy();
        }
        if (api != null) {
            api.unregisterApp();
            api = null;
        }
        super.onDestroy();
    }
}
