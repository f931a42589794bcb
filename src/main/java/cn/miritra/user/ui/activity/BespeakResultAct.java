/*
 * Confirms that a booking was made and offers two ways on: close this page, or open the
 * appointment list in its place. No data is loaded; the page is built at once.
 */
package cn.miritra.user.ui.activity;

import android.view.View;
import android.widget.Button;

import cn.miritra.user.R;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.view.loading.PagerState;

/**
 * 预约成功
 */
public class BespeakResultAct extends TilteActivity {

    private Button mBtnSee;
    private Button mBtnFinish;

    @Override
    public PagerState doOnLoadData() {
        // Static content, so there is no load step.
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.act_bespeak_result);
        mBtnSee = (Button) getView(mView, R.id.m_btn_see);
        mBtnFinish = (Button) getView(mView, R.id.m_btn_finish);
        setViewDatas();
        return mView;
    }

    private void setViewDatas() {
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

    /**
     * The list is started before this page finishes, so Back from the list does not return to this
     * result.
     */
    private void openReslut() {
        OPUtil.startActivity(BespeakListAct.class);
        finish();
    }

    @Override
    protected String setActTitle() {
        return "预约结果";
    }
}
