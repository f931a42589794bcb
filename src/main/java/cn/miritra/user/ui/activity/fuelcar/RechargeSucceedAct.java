/*
 * Shows the result of a completed fuel-card recharge, using a RechargeSucceedBean passed in the
 * launching Intent. initSucceedView inflates the layout and binds it with ButterKnife, then
 * setViewDatas fills it, and onDestroy releases the bindings. doOnLoadData has nothing to fetch
 * and reports success.
 */
package cn.miritra.user.ui.activity.fuelcar;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.bean.RechargeSucceedBean;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

public class RechargeSucceedAct extends TilteActivity {
    @Bind(R.id.m_tv_carnum)
    TextView mTvCarnum;
    @Bind(R.id.m_tv_price)
    TextView mTvPrice;
    @Bind(R.id.m_tv_recharge_time)
    TextView mTvRechargeTime;
    @Bind(R.id.m_tv_finish_time)
    TextView mTvFinishTime;
    @Bind(R.id.m_tv_orderno)
    TextView mTvOrderno;
    @Bind(R.id.m_btn_finish)
    Button mBtnFinish;
    @Bind(R.id.m_btn_record)
    Button mBtnRecord;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView= AppUtils.inflate(R.layout.act_recharge_succeed);
        // Must run before setViewDatas, since the @Bind fields stay null until this call.
        ButterKnife.bind(this,mView);
        setViewDatas();
        return mView;
    }
    private void setViewDatas(){
        RechargeSucceedBean bean = (RechargeSucceedBean) getIntent().getSerializableExtra("RechargeSucceedBean");
        if (bean != null) {
            // One exception skips the remaining fields: for example, a failing time format also
            // leaves the order number and card number blank.
            try {
                setText(mTvPrice, "￥" + bean.price);
                setText(mTvRechargeTime, StringUtils.getTime(bean.time, "yyyy-MM-dd HH:mm"));
                setText(mTvOrderno, bean.orderNo);
                LG.e(bean.carNo);
                // Shows only the last four characters, so "1234567890" gives "7890". A null
                // number, or one shorter than four characters, throws and is caught below.
                setText(mTvCarnum, bean.carNo.substring(bean.carNo.length() - 4));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recharge history and closes this screen so it is not left in the back
                // stack.
                OPUtil.startActivity(RechargeRecordAct.class);
                finish();
            }
        });
    }
    @Override
    protected String setActTitle() {
        return "充值结果";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
