/*
 * A WebActivity that, on a new intent, adopts it and passes it to payPresenter.handleIntent when a
 * presenter exists.
 */
package cn.miritra.user.activity;

import android.content.Intent;

import cn.miritra.user.presenter.PayPresenter;

public class WebSingleActivity extends WebActivity {
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        PayPresenter payPresenter = this.payPresenter;
        if (payPresenter != null) {
            payPresenter.handleIntent(intent);
        }
    }
}
