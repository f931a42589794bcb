/*
 * Shows the result of a points exchange, read from the serializable "data" extra: the order number
 * and the total fee with a yen sign. The title's right text and both buttons first finish every
 * open activity except MainActivity. Then they open the order list, the score page or the order's
 * detail page. handleView reads data, which only setActTitle assigns, so it relies on setActTitle
 * having run first.
 */
package cn.miritra.user.ui.yacts.score;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.score.ScoreCommitBack;
import cn.miritra.user.ui.activity.MainActivity;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yacts.me.MyOrderActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

public class ScoreSuccessAct extends TilteActivity {

    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_money)
    TextView tvMoney;

    ScoreCommitBack data;

    @Override
    public PagerState doOnLoadData() {
        // Everything shown comes with the intent, so no loading is needed and the page reports
        // success.
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = AppUtils.inflate(R.layout.act_score_succeed);
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    private void handleView() {
        // Needs a non-null data with a non-null totalFee; the amount goes through
        // StringUtils.format before the yen sign is prepended.
        tvMoney.setText("¥" + StringUtils.format(data.totalFee.doubleValue()));
        tvNum.setText(data.orderNumber);
    }

    @Override
    protected String setActTitle() {
        data = (ScoreCommitBack) getIntent().getSerializableExtra("data");
        // With the left icon hidden and back presses ignored below, the buttons and the "完成" text
        // are the only ways off this page.
        mTitleView.setIvLeft01Hide();
        mTitleView.setRightText("完成");
        mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭其他界面
                List<Activity> openActivitys = AppUtils.getOpenActivitys();
                // This activity is not a MainActivity, so it is finished as well; the
                // startActivity that follows still runs because finish only schedules the close.
                for (Activity act : openActivitys) {
                    if (!(act instanceof MainActivity)) {
                        act.finish();
                    }
                }
                // 跳转到我的订单
                startActivity(new Intent(mContext,MyOrderActivity.class)
                .putExtra("type",1));

            }
        });

        return "兑换结果";
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    /**
     * Reached through the binder's debounced listener; clears the stack down to MainActivity, then
     * opens the score page.
     */
    @OnClick(R.id.btn_order)
    public void continueOrder(View v) {

        List<Activity> openActivitys = AppUtils.getOpenActivitys();
        for (Activity act : openActivitys) {
            if (!(act instanceof MainActivity)) {
                act.finish();
            }
        }

        startActivity(new Intent(this, MyScoreAct.class));
    }

    @OnClick(R.id.btn_home)
    public void toList(View v) {

        // 关闭其他界面
        List<Activity> openActivitys = AppUtils.getOpenActivitys();
        for (Activity act : openActivitys) {
            if (!(act instanceof MainActivity)) {
                act.finish();
            }
        }

        // 跳转到订单详情
        Intent intent = new Intent(mContext, ScoreOrderDetailActivity.class);
        // The orderId from the exchange result selects which order the detail page shows.
        intent.putExtra("orderId", data.orderId);
        startActivity(intent);
    }
}
