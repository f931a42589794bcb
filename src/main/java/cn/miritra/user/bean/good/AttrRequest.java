/*
 * Request body that pairs the chosen attribute quantities in goodsAttrSelected with the activity
 * gifts picked for them in activityGift.
 */
package cn.miritra.user.bean.good;

import cn.miritra.user.bean.car.RequestActivityGift;

import java.util.List;

public class AttrRequest {

    /**
     * giftActivityId : 51
     * goodsAttrId : 25
     * goodsId : 1
     * goodsNumber : 15
     * preferCondition : G0_P2_R50
     * preferId : 6
     */
    // activityGift : [{"giftActivityId":51,"goodsAttrId":21,"goodsId":1,"goodsNumber":3,"preferCondition":"G0_P3_R100","preferId":7},{"giftActivityId":51,"goodsAttrId":23,"goodsId":1,"goodsNumber":3,"preferCondition":"G0_P3_R100","preferId":7}]

    public List<GoodsAttrSelectedBean> goodsAttrSelected;
    /**
     * In the sample, the entries share one giftActivityId and preferId but differ in goodsAttrId,
     * so one activity can add several gift lines.
     */
    public List<RequestActivityGift> activityGift;

}
