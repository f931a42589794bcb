/*
 * Parcel number with its list of logistics entries.
 */
package cn.miritra.user.bean;

import cn.miritra.user.bean.good.LogisItem;

import java.util.ArrayList;

public class LogisData {

    public String parcelNum;
    public ArrayList<LogisItem> mapList;

}
