/*
 * Turns a goods detail into the bean behind the attribute-selection pop-up, placing every SKU
 * under the value of one grouping attribute. With one attribute there is one group named after it,
 * and each SKU is matched on its full item id. With two or more, only the first two are used: the
 * one with fewer values becomes the grouping, its values name the groups, and each SKU is labelled
 * with its value in the other attribute. getName resolves those ids to display names, and null is
 * returned when the goods info, attribute list or SKU list is missing or empty.
 */
package cn.miritra.user.utils;

import cn.miritra.user.bean.AttrBean;
import cn.miritra.user.bean.AttrsBean;
import cn.miritra.user.bean.GSPopBean;
import cn.miritra.user.bean.GoodResponse.AttrItem;
import cn.miritra.user.bean.GoodResponse.Attributes;
import cn.miritra.user.bean.GoodResponse.GoodDescro;
import cn.miritra.user.bean.GoodResponse.GoodsAttributes;

import java.util.List;

/**
 * 复制对象
 */
public class GsAttrUtils {

    /**
     * 转换成全局属性选择bean
     *
     * @param goodInfo
     * @return
     */
    public static GSPopBean getGSPopBean(GoodDescro goodInfo) {
        if (goodInfo == null)
            return null;

        List<Attributes> attributses = goodInfo.attributes;//属性信息
        List<GoodsAttributes> goodsAttrs = goodInfo.goodsAttributes;//具体属性的单品信息

        if (attributses != null && attributses.size() > 0 && goodsAttrs != null && goodsAttrs.size() > 0) {
            GSPopBean gsPopBean = new GSPopBean(goodInfo.goodsId + "", goodInfo.goodsImg, goodInfo.goodsName);
            gsPopBean.minAndMaxPriceDesc = goodInfo.minAndMaxPriceDesc;
            gsPopBean.isQuotaGoodsNumber = goodInfo.isQuotaGoodsNumber;
            gsPopBean.quotaGoodsNumber = goodInfo.quotaGoodsNumber;

            if (goodInfo.supplier != null) {
                gsPopBean.supplierId = goodInfo.supplier.supplierId + "";
                gsPopBean.isLowestWholesalePriceTrigger = goodInfo.supplier.isLowestWholesalePriceTrigger;
                gsPopBean.lowestWholesalePriceTrigger = goodInfo.supplier.lowestWholesalePriceTrigger;
                gsPopBean.mixPrivilege = goodInfo.supplier.mixPrivilege;
                gsPopBean.nickName = goodInfo.supplier.nickName;
            }

            // The type tells the pop-up whether one attribute is used or two.
            if (attributses.size() == 1) {
                gsPopBean.type = 1;
            } else {
                gsPopBean.type = 2;
            }

            //取属性值较少的属性作为分组属性
            int maxIndex = 0;
            // The attribute with fewer values becomes the grouping one, and a tie picks index 1.
            // With 3 colours at index 0 and 2 sizes at index 1, maxIndex is 1, so there are two
            // size groups and each lists colour entries.
            if (attributses.size() > 1) {
                if (attributses.get(0).attrItems.size() >= attributses.get(1).attrItems.size()) {
                    maxIndex = 1;
                } else {
                    maxIndex = 0;
                }
            }

            //获取分组属性
            Attributes mAttributes = attributses.get(maxIndex);
            gsPopBean.attName = mAttributes.attrName;
            if (attributses.size() > 1) {
                // maxIndex ^ 1 gives the other of the first two indexes, 0 for 1 and 1 for 0.
                gsPopBean.attName1 = attributses.get(maxIndex ^ 1).attrName;
            }
            //第一个属性设置
            AttrsBean aitem = new AttrsBean(mAttributes.attrName);

            for (AttrItem itemAttributes : mAttributes.attrItems) {
                // With one attribute a SKU's itemIds holds a single id and is compared as a whole;
                // all matches go into the single group created before the loop.
                if (gsPopBean.type == 1) {//如果只有一个属性，bean只有一个属性组
                    for (GoodsAttributes goodsAttributes : goodsAttrs) {
                        if (itemAttributes.itemId.equals(goodsAttributes.itemIds)) {
                            AttrBean abean = new AttrBean();
                            abean.name = itemAttributes.name;
                            abean.goodsAttrId = goodsAttributes.goodsAttrId;
                            abean.goodSn = goodsAttributes.goodsSn;
                            abean.stock = goodsAttributes.stock;
                            abean.supplyPrice = goodsAttributes.retailPrice;//零售价
                            abean.num = goodsAttributes.quantity;
                            aitem.mAttrBeans.add(abean);
                        }
                    }
                } else {
                    //每个分组属性值一个属性组
                    aitem = new AttrsBean(itemAttributes.name);
                    for (GoodsAttributes goodsAttributes : goodsAttrs) {
                        try {
                            // With several attributes itemIds is comma-separated in attribute
                            // order, so ids[maxIndex] is the grouping value and the other index
                            // names the entry. A SKU whose list is too short throws here, is
                            // skipped, and the loop goes on with the next SKU.
                            String[] ids = goodsAttributes.itemIds.split(",");
                            if (itemAttributes.itemId.equals(ids[maxIndex])) {
                                AttrBean abean = new AttrBean();
                                int tempIndex = (maxIndex == 0) ? 1 : 0;
                                // The entry name is the other attribute's display name for its id,
                                // or null if getName finds no match.
                                abean.name = getName(ids[tempIndex], attributses.get(tempIndex));
                                abean.goodsAttrId = goodsAttributes.goodsAttrId;
                                abean.goodSn = goodsAttributes.goodsSn;
                                abean.stock = goodsAttributes.stock;
                                abean.supplyPrice = goodsAttributes.retailPrice;//零售价
                                abean.num = goodsAttributes.quantity;
                                aitem.mAttrBeans.add(abean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //设置一个属性组
                    gsPopBean.mAttrBeans.add(aitem);
                }

            }
            //如果只有一个属性，bean只有一个属性组
            if (gsPopBean.type == 1) {
                // The single group is added once after the loop, so the one-attribute case ends
                // with exactly one group.
                gsPopBean.mAttrBeans.add(aitem);
            }
            return gsPopBean;
        } else {
            return null;
        }
    }

    /**
     * 根据ID获取名字
     *
     * @param itemId
     * @param attributes
     * @return
     */
    public static String getName(String itemId, Attributes attributes) {
        // Linear search over the attribute's values; the first item with an equal id wins, and
        // null comes back when none matches.
        for (AttrItem item : attributes.attrItems) {
            if (itemId.equals(item.itemId)) {
                return item.name;
            }
        }
        return null;
    }
}
