/*
 * Result screen shown after a traffic payment completes. It hides the title-bar back arrow and
 * plays a success frame animation shortly after the view is created. It offers two ways out: the
 * payment record list or the main screen. The system back key also leads to the record list, and
 * every exit finishes this activity so it is not returned to.
 */
package cn.miritra.user.activity.car;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.base.cy.titlebar.AppActivity;
import cn.miritra.user.base.cy.titlebar.DefTitleBar;

/**
 * 代缴成功了
 */
public class TrafficPayResultActivity extends AppActivity implements View.OnClickListener {
    public ImageView mIvSucceed;
    public TextView mTvToDetail, mTvToSearch;

    @Override
    public Object getLayout() {
        return R.layout.activity_traffic_pay_result;
    }

    @Override
    public void setTitle(DefTitleBar titleBar) {
        titleBar.hideLeftView();
        titleBar.setTitle("支付结果");
    }


    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        mTvToDetail = (TextView) findViewById(R.id.tv_to_detail);
        mTvToSearch = (TextView) findViewById(R.id.tv_to_search);
        mIvSucceed = (ImageView) findViewById(R.id.iv_succeed);
        mTvToDetail.setOnClickListener(this);
        mTvToSearch.setOnClickListener(this);
        // The animation is loaded and started after a 200 ms delay on the image view's queue
        // rather than in initView directly.
        mIvSucceed.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable animation = (AnimationDrawable) getResources().getDrawable(R.drawable.animation_succeed);
                mIvSucceed.setImageDrawable(animation);
                animation.start();
            }
        }, 200);


    }

    @Override
    public void onClick(View view) {
        if (view == mTvToDetail) {
            startActivity(TrafficRecordActivity.class);
            finish();
        } else if (view == mTvToSearch) {
            startActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back leads to the record list instead of returning to the payment screen, which has
        // already closed itself.
        startActivity(TrafficRecordActivity.class);
        finish();
    }
}
