/*
 * Payment screen for a question reward. It shows the amount from the intent, lets the user pick
 * Alipay (flag 0) or WeChat Pay (flag 1), and asks for payment info through createBbsPay. The
 * PayResData reply goes to the matching PayPresenter call. On completion the presenter's listener
 * posts "question_commit_finish", opens CommitSucceedAct with type "fabu_succeed" and finishes.
 * Intents that arrive through onNewIntent are passed to the presenter too.
 */
package cn.miritra.user.activity.home.ask;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.PayResData;
import cn.miritra.user.bean.ask.AskPayReq;
import cn.miritra.user.presenter.PayPresenter;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

/**
 * 问题打赏
 */
public class QuestPayActivity extends TitleActivity implements View.OnClickListener {
    /**
     * 支付宝选择ImageView
     */
    public ImageView ivAli;
    /**
     * 支付宝支付
     */
    public LinearLayout llAli;
    /**
     * 微信支付选择ImageView
     */
    public ImageView ivWx;
    /**
     * 微信支付
     */
    public LinearLayout llWx;
    /**
     * 金额
     */
    public TextView tvMoney;
    /**
     * 提交
     */
    public Button btnCommit;
    /**
     * 订单号
     */
    public int orderId;
    /**
     * 支付标识
     */
    public int flag = 0;// 默认阿里支付
    /**
     * Created in afterSucceedView and null before then, which is why onNewIntent checks it.
     */
    public PayPresenter mPayPresenter;
    public double money;
    public int articleId;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return mInflater.inflate(R.layout.act_quest_pay, null);
    }

    @Override
    public String setActTitle() {
        return "打赏";
    }

    @Override
    public void afterSucceedView() {
        // All three extras default to 0 when absent.
        articleId = getIntent().getIntExtra("articleId", 0);
        orderId = getIntent().getIntExtra("orderId", 0);
        money = getIntent().getDoubleExtra("money", 0);
        ivAli = (ImageView) findViewById(R.id.iv_ali);
        llAli = (LinearLayout) findViewById(R.id.ll_ali);
        ivWx = (ImageView) findViewById(R.id.iv_wx);
        llWx = (LinearLayout) findViewById(R.id.ll_wx);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        btnCommit = (Button) findViewById(R.id.btn_add_shop);

        llAli.setOnClickListener(this);
        llWx.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        tvMoney.setText("¥" + StringUtils.format(money));

        // 支付
        mPayPresenter = new PayPresenter(this);
        // The presenter receives the launch intent before its completion listener is set.
        mPayPresenter.handleIntent(getIntent());
        mPayPresenter.setOnPayListener(new PayPresenter.OnPayListener() {
            @Override
            public void onCompleted() {
                LG.e("支付成功");
                EventBus.getDefault().post("question_commit_finish");
                // 支付成功
                startActivity(new Intent(mContext, CommitSucceedAct.class)
                        .putExtra("type", "fabu_succeed"));
                finish();
            }
        });
        // 选择支付方式
        choosePayWay();
    }

    /**
     * 选择支付方式
     */
    private void choosePayWay() {
        // 阿里支付
        ivAli.setImageResource(flag == 0 ? R.mipmap.addr_selected : R.mipmap.addr_normal);
        // 微信支付
        ivWx.setImageResource(flag == 1 ? R.mipmap.addr_selected : R.mipmap.addr_normal);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ali:
                flag = 0;
                choosePayWay();
                break;
            case R.id.ll_wx:
                flag = 1;
                choosePayWay();
                break;
            case R.id.btn_add_shop:
                AskPayReq req = new AskPayReq();
                req.articleId = articleId;
                req.orderId = orderId;
                req.rewardOrderType = 7100;
                // flag 0 is sent as payType 1 and flag 1 as payType 2.
                req.payType = flag + 1;
                ajson.createBbsPay(req);
                // Stays disabled until one of the network callbacks re-enables it.
                btnCommit.setEnabled(false);
                dialog.show();
                break;
        }
    }

    @Override
    public void netRequestFialed() {
        // On failure, the button is re-enabled, the dialog hidden and a toast shown.
        btnCommit.setEnabled(true);
        dialog.dismiss();
        TSUtil.show();
    }

    @Override
    public void netRequestSuccessed(String url, Object o) {
        btnCommit.setEnabled(true);
        dialog.dismiss();
        if (o instanceof PayResData) {
            PayResData payResData = (PayResData) o;
            // flag is read when the reply arrives, so the wallet used is whichever option is
            // selected at that moment.
            if (flag == 1) {
                // 微信支付
                mPayPresenter.wxPay(payResData.data.paymentInfo);
            } else {
                // 支付宝
                mPayPresenter.alipay(payResData.data.paymentInfo);
            }
        } else if (o != null && o instanceof Boolean) {
            // message
            TSUtil.show(url);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent before the presenter handles
        // it.
        setIntent(intent);
        if (mPayPresenter != null) {
            mPayPresenter.handleIntent(intent);
        }
    }

}
