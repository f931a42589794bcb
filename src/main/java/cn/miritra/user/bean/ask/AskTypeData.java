/*
 * Response carrying an AskTypeBean as data beside the inherited BaseData fields.
 */
package cn.miritra.user.bean.ask;

import cn.miritra.user.bean.BaseData;

public class AskTypeData extends BaseData {

    public AskTypeBean data;
}
