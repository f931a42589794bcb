/*
 * Plain holder for a BrandBean items list, without an RHead or paging.
 */
package cn.miritra.user.bean;

import java.util.List;

//品牌
public class Brands {
    public List<BrandBean> items;
}
