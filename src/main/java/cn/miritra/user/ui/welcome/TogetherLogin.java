/*
 * Joint-login screen for a QQ or WeChat user, chosen by the isQQ extra. It greets the user with
 * the saved nickname and offers two paths: registering a new account bound to that login, or
 * linking an existing one. Both paths start a child activity for result with request code 1. A
 * result of 1 from either child closes this screen with result 1 as well.
 */
package cn.miritra.user.ui.welcome;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.view.loading.PagerState;

/**
 * 联合登录
 */
public class TogetherLogin extends TilteActivity {


    @Bind(R.id.tv_type)
    public TextView tv_type;

    @Bind(R.id.tv_name)
    public TextView tv_name;
    private boolean isQQ;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        isQQ = getIntent().getBooleanExtra("isQQ", false);
        View view = View.inflate(this, R.layout.activity_together_login, null);
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    @Override
    protected String setActTitle() {
        return "联合登录";
    }

    private void handleView() {
        tv_type.setText(isQQ ? "尊敬的QQ用户" : "尊敬的微信用户");
        // Nicknames are read from QQ_NAME or wx_NAME; a missing one shows as empty text.
        tv_name.setText(isQQ ? SPUtils.getString("QQ_NAME", "") : SPUtils.getString("wx_NAME", ""));
    }

    @OnClick(R.id.btn_regist)
    public void regist(View v) {
        // bind true makes RegistActivity attach the QQ or WeChat credentials to the new account.
        startActivityForResult(new Intent(this, RegistActivity.class).putExtra("bind", true).putExtra("isQQ", isQQ), 1);
    }

    @OnClick(R.id.btn_rela)
    public void relationShip(View v) {
        startActivityForResult(new Intent(this, LoginBind.class).putExtra("isQQ", isQQ), 1);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }
}
