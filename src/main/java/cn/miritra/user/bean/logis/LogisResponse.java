/*
 * Logistics response that adds the LogisData payload in data to the BaseData fields.
 */
package cn.miritra.user.bean.logis;

import cn.miritra.user.bean.BaseData;

public class LogisResponse extends BaseData
{
    public LogisData data;
}
