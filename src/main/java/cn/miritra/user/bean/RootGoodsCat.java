/*
 * Holds a list of Main02LeftItem entries as items.
 */
package cn.miritra.user.bean;

import java.util.List;

/**
 * Description 商品分类头部
 */
public class RootGoodsCat {
    public List<Main02LeftItem> items;
}
