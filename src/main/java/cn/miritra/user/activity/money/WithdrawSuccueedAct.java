/*
 * Result screen shown once a withdrawal request is accepted, reusing the payment-success layout
 * with relabelled buttons and message. The details button opens CFenliActivity with
 * C_FenliActivitytype 3, the done button opens MineBalanceActivity, and either click closes this
 * screen.
 */
package cn.miritra.user.activity.money;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.me.fenli.CFenliActivity;
import cn.miritra.user.activity.me.fenli.MineBalanceActivity;
import cn.miritra.user.view.loading.PagerState;

public class WithdrawSuccueedAct extends TitleActivity implements View.OnClickListener {
    public TextView mTvMsg;
    public Button mBtnOrderList;
    public Button mBtnToMain;
    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return View.inflate(this, R.layout.act_pay_success, null);
    }

    @Override
    public void afterSucceedView() {
        // Views are looked up on the activity once the succeed view exists, and both buttons then
        // share this class as their listener.
        mTvMsg = (TextView) findViewById(R.id.m_tv_msg);
        mBtnOrderList = (Button) findViewById(R.id.m_btn_order_list);
        mBtnToMain = (Button) findViewById(R.id.m_btn_to_main);

        mBtnOrderList.setOnClickListener(this);
        mBtnToMain.setOnClickListener(this);

        mBtnOrderList.setText("查看详情");
        mBtnToMain.setText("完成");

        mTvMsg.setText("提现申请已提交");
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnOrderList) {
            Intent intent = new Intent(this, CFenliActivity.class);
            intent.putExtra("C_FenliActivitytype", 3);
            startActivity(intent);
        } else if (v == mBtnToMain) {
            startActivity(new Intent(this, MineBalanceActivity.class));
        }
        // Runs for every click, so this screen closes after either navigation.
        finish();
    }

    @Override
    public String setActTitle() {
        return "结果详情";
    }
}
