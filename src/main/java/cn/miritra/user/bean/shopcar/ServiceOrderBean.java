/*
 * Holds five service-order counts and totals them through getSum.
 */
package cn.miritra.user.bean.shopcar;

import java.io.Serializable;

public class ServiceOrderBean implements Serializable {
    public int waitingPaymentCount;
    public int waitingForUseCount;
    public int alreadyServiceCount;
    public int customerServiceCount;
    public int waitingEvaluationCount;

    /**
     * Adds all five counts; for example, 2, 1, 0, 0 and 1 give 4.
     */
    public int getSum() {
        return alreadyServiceCount + customerServiceCount + waitingEvaluationCount + waitingForUseCount + waitingPaymentCount;
    }
}
