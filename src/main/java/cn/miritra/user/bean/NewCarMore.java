/*
 * New-car query extending MoreData with car, target, category and brand filters.
 */
package cn.miritra.user.bean;

public class NewCarMore extends MoreData {
    public NewCarMore(String limit, String page) {
        // Argument order is limit then page, matching MoreData's constructor; sortType keeps
        // MoreData's default "0".
        super(limit, page);
    }

    public String userCarInfoId;
    public String targetGlobalId;//目标ID (string): 区域ID/商家ID","必填
    //商品分类
    public String goodsCatId;//分类ID,可空
    public String brandId;//    品牌ID,可空
}
