/*
 * Static screen for the recharge explanation, showing the act_recharge_msg layout.
 */
package cn.miritra.user.activity.car.fuelcar;

import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

public class RechargeMsgAct extends TitleActivity {
    @Override
    public PagerState doOnLoadData() {
        // No data is fetched, so the page always reports success.
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return UIUtils.inflate(R.layout.act_recharge_msg);
    }

    @Override
    public String setActTitle() {
        return "充值说明";
    }
}
