/*
 * Static page shown after registration that displays the result layout under a fixed title, with a
 * done button that simply closes the activity. Nothing is loaded, so the page state is always
 * SUCCEED.
 */
package cn.miritra.user.activity.login;

import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

public class RegisterSucceedAct extends TitleActivity {
    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.act_register_susseed);
        View btnDone = view.findViewById(R.id.m_btn_done);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        return view;
    }

    @Override
    public String setActTitle() {
        return "注册结果";
    }
}
