/*
 * Hosts PointsExchangeMsgFmt inside BaseFmtAct. This activity's intent extras become the
 * fragment's arguments, so values sent to the activity reach the fragment.
 */
package cn.miritra.user.activity.me;

import androidx.fragment.app.Fragment;

import cn.miritra.user.activity.PointsExchangeMsgFmt;
import cn.miritra.user.base.BaseFmtAct;

/**
 * 积分兑换消息
 * PointsExchangeMsgAct
 */

public class PointsExchangeMsgAct extends BaseFmtAct {
    @Override
    public Fragment getFragment() {

        Fragment fragment = new PointsExchangeMsgFmt();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    public String setActTitle() {
        return "积分兑换消息";
    }
}
