/*
 * Shows the outcome of a recharge from a RechargeSucceedBean passed in the intent under the key
 * "RechargeSucceedBean". doOnLoadData loads nothing and reports success, so initSucceedView
 * inflates the layout, binds the annotated views with ButterKnife and fills them; onDestroy
 * unbinds them. One button closes the screen, the other opens the recharge record list in its
 * place.
 */
package cn.miritra.user.activity.car.fuelcar;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.RechargeSucceedBean;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

public class RechargeSucceedAct extends TitleActivity {


    @Bind(R.id.m_tv_carnum)
    public TextView mTvCarnum;
    @Bind(R.id.m_tv_price)
    public TextView mTvPrice;
    @Bind(R.id.m_tv_recharge_time)
    public TextView mTvRechargeTime;
    @Bind(R.id.m_tv_finish_time)
    public TextView mTvFinishTime;
    @Bind(R.id.m_tv_orderno)
    public TextView mTvOrderno;
    @Bind(R.id.m_btn_finish)
    public Button mBtnFinish;
    @Bind(R.id.m_btn_record)
    public Button mBtnRecord;

    @Override
    public PagerState doOnLoadData() {

        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View rootView = UIUtils.inflate(R.layout.act_recharge_succeed);
        // Binding must come before setViewDatas, which writes to these fields and attaches
        // listeners to them.
        ButterKnife.bind(this, rootView);
        setViewDatas();
        return rootView;
    }

    private void setViewDatas() {
        // A missing extra leaves the text fields as the layout has them, while the buttons are
        // still wired.
        RechargeSucceedBean succeedBean = (RechargeSucceedBean) getIntent().getSerializableExtra("RechargeSucceedBean");
        try {
            if (succeedBean != null) {
                setText(mTvPrice, "￥" + succeedBean.price);
                setText(mTvRechargeTime, StringUtils.getTime(succeedBean.time, "yyyy-MM-dd HH:mm"));
                setText(mTvOrderno, succeedBean.orderNo);
                //只显示车牌后四位
                LG.e(succeedBean.carNo);
                // For a plate such as ABC1234 this shows 1234; a value shorter than four
                // characters throws inside the try, which skips only this last field.
                setText(mTvCarnum, succeedBean.carNo.substring(succeedBean.carNo.length() - 4));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 完成
                finish();
            }
        });
        mBtnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 充值记录
                OPUtil.startActivity(RechargeRecordAct.class);
                finish();
            }
        });
    }

    @Override
    public String setActTitle() {
        return "充值结果";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls the view fields that initSucceedView bound.
        ButterKnife.unbind(this);
    }

}
