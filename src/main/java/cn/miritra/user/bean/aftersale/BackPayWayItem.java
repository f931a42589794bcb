/*
 * One option that pairs a refund type id and name with a return type id and name, all strings.
 */
package cn.miritra.user.bean.aftersale;

import java.io.Serializable;

public class BackPayWayItem implements Serializable {
    public String refundTypeId;
    public String refundTypeName;
    public String returnTypeId;
    public String returnTypeName;

}
