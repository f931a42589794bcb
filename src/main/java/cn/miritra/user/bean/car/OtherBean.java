/*
 * A non-goods list row; RSGiftGoodsListBean sets its type to 2 and puts it first in the gift
 * dialog list.
 */
package cn.miritra.user.bean.car;

import com.view.xrecycleview.BaseBean;

/**
 * 其它类型 依附于 组
 */

public class OtherBean extends BaseBean {
    public int childPosition;
    public int groupPosition;
    //满减
    public String preferCondition;
    public int shopCartactivityButton;
    public int giftActivityType;
}
