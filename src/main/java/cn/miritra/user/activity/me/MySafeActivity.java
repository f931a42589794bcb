/*
 * Account-security screen with two rows. One row opens the password-change screen for a result;
 * the other opens the phone-change screen. A result code of 1 from the password screen is passed
 * up to this screen's own caller, and this screen then closes.
 */
package cn.miritra.user.activity.me;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.view.loading.PagerState;

public class MySafeActivity extends TitleActivity {

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.my_safe, null);
        // Binding here attaches the row click listeners from MySafeActivity$$ViewBinder, so the
        // rows do nothing until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public String setActTitle() {
        return "账户安全";
    }

    @OnClick(R.id.rl_pwd)
    public void changePwd(View view) {
        startActivityForResult(new Intent(this, ChangePwdActivity.class), 1);
    }

    @OnClick(R.id.rl_phnoe)
    public void changePhone(View view) {
        startActivity(new Intent(this, ChangePhoneActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Only request 1 with result 1 closes this screen and reports 1 upward. Any other
                // result code leaves it open.
                if (resultCode == 1) {
                    setResult(1);
                    finish();
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
