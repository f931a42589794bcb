/*
 * Builds an order-confirmation request from a RequestCar. Each selected goods variant becomes a
 * GoodItemReq with its ids turned into strings, and the gift entries are copied across as they
 * are. The distinct supplier ids from both lists become SupplyReq entries. The no-argument
 * constructor leaves all three lists empty and userAddressId null.
 */
package cn.miritra.user.bean.car;

import cn.miritra.user.bean.GoodItemReq;
import cn.miritra.user.bean.SupplyReq;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OrderConfirmQeq implements Serializable {

    public List<RequestActivityGift> activityGift = new ArrayList<>();

    public List<GoodItemReq> goodsItems = new ArrayList<>();
    public List<SupplyReq> supplierItems = new ArrayList<>();

    public String userAddressId;

    public OrderConfirmQeq() {
    }

    public OrderConfirmQeq(RequestCar car) {

        // A HashSet drops repeated supplier ids, so a supplier with three goods gives one
        // SupplyReq. Its iteration order is unspecified, so supplierItems need not follow cart
        // order.
        Set<Integer> supplierSet = new HashSet<>();

        for (RequestGoodsAttrSelected sele : car.goodsAttrSelected) {
            GoodItemReq goods = new GoodItemReq();
            goods.goodsId = sele.goodsId + "";
            goods.quantity = sele.goodsNum;
            goods.goodsAttributeId = sele.goodsAttrId + "";
            supplierSet.add(sele.supplierId);
            goodsItems.add(goods);
        }

        for (RequestActivityGift gift : car.activityGift) {
            // Gift suppliers go into the same set, so a supplier that has both goods and a gift
            // still yields only one SupplyReq.
            supplierSet.add(gift.supplierId);
            activityGift.add(gift);
        }

        Iterator<Integer> iter = supplierSet.iterator();
        while (iter.hasNext()) {
            supplierItems.add(new SupplyReq(iter.next() + ""));
        }

    }

}
