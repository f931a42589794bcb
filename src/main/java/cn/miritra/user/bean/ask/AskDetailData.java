/*
 * Response carrying an AskDetailBean as data beside the inherited BaseData fields.
 */
package cn.miritra.user.bean.ask;

import cn.miritra.user.bean.BaseData;

public class AskDetailData extends BaseData {

    public AskDetailBean data;
}
