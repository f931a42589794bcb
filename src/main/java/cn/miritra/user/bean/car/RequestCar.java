/*
 * Cart selection payload with selected variants and gift choices. Both lists start empty;
 * OrderConfirmQeq and RequestDelBean read them.
 */
package cn.miritra.user.bean.car;

import java.util.ArrayList;
import java.util.List;

public class RequestCar {
    public List<RequestGoodsAttrSelected> goodsAttrSelected = new ArrayList<>();
    public List<RequestActivityGift> activityGift = new ArrayList<>();

}
