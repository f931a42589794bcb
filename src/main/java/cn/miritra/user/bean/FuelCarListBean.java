/*
 * Response made of a head plus a list of FuelCard entries nested under data.items.
 */
package cn.miritra.user.bean;

import java.util.List;

public class FuelCarListBean {
    public RHead head;
    public FuelCarListData data;

    public class FuelCarListData {
        public List<FuelCard> items;
    }
}
