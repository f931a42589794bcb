package cn.miritra.user.view.wheel;

/**
 * One row of the server's flat area list (/capi/area/list.json); a parentId of "0" marks a
 * province.
 */
public class Area {
    public String areaId;
    public String areaName;
    public String parentId;
}
