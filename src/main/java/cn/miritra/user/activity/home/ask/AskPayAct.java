/*
 * Lets the user pick a reward amount and a payment channel for a reply, then creates a pay order
 * and hands the returned payment info to the matching payment SDK through PayPresenter.
 * afterSucceedView binds the views and wires the amount field, the preset amounts and the
 * payment-completed listener. onClick switches the shared flag field and submits the request
 * through ajson.createBbsPay. netRequestSuccessed reads the same flag to choose between wxPay and
 * alipay. When payment completes, the listener opens CommitSucceedAct and finishes this screen.
 */
package cn.miritra.user.activity.home.ask;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import cn.miritra.user.view.MoneyView;
import cn.miritra.user.view.loading.PagerState;

import com.aldelia.comm.SimpleTextWatcher;

/**
 * 回答确认支付
 */
public class AskPayAct extends TitleActivity implements View.OnClickListener {
    public MoneyView moneyView;
    public EditText etMoney;
    public TextView tvDanwei;
    public ImageView ivAli;
    public ImageView ivWx;
    public LinearLayout llAli;
    public LinearLayout llWx;
    public Button btnCommit;
    /**
     * Selected channel: 0 for Alipay, 1 for WeChat. onClick writes it; choosePayWay, the request's
     * payType and netRequestSuccessed read it.
     */
    public int flag = 0;
    public int maxMoney = 200;
    public int minMoney = 0;
    public PayPresenter mPayPresenter;
    /**
     * Comes from the "replyId" extra and falls back to 0 when the extra is missing; it is sent
     * unchanged as AskPayReq.replyId.
     */
    public int replyId;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return mInflater.inflate(R.layout.act_ask_pay, null);
    }

    @Override
    public void afterSucceedView() {
        tvDanwei = (TextView) findViewById(R.id.tv_danwei);
        replyId = getIntent().getIntExtra("replyId", 0);
        moneyView = ((MoneyView) findViewById(R.id.tv_money_view));
        etMoney = ((EditText) findViewById(R.id.et_money));
        ivAli = ((ImageView) findViewById(R.id.iv_ali));
        llAli = ((LinearLayout) findViewById(R.id.ll_ali));
        ivWx = ((ImageView) findViewById(R.id.iv_wx));
        llWx = ((LinearLayout) findViewById(R.id.ll_wx));
        btnCommit = ((Button) findViewById(R.id.btn_add_shop));

        llAli.setOnClickListener(AskPayAct.this);
        llWx.setOnClickListener(AskPayAct.this);
        btnCommit.setOnClickListener(AskPayAct.this);

        etMoney.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The button label mirrors the typed amount after a Double round trip, so "10"
                // shows as "打赏10.0". Text that does not parse, such as a lone ".", falls back to
                // the plain label instead of throwing.
                if (TextUtils.isEmpty(s)) {
                    btnCommit.setText("打赏");
                } else {
                    try {
                        btnCommit.setText("打赏" + (Double.valueOf("" + s)));
                    } catch (NumberFormatException e) {
                        btnCommit.setText("打赏");
                    }
                }
            }
        });

        moneyView.setOnMoneySelectedLisenter(new MoneyView.OnMoneySelectedLisenter() {
            @Override
            public void onMoneySelected(String data) {
                etMoney.setText(data);
            }
        });
        moneyView.setMoneyData(new String[]{"0", "10", "20", "50", "100", "200"}, 1);

        // 支付相关的
        mPayPresenter = new PayPresenter(this);
        // The listener runs only after the SDK reports success; it opens the success screen and
        // removes this one from the back stack.
        mPayPresenter.setOnPayListener(new PayPresenter.OnPayListener() {
            @Override
            public void onCompleted() {
                LG.e("支付成功");
                // region 支付成功后跳转的界面
                startActivity(new Intent(mContext, CommitSucceedAct.class));
                // endregion
                finish();
            }
        });
        // Runs with flag still 0, so Alipay starts out shown as selected.
        choosePayWay();
        showDanWei();
    }

    private void choosePayWay() {
        // Each icon is drawn selected only when flag equals its own value, so exactly one of the
        // two is highlighted.
        ivAli.setImageResource(flag == 0 ? R.mipmap.addr_selected : R.mipmap.addr_normal);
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
            case R.id.btn_add_shop: {
                String putMoney = etMoney.getText().toString().trim();
                // Empty, non-numeric or non-positive amounts are rejected here, so the "0" preset
                // can be picked but never submitted.
                if (StringUtils.setDouble(putMoney) <= 0) {
                    TSUtil.show("请先选择悬赏金额");
                    return;
                }
                // The button stays disabled until netRequestFialed or netRequestSuccessed
                // re-enables it, which blocks duplicate orders while the request is in flight.
                btnCommit.setEnabled(false);
                dialog.show();
                AskPayReq nnReq = new AskPayReq();
                nnReq.replyId = replyId;
                nnReq.rewardOrderType = 7010;
                // Maps the channel to the server code: Alipay (flag 0) sends 1 and WeChat (flag 1)
                // sends 2.
                nnReq.payType = flag + 1;
                nnReq.amount = Double.valueOf(putMoney);
                ajson.createBbsPay(nnReq);
            }
            break;
        }
    }

    /**
     * On failure the button is unlocked and the dialog closed, so the user can retry.
     */
    @Override
    public void netRequestFialed() {
        btnCommit.setEnabled(true);
        dialog.dismiss();
        TSUtil.show();
    }

    @Override
    public void netRequestSuccessed(String msg, Object object) {
        btnCommit.setEnabled(true);
        dialog.dismiss();
        // A PayResData means the order was created, and its paymentInfo goes to whichever SDK the
        // current flag selects. A Boolean result only shows the server message.
        if (object instanceof PayResData) {
            PayResData resData = (PayResData) object;
            if (flag == 1) { // 微信支付
                mPayPresenter.wxPay(resData.data.paymentInfo);
            } else { // 支付宝支付
                mPayPresenter.alipay(resData.data.paymentInfo);
            }
        } else if (object instanceof Boolean) {
            TSUtil.show(msg);
        }
    }

    @Override
    public String setActTitle() {
        return "打赏";
    }


    /**
     * setIntent makes later getIntent calls return this intent instead of the launch one, and the
     * presenter then gets the chance to process it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LG.e("Intent");
        super.onNewIntent(intent);
        // 必须设置新的intent
        setIntent(intent);
        if (mPayPresenter != null) {
            mPayPresenter.handleIntent(intent);
        }
    }

    /**
     * Styles the 10-character label in two parts. Characters 0–3 ("悬赏金额") are 12dp dark grey, and
     * characters 4–9 ("（单位：元）") are 10dp light grey; the true flag makes the sizes dip values.
     */
    private void showDanWei() {
        String text = "悬赏金额（单位：元）";
        SpannableString ss = new SpannableString(text);
        AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(12, true);
        // 包括0但不包括4
        ss.setSpan(ass1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#4d4d4d")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(10, true);
        ss.setSpan(ass2, 4, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), 4, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDanwei.setText(ss);
    }
}
