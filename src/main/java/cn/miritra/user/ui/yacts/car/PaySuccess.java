/*
 * Payment result screen that shows the amount and time passed in as the "money" and "time" extras.
 * setActTitle stores the extras, and initSucceedView inflates and binds the layout before
 * handleDatas fills it. One button closes every open activity that is not a MainActivity; the
 * other opens TrafficHandle and closes this screen. Each pause posts a "refresh" event.
 */
package cn.miritra.user.ui.yacts.car;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.ui.activity.MainActivity;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PaySuccess extends TilteActivity {
    private String time;
    private Double money;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_time)
    TextView tvTime;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.activity_pay_success);
        ButterKnife.bind(this, mView);
        handleDatas();
        return mView;
    }

    private void handleDatas() {
        try {
            // A formatting failure is caught and printed, leaving the labels as the layout defines
            // them; money is 0.00 when the extra is missing.
            tvMoney.setText("¥ " + StringUtils.format(Double.valueOf(money)));
            if (!StringUtils.isEmpty(time)) {
                tvTime.setText(StringUtils.getTime(time));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String setActTitle() {
        // handleDatas reads only these two fields, so this must run before initSucceedView.
        time = getIntent().getStringExtra("time");
        money = getIntent().getDoubleExtra("money", 0.00);
        return "支付结果";
    }

    /**
     * 返回首页
     */
    @OnClick(R.id.btn_home)
    public void toHome(View v) {
        // This screen is finished as well, leaving only MainActivity instances open.
        List<Activity> openActivitys = AppUtils.getOpenActivitys();
        for (Activity act : openActivitys) {
            if (!(act instanceof MainActivity)) {
                act.finish();
            }
        }
    }

    /**
     * 订单
     */
    @OnClick(R.id.btn_order)
    public void toOrder(View v) {
        // Finishing afterwards means Back from TrafficHandle does not return here.
        startActivity(new Intent(PaySuccess.this, TrafficHandle.class).putExtra("type", 1));

        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posted on every pause, not only when leaving for good, so subscribers may get it more
        // than once.
        BaseBean baseBean = new BaseBean();
        baseBean.des = "refresh";
        EventBus.getDefault().post(baseBean);
    }
}
