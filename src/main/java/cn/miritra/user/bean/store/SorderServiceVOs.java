/*
 * Names one service by id inside an order's service list.
 */
package cn.miritra.user.bean.store;

import java.io.Serializable;

public class SorderServiceVOs implements Serializable {
    public String serviceId;
}
