/*
 * Bundles GoodItemReq entries with a fromWhere tag as one Serializable object.
 */
package cn.miritra.user.bean.good;

import cn.miritra.user.bean.GoodItemReq;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodListEvent implements Serializable {

    public ArrayList<GoodItemReq> list;
    public String fromWhere;//来自哪里
}
