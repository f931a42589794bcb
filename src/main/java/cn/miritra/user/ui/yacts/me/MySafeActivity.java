/*
 * Account security screen with two rows that open the password and phone change screens. It loads
 * nothing and always reports success.
 */
package cn.miritra.user.ui.yacts.me;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.view.loading.PagerState;

/**
 * 修改登录密码,手机
 */
public class MySafeActivity extends TilteActivity {
    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.my_safe, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected String setActTitle() {
        return "账户安全";
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.rl_pwd)
    public void changePwd(View v) {
        // Uses request code 1 so that onActivityResult can recognise the return from the password
        // screen.
        startActivityForResult(new Intent(this, ChangePwdActivity.class), 1);
    }

    /**
     * 修改手机号码
     */
    @OnClick(R.id.rl_phnoe)
    public void changePhone(View v) {
        startActivity(new Intent(this, ChangePhoneActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the password screen returns result 1, this screen passes result 1 back to its own
        // caller and closes. Any other result leaves it open.
        if (requestCode == 1 && resultCode == 1) {// 修改密码页面返回
            setResult(1);// 已经修改过密码了
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
