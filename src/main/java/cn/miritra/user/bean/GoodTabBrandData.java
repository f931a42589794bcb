/*
 * Response wrapper whose data is a plain list of BrandBean rather than a nested object.
 */
package cn.miritra.user.bean;

import java.util.List;

public class GoodTabBrandData extends BaseData {
    public List<BrandBean> data;
}
