/*
 * Wraps a list of GoodDataBean lines under the key items.
 */
package cn.miritra.user.bean.good;

import java.util.List;

public class GoodDetailDataBean {
    public GoodDetailDataBean(List<GoodDataBean> dataList) {
        this.items = dataList;
    }

    public List<GoodDataBean> items;
}
