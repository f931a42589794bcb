/*
 * Category entry with an id and a name, plus a boolean isSelected that starts false.
 */
package cn.miritra.user.bean;

public class GoodsCatListBean {

    public String goodsCatId;
    public String goodsCatName;
    public boolean isSelected;

}
