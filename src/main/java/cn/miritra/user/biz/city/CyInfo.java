/*
 * Serializable area record holding name, id and parent id; its picker text is the name.
 */
package cn.miritra.user.biz.city;

import java.io.Serializable;

public class CyInfo implements Serializable {
    public String areaName;
    public String areaId;
    public String parentId;

    public String getPickerViewText() {
        return areaName;
    }
}
