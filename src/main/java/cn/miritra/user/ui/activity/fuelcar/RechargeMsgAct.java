/*
 * Static recharge explanation page: loading succeeds at once, and the content is just the inflated
 * act_recharge_msg layout under the title "充值说明".
 */
package cn.miritra.user.ui.activity.fuelcar;

import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.loading.PagerState;

public class RechargeMsgAct extends TilteActivity {
    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        return AppUtils.inflate(R.layout.act_recharge_msg);
    }

    @Override
    protected String setActTitle() {
        return "充值说明";
    }
}
