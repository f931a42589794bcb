/*
 * Describes a favourited business as shown in a list: its name, score, image, address and ids.
 */
package cn.miritra.user.bean.store;

import com.view.xrecycleview.BaseBean;

/**
 * 收藏的商店数据
 */
public class CollecStoreItem extends BaseBean {
    public String businessName;
    public String commentScore;
    public String businessId;
    public String businessImg;
    public String favoriteBusinessId;
    public String businessAddress;

}
