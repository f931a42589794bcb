/*
 * Result page shown after a points exchange succeeds. setActTitle reads the ScoreCommitBack "data"
 * extra and sets up the title bar. initSucceedView inflates the layout, binds it with Butter Knife
 * and fills in the amount and the order number from data, so it relies on setActTitle having run
 * first. The three exits (the title's right text and the two buttons) each finish every tracked
 * activity except MainActivity, then open their next page; the back key does nothing.
 */
package cn.miritra.user.activity.score;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.activity.me.MyScoreOrderActivity;
import cn.miritra.user.bean.score.ScoreCommitBack;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.utils.ActivityUtils;

import java.util.List;

/**
 * 描述:积分兑换成功
 */
public class ScoreSuccessAct extends TitleActivity {
    @Bind(R.id.tv_num)
    public TextView tvNum;
    @Bind(R.id.tv_money)
    public TextView tvMoney;

    public ScoreCommitBack data;

    @Override
    public PagerState doOnLoadData() {
        // There is nothing to load, so the page reports success and builds its view at once.
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.act_score_succeed);
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    private void handleView() {
        // totalFee is formatted by StringUtils.format and shown with a ¥ prefix.
        tvMoney.setText("¥"+StringUtils.format(data.totalFee));
        tvNum.setText(data.orderNumber);
    }

    @Override
    public String setActTitle() {
        // The "data" extra must hold a ScoreCommitBack, since handleView reads its fields.
        data = (ScoreCommitBack) getIntent().getSerializableExtra("data");
        mTitleView.setIvLeft01Hide();
        mTitleView.setRightText("完成");
        mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭所有其它页面
                List<Activity> activities = ActivityUtils.getInstance()
                        .getActivities();
                // Finishes every tracked activity except MainActivity, this page included, so only
                // the main screen stays under the page opened next.
                for (Activity a : activities) {
                    if (a instanceof MainActivity)
                        continue;
                    a.finish();
                }

                Intent intent = new Intent(mContext, MyScoreOrderActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        return "兑换结果";
    }

    /**
     * The empty override swallows the back key, so the page can only be left through the three
     * actions.
     */
    @Override
    public void onBackPressed() {

    }

    @OnClick(R.id.btn_order)
    public void continueOrder(View view) {
        //关闭所有其它页面
        List<Activity> activities = ActivityUtils.getInstance()
                .getActivities();
        for (Activity a : activities) {
            if (a instanceof MainActivity)
                continue;
            a.finish();
        }

        // Opens MyScoreAct after the stack is cleared.
        startActivity(new Intent(this, MyScoreAct.class));
    }

    @OnClick(R.id.btn_home)
    public void toList(View view) {
        //关闭所有其它页面
        List<Activity> activities = ActivityUtils.getInstance()
                .getActivities();
        for (Activity a : activities) {
            if (a instanceof MainActivity)
                continue;
            a.finish();
        }
        Intent intent = new Intent(mContext, ScoreOrderDetailActivity.class);
        // The detail page receives the orderId returned by the exchange.
        intent.putExtra("orderId", data.orderId);
        startActivity(intent);

    }
}
