/*
 * Holds five goods-order counts and totals them through getSum.
 */
package cn.miritra.user.bean.shopcar;

import java.io.Serializable;

public class GoodsOrderBean implements Serializable {
    public int waitingPaymentCount;
    public int waitingForSendCount;
    public int waitingForDeliveryCount;
    public int customerServiceCount;
    public int waitingEvaluationCount;

    /**
     * Adds all five counts; for example, 1, 0, 2, 0 and 3 give 6.
     */
    public int getSum() {
        return waitingForDeliveryCount + customerServiceCount + waitingForSendCount + waitingPaymentCount + waitingEvaluationCount;
    }
}
