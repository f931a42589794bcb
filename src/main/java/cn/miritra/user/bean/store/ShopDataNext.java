/*
 * Describes one nested service entry, whose items list carries no element type.
 */
package cn.miritra.user.bean.store;

import java.util.List;

public class ShopDataNext {
    public String serviceId;
    public String serviceName;
    public String parentId;
    public String price;
    public String bsid;
    public List items;


}
