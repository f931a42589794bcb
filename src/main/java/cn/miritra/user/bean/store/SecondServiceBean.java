/*
 * Wraps a list of SecondServiceItem in the shared BaseData envelope.
 */
package cn.miritra.user.bean.store;

import cn.miritra.user.bean.BaseData;

import java.util.List;

public class SecondServiceBean extends BaseData {
    public List<SecondServiceItem> data;
}
