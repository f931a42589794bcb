/*
 * BaseData response whose data is a ScarNum.
 */
package cn.miritra.user.bean;

import cn.miritra.user.bean.shopcar.ScarNum;

public class ScarNumData extends BaseData {
    public ScarNum data;
}
