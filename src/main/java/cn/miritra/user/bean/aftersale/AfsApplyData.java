/*
 * Response that wraps an AfsApplyBean as data beside the inherited BaseData fields.
 */
package cn.miritra.user.bean.aftersale;

import cn.miritra.user.bean.BaseData;

public class AfsApplyData extends BaseData {

    public AfsApplyBean data;
}
