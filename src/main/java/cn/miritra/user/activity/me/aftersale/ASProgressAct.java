/*
 * Hosts the progress-query flow with ASProgressFmt as its first fragment. On destroy it posts
 * "refresh" on EventBus only if a caller has switched isRefresh on through setIsRefresh.
 */
package cn.miritra.user.activity.me.aftersale;

import cn.miritra.user.activity.base.BaseCyFragment;
import cn.miritra.user.base.cy.AppActivity;

import de.greenrobot.event.EventBus;

/**
 * 进度查询
 */
public class ASProgressAct extends AppActivity {

    @Override
    public BaseCyFragment getFirstFragment() {
        return ASProgressFmt.newInstance();
    }
    public Boolean isRefresh = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRefresh) {
            EventBus.getDefault().post("refresh");
        }
    }

    public void setIsRefresh(Boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
