/*
 * Response carrying an AskListBean as data beside the inherited BaseData fields.
 */
package cn.miritra.user.bean.ask;

import cn.miritra.user.bean.BaseData;

public class AskListData extends BaseData {
    public AskListBean data;
}
