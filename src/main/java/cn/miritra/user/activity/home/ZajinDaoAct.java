/*
 * A dismissable promo screen. Before its layout is set, it records through SPUtils that it has
 * been shown. Tapping the content area or the dismiss button closes it. The main button opens the
 * login screen when no user is logged in and the egg web page otherwise, then closes this screen.
 */
package cn.miritra.user.activity.home;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;

public class ZajinDaoAct extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is set on every creation, even if the user leaves without tapping anything.
        SPUtils.putBoolean(Keys.isShowZa, true);
        setContentView(R.layout.act_za_jin_dan);
        findViewById(R.id.m_rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.m_btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.m_btn_za).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        if (!StringUtils.isLogin()) {
            OPUtil.startActivity(LoginActivity.class);
        } else {
            OPUtil.startActivity(EggWebActivity.class);
        }
        // finish runs after the new activity is started in both branches, so this screen does not
        // stay under it.
        finish();
    }
}
