/*
 * Static helpers that turn the goods-detail and order-confirmation models into request objects,
 * totals and validation results, and hold no state of their own. Attribute groups
 * (GoodAttrItemBean, with nested goodsDetailAttrItemVos) carry the quantity the user picked in
 * num. getAttrItems, getAttrRequest and toCommitOrder flatten every picked item with num > 0 into
 * line items. buyNow hands those line items to CommitOrdersActivity, and addShopCar posts them to
 * the cart endpoint. getCommitOrderRequ builds the final order from per-supplier confirmation
 * data, which isAgreePreSale and isInvoinceAgree also check. getAttrListAndGoodInfo assembles the
 * detail info from layout blocks and appends to the caller's attribute list.
 */
package cn.miritra.user.activity.good.uitls;

import android.app.Activity;
import android.content.Intent;

import cn.miritra.user.activity.good.CommitOrdersActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.GoodCollectRequest;
import cn.miritra.user.bean.BaseData;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.GoodBean;
import cn.miritra.user.bean.GoodItemReq;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.SupplierBean;
import cn.miritra.user.bean.SupplyReq;
import cn.miritra.user.bean.car.OrderConfirmQeq;
import cn.miritra.user.bean.car.RequestActivityGift;
import cn.miritra.user.bean.good.AttrRequest;
import cn.miritra.user.bean.good.CommImageBean;
import cn.miritra.user.bean.good.GiftItem;
import cn.miritra.user.bean.good.GoodAttrItemBean;
import cn.miritra.user.bean.good.GoodDetailInfo;
import cn.miritra.user.bean.good.GoodGoodBean;
import cn.miritra.user.bean.good.GoodsActBean;
import cn.miritra.user.bean.good.GoodsItemBean;
import cn.miritra.user.bean.good.GoodsListItemBean;
import cn.miritra.user.bean.good.SupplierItem;
import cn.miritra.user.bean.good.SupplierOrdersBean;
import cn.miritra.user.biz.ScarNumBiz;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.utils.TSUtils;

import com.aldelia.comm.alert.AppLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Every method is static and works only on its arguments, apart from the toasts, the loading
 * dialog and the network posts in addShopCar and history.
 */
public class GoodDataUtil {
    /**
     * 获取公共的图片地址
     *
     * @param comImgList
     * @return
     */
    public static ArrayList<String> getCommonImgList(List<CommImageBean> comImgList) {
        // Never returns null: a null or empty input gives an empty list, and otherwise the output
        // follows the input order.
        ArrayList<String> list = new ArrayList<>();
        if (comImgList != null && comImgList.size() > 0) {
            for (CommImageBean commImageBean : comImgList) {
                // 不是空用缩略图
                if (!StringUtils.isEmpty(commImageBean.thumbPath)) {
                    list.add(commImageBean.thumbPath);
                } else {
                    list.add(commImageBean.sourcePath);
                }
            }
        }
        return list;
    }

    /**
     * 是否只有一张图片
     *
     * @param attrNames
     * @return
     */
    public static boolean isOneOrTwo(List<String> attrNames) {
        // The list must not be null; the result is true only for exactly one entry.
        return attrNames.size() == 1;
    }

    /**
     * 获取属性类型和数量的联动
     *
     * @param attrs
     * @return
     */
    public static String getAttrString(ArrayList<GoodAttrItemBean> attrs) {
        // Only nested items with num > 0 are written, each as "group item  num个,". For example,
        // group 颜色, item 红 and num 2 give "颜色 红  2个,".
        String attr = "";
        for (int i = 0; i < attrs.size(); i++) {
            GoodAttrItemBean goodsAtrr = attrs.get(i);
            List<GoodAttrItemBean> goodsDetailAttributeVos = goodsAtrr.goodsDetailAttrItemVos;
            if (StringUtils.isListNotEmpty(goodsDetailAttributeVos)) {
                for (int j = 0; j < goodsDetailAttributeVos.size(); j++) {
                    GoodAttrItemBean goodsAttrItem = goodsDetailAttributeVos.get(j);
                    if (goodsAttrItem.num > 0) {
                        attr += goodsAtrr.attributeItemName + " " +
                                goodsAttrItem.attributeItemName + "  " +
                                goodsAttrItem.num + "个" + ",";
                    }
                }
            }
        }
        // Cuts the last comma, so two picks give "A x  1个,B y  2个". When nothing was picked the
        // result stays empty.
        if (!StringUtils.isEmpty(attr)) {
            attr = attr.substring(0, attr.lastIndexOf(","));
        }
        return attr;
    }

    /**
     * 获取属性的数量
     *
     * @param attrItems
     * @return
     */
    public static List<GoodItemReq> getAttrRequest(List<GoodAttrItemBean> attrItems, String goodsId) {
        AttrRequest attrRequest = new AttrRequest();
        List<GoodItemReq> goodsItems = new ArrayList<>();
        // Each nested item with num > 0 becomes one request carrying the shared goodsId; the
        // group's own num is never read here.
        for (int i = 0; i < attrItems.size(); i++) {
            GoodAttrItemBean goodsAtrr = attrItems.get(i);
            List<GoodAttrItemBean> goodsDetailAttributeVos = goodsAtrr.goodsDetailAttrItemVos;
            // Groups with a null nested list are skipped rather than failing.
            if (goodsDetailAttributeVos == null || goodsDetailAttributeVos.size() < 0) {
                continue;
            }
            for (int j = 0; j < goodsAtrr.goodsDetailAttrItemVos.size(); j++) {
                GoodAttrItemBean goodsAttrItem = goodsAtrr.goodsDetailAttrItemVos.get(j);
                if (goodsAttrItem.num > 0) {
                    GoodItemReq item = new GoodItemReq();
                    item.goodsId = goodsId;
                    item.quantity = goodsAttrItem.num;
                    item.goodsAttributeId = goodsAttrItem.goodsAttrId;
                    goodsItems.add(item);
                }
            }
        }
        return goodsItems;
    }


    /**
     * 是否是预售，预售不属于组合，属于单选属性
     *
     * @param attrItems
     * @return
     */
    public static List<GoodBean> getAttrItems(List<GoodAttrItemBean> attrItems, boolean isPreSale) {
        List<GoodBean> goodsItems = new ArrayList<>();
        // In pre-sale mode the top-level entries are the selectable items and their num is read
        // directly. Otherwise only nested items count, and every group must have a non-null nested
        // list.
        if (isPreSale) {
            for (GoodAttrItemBean goodAttrItemBean : attrItems) {
                if (goodAttrItemBean.num <= 0) {
                    continue;
                }
                // The quantity is stored as a decimal string (num 3 gives "3"), which buyNow
                // parses back with Long.parseLong.
                GoodBean item = new GoodBean(goodAttrItemBean.goodsAttrId, goodAttrItemBean.num + "");
                goodsItems.add(item);
            }
        } else {
            for (GoodAttrItemBean goodsAtrr : attrItems) {
                for (GoodAttrItemBean goodsAttrItem : goodsAtrr.goodsDetailAttrItemVos) {
                    if (goodsAttrItem.num <= 0) {
                        continue;
                    }
                    GoodBean item = new GoodBean(goodsAttrItem.goodsAttrId, goodsAttrItem.num + "");
                    goodsItems.add(item);
                }
            }
        }
        return goodsItems;
    }

    /**
     * 立即购买
     *
     * @param attrs
     * @param goodsId
     * @param supplierId
     */
    public static boolean buyNow(Activity activity, List<GoodAttrItemBean> attrs, String goodsId,
                                 String supplierId, boolean isPreSale) {
        // With nothing picked, a toast is shown and false is returned without opening the order
        // page.
        List<GoodBean> items = getAttrItems(attrs, isPreSale);
        if (items.size() == 0) {
            TSUtils.show("请添加购买数量");
            return false;
        }
        OrderConfirmQeq request = new OrderConfirmQeq();
        // All line items share the one goodsId, so a single supplier entry is added after the
        // loop.
        for (GoodBean bean : items) {
            GoodItemReq item = new GoodItemReq();
            item.goodsId = goodsId;
            item.quantity = Long.parseLong(bean.quantity);
            item.goodsAttributeId = bean.goodsAttributeId;
            request.goodsItems.add(item);
        }
        SupplyReq supply = new SupplyReq();
        supply.supplierId = supplierId;
        request.supplierItems.add(supply);
        // The request travels as the "request_data" extra, so OrderConfirmQeq must be Serializable
        // or Parcelable for this putExtra call to compile.
        activity.startActivity(new Intent(activity, CommitOrdersActivity.class)
                .putExtra("request_data", request));
        // True means only that the order page was started.
        return true;
    }

    /**
     * 加入购物车
     *
     * @param attrs
     */
    public static boolean addShopCar(final Activity context,
                                     List<GoodAttrItemBean> attrs, final boolean isPreSale) {
        List<GoodBean> items = getAttrItems(attrs, isPreSale);
        if (items.size() == 0) {
            TSUtils.show("请添加购买数量");
            return false;
        }
        // The dialog is shown before the post and dismissed in both callbacks, so it closes on
        // success, failure and non-success codes alike.
        final AppLoadingDialog dialog = new AppLoadingDialog(context);
        dialog.show();
        OkUtils.post(Keys.BASE_URL + "/capi/shoppingCart/add.json", JsonUtils.addToShopCar(items), new BeanCallback<BaseData>() {
            @Override
            public void onResponse(BaseData response) {
                dialog.dismiss();
                // Only bcode 1 refreshes the cart badge count, shows the success toast and sends
                // the tracking event. Any other code just closes the dialog.
                if (response.head.bcode == 1) {
                    ScarNumBiz.updateScarNum();
                    TSUtil.show("加入购物车成功");
                    StringUtils.trackerSend("加入购物车");
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                TSUtil.show();
                dialog.dismiss();
            }
        });
        // Returns true as soon as the request is sent, not when the server accepts it; the outcome
        // is only visible through the toasts.
        return true;
    }

    /**
     * 提交订单
     *
     * @param attrs
     * @param goodsId
     * @param supplierId
     */
    public static OrderConfirmQeq toCommitOrder(List<GoodAttrItemBean> attrs, String goodsId, String supplierId) {
        // Same flattening as the non-pre-sale path of getAttrItems, but the quantity is copied
        // straight from num, and the request is returned instead of an activity being started.
        // Every group needs a non-null nested list.
        OrderConfirmQeq request = new OrderConfirmQeq();
        for (int i = 0; i < attrs.size(); i++) {
            GoodAttrItemBean goodsAtrr = attrs.get(i);
            for (int j = 0; j < goodsAtrr.goodsDetailAttrItemVos.size(); j++) {
                GoodAttrItemBean goodsAttrItem = goodsAtrr.goodsDetailAttrItemVos.get(j);
                if (goodsAttrItem.num > 0) {
                    GoodItemReq item = new GoodItemReq();
                    item.goodsId = goodsId;
                    item.quantity = goodsAttrItem.num;
                    item.goodsAttributeId = goodsAttrItem.goodsAttrId;
                    request.goodsItems.add(item);
                }
            }
        }
        SupplyReq supply = new SupplyReq();
        supply.supplierId = supplierId;
        request.supplierItems.add(supply);
        return request;
    }

    /**
     * 去下单
     *
     * @param confirmData
     * @return
     */
    public static OrderConfirmQeq getCommitOrderRequ(String userAddressId,
                                                     List<SupplierOrdersBean> confirmData) {
        // Builds one SupplyReq per supplier order, while the goods items and gift activities of
        // all suppliers go into the request-level lists in supplier order.
        OrderConfirmQeq request = new OrderConfirmQeq();
        request.userAddressId = userAddressId;
        for (int i = 0; i < confirmData.size(); i++) {
            SupplierOrdersBean orders = confirmData.get(i);
            SupplyReq supplyReq = new SupplyReq();
            supplyReq.supplierId = orders.supplier.supplierId + "";
            supplyReq.orderSerialNumber = orders.orderSerialNumber;
            supplyReq.isNeedLogistic = orders.isNeedLogistic + "";
            supplyReq.orderRemarks = orders.orderRemarks;
            // "0" stays the status when the supplier has no invoice; a present invoice overwrites
            // it with its own invoiceStatus.
            supplyReq.invoiceStatus = "0";
            supplyReq.agreePresaleNoRefund = orders.agreePresaleNoRefund;

            SupplierItem orderInvoice = orders.orderInvoice;
            if (orderInvoice != null) {
                supplyReq.invoiceStatus = orderInvoice.invoiceStatus;
                supplyReq.bankName = orderInvoice.bankName;
                supplyReq.invoiceClient = orderInvoice.invoiceClient;
                // 是数字就用 content，否则用 contentId
                if (!StringUtils.isEmpty(orderInvoice.invoiceContent)) {
                    try {
                        Integer.valueOf(orders.orderInvoice.invoiceContent);
                        supplyReq.invoiceContent = orders.orderInvoice.invoiceContent;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        supplyReq.invoiceContent = orders.orderInvoice.invoiceContentId;
                    }
                }
                if (!StringUtils.isEmpty(supplyReq.invoiceClient)) {
                    supplyReq.invoiceType = orders.orderInvoice.invoiceType;
                    supplyReq.taxPoint = orders.orderInvoice.taxPoint + "";
                }
                supplyReq.invoiceType = orderInvoice.invoiceType;
                supplyReq.remarks = orderInvoice.remarks;
                supplyReq.taxpayerId = orderInvoice.taxpayerId;
                supplyReq.telphone = orderInvoice.telphone;
                supplyReq.taxRegistration = orderInvoice.taxRegistration;
                supplyReq.businessLicence = orderInvoice.businessLicence;
                supplyReq.taxPoint = orders.orderInvoice.taxPoint + "";
                supplyReq.bankAccount = orderInvoice.bankAccount;
                supplyReq.address = orderInvoice.address;
            }
            supplyReq.carryWay = orders.carryWay;
            supplyReq.supplierId = orders.supplier.supplierId + "";
            request.supplierItems.add(supplyReq);

            // 添加商品
            for (int j = 0; j < orders.items.size(); j++) {
                GoodsItemBean goodsItem = orders.items.get(j);
                Integer[] integers = new Integer[goodsItem.goodsList.size()];
                for (int k = 0; k < goodsItem.goodsList.size(); k++) {
                    GoodsListItemBean goodsListItemBean = goodsItem.goodsList.get(k);
                    GoodItemReq temp = new GoodItemReq();
                    temp.goodsId = goodsListItemBean.goodsId + "";
                    // Only the first attribute of each goods entry is sent. Each entry must have
                    // at least one attribute with a non-null quantity, otherwise get(0) or
                    // intValue throws.
                    temp.goodsAttributeId = goodsListItemBean.goodsAttributes.get(0).goodsAttrId;
                    int quantity = goodsListItemBean.goodsAttributes.get(0).quantity.intValue();
                    temp.quantity = quantity;
                    request.goodsItems.add(temp);
                }
                //礼品活动的参数
                GoodsActBean activity = goodsItem.activity;
                // The gift request uses the activity's default prefer id and the gift goods ids
                // held on the same activity.
                if (activity != null) {
                    RequestActivityGift activityGift = new RequestActivityGift();
                    activityGift.activityId = activity.activityId;
                    activityGift.key = activity.key;
                    activityGift.preferId = activity.defaultPreferId;
                    activityGift.giftGoodsIds = goodsItem.activity.ids;
                    request.activityGift.add(activityGift);
                }
            }
        }
        return request;
    }

    /**
     * 上传足迹
     *
     * @param goodsId
     */
    public static void history(String goodsId) {
        // Records a browsing-history entry; the response body is ignored.
        OkUtils.post(Keys.BASE_URL + "/capi/goods/browsingHistory/record.json", JsonUtils.collect(new GoodCollectRequest(goodsId)),
                new BeanCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                    }
                });
    }

    /**
     * 是否是预售是否同意非全款转账
     *
     * @param confirmData
     * @return
     */
    public static boolean isAgreePreSale(List<SupplierOrdersBean> confirmData) {
        // Returns false only when a supplier has a goods group whose pre-sale type is "2" and
        // agreePresaleNoRefund is non-empty and not "1". For example, "0" fails, while "1" and an
        // empty value pass.
        for (int i = 0; i < confirmData.size(); i++) {
            SupplierOrdersBean supplierOrdersBean = confirmData.get(i);
            // Suppliers without items cannot hold a pre-sale group, so they are skipped.
            if (supplierOrdersBean.items.size() <= 0) {
                continue;
            }
            for (int j = 0; j < supplierOrdersBean.items.size(); j++) {
                GoodsItemBean goodsItemBean = supplierOrdersBean.items.get(j);
                GoodsActBean presaleActivity = goodsItemBean.presaleActivity;
                if (presaleActivity == null || !"2".equals(presaleActivity.presaleType)) {
                    continue;
                }
                if (!StringUtils.isEmpty(supplierOrdersBean.agreePresaleNoRefund) &&
                        !"1".equals(supplierOrdersBean.agreePresaleNoRefund)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取所有选中的商品
     *
     * @param lastBuy
     * @return
     */
    public static ArrayList<GoodItemReq> getAllSelectedAttrsGoods(List<GoodsBean> lastBuy) {
        ArrayList<GoodItemReq> requests = new ArrayList<>();

        // Goods with null attrs are skipped. The rest are flattened in order through
        // getAttrRequest, each keeping its own goodsId.
        for (int i = 0; i < lastBuy.size(); i++) {
            GoodsBean goodsBean = lastBuy.get(i);
            if (goodsBean.attrs == null) {
                continue;
            }
            requests.addAll(getAttrRequest(goodsBean.attrs, goodsBean.goodsId));
        }
        return requests;
    }

    /**
     * 获取属性列表和商品详情
     *
     * @param bean
     * @param attrItems
     * @return
     */
    public static GoodDetailInfo getAttrListAndGoodInfo(GoodGoodBean bean, String goodsId,
                                                        ArrayList<GoodAttrItemBean> attrItems) {
        // 商品详情对象
        GoodDetailInfo mGoodsDetailInfo = new GoodDetailInfo();
        // Defaults used when a block is missing: stock 0, an empty sale status, and null earnest
        // price and supplier.
        int stock = 0;
        String saleStatus = "";
        Double earnestPrice = null;
        SupplierBean supplier = null;
        if (bean.data.size() > 0) {
            for (int i = 0; i < bean.data.size(); i++) {
                GoodGoodBean.DataBean dataBean = bean.data.get(i);
                // The "5" block supplies both the attributes and the detail object, which replaces
                // the fresh one created above. attrItems is appended to and never cleared, so
                // reusing the same list across calls accumulates entries.
                if ("5".equals(dataBean.layoutKey)) {
                    attrItems.addAll(dataBean.goodsDetailAttributeVos);
                    // 获取商品详情对象
                    mGoodsDetailInfo = dataBean.goodsDetailInfoVo;
                    mGoodsDetailInfo.goodsattrName = dataBean.attributeNames;
                    mGoodsDetailInfo.goodsId = goodsId;
                } else if ("7".equals(dataBean.layoutKey)) {
                    supplier = dataBean.supplier;
                } else if ("3".equals(dataBean.layoutKey)) {
                    // 用户价格区域 key：3 商品信息
                    earnestPrice = dataBean.earnestPrice;
                    saleStatus = dataBean.saleStatus;
                    stock = dataBean.stock;
                }
            }
        }
        // Written after the loop so these values land on whichever detail object is final,
        // including the fresh one when no "5" block exists.
        mGoodsDetailInfo.saleStatus = saleStatus;
        mGoodsDetailInfo.stock = stock;
        mGoodsDetailInfo.supplier = supplier;
        // 获取预售的的定金
        mGoodsDetailInfo.earnestPrice = earnestPrice;
        return mGoodsDetailInfo;
    }

    /**
     * Returns 1 at the first nested item whose picked num exceeds its stock, after a toast naming
     * it (num 5 with stock 3 fails); returns 0 when everything fits. Unpicked items are never
     * checked.
     */
    public static int isPayOk(List<GoodAttrItemBean> attrItems) {
        for (int i = 0; i < attrItems.size(); i++) {
            GoodAttrItemBean goodsAtrr = attrItems.get(i);
            for (int j = 0; j < goodsAtrr.goodsDetailAttrItemVos.size(); j++) {
                GoodAttrItemBean goodsAttrItem = goodsAtrr.goodsDetailAttrItemVos.get(j);
                // 如果大于 0，在看库存是否够
                if (goodsAttrItem.num > 0 && goodsAttrItem.num > goodsAttrItem.stock) {
                    TSUtil.show(goodsAttrItem.attributeItemName + "库存不足");
                    return 1;
                }
            }
        }
        return 0;
    }

    public static List<GiftItem> initGiftList(List<GiftItem> list) {
        // Flattens gift groups for display: each group is tagged type 1 and followed by its gift
        // goods tagged type 2. Group A with two gifts gives [A(1), a1(2), a2(2)]. The input
        // objects themselves are modified.
        List<GiftItem> itemList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            GiftItem giftItem = list.get(i);
            giftItem.type = 1;
            itemList.add(giftItem);

            if (giftItem.giftGoodsList != null) {
                for (int j = 0; j < giftItem.giftGoodsList.size(); j++) {
                    GiftItem giftItem2 = giftItem.giftGoodsList.get(j);
                    giftItem2.type = 2;
                    itemList.add(giftItem2);
                }
            }

        }
        return itemList;
    }

    /**
     * 获取总价
     *
     * @param listData
     * @return
     */
    public static List getTotalText(List<GoodAttrItemBean> listData) {
        // Returns an untyped two-element list: index 0 is the Integer item count and index 1 is
        // the price formatted by StringUtils.format. A null or empty input yields a count of 0 and
        // the formatted 0.0, and callers must cast both values.
        int totalNum = 0;
        Double totalPrice = 0.0;
        List list = new ArrayList();
        if (listData == null || listData.size() == 0) {
            list.add(totalNum);
            list.add(StringUtils.format(totalPrice));
            return list;
        }
        for (int i = 0; i < listData.size(); i++) {
            GoodAttrItemBean item = listData.get(i);
            List<GoodAttrItemBean> goodsDetailAttributeVos = item.goodsDetailAttrItemVos;
            if (goodsDetailAttributeVos == null || goodsDetailAttributeVos.size() < 0) {
                continue;
            }
            for (int j = 0; j < item.goodsDetailAttrItemVos.size(); j++) {
                GoodAttrItemBean goodsAttrItem = item.goodsDetailAttrItemVos.get(j);
                totalNum += goodsAttrItem.num;
                // A positive earnest price (deposit) takes precedence over the current price. For
                // example, num 2 with earnest 10 and current 50 adds 20, and items with num 0 add
                // nothing.
                if (goodsAttrItem.earnestPrice > 0) {
                    totalPrice += goodsAttrItem.num * goodsAttrItem.earnestPrice;
                } else {
                    totalPrice += goodsAttrItem.num * goodsAttrItem.currentPrice;
                }
            }
        }
        list.add(totalNum);
        list.add(StringUtils.format(totalPrice));
        return list;
    }

    /**
     * 是否是同意开发票的
     *
     * @param confirmData
     * @return
     */

    public static boolean isInvoinceAgree(List<SupplierOrdersBean> confirmData) {
        // Returns false when any supplier's invoice has a non-empty type other than "1" together
        // with an empty invoiceClient. Suppliers with no invoice, with type "1" or with an empty
        // type always pass.
        for (int i = 0; i < confirmData.size(); i++) {
            SupplierOrdersBean supplierOrdersBean = confirmData.get(i);
            SupplierItem orderInvoice = supplierOrdersBean.orderInvoice;
            if (orderInvoice == null) {
                continue;
            }

            if (!StringUtils.isEmpty(orderInvoice.invoiceType) &&
                    !"1".equals(supplierOrdersBean.orderInvoice.invoiceType)) {
                // 如果发票抬头为空
                if (StringUtils.isEmpty(supplierOrdersBean.orderInvoice.invoiceClient)) {
                    return false;
                }
            }
        }
        return true;
    }
}
