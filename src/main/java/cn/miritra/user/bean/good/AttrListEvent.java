/*
 * Bundles GoodAttrItemBean entries with a fromWhere tag as one Serializable object.
 */
package cn.miritra.user.bean.good;

import java.io.Serializable;
import java.util.ArrayList;

public class AttrListEvent implements Serializable {
    public ArrayList<GoodAttrItemBean> list;
    public String fromWhere;//来自哪里
}
