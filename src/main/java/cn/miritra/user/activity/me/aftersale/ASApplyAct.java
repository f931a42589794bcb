/*
 * Hosts the after-sale application screen. handleIntent reads the two ids from the launching
 * intent, and getFirstFragment hands them to ASApplyFmt.newInstance.
 */
package cn.miritra.user.activity.me.aftersale;

import android.content.Intent;

import cn.miritra.user.activity.base.BaseCyFragment;
import cn.miritra.user.base.cy.AppActivity;

/**
 * 售后申请
 */
public class ASApplyAct extends AppActivity {
    // 订单号
    public String orderId;
    // 拆单号
    public String orderGoodsId;

    @Override
    public BaseCyFragment getFirstFragment() {
        return ASApplyFmt.newInstance(orderId, orderGoodsId);
    }
    @Override
    public void handleIntent(Intent data) {
        super.handleIntent(data);
        // Both extras are read as Serializable values and cast to String.
        orderId = (String) data.getSerializableExtra("orderId");
        orderGoodsId = (String) data.getSerializableExtra("orderGoodsId");
    }

}
