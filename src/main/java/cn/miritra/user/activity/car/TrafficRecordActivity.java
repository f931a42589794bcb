/*
 * Hosts the payment record list: a titled activity whose content area holds a single
 * TrafficRecordFmt fragment.
 */
package cn.miritra.user.activity.car;

import android.os.Bundle;
import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.base.cy.titlebar.AppActivity;
import cn.miritra.user.base.cy.titlebar.DefTitleBar;

/**
 * 代缴记录列表
 */
public class TrafficRecordActivity extends AppActivity {
    @Override
    public Object getLayout() {
        return R.layout.activity_traffic_record_list;
    }

    @Override
    public void setTitle(DefTitleBar titleBar) {
        titleBar.setTitle("代缴记录");
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            TrafficRecordFmt fmt = new TrafficRecordFmt();
            getSupportFragmentManager().beginTransaction().add(R.id.m_fl_content, fmt).commit();
        }
    }

}
