/*
 * Shows a fixed screen after registration whose done button simply closes the activity.
 */
package cn.miritra.user.ui.activity.login;

import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.loading.PagerState;

/**
 * 注册成功后的页面
 */
public class RegisterSucceedAct extends TilteActivity {


    @Override
    public PagerState doOnLoadData() {
        // Nothing is fetched, so the result view is built immediately.
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.act_register_susseed);
        mView.findViewById(R.id.m_btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return mView;
    }

    @Override
    protected String setActTitle() {
        return "注册结果";
    }
}
