/*
 * Goods category list with one shared picture path.
 */
package cn.miritra.user.bean;

import java.util.List;

public class CatData {
    public List<GoodsCatListBean> goodsCatList;
    public String pic_path;
}
