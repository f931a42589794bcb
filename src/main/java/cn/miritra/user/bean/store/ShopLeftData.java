/*
 * Describes one service entry of a business, with price, icons and spec, plus nested ShopDataNext
 * items.
 */
package cn.miritra.user.bean.store;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ShopLeftData extends BaseBean implements Serializable {
    public String serviceId;
    public String serviceName;
    public String parentId;
    public String price;
    public String iconUnselect;
    public String iconSelected;
    public String serviceSpec;
    public String businessId;
    public String bsid;
    /**
     * Uses the generic ShopDataNext, whose own items list carries no element type.
     */
    public List<ShopDataNext> items;
}
