/*
 * Holds the list of complaint options.
 */
package cn.miritra.user.bean.store;

import java.util.List;

public class ShopComplainData {
    public List<ComplaintsBean> complaints;
}
