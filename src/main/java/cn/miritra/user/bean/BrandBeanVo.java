/*
 * Paged brand response whose list key is brandList rather than items.
 */
package cn.miritra.user.bean;

import java.util.List;

public class BrandBeanVo extends BaseData {
    public DataBean data;

    public static class DataBean extends PagerBean {
        public List<BrandBean> brandList;//品牌列表

    }
}
