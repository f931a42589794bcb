/*
 * Confirmation screen after a booking, with nothing to load. One button just closes it. The other
 * opens the service order list through OPUtil and then finishes, so going back from that list does
 * not return here.
 */
package cn.miritra.user.activity;

import android.view.View;
import android.widget.Button;

import cn.miritra.user.R;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

/**
 * 预约结果
 */
public class BespeakResultAct extends TitleActivity {
    public Button mBtnSee;
    public Button mBtnFinish;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.act_bespeak_result);
        mBtnSee = (Button) getView(view, R.id.m_btn_see);
        mBtnFinish = (Button) getView(view, R.id.m_btn_finish);

        setViewDatas();
        return view;
    }

    private void setViewDatas() {
        // Both buttons must already be looked up in initSucceedView, because this method sets
        // their listeners without checks.
        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReslut();
            }
        });
    }

    private void openReslut() {
        // 打开列表
        OPUtil.startActivity(BespeakListAct.class);
        finish();
    }

    @Override
    public String setActTitle() {
        return "预约结果";
    }
}
