/*
 * Serializable result of an after-sale application; serviceApplyTime is a long timestamp and the
 * other fields are strings.
 */
package cn.miritra.user.bean.aftersale;

import java.io.Serializable;

public class ASApplyData  implements Serializable {
    public String result;
    public String serviceType;
    public String serviceId;
    public long serviceApplyTime;
}
