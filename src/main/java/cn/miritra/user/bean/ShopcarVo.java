/*
 * Response wrapper whose data field is a GoodsDataBean.
 */
package cn.miritra.user.bean;

public class ShopcarVo extends BaseData {
    public GoodsDataBean data;
}
