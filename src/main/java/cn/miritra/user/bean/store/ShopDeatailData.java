/*
 * Describes one left-side service category on the business detail screen, with icons, price and
 * its ShopLeftData children.
 */
package cn.miritra.user.bean.store;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 商家详情 左边 数据
 */
public class ShopDeatailData extends BaseBean implements Serializable {
    public String serviceId;
    public String serviceName;
    public String parentId;
    public String sorderServeFee;
    public String iconUnselect;
    public String iconSelected;
    public String bsid;
    public String serviceSpec;
    public String price;
    /**
     * Each child ShopLeftData can hold ShopDataNext items in turn, which gives three levels of
     * services.
     */
    public List<ShopLeftData> items;
}
