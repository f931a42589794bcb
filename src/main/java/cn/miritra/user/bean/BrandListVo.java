/*
 * Paged brand response whose list key is items.
 */
package cn.miritra.user.bean;

import java.util.List;

public class BrandListVo extends BaseData {

    public DataBean data;

    public static class DataBean extends PagerBean {
        public List<BrandBean> items;
    }
}
