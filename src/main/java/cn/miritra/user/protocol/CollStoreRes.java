/*
 * Response holder that adds a CollecStoreBean payload named data to the fields inherited from
 * BaseData.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.bean.BaseData;
import cn.miritra.user.bean.CollecStoreBean;

public class CollStoreRes extends BaseData {
    public CollecStoreBean data;
}
