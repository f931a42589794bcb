/*
 * Logistics response that adds an ASLogisListData payload to the fields it inherits from BaseData.
 */
package cn.miritra.user.bean.aftersale;

import cn.miritra.user.bean.BaseData;

public class ASLogisListBean extends BaseData {

    public ASLogisListData data;

}
