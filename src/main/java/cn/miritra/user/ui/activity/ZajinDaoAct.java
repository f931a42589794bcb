/*
 * Golden-egg promotion screen: opening it records the "isShowZa" preference. Tapping the content
 * area or the dismiss button closes it, and the smash button sends the user to login or to the egg
 * web page.
 */
package cn.miritra.user.ui.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.ui.activity.login.LoginActivity;
import cn.miritra.user.ui.yacts.EggWebActivity;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;

/**
 * 金蛋
 */
public class ZajinDaoAct extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置是否，不再提示
        SPUtils.putBoolean("isShowZa", true);
        setContentView(R.layout.act_za_jin_dan);

        // 点击内容区域，关闭
        findViewById(R.id.m_rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 关闭
        findViewById(R.id.m_btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 去砸蛋
        findViewById(R.id.m_btn_za).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Either branch ends with finish, so the prompt is gone when the user returns.
     */
    private void login() {
        // 没有登陆，调整登录页面
        if (!StringUtils.isLogin()) {
            OPUtil.startActivity(LoginActivity.class);
        } else {
            OPUtil.startActivity(EggWebActivity.class);
        }

        finish();
    }

}
