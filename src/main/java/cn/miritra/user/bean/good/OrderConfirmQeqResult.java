/*
 * Pairs an OrderConfirmQeq with a success flag so both can be passed as one Serializable value.
 */
package cn.miritra.user.bean.good;

import cn.miritra.user.bean.car.OrderConfirmQeq;

import java.io.Serializable;

public class OrderConfirmQeqResult implements Serializable {
    public boolean isSu;
    /**
     * Java serialization of this object also writes orderConfirmQeq, and that fails if the stored
     * object's class is not Serializable.
     */
    public OrderConfirmQeq orderConfirmQeq;

    public OrderConfirmQeqResult(OrderConfirmQeq resultInfo, boolean isSu) {
        this.orderConfirmQeq = resultInfo;
        this.isSu = isSu;
    }
}
