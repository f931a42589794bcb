/*
 * Response carrying an AskPayBean as data beside the inherited BaseData fields.
 */
package cn.miritra.user.bean.ask;

import cn.miritra.user.bean.BaseData;

public class AskPayData extends BaseData {

    public AskPayBean data;
}
