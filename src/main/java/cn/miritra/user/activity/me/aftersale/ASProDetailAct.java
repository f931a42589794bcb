/*
 * Hosts PayQueryFmt for an after-sale order, passing the "orderId" extra read from the launching
 * intent and null for the first argument.
 */
package cn.miritra.user.activity.me.aftersale;

import android.content.Intent;

import cn.miritra.user.activity.base.BaseCyFragment;
import cn.miritra.user.base.cy.AppActivity;

public class ASProDetailAct extends AppActivity {

    public String orderId;

    @Override
    public BaseCyFragment getFirstFragment() {
        return PayQueryFmt.newInstance(null, orderId);
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        //售后单号
        orderId = intent.getStringExtra("orderId");
    }
}
