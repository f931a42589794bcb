/*
 * Cart-deletion request whose single field carries all ids as one separated string.
 */
package cn.miritra.user.bean;

public class DelShopCarData {
    public String idList;//"1，2，3”

    public DelShopCarData(String idList) {
        this.idList = idList;
    }
}
