/*
 * Response wrapper whose data field holds one CarListBean.
 */
package cn.miritra.user.bean.mycar;

import cn.miritra.user.bean.BaseData;

public class CarListData extends BaseData {
    public CarListBean data;
}
