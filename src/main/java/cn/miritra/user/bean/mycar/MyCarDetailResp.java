/*
 * Response wrapper adding a CarInfoBean payload to the BaseData fields.
 */
package cn.miritra.user.bean.mycar;

import cn.miritra.user.bean.BaseData;

/**
 * 车辆详情
 */
public class MyCarDetailResp extends BaseData {
    public CarInfoBean data;
}
